/*
 * Builds the GET request asking whether the member has bought the item with the given id and type,
 * on the mobile second domain.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 种类购买状态(是否购买过此商品)
 */
public class BuyStateReq extends GetRequest {
    public BuyStateReq(int id, int type) {
        // A logged-out user is sent as member id 0; getUser is read only after isLogin returns
        // true.
        int memberId = UserManager.getInstance().isLogin()?UserManager.getInstance().getUser().getMemberId():0;
        setParamObject(new BuyStateReq.Params(id, type,memberId));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/buystate";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }


    static class Params implements Serializable {
        int id;
        int memberId;
        int type;

        public Params(int id, int type,int memberId) {
            this.id=id;
            this.type=type;
            this.memberId=memberId;
        }
    }
}
