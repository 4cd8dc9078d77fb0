/*
 * Receives Tinker's patch result, records success in the hot-patch preferences, reports the
 * outcome, and on success arranges a process restart. For a forced patch it only shows the patch
 * dialog. Otherwise it polls every 3 seconds and kills the process once the app is in the
 * background. While the app stays in the foreground, it also registers a ScreenOffWaiter so that
 * the screen turning off triggers the kill.
 */
package com.lordara.base.hotpatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.hotpatch.bean.HotPatchRsp;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.zalnotix.base.reporter.EventReporter;

public class HotPatchResultService extends DefaultTinkerResultService {
    private static final String TAG = "HotPatch_Tinker.HotPatchResultService";

    /**
     * Static and created at most once while polling; it is cleared before each kill so that no new
     * waiter is made.
     */
    private static ScreenOffWaiter screenOffWaiter;

    @Override
    public void onPatchResult(PatchResult result) {
        // Cleared before anything else, so a null or failed result leaves the flag false and lets
        // HotPatchRequest fetch again.
        HotPatchManager.getHotPatchSp().putBoolean2(HotPatchManager.KEY_HOTPATCH_IS_SUCCESS, false);

        if (result == null) {
            HotPatchManager.reportResult(PatchLogger.FAIL);
            Logger.e(TAG, "HotPatchResultService received null result!!!!");
            return;
        }

        TinkerLog.i(TAG, "HotPatchResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        if (result.isSuccess) {
            HotPatchManager.reportResult(PatchLogger.SUCCESS);
            Logger.i(TAG, "hotpatch success, please restart process");
            HotPatchManager.getHotPatchSp().putBoolean2(HotPatchManager.KEY_HOTPATCH_IS_SUCCESS, true);
            // checkIfNeedKill from the Tinker base service decides whether the new patch needs a
            // restart; false means this version is already installed.
            if (checkIfNeedKill(result)) {
                // Gson returns null for a missing string, which the check below treats as a
                // non-forced patch.
                HotPatchRsp hotPatchRsp = EventReporter.GSON.fromJson(
                        HotPatchManager.getHotPatchSp().getString(HotPatchManager.KEY_HOTPATCH_RSP), HotPatchRsp.class);
                if (hotPatchRsp != null && hotPatchRsp.isForce) {
                    HotPatchManager.forceHotPatch = true;
                    Logger.d(TAG, "it is force hotpatch, just show hotpatch force dialog");
                    BaseApplicationLike.getInstance().showHotPatchDialog(HotPatchManager.forceHotPatch, HotPatchManager.getActivity());
                } else {
                    try {
                        long delayTime = 3000L;
                        // every 3s check whether the app is still in foreground
                        while (true) {
                            SystemClock.sleep(delayTime);
                            if (BaseApplicationLike.isForeground()) {
                                Logger.d(TAG, "hotpatch wait screen to restart process");
                                // The waiter is created once; later polls only log and continue.
                                if (screenOffWaiter == null) {
                                    screenOffWaiter = new ScreenOffWaiter(getApplicationContext(), new ScreenOffWaiter.ScreenOffListener() {
                                        @Override
                                        public void onScreenOff() {
                                            Logger.d(TAG, "it is in onScreenOff, just restart process");
                                            screenOffWaiter = null;
                                            killBackgroundProcess(false);
                                        }
                                    });
                                }
                                continue;
                            }
                            screenOffWaiter = null;
                            Logger.d(TAG, "it is in background, just restart process");

                            // app is background now, i can kill quietly
                            killBackgroundProcess(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger.d(TAG, "I have already install the newly patch version!");
            }
        } else {
            HotPatchManager.reportResult(PatchLogger.FAIL);
            Logger.i(TAG, "patch fail, please check reason");
        }
    }

    /**
     * Both call sites pass false, so the process is killed without asking for a restart.
     */
    private void killBackgroundProcess(boolean restart) {
        Logger.d(TAG, "app is background now, i can kill quietly");
        BaseApplicationLike.killCurrProcess(restart);
        Logger.d(TAG, "app is background now, i can kill main process");
    }

    /**
     * Registers a receiver on construction, unregisters it at the first ACTION_SCREEN_OFF, and
     * then calls the listener. A null intent is mapped to an empty action, so it never matches.
     */
    static class ScreenOffWaiter {

        interface ScreenOffListener {
            void onScreenOff();
        }

        ScreenOffWaiter(Context context, final ScreenOffListener listener) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action;
                    if (null == intent) {
                        action = "";
                    } else {
                        action = intent.getAction();
                    }
                    TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);

                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        context.unregisterReceiver(this);

                        if (listener != null) {
                            listener.onScreenOff();
                        }
                    }

                }
            }, intentFilter);
        }
    }
}
