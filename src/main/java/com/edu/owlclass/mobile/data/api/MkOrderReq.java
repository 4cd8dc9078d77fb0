/*
 * Builds the order-creation GET request. The member id comes from UserManager when logged in and
 * goes into Params with the caller's id, buy type and meal card id. Params also fixes the from and
 * os values.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

public class MkOrderReq extends GetRequest {

    public MkOrderReq(int id, int buyType, int mealCardId) {
        // Defaults to 0, not the -1 that LogoutReq and MealDetailReq use, so a guest order sends
        // memberId 0.
        int memberId = 0;
        if (UserManager.getInstance().isLogin()) {
            UserModel userModel = UserManager.getInstance().getUser();
            memberId = userModel.getMemberId();

        }
        // mealCardId is stored as cardId. The arguments follow the Params constructor's order:
        // memberId, id, buyType, cardId.
        setParamObject(new Params(memberId, id, buyType, mealCardId));
    }


    @Override
    public String getApi() {
        return "/v3/owlm/mkorder";
    }

    @Override
    protected String getSecondDomainName() {
        return "mobile";
    }

    /**
     * Public and static with getters and setters, but its constructor is package-private, so only
     * code in this package can create one.
     */
    public static class Params implements Serializable {
//        from		来源，tv/android/ios/web
//        os		系统
//        id		资源id
//        memberId	用户id
//        buyType		购买类型
//        cardId	套餐卡id

        String from = "android";
        String os = "Android";
        int memberId;
        int id;
        int buyType;
        int cardId;

        Params(int memberId, int id, int buyType, int cardId) {
            this.memberId = memberId;
            this.id = id;
            this.buyType = buyType;
            this.cardId = cardId;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBuyType() {
            return buyType;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

    }


}
