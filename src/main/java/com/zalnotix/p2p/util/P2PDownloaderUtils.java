/*
 * Validates P2PParams before they are used. checkP2PParams returns false with a debug log on a
 * null argument or on the first rule that fails. checkP2PTask applies the same rules to a task's
 * params and, on failure, calls the task's onStartTask and then onFail with a message before
 * returning false. The rules are: path is non-empty and contains a dot; fileId is non-empty and is
 * not "0" after trimming; trackIp is non-empty; and trackId, trackPort, noData and timeout are all
 * positive.
 */
package com.zalnotix.p2p.util;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.StringUtils;
import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;

public enum  P2PDownloaderUtils {

    INSTANCE;

    /**
     * This tag matches the "P2PManager" tag used by the file utilities' logs.
     */
    private static final String TAG = "P2PManager";

    /**
     * 检查参数正确性
     */
    public boolean checkP2PParams(P2PParams p2PParams){
        // A null argument fails without writing a log.
        if (p2PParams == null) return false;
        String path = p2PParams.path;
        String fileId = p2PParams.fileId;
        // A dot is required because the file utilities in this package build the .Seek, .RangeSet
        // and .complete names by cutting the path at its last dot, so /d/a.mp4 gives /d/a.Seek.
        // Any dot passes, even one in a directory name.
        if (StringUtils.isEmpty(path) || path.lastIndexOf(".") == -1) {
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + path);
            return false;
        }
        // A fileId of "0" or " 0 " is rejected after trimming.
        if (StringUtils.isEmpty(fileId) || "0".equals(fileId.trim())) {
            Logger.debug(TAG, "P2PParams fileId is IllegalArgumentException: " + fileId);
            return false;
        }
        if (StringUtils.isEmpty(p2PParams.trackIp)){
            Logger.debug(TAG, "P2PParams trackIp is IllegalArgumentException: " + p2PParams.trackIp);
            return false;
        }
        // Zero and negative values fail. The checks stop at the first failure, so only one problem
        // is logged per call.
        if (p2PParams.trackId <= 0){
            Logger.debug(TAG, "P2PParams trackId is IllegalArgumentException: " + p2PParams.trackId);
            return false;
        }
        if (p2PParams.trackPort <= 0){
            Logger.debug(TAG, "P2PParams trackPort is IllegalArgumentException: " + p2PParams.trackPort);
            return false;
        }
        if (p2PParams.noData <= 0){
            Logger.debug(TAG, "P2PParams noData is IllegalArgumentException: " + p2PParams.noData);
            return false;
        }
        if (p2PParams.timeout <= 0){
            Logger.debug(TAG, "P2PParams timeout is IllegalArgumentException: " + p2PParams.timeout);
            return false;
        }
        return true;
    }

    /**
     * 检查task正确性
     */
    public boolean checkP2PTask(P2PTask task){

        // Expects a non-null task whose getParams() is non-null, because both are dereferenced
        // without a check.
        P2PParams p2PParams = task.getParams();
        String fileId = p2PParams.fileId;
        String path = p2PParams.path;
        if (StringUtils.isEmpty(path) || path.lastIndexOf(".") == -1) {
            // On every failure, onStartTask is called before onFail, so the task receives its
            // start callback even though it never runs.
            task.onStartTask();
            task.onFail("P2PParams path is IllegalArgumentException." + path);
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + path);
            return false;
        }
        if (StringUtils.isEmpty(fileId) || "0".equals(p2PParams.fileId.trim())) {
            task.onStartTask();
            task.onFail("P2PParams fileId is IllegalArgumentException." + fileId);
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + fileId);
            return false;
        }
        if (StringUtils.isEmpty(p2PParams.trackIp)){
            task.onStartTask();
            task.onFail("P2PParams trackIp is IllegalArgumentException." + p2PParams.trackIp);
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + p2PParams.trackIp);
            return false;
        }
        // The numeric rules are the same as in checkP2PParams: zero or below fails.
        if (p2PParams.trackId <= 0){
            task.onStartTask();
            task.onFail("P2PParams trackId is IllegalArgumentException." + p2PParams.trackId);
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + p2PParams.trackId);
            return false;
        }
        if (p2PParams.trackPort <= 0){
            task.onStartTask();
            task.onFail("P2PParams trackPort is IllegalArgumentException." + p2PParams.trackPort);
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + p2PParams.trackPort);
            return false;
        }
        if (p2PParams.noData <= 0){
            task.onStartTask();
            task.onFail("P2PParams noData is IllegalArgumentException." + p2PParams.noData);
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + p2PParams.noData);
            return false;
        }
        if (p2PParams.timeout <= 0){
            task.onStartTask();
            task.onFail("P2PParams timeout is IllegalArgumentException." + p2PParams.timeout);
            Logger.debug(TAG, "P2PParams path is IllegalArgumentException: " + p2PParams.timeout);
            return false;
        }
        // Returns true only when every rule passes, and in that case no task callback is invoked.
        return true;
    }

}
