/*
 * Builds the GET request that picks a coupon. The caller gives cid, and the member id comes from
 * UserManager when logged in, or 0 otherwise. Both go into Params, which extends BaseReqParams.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.base.api.BaseReqParams;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.GetRequest;

public class PickCouponReq extends GetRequest {
    public PickCouponReq(int cid) {
        // 0 stands for a guest here, as in MkOrderReq. For example, a logged-out call with cid 5
        // sends memberId 0 and cid 5.
        int memberId = 0;
        if (UserManager.getInstance().isLogin()) {
            UserModel userModel = UserManager.getInstance().getUser();
            memberId = userModel.getMemberId();

        }
        setParamObject(new Params(memberId, cid));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/pick_coupon";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params extends BaseReqParams {
        int memberId;
        int cid;

        Params(int memberId, int cid) {
            this.memberId = memberId;
            this.cid = cid;
        }
    }
}
