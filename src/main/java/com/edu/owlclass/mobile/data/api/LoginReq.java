package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/** Logs in with a WeChat identity, refreshes a member's data by id, or logs in with a password. */
public class LoginReq extends GetRequest {

    private LoginReq(Params params) {
        setParamObject(params);
    }

    public static LoginReq create(String unionId, String openId, String name, String gender, String iconUrl,
                                  String city, String province, String country) {
        Params p = new Params();
        p.unionId = unionId;
        p.openId = openId;
        p.name = name;
        p.gender = gender;
        p.iconUrl = iconUrl;
        p.city = city;
        p.province = province;
        p.country = country;
        return new LoginReq(p);
    }

    public static LoginReq createByMemberId(int memberId) {
        Params p = new Params();
        p.memberId = memberId;
        return new LoginReq(p);
    }

    public static LoginReq create(int memberId) {
        return createByMemberId(memberId);
    }

    public static LoginReq create(int memberId, String pwd) {
        Params p = new Params();
        p.memberId = memberId;
        p.pwd = pwd;
        return new LoginReq(p);
    }

    @Override
    public String getApi() {
        return "/v3/owlm/login";
    }

    @Override
    protected String getSecondDomainName() {
        return "user";
    }

    static class Params implements Serializable {
        int memberId;
        String pwd;
        String unionId;
        String openId;
        String name;
        String gender;
        String iconUrl;
        String city;
        String province;
        String country;
    }
}
