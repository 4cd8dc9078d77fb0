package com.lordara.base.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastSender {

    /**
     * The action name is stored ciphered and deciphered with the 48-bit setting, which
     * cipherForBits maps to mode 3.
     */
    public static void sendPrimaryAction(Context context, boolean valid) {
        String key = valid ? "RnYHZBeQmdjZUyjZ%2B4qlq53UhRrMk8FLamfpDDqabf41eRaGhy6etrvm76uYyKaK" :
                "RnYHZBeQmdjZUyjZ%2B4qlq53UhRrMk8FLamfpDDqabf4AWALrdzgUNcr6gl4vbiLT";
        Intent intent = new Intent(CryptoHelper.decipherText(false, key, 48));
        context.sendBroadcast(intent);
    }

    /**
     * Same scheme as sendPrimaryAction, with its own pair of action strings.
     */
    public static void sendSecondaryAction(Context context, boolean valid) {
        String key = valid ? "RnYHZBeQmdjZUyjZ%2B4qlqyB4fSahFvtDQ%2BhS8Ymrm5TzbgKix7pi6scj8LP8D8ia" :
                "RnYHZBeQmdjZUyjZ%2B4qlqyB4fSahFvtDQ%2BhS8Ymrm5TDxIHiSmmR7f0si2jfaqv7";
        Intent intent = new Intent(CryptoHelper.decipherText(false, key, 48));
        context.sendBroadcast(intent);
    }
}
