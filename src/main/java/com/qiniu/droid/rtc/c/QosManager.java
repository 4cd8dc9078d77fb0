/*
 * Singleton front end for quality reports. Report methods build a QosItem with a numeric id and
 * parameters and pass it to an EventRecorder for events or a TaskRecorder for per-stream
 * statistics, while feature flags go to a FeatureRecorder. init() must run first with a non-null
 * context; until then isEnabled() is false and the checked paths do nothing. Once the two
 * recorders hold 10 or more records, checkUploadThreshold either starts an upload or, from 200,
 * writes the composed batches to a private file. upload() posts the pending batches oldest first
 * on a worker thread and keeps the unsent ones in that file, which init() reloads on the next
 * start.
 */
package com.qiniu.droid.rtc.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.RtcStats;
import com.qiniu.droid.rtc.VideoFormat;
import com.qiniu.droid.rtc.core.PeerConnectionWrapper;
import com.qiniu.droid.rtc.util.AssertUtils;
import com.qiniu.droid.rtc.util.HttpRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

/**
 * This qos log record supports reporting:
 *
 * the auth result
 * the rtc engine session result
 * the rtc engine stream publish result
 * the rtc engine stream playback result
 * the media task information
 *
 * The format of the log is json.
 */

public class QosManager {

    private static final String QOS_FILE_NAME = "qn_qos.log";

    /**
     * Created on first use inside the class-locked getInstance().
     */
    private static QosManager instance;
    private static boolean enabled = true;
    private Context context;
    private String sdkId;
    /**
     * Pending batches, oldest first. Each is an event header or a task header, and the upload
     * thread reads and removes the head inside synchronized blocks.
     */
    private List<JSONObject> items;
    private EventRecorder eventRecorder;
    private TaskRecorder taskRecorder;
    private FeatureRecorder featureRecorder;
    /**
     * Set by upload() before the worker starts and cleared at the end of uploadPending, so
     * upload() skips while a pass is running.
     */
    private volatile boolean uploading = false;
    /**
     * Last state sent by setRoomState; set to -1 by init so that a first state other than -1 is
     * recorded.
     */
    private int roomState;

    public static synchronized QosManager getInstance() {
        if (instance == null) {
            instance = new QosManager();
        }
        return instance;
    }

    /**
     * The context is stored before the enabled check so that isEnabled can become true; the
     * recorders and the list exist only when enabled.
     */
    public void init(Context appContext) {
        if (appContext == null) {
            Logging.e("QosManager", "Error: context is null!");
            return;
        }
        context = appContext.getApplicationContext();
        roomState = -1;
        if (!isEnabled()) {
            return;
        }
        // sdkId must be loaded before the recorders are built, because they write it as device_id.
        loadSdkId();
        eventRecorder = new EventRecorder(context, sdkId);
        taskRecorder = new TaskRecorder();
        featureRecorder = new FeatureRecorder(context, sdkId);
        items = new ArrayList<>();
        // Replaces the empty list with the batches recovered from the pending file, one JSON
        // object per line.
        loadPendingItems();
        // This event is added after recovery, so it starts the current batch instead of joining
        // the recovered ones.
        addEvent(new QosItem(1));
    }

    public void setUserInfo(String userId, String roomName, String appId) {
        if (!isEnabled()) {
            return;
        }
        eventRecorder.setUserInfo(userId, roomName, appId);
        featureRecorder.setUserInfo(userId, roomName, appId);
    }

    public void setSessionId(String id) {
        if (!isEnabled()) {
            return;
        }
        eventRecorder.setSessionId(id);
        taskRecorder.setSessionId(id);
    }

    public synchronized void setFeature(String name) {
        if (!isEnabled()) {
            return;
        }
        featureRecorder.markFeature(name);
    }

    public synchronized void saveFeatures() {
        if (!isEnabled()) {
            return;
        }
        featureRecorder.save();
    }

    /**
     * 这里做了 异步处理。
     */
    public synchronized void upload() {
        // Returns before composing, so records added while a pass runs stay in the recorders until
        // a later call.
        if (!isEnabled() || uploading) {
            return;
        }
        // Moves the recorders' current batches to the end of the pending list and resets the
        // recorders.
        composeItems();
        if (items.size() > 0) {
            uploading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        uploadPending();
                    } catch (Exception e) {
                        Logging.e("QosManager", e.getMessage());
                    }
                }
            }).start();
        }
    }

    public void reportRoomToken(String roomToken) {
        QosItem item = new QosItem(3);
        item.params.put("room_token", roomToken);
        addEvent(item);
    }

    public void updateUserInfo(String userId, String roomName, String appId) {
        setUserInfo(userId, roomName, appId);
    }

    public void initSession(String sessionId) {
        // A null or empty id is replaced by the current time in milliseconds written as text.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = Long.toString(System.currentTimeMillis());
        }
        setSessionId(sessionId);
    }

    /**
     * Fills the shared auth fields of an item. auth_dns_time is 0 and auth_server_ip is empty
     * here. The error message is kept only for a non-zero code, and the take time is end minus
     * start: 1000 and 1250 give 250. room_token is added only when it is non-null.
     */
    public void fillAuthInfo(QosItem item, long startTime, long endTime, int errorCode, String errorMessage, String roomToken, String accessToken) {
        item.params.put("auth_start_time", startTime);
        item.params.put("auth_dns_time", 0);
        item.params.put("auth_server_ip", "");
        item.params.put("auth_error_code", errorCode);
        item.params.put("auth_error_message", errorCode == 0 ? "" : errorMessage);
        item.params.put("auth_take_time", endTime - startTime);
        if (roomToken != null) {
            item.params.put("room_token", roomToken);
        }
        item.params.put("access_token", accessToken);
    }

    public void reportAuth(long startTime, long endTime, int errorCode, String errorMessage, String roomToken, String accessToken) {
        QosItem item = new QosItem(4);
        fillAuthInfo(item, startTime, endTime, errorCode, errorMessage, roomToken, accessToken);
        addEvent(item);
    }

    public void reportAuthError(int errorCode, String errorMessage, long startTime, String accessToken) {
        QosItem item = new QosItem(5);
        // The end time is now, and no room token is passed.
        fillAuthInfo(item, startTime, System.currentTimeMillis(), errorCode, errorMessage, null, accessToken);
        addEvent(item);
    }

    public void reportPublish(String streamId, long startTime, long endTime, boolean enableAudio, boolean enableVideo) {
        QosItem item = new QosItem(7);
        item.params.put("enable_audio", enableAudio ? 1 : 0);
        item.params.put("enable_video", enableVideo ? 1 : 0);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        // Signalling time is end minus start, as with auth_take_time.
        item.params.put("signal_take_time", endTime - startTime);
        addEvent(item);
    }

    public void reportSubscribe(String userId, String streamId, String connectId, long startTime, long endTime) {
        QosItem item = new QosItem(10);
        item.params.put("user_id", userId);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connectId);
        item.params.put("signal_take_time", endTime - startTime);
        addEvent(item);
    }

    public void reportLeave(int code) {
        QosItem item = new QosItem(6);
        item.params.put("leave_reason_code", code);
        addEvent(item);
        // Upload right after recording, so the batch holding this event is sent without waiting
        // for the 10-record threshold.
        upload();
    }

    public void reportUnpublish(String streamId, long startTime) {
        QosItem item = new QosItem(9);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        item.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        addEvent(item);
    }

    public void reportUnsubscribe(String streamId, String connectId, String userId, long startTime) {
        QosItem item = new QosItem(12);
        item.params.put("user_id", userId);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connectId);
        item.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        addEvent(item);
    }

    public void reportUserEvent(String userId, long startTime) {
        QosItem item = new QosItem(16);
        item.params.put("user_id", userId);
        item.params.put("result_code", 0);
        item.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        addEvent(item);
    }

    public void reportPublishConfig(String streamId, int iceState, long startTime, long endTime, QNRTCSetting setting) {
        long iceTakeTime = endTime - startTime;
        QosItem item = new QosItem(8);
        item.params.put("stream_id", streamId);
        item.params.put("audio_device_id", "");
        // setting, its video device and both formats are dereferenced, so none of them may be
        // null.
        item.params.put("video_device_id", setting.getVideoDevice().toString());
        VideoFormat format = setting.getVideoCaptureFormat();
        item.params.put("preview_video_width", format.width);
        item.params.put("preview_video_height", format.height);
        item.params.put("preview_video_fps", format.fps);
        format = setting.getVideoEncodeFormat();
        item.params.put("encode_video_width", format.width);
        item.params.put("encode_video_height", format.height);
        item.params.put("encode_video_fps", format.fps);
        item.params.put("video_bitrate", setting.getVideoBitrate());
        item.params.put("ice_take_time", iceTakeTime);
        item.params.put("ice_connect_state", iceState);
        addEvent(item);
    }

    public void reportFirstPlay(String userId, String streamId, String connectId, int iceConnectedState,
                                long startTime, long iceConnectedTime) {
        // first_play_take_time runs from startTime to now, while ice_take_time below runs from
        // startTime to iceConnectedTime.
        long firstPlayTime = System.currentTimeMillis() - startTime;
        QosItem item = new QosItem(11);
        item.params.put("user_id", userId);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connectId);
        item.params.put("ice_take_time", iceConnectedTime - startTime);
        item.params.put("ice_connect_state", iceConnectedState);
        item.params.put("first_play_take_time", firstPlayTime);
        addEvent(item);
    }

    public void reportAudioMute(boolean isOpen) {
        QosItem item = new QosItem(13);
        item.params.put("mute_flag", isOpen ? 1 : 0);
        addEvent(item);
        // Also flags the feature, which reaches disk only when saveFeatures() is called.
        setFeature("mute_audio");
    }

    public void reportVideoMute(boolean isOpen) {
        QosItem item = new QosItem(14);
        item.params.put("mute_flag", isOpen ? 1 : 0);
        addEvent(item);
        setFeature("mute_video");
    }

    public void reportPeriod(int periodTime) {
        QosItem item = new QosItem(15);
        item.params.put("period_ms", periodTime);
        addEvent(item);
    }

    public void setRoomState(int newState) {
        // Repeated states are dropped: 2 then 2 records one event, while 2 then 3 records two.
        if (newState == roomState) {
            return;
        }
        QosItem item = new QosItem(17);
        item.params.put("room_state", newState);
        addEvent(item);
        roomState = newState;
    }

    public void reportStats(RtcStats stats, PeerConnectionWrapper pc, String userId) {
        String connectId = pc.getConnectionId();
        // The connection id is split on '-': "abc-7" gives stream_id abc and conn_id 7, and an id
        // without a dash gives an empty conn_id.
        String[] ids = connectId.split("-");
        QosItem item = new QosItem(0);
        String streamId = ids[0];
        String connId = ids.length > 1 ? ids[1] : "";
        // remote_user_id stays empty when the stats belong to the local user.
        String remoteUserId = !userId.equals(stats.userId) ? stats.userId : "";
        item.params.put("local_user_id", userId);
        item.params.put("remote_user_id", remoteUserId);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connId);
        item.params.put("vfps", stats.videoFrameRate);
        item.params.put("abps", stats.audioBitrate);
        item.params.put("vbps", stats.videoBitrate);
        // Rates are divided by 100, so 5 becomes 0.05.
        item.params.put("audio_packet_loss_rate", stats.audioLossRate / 100.0f);
        item.params.put("video_packet_loss_rate", stats.videoLossRate / 100.0f);
        // Goes through addTask, so the TaskRecorder's per-stream interval may drop this record.
        addTask(item);
    }

    public void reportError(int errorCode, String errorMsg) {
        QosItem item = new QosItem(20);
        item.params.put("error_code", errorCode);
        item.params.put("error_msg", errorMsg);
        addEvent(item);
    }

    private boolean isEnabled() {
        return enabled && context != null;
    }

    /**
     * The threshold is checked after every add, while this lock is still held.
     */
    private synchronized void addEvent(QosItem item) {
        if (!isEnabled()) {
            return;
        }
        eventRecorder.addEvent(item);
        checkUploadThreshold();
    }

    private synchronized void addTask(QosItem item) {
        if (!isEnabled()) {
            return;
        }
        taskRecorder.addTask(item);
        checkUploadThreshold();
    }

    /**
     * Only responses mentioning sampleInterval are parsed. The value is taken as seconds: 30
     * becomes 30000 ms, and a non-numeric value falls back to 10, giving 10000. TaskRecorder
     * ignores results outside 10000 to 120000, and non-JSON text is only logged.
     */
    private void applyUploadInterval(String content) {
        if (TextUtils.isEmpty(content) || !content.contains("sampleInterval")) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            int interval = json.optInt("sampleInterval", 10);
            taskRecorder.setInterval(interval * 1000);
        } catch (JSONException e) {
            Logging.e("QosManager", e.getMessage());
        }
    }

    /**
     * Uploads the pending reports in order and keeps the ones not sent in the local file.
     */
    private void uploadPending() {
        uploading = true;
        Logging.d("QosManager", "qos session size = " + items.size());
        while (true) {
            JSONObject json;
            // The head is read under the lock but posted outside it, so report methods can keep
            // adding while the network call runs. Null or empty entries are dropped without a
            // post.
            synchronized (this) {
                if (items.size() == 0) {
                    break;
                }
                json = items.get(0);
                if (json == null || json.length() == 0) {
                    items.remove(0);
                    continue;
                }
            }

            ReportType type = getReportType(json);
            String url = "https://metrics.example";
            // Batches with qos_version, which EventRecorder writes, go to the event path; task
            // batches lack it.
            url += (type == ReportType.EVENT ? "/v1/rtcevent" : "/v1/rtctask");
            boolean isOk = postReport(url, json.toString());

            Logging.d("QosManager", "uploadReport: type = " +
                    (type == ReportType.EVENT ? "EVENT" : "TASK") + ", isOk = " + isOk);

            // The head is removed only after a successful post. The first failure ends the loop,
            // so the failed batch and everything after it stay in order.
            if (isOk) {
                synchronized (this) {
                    if (items.size() > 0) {
                        items.remove(0);
                    }
                }
            } else {
                break;
            }
        }
        // What remains is written one object per line, the format readPendingFile parses; when
        // nothing remains the file is removed.
        synchronized (this) {
            StringBuilder contents = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                contents.append(items.get(i).toString()).append("\n");
            }
            if (contents.length() > 0) {
                Logging.d("QosManager", "write: " + items.size() + " items");
                writePendingFile(contents.toString());
            } else {
                deletePendingFile();
            }
            uploading = false;
        }
    }

    private boolean postReport(String url, String content) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
            Logging.e("QosManager", "something is null!");
            return false;
        }
        HttpRequest request = new HttpRequest("POST", url, content);
        request.setContentType("application/x-gzip");
        // A non-null response counts as success, and it may also change the sampling interval.
        String respContent = request.execute(true);
        applyUploadInterval(respContent);
        return respContent != null;
    }

    private ReportType getReportType(JSONObject json) {
        if (json.has("qos_version")) {
            return ReportType.EVENT;
        }
        return ReportType.TASK;
    }

    private synchronized void loadPendingItems() {
        items = readPendingFile();
    }

    private synchronized void deletePendingFile() {
        if (hasPendingFile()) {
            File file = new File(context.getFilesDir().getPath() + "/" + QOS_FILE_NAME);
            file.delete();
        }
    }

    private synchronized List<JSONObject> readPendingFile() {
        List<JSONObject> rst = new ArrayList<>();
        File file = new File(context.getFilesDir().getPath() + "/" + QOS_FILE_NAME);
        if (file.exists()) {
            // Parses one object per line. A bad or empty line ends reading, but the objects parsed
            // before it are kept.
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    JSONObject json = new JSONObject(line);
                    rst.add(json);
                }
            } catch (IOException | JSONException e) {
                Logging.e("QosManager", "Error on reading json file");
            }
        }
        Logging.d("QosManager", "recover data: " + rst.size());
        return rst;
    }

    private synchronized void writePendingFile(String content) {
        try (OutputStreamWriter output = new OutputStreamWriter(context.openFileOutput(QOS_FILE_NAME, Context.MODE_PRIVATE))) {
            output.write(content);
        } catch (IOException e) {
            Logging.e("QosManager", "Error on saving json data");
        }
    }

    /**
     * The event batch is queued before the task batch, and each recorder is reset only after its
     * batch is added. The event header is non-empty even with no events because of its device
     * fields, while TaskRecorder returns null when it has no records.
     */
    private void composeItems() {
        JSONObject event = eventRecorder.getData();
        if (event != null && event.length() > 0) {
            items.add(event);
            eventRecorder.reset();
        }
        JSONObject task = taskRecorder.getData();
        if (task != null && task.length() > 0) {
            items.add(task);
            taskRecorder.reset();
        }
        Logging.i("QosManager", "composeItemData: " + items.size());
    }

    private void checkUploadThreshold() {
        // Counts records in both recorders: 7 events plus 3 tasks reach 10 and call upload(),
        // while 9 do not.
        int size = eventRecorder.getItemCount() + taskRecorder.getItemCount();
        if (size < 10) {
            return;
        }
        if (size < 200) {
            upload();
        } else {
            // From 200 records on, the batches are composed and the whole pending list is written
            // to the file without posting.
            composeItems();
            StringBuilder contents = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                contents.append(items.get(i).toString()).append("\n");
            }
            if (contents.length() > 0) {
                writePendingFile(contents.toString());
            }
        }
    }

    private boolean hasPendingFile() {
        File file = new File(context.getFilesDir().getPath() + "/" + QOS_FILE_NAME);
        return file.exists();
    }

    private void loadSdkId() {
        // An sdkId that is already set skips the lookup, for example when init runs again.
        if (!TextUtils.isEmpty(sdkId)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("rtc_qos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The id is generated once and stored under SDK_ID in the rtc_qos preferences, so the same
        // device id is reused on later starts; apply() writes in the background.
        String id = prefs.getString("SDK_ID", null);
        if (id == null) {
            id = AssertUtils.generateId();
            editor.putString("SDK_ID", id);
            editor.apply();
        }
        sdkId = id;
    }

}
