/*
 * Gson target for the room's global state, plus a check of whether the signed-in user is on its
 * blacklist.
 */
package com.edu.owlclass.mobile.business.home.live.room.whiteboard;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.user.UserManager;

import java.io.Serializable;
import java.util.ArrayList;

public class GlobalState implements Serializable {

    public boolean chatVisible;
    public int currentSceneIndex;
    public boolean videoVisible;
    public boolean whiteVisible;
    /**
     * -1 marks a state with no online count, because Gson keeps field initializers when it builds
     * through the default constructor; WhiteBroadSdk drops pushed states that still hold -1.
     */
    public int online = -1;

    public ArrayList<String> blacklist;

    /**
     * False for a null or empty blacklist or an empty user name; otherwise true on an exact,
     * case-sensitive match.
     */
    public boolean isBanned() {
        if (blacklist != null && !blacklist.isEmpty()) {
            String userName = UserManager.getInstance().getUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                for (String item : blacklist) {
                    if (userName.equals(item)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "GlobalState{" +
                "blacklist=" + blacklist +
                ", chatVisible=" + chatVisible +
                ", currentSceneIndex=" + currentSceneIndex +
                ", videoVisible=" + videoVisible +
                ", whiteVisible=" + whiteVisible +
                ", online=" + online +
                '}';
    }
}
