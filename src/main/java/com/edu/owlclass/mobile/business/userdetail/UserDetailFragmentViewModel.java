/*
 * Builds logout and login requests and hands each one to the base model's requestIfNotRunning,
 * together with the response class and the caller's callback.
 */
package com.edu.owlclass.mobile.business.userdetail;

import android.app.Application;

import com.edu.owlclass.mobile.data.api.LoginReq;
import com.edu.owlclass.mobile.data.api.LoginResp;
import com.edu.owlclass.mobile.data.api.LogoutReq;
import com.edu.owlclass.mobile.data.api.LogoutResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;
import com.edu.owlclass.mobile.data.viewmodel.callback.RequestCallback;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;

public class UserDetailFragmentViewModel extends BaseOwlViewModel {
    public UserDetailFragmentViewModel(Application application) {
        super(application);
    }

    public void logout(RequestCallback<LogoutResp> callback){
        LogoutReq req = new LogoutReq();
        requestIfNotRunning(true, req, LogoutResp.class, callback);
    }

    public void login(String pwd, SimpleRequestCallback<LoginResp> callback){
        // Needs a stored user, since the member id is read from UserManager and sent with the
        // given text.
        LoginReq reqBody = LoginReq.create(UserManager.getInstance().getUser().getMemberId(),pwd);
        requestIfNotRunning(true,reqBody, LoginResp.class,callback);
    }
}
