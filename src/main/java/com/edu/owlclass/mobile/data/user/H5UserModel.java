/*
 * A UserModel that also carries a from tag, set to "android", and a uuid that the constructor
 * reads from AppIdManager for the application context, so each new instance starts with both
 * filled in.
 */
package com.edu.owlclass.mobile.data.user;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.lordara.base.app.AppIdManager;

public class H5UserModel extends UserModel {
    String from;
    String uuid;

    public H5UserModel() {

        from = "android";
        uuid = AppIdManager.getAppId(MainApplicationLike.getContext());
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Copies profile fields one at a time into a fresh instance, which adds from and uuid;
     * phoneNumber and isPay are not copied, so any new UserModel field must be added here to be
     * carried over.
     */
    public static H5UserModel fromUser(UserModel user) {
        H5UserModel h5UserModel = new H5UserModel();
        h5UserModel.setPic(user.getPic());
        h5UserModel.setExpire(user.getExpire());
        h5UserModel.setForbidden(user.isForbidden());
        h5UserModel.setFree(user.isFree());
        h5UserModel.setMemberId(user.getMemberId());
        h5UserModel.setName(user.getName());
        h5UserModel.setSex(user.getSex());
        h5UserModel.setSignature(user.getSignature());
        h5UserModel.setStatus(user.getStatus());
        h5UserModel.setUserName(user.getUserName());
        return h5UserModel;
    }

}
