/*
 * Defines the activity page view, which shows a loaded ad or a load error, and the two actions
 * ActivePresenter implements: load info by id and share to a platform.
 */
package com.edu.owlclass.mobile.business.active;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ActiveContract {
    interface ActiveView extends BasePageCallback {
        void showAd(AdModel adModel);
        void showLoadError();
    }

    interface ShareListener {
        void loadActiveInfo(int activeId);
        void share(SHARE_MEDIA social);
    }

}
