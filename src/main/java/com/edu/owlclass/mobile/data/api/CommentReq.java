/*
 * Builds a GET request for the comment endpoint with paging, a type, the course id and a
 * timestamp, plus the member id read from UserManager when the request is built.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class CommentReq extends GetRequest {

    /**
     * Member id is -1 when no user is logged in. courseId is stored in the Params field id, so the
     * argument order differs between this constructor and Params.
     */
    public CommentReq(int type,int index, int pagesize, int courseId,int timeStamp) {
        int memberId = -1;
        if (UserManager.getInstance().isLogin()) {
            memberId = UserManager.getInstance().getUser().getMemberId();
        }
        setParamObject(new Params(memberId, type,index, pagesize, courseId,timeStamp));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/comment";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }


    /**
     * params per request
     */
    class Params implements Serializable {
        int id;//课程id
        int memberId;//用户id，未登录时为-1
        int type;//类型
        int index;//页码
        int pagesize;//一页显示条数上限
        int timeStamp;//当前时间戳

        Params( int memberId,int type, int index ,int pagesize,int id,int timeStamp) {
            this.memberId = memberId;
            this.type = type;
            this.index = index;
            this.pagesize = pagesize;
            this.id = id;
            this.timeStamp = timeStamp;
        }
    }
}
