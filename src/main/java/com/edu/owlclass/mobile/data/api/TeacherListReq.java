package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** One page of teachers of a grade or channel, from index. */
public class TeacherListReq extends GetRequest {

    public TeacherListReq(int channelId, int index, int pageSize) {
        setParamObject(new Params(channelId, index, pageSize));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/teacher_list";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {
        int channelId;
        int index;
        int pagesize;

        Params(int channelId, int index, int pagesize) {
            this.channelId = channelId;
            this.index = index;
            this.pagesize = pagesize;
        }
    }
}
