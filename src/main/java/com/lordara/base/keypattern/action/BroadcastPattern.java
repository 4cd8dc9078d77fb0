package com.lordara.base.keypattern.action;

import android.app.Activity;

import com.lordara.base.keypattern.KeyPattern;
import com.lordara.base.util.BroadcastSender;

/**
 * 357357: sends the framework's primary broadcast (its action is kept ciphered in BroadcastSender).
 */
public class BroadcastPattern extends KeyPattern {

    public BroadcastPattern() {
        super("357357");
    }

    @Override
    public void onMatch(Activity activity) {
        BroadcastSender.sendPrimaryAction(activity, true);
    }
}
