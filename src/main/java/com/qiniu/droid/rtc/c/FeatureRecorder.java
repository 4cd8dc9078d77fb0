/*
 * Keeps one JSON object of device fields, user fields and flags set to 1 for each marked feature,
 * and stores it as a private file in the app's files directory. The constructor loads an earlier
 * file if one exists and records its modification time. When the static enabled flag is set and
 * that time is not today, it posts the loaded object on a background thread, then deletes the file
 * and starts a fresh object once a response arrives. Without a readable file the object starts
 * from device info alone. save() overwrites the file with the current object, while markFeature()
 * and setUserInfo() change only memory.
 */
package com.qiniu.droid.rtc.c;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

import com.qiniu.droid.rtc.util.AssertUtils;
import com.qiniu.droid.rtc.util.HttpRequest;

/**
 * Used to record discrete features
 */
public class FeatureRecorder {

    private static final String DATA_FILE_NAME = "qn_feature.log";
    /**
     * While this is false, uploadIfDue returns before checking anything else.
     */
    private static boolean enabled;

    private Context context;
    private JSONObject data;

    /**
     * Modification time of the loaded file in milliseconds; it stays 0 when no file was read, and
     * 0 blocks the upload.
     */
    private long lastModified;
    /**
     * Set before the upload thread starts and cleared when it ends, so uploadIfDue cannot start a
     * second thread meanwhile.
     */
    private volatile boolean uploading = false;
    private String deviceId;

    public FeatureRecorder(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;

        // A file that cannot be read or parsed makes loadData return null, and the null check
        // below then falls back to a fresh object.
        if (hasFile()) {
            data = loadData();
            uploadIfDue();
        }

        if (data == null) {
            resetData();
        }
    }

    public synchronized void markFeature(String name) {
        // Marking the same name again rewrites the value 1, so a flag records that a feature was
        // used, not how often.
        putJson(data, name, 1);
    }

    public synchronized void save() {
        // After resetData the object already holds device fields, so this normally writes; only a
        // missing object skips the write.
        if (data != null && data.length() > 0) {
            writeFile(data.toString());
            Logging.i("FeatureRecorder", "save feature: " + data.toString());
        }
    }

    public synchronized void setUserInfo(String userId, String roomName, String appId) {
        putJson(data, "user_id", userId);
        putJson(data, "room_name", roomName);
        putJson(data, "app_id", appId);
    }

    private void addDeviceInfo(JSONObject record) {
        putJson(record, "qos_version", "1.0");
        putJson(record, "device_id", deviceId);
        putJson(record, "bundle_id", AssertUtils.getBundleId(context));
        putJson(record, "app_version", AssertUtils.getAppVersion(context));
        putJson(record, "sdk_version", "1.2.0");
        putJson(record, "device_model", AssertUtils.getDeviceModel());
        putJson(record, "os_platform", "Android");
        putJson(record, "os_version", AssertUtils.getOsVersion());
    }

    private synchronized void uploadIfDue() {
        if (!enabled || uploading || lastModified == 0) {
            return;
        }
        // Example: a file last written yesterday is posted on the first construction today, while
        // one written earlier today waits.
        if (!AssertUtils.isToday(lastModified)) {
            uploading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    upload();
                    // Cleared whether the post succeeded or not.
                    uploading = false;
                }
            }).start();
        }
    }

    private void upload() {
        if (data == null || data.length() == 0) {
            return;
        }

        // The body is the whole object as JSON text.
        String params = data.toString();
        HttpRequest request = new HttpRequest("POST", "https://metrics.example/v1/rtcfeature", params);
        request.setContentType("application/x-gzip"); //指定压缩后的字节流为gzip格式。
        // Any non-null response counts as success. Only then are the file and the in-memory object
        // replaced, so after a failed post the file is still there at the next start.
        if (request.execute(true) != null) {
            deleteFile();
            resetData();
        }
    }

    private void resetData() {
        data = new JSONObject();
        addDeviceInfo(data);
    }

    private JSONObject loadData() {
        StringBuilder contents = new StringBuilder();
        JSONObject json = null;
        File file = new File(context.getFilesDir().getPath() + "/" + DATA_FILE_NAME);
        // Read before the file is opened, so lastModified is set even when parsing fails.
        lastModified = file.lastModified();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined again with newlines so a multi-line JSON text still parses as
                // one object.
                contents.append(line).append("\n");
            }
            // A parse or read error leaves json null, which the constructor treats as no saved
            // data.
            json = new JSONObject(contents.toString());
            Logging.i("FeatureRecorder", "feature: " + json.toString());
        } catch (IOException | JSONException e) {
            Logging.e("FeatureRecorder", e.getMessage());
        }
        return json;
    }

    private synchronized void writeFile(String content) {
        // MODE_PRIVATE replaces the file's contents, so each save leaves only the latest object on
        // disk.
        try (OutputStreamWriter output = new OutputStreamWriter(context.openFileOutput(DATA_FILE_NAME, Context.MODE_PRIVATE))) {
            output.write(content);
        } catch (IOException e) {
            Logging.e("FeatureRecorder", "Error on saving json data");
        }
    }

    private synchronized void deleteFile() {
        if (hasFile()) {
            File file = new File(context.getFilesDir().getPath() + "/" + DATA_FILE_NAME);
            file.delete();
        }
    }

    private boolean hasFile() {
        File file = new File(context.getFilesDir().getPath() + "/" + DATA_FILE_NAME);
        return file.exists();
    }

    private void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.e("FeatureRecorder", "jsonPut error: " + e.getMessage());
        }
    }

}
