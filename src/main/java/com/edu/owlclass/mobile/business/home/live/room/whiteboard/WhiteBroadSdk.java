/*
 * Extends the whiteboard SDK so that pushed room-state changes are also parsed into GlobalState
 * and passed to callbacks registered through addRoomCallbacks, which it keeps in its own list.
 * onAnalyGlobalStateChanged does the parsing both for these pushes and for BroadManager's one-off
 * state read.
 */
package com.edu.owlclass.mobile.business.home.live.room.whiteboard;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.herewhite.sdk.WhiteBroadView;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.lordara.base.debug.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteBroadSdk extends WhiteSdk implements Serializable {

    private Gson mGson = new Gson();

    private List<WhiteboardRoomCallbacks> mCallBacks = new ArrayList<>();

    WhiteBroadSdk(WhiteBroadView publishView, Context context, WhiteSdkConfiguration wSdkConfig) {
        super(publishView, context, wSdkConfig);
    }

    @JavascriptInterface
    @Override
    public void fireRoomStateChanged(Object modifyState) throws JSONException {
        // The base handling runs first. The same change is then parsed and forwarded only when it
        // carries an online count, because GlobalState.online stays -1 otherwise.
        super.fireRoomStateChanged(modifyState);

        doLog((new Gson()).toJson(modifyState));
        GlobalState gstate = onAnalyGlobalStateChanged(modifyState);
        if (gstate != null && gstate.online > -1) {
            for (WhiteboardRoomCallbacks item : mCallBacks) {
                item.updateGlobalState(gstate);
            }
        }
    }

    /**
     * Accepts either {"globalState": {...}} or a bare state object. For {"online":3} the wrapper
     * lookup throws and the fallback parse gives online 3. Returns null when both parses fail.
     */
    GlobalState onAnalyGlobalStateChanged(Object modifyState) {

        if (Logger.isEnabled()) {
            doLog("onAnalyGlobalStateChanged result  = " + modifyState);
        }

        GlobalState state = null;
        try {
            JSONObject jo = (new JSONObject(String.valueOf(modifyState))).getJSONObject("globalState");
            state = mGson.fromJson(String.valueOf(jo), GlobalState.class);

            if (Logger.isEnabled()) {
                doLog("globalStateJson = " + jo.toString());
            }
        } catch (Exception e) {
            try {
                state = mGson.fromJson(String.valueOf(modifyState), GlobalState.class);
            } catch (Exception ee) {
                if (Logger.isEnabled()) {
                    doLog("onAnalyGlobalStateChanged Exception result  = " + modifyState);
                }
            }
        }

        return state;
    }

    void addRoomCallbacks(WhiteboardRoomCallbacks callbacks) {
        super.addRoomCallbacks(callbacks);

        // Duplicates, compared with equals, are skipped here, though the base SDK still receives
        // every call.
        if (!mCallBacks.contains(callbacks)) {
            mCallBacks.add(callbacks);
        }
    }

    private void doLog(String msg) {
        Logger.debug("WhiteBroadSdk", msg);
    }

}
