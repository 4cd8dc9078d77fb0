package com.edu.owlclass.mobile;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The application that the manifest names. Tinker loads any installed patch first, then creates
 * MainApplicationLike and hands the application's lifecycle to it.
 */
public class MainApplication extends TinkerApplication {

    public MainApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.edu.owlclass.mobile.MainApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
