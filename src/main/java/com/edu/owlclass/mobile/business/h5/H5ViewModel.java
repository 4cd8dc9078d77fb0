/*
 * Builds the URL an H5 page loads by appending a parameter derived from the current user.
 */
package com.edu.owlclass.mobile.business.h5;

import android.app.Application;

import com.edu.owlclass.mobile.data.user.H5UserModel;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.UrlUtils;
import com.lordara.base.util.CryptoHelper;
import com.zalnotix.base.reporter.EventReporter;

public class H5ViewModel extends BaseOwlViewModel {

    private static final String TAG = "H5ViewModel";

    public H5ViewModel(Application application) {
        super(application);
    }

    /**
     * Converts the current user model to an H5UserModel and serialises it to JSON with the shared
     * Gson. It prefixes the JSON with "4ApT", passes it through CryptoHelper.decipherText(true,
     * ..., 32), and appends the output as "i=..." via UrlUtils. Any exception along the way is
     * caught, and the unchanged input URL is returned.
     */
    public String buildSignedUrl(String url) {

        try {
            H5UserModel h5UserModel = H5UserModel.fromUser(UserManager.getInstance().getUser());
            String h5UserJson = EventReporter.GSON.toJson(h5UserModel);

            LogUtils.logInfo(TAG, h5UserJson);

            return UrlUtils.appendParam(url, "i=" + CryptoHelper.decipherText(true, "4ApT" + h5UserJson, 32));
        } catch (Exception e) {
            e.printStackTrace();

            return url;
        }
    }


}
