package com.lordara.base.keypattern.action;

import android.app.Activity;

import com.lordara.base.keypattern.KeyPattern;
import com.lordara.base.version.dialog.VersionDebugDialog;

/**
 * 346346: shows the debug dialog with the device, network, app and update information.
 */
public class VersionDialogPattern extends KeyPattern {

    public VersionDialogPattern() {
        super("346346");
    }

    @Override
    public void onMatch(Activity activity) {
        new VersionDebugDialog(activity).show();
    }
}
