/*
 * Base for a reportable event with two payload forms: a legacy ordered map of EventValue entries
 * filled by addValue and setValues, and a single new-format value built by one of the create
 * methods from the action name, common and ext data. Once a create method sets that single value,
 * contentBytes, content, rawContent and toString use it and ignore the legacy map. Builder setters
 * return this and choose the destination as either a host and port or domain names. report() hands
 * the event to the EventReporter singleton, and subclasses supply getBytes.
 */
package com.zalnotix.base.reporter.bean;

import com.lordara.base.util.ByteUtils;
import com.lordara.base.util.JsonUtils;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.event_report.IEventListener;
import com.zalnotix.base.reporter.utils.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：事件基类
 */

public abstract class Event {

    private int port;

    private String host;

    /**
     * Set from the constructor's formatVersion argument and written as the first byte of every
     * payload.
     */
    byte fv;

    /**
     * Written after fv as the two bytes returned by ByteUtils.shortToBytes.
     */
    short type;

    //旧版本事件值列表
    LinkedHashMap<String, EventValue> values;

    //新版本事件值
    EventObject eventObject = new EventObject();

    public ActionObject mActionObject = new ActionObject();

    EventValue eventObjectValue;

    /**
     * 是否设置事件值为json字符串，仅旧版UDP上报适用
     */
    boolean isJsonSet;

    private String mSecondDomainName;

    private String mDomainName;

    /**
     * Defaults from EventReporter.isEntryAllReporter() at construction and applies to the action
     * payloads; legacy values and createEventObject always pass true instead.
     */
    private boolean mIsEncryptContent;

    //创建时间
    private String mCreationTime;
    //事件日志TAG
    private String mLogTag;
    //是否添加默认的common
    private boolean mIsAddDefaultCommon;
    //是否只UDP上报
    private boolean mOnlyUdpReport;

    private int mReporterVersion;
    private IEventListener mListener;

    public IEventListener getListener() {
        return mListener;
    }

    public Event setListener(IEventListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The creation time is captured here with second precision in the default locale and later
     * added as creation_time when default common data is requested, so it reflects construction,
     * not sending.
     */
    public Event(byte formatVersion, short type) {
        this.fv = formatVersion;
        this.type = type;
        this.values = new LinkedHashMap<>();
        this.isJsonSet = false;
        mIsEncryptContent = EventReporter.getInstance().isEntryAllReporter();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mCreationTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public Event addValue(Object value) {
        // Keys follow the current count: with two values already present this adds value_2.
        return addValue("value_" + values.size(), value);
    }

    public Event addValue(String key, Object value) {
        if (value != null) {
            // Only an exact JSONObject class match counts as JSON; it clears every earlier value
            // and sets isJsonSet, after which plain values are dropped, and nothing in this class
            // clears that flag, so setValues cannot bring plain values back.
            if (value.getClass() == JSONObject.class) {
                setJson(key == null ? "json" : key, value);//json设置时覆盖之前已添加的内容
            } else if (!isJsonSet) {
                // A null key gets the next value_n; an existing key is overwritten in place and
                // keeps its original position in the LinkedHashMap.
                key = key == null ? "value_" + values.size() : key;
                values.put(key, new EventValue(value, true));//目前约束为普通字符串全部进行加密
            }
        }
        return this;
    }

    public Event addValues(LinkedHashMap<String, Object> values) {
        if (values != null) {
            for (String key : values.keySet()) {
                addValue(key, values.get(key));
            }
        }
        return this;
    }

    public Event addValues(Object... values) {
        if (values != null) {
            int size = this.values.size();
            // Numbering starts at the current size: with one value present, three arguments get
            // keys value_1 to value_3.
            for (int i = size; i < size + values.length; i++) {
                addValue("value_" + i, values[i - size]);
            }
        }
        return this;
    }

    public Event addValues(ArrayList<Object> values) {
        if (values != null) {
            addValues(values.toArray());
        }
        return this;
    }

    public Event setValues(LinkedHashMap<String, Object> values) {
        this.values.clear();
        addValues(values);
        return this;
    }

    public Event setValues(Object... values) {
        this.values.clear();
        addValues(values);
        return this;
    }

    /**
     * A null list does nothing, whereas setValues with a null array still clears the map.
     */
    public Event setValues(ArrayList<Object> values) {
        if (values != null) {
            setValues(values.toArray());
        }
        return this;
    }

    private void setJson(String key, Object json) {
        this.values.clear();
        this.values.put(key, new EventValue(json, true));
        isJsonSet = true;
    }

    /**
     * 添加事件上报的actionName，新版本的UDP上报协议中使用
     *
     * @param actionName 事件名称
     * @return 返回事件对象本身
     */
    public Event addActionName(String actionName) {
        this.mActionObject.actionName = actionName;
        return this;
    }

    /**
     * 添加事件上报的actionID，新版本的UDP上报协议中使用
     *
     * @param actionId 事件Id
     * @return 返回事件对象本身
     */
    public Event addActionId(int actionId) {
        eventObject.aid = actionId;
        return this;
    }

    /**
     * 添加事件上报扩展数据，新版本的UDP上报协议中使用
     *
     * @param extObject 事件扩展数据
     * @return 返回事件对象本身
     */
    public Event addExtObj(Object extObject) {
        eventObject.ext = extObject;
        return this;
    }

    /**
     * 添加通用参数，新版本的UDP上报协议中使用
     *
     * @param commonData 通用参数
     * @return 返回事件对象本身
     */
    public Event addCommonData(Object commonData) {
        eventObject.common = commonData;
        return this;
    }

    public void createEventObject() {
        if (eventObject.isValueSet()) {
            // This payload is always marked for encryption, unlike the action payloads, which
            // follow mIsEncryptContent.
            eventObjectValue = new EventValue(JsonUtils.toJsonObject(eventObject), true);
        }
    }

    public void createActionObject() {
        // Runs only while the ActionObject is unused and named; getAction marks it used, so repeat
        // calls keep the first payload.
        if (mActionObject.isValueSet()) {
            initCommonExtData();
            Map<String, Object> defCommon = new ConcurrentHashMap<>();
            Map<String, Object> ext = new ConcurrentHashMap<>();
            // Defaults go in first so the event's own common entries override reporter-wide ones
            // and the creation time; the casts require common and ext to be Maps.
            if (mIsAddDefaultCommon) {
                defCommon.put("creation_time", mCreationTime);
                defCommon.putAll(EventReporter.getInstance().getCommonData());
            }
            defCommon.putAll(ReportUtils.getValidMap((Map) eventObject.common));
            ext.putAll(ReportUtils.getValidMap((Map) eventObject.ext));
            ActionObject.Action action = mActionObject.getAction(defCommon, ext);
            eventObjectValue = new EventValue(JsonUtils.toJsonObject(action), mIsEncryptContent);
        }
    }

    public void createActionObjectFlatten() {
        if (mActionObject.isValueSet()) {
            initCommonExtData();
            Map<String, Object> map = new ConcurrentHashMap<>();
            if (mIsAddDefaultCommon) {
                map.put("creation_time", mCreationTime);
                map.putAll(EventReporter.getInstance().getCommonData());
            }
            map.putAll(ReportUtils.getValidMap((Map) eventObject.common));
            Map<String, Object> ext = ReportUtils.getValidMap((Map) eventObject.ext);
            // getAction copies ext into mActionObject.extra, which is merged after action and
            // uuid, so an ext key named action or uuid replaces them.
            ActionObject.Action action = mActionObject.getAction(map, ext);
            map.put("action", action.action);
            map.put("uuid", action.uuid);
            map.putAll(mActionObject.extra);
            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, Object>> entries = map.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                try {
                    // An entry that JSONObject rejects is logged and skipped; the rest are still
                    // sent.
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            eventObjectValue = new EventValue(jsonObject, mIsEncryptContent);
        }
    }

    public void createDataFlatten() {
        // Unlike the other flatten method, this leaves out default common data, action and uuid
        // and never calls getAction, so the ActionObject stays unused and later calls rebuild the
        // payload.
        if (mActionObject.isValueSet()) {
            initCommonExtData();
            Map<String, Object> map = new ConcurrentHashMap<>();
            map.putAll(ReportUtils.getValidMap((Map) eventObject.common));
            Map<String, Object> ext = ReportUtils.getValidMap((Map) eventObject.ext);
            // ext is merged after common, so ext wins on shared keys.
            map.putAll(ext);
            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, Object>> entries = map.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            eventObjectValue = new EventValue(jsonObject, mIsEncryptContent);
        }
    }

    private void initCommonExtData() {
        // Replaces missing maps with empty ones so the Map casts and getValidMap calls receive a
        // map instead of null.
        eventObject.common = eventObject.common == null ? new ConcurrentHashMap<String, Object>() : eventObject.common;
        eventObject.ext = eventObject.ext == null ? new ConcurrentHashMap<String, Object>() : eventObject.ext;
    }


    public abstract byte[] getBytes();

    public String getSecondDomainName() {
        return mSecondDomainName;
    }

    public String getDomainName() {
        return mDomainName;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * Setting a host clears both domain names and setting a domain name clears the host, so a host
     * and a domain name are never held together; port() alone leaves them untouched.
     */
    public Event target(String host, int port) {
        this.mSecondDomainName = null;
        this.mDomainName = null;
        this.host = host;
        this.port = port;
        return this;
    }

    @Deprecated
    public Event setBaseReporter(boolean isBaseReporter) {
        return this;
    }

    public Event setSecondDomainName(String mSecondDomainName) {
        this.mSecondDomainName = mSecondDomainName;
        this.host = null;
        return this;
    }

    public Event setDomainName(String mDomainName) {
        this.mDomainName = mDomainName;
        this.host = null;
        return this;
    }

    public Event port(int port) {
        this.port = port;
        return this;
    }

    public Event host(String host) {
        this.mSecondDomainName = null;
        this.mDomainName = null;
        this.host = host;
        return this;
    }

    public byte[] contentBytes() {
        // Layout: one fv byte, two type bytes, then either the single new-format value or each
        // legacy value in insertion order, concatenated.
        List<byte[]> contentBytes = new ArrayList<>();
        contentBytes.add(new byte[]{fv});
        contentBytes.add(ByteUtils.shortToBytes(type));
        if (isNewUDPFormat()) {
            contentBytes.add(eventObjectValue.getBytes());
        } else {
            for (EventValue value : values.values()) {
                contentBytes.add(value.getBytes());
            }
        }
        return ByteUtils.concatBytes(contentBytes);
    }

    public String content() {
        StringBuilder sb = new StringBuilder();
        byte[] typeBytes = ByteUtils.shortToBytes(type);
        for (byte b : new byte[]{fv, typeBytes[0], typeBytes[1]}) {
            sb.append("[");
            // %x prints a byte unsigned, so a byte of -1 appears as 0xff.
            sb.append(String.format("0x%x", b));
            sb.append("]");
        }
        if (isNewUDPFormat()) {
            sb.append("(");
            sb.append(eventObjectValue.content());
            sb.append(")");
        } else {
            for (EventValue value : values.values()) {
                sb.append("(");
                sb.append(value.content());
                sb.append(")");
            }
        }
        return sb.toString();
    }

    /**
     * Same header and grouping as content(), but each value is rendered by
     * EventValue.rawContent().
     */
    public String rawContent() {
        StringBuilder sb = new StringBuilder();
        byte[] typeBytes = ByteUtils.shortToBytes(type);
        for (byte b : new byte[]{fv, typeBytes[0], typeBytes[1]}) {
            sb.append("[");
            sb.append(String.format("0x%x", b));
            sb.append("]");
        }
        if (isNewUDPFormat()) {
            sb.append("(");
            sb.append(eventObjectValue.rawContent());
            sb.append(")");
        } else {
            for (EventValue value : values.values()) {
                sb.append("(");
                sb.append(value.rawContent());
                sb.append(")");
            }
        }
        return sb.toString();
    }

    private boolean isNewUDPFormat() {
        // Any create method that builds a payload switches every serializer from the legacy map to
        // that single value.
        return eventObjectValue != null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (isNewUDPFormat()) {
            sb.append(eventObjectValue.toString());
        } else {
            for (String k : values.keySet()) {
                sb.append("[");
                sb.append(k);
                sb.append(" : ");
                sb.append(values.get(k));
                sb.append("]");
            }
        }
        return sb.toString();
    }

    public void report(String host, int port) {
        // target clears any domain names, so only the given host and port remain set before
        // sending.
        target(host, port);
        report();
    }

    public void report() {
        EventReporter.getInstance().report(this);
    }

    public String getLogTag() {
        return mLogTag;
    }

    public Event setLogTag(String logTag) {
        this.mLogTag = logTag;
        return this;
    }

    public boolean isAddDefaultCommon() {
        return mIsAddDefaultCommon;
    }

    public Event setAddDefaultCommon(boolean isAddDefaultCommon) {
        this.mIsAddDefaultCommon = isAddDefaultCommon;
        // Also copied into mActionObject.mIsUseDefaultCommon, so both flags agree after this call.
        mActionObject.mIsUseDefaultCommon = mIsAddDefaultCommon;
        return this;
    }

    public boolean isEncryptContent() {
        return mIsEncryptContent;
    }

    public Event setEncryptContent(boolean encryptContent) {
        this.mIsEncryptContent = encryptContent;
        return this;
    }

    public boolean isOnlyUdpReport() {
        return mOnlyUdpReport;
    }

    public Event setOnlyUdpReport(boolean onlyUdp) {
        this.mOnlyUdpReport = onlyUdp;
        return this;
    }

    public Event setReporterVersion(int reporterVersion) {
        this.mReporterVersion = reporterVersion;
        return this;
    }

    public int getReporterVersion() {
        return mReporterVersion;
    }
}
