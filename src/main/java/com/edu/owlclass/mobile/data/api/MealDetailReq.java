/*
 * Builds the GET request for one meal's details. The caller gives the meal id, and the member id
 * is read from UserManager when logged in. Both go into Params, with path "v3/owlm/meal_list" and
 * "mobile" for getSecondDomainName.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class MealDetailReq extends GetRequest {

    public MealDetailReq(int mealId) {
        // Left at -1 when no one is logged in, so a guest request sends the meal id with memberId
        // -1.
        int memberId = -1;
        if (UserManager.getInstance().isLogin()) {
            UserModel userModel = UserManager.getInstance().getUser();
            memberId = userModel.getMemberId();
        }
        setParamObject(new Params(mealId, memberId));
    }

    @Override
    public String getApi() {
        return "v3/owlm/meal_list";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    static class Params implements Serializable {

        private int mealId;
        private int memberId;

        public Params(int mealId, int memberId) {
            this.mealId = mealId;
            this.memberId = memberId;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "mealId=" + mealId +
                    ", memberId=" + memberId +
                    '}';
        }
    }
}
