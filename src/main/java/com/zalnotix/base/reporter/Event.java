/*
 * Builds an event datagram from a one-byte format version, a two-byte type and a payload, and
 * hands it to the EventReporter singleton for sending. The payload takes one of two forms. It is
 * either the typed EventValue entries gathered by the addValue and setValues methods, or a single
 * EventValue built from eventObject and mActionObject by one of the create methods. Whether
 * eventObjectValue is non-null decides which form contentBytes, content, rawContent and toString
 * use, so a create method must run before serialising if the object form is wanted. The target is
 * either host and port or a domain name, and setting one clears the other.
 */
package com.zalnotix.base.reporter;

import com.lordara.base.util.ByteUtils;
import com.lordara.base.util.JsonUtils;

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
 * desc : 事件数据包格式定义
 * datagram format
 * +--------------+--------------+----------------+-------------+
 * | formatVersion|     type     |     value      |    value    |
 * |  (1 Bytes)   |  (2 Bytes)   |    (2 Bytes)   |   (n Bytes) |
 * +--------------+--------------+----------------+-------------+
 */

public abstract class Event {
    byte fv;
    short type;
    /**
     * Insertion order is kept, so entries are serialised in the order they were added; keys
     * default to "value_" plus the map size at insert time.
     */
    LinkedHashMap<String, EventValue> values;
    /**
     * Once a JSONObject has been added, values holds only that entry and later non-JSON adds are
     * ignored.
     */
    boolean isJsonSet;
    private String host;
    private int port;
    private boolean mIsAddDefaultCommon;
    private String mLogTag;
    /**
     * Wall-clock time taken at construction; it is put into common data as "creation_time" only
     * when mIsAddDefaultCommon is set.
     */
    private String mCreationTime;

    EventObject eventObject;

    ActionObject mActionObject;

    //是否加密content内容
    private boolean mIsEncryptContent;
    //是否只已udp的方式上报
    private boolean mOnlyUdpReport;
    //event格式版本号
    private int mReporterVersion;

    //是否是base埋点上报
    private boolean mIsBaseReporter;



    public Event(byte formatVersion, short type) {
        eventObject = new EventObject();
        mActionObject = new ActionObject();
        // The encryption default comes from the reporter at construction; setEncryptContent only
        // affects EventValues built after it is called.
        mIsEncryptContent = EventReporter.getInstance().isEntryAllReporter();
        mIsBaseReporter = false;
        this.fv = formatVersion;
        this.type = type;
        values = new LinkedHashMap<>();
        isJsonSet = false;
        mCreationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    public abstract byte[] getBytes();


    /**
     * The key uses the current size, so an event already holding two entries stores this one as
     * "value_2".
     */
    public Event addValue(Object value) {
        return addValue("value_" + values.size(), value);
    }

    public Event addValue(String key, Object value) {
        if (value != null) {
            // The class test is exact, so a JSONObject subclass takes the other branch and
            // EventValue's own exact check throws IllegalArgumentException.
            if (value.getClass() == JSONObject.class) {
                setJson(null == key ? "json" : key, value);
            } else {
                // Null values are dropped above, and plain values are dropped here once a JSON
                // value is set.
                if (!isJsonSet) {
                    // The encrypt flag only changes JSONObject values, so passing true has no
                    // effect on the types accepted here; unsupported types such as Double make
                    // EventValue throw.
                    values.put(null == key ? ("value_" + values.size()) : key, new EventValue(value, true));
                }
            }
        }
        return this;
    }

    public Event addValues(LinkedHashMap<String, Object> values) {
        if (null != values) {
            for (String key : values.keySet()) {
                addValue(key, values.get(key));
            }
        }
        return this;
    }

    public Event addValues(Object... values) {
        if (null != values) {
            // Numbering continues from the current size: with 3 entries and 2 arguments the keys
            // are value_3 and value_4.
            int start = this.values.size(), i = start, length = i + values.length;
            for (; i < length; i++) {
                addValue("value_" + i, values[i - start]);
            }
        }
        return this;
    }

    public Event addValues(ArrayList<Object> values) {
        if (null != values) {
            // toArray yields an Object[], so this calls the varargs overload rather than
            // recursing.
            addValues(values.toArray());
        }
        return this;
    }

    public Event setValues(LinkedHashMap<String, Object> values) {
        // isJsonSet is not reset here, so after a JSON value was set, clearing and re-adding plain
        // values still leaves the map empty.
        this.values.clear();
        return addValues(values);
    }

    public Event setValues(Object... values) {
        this.values.clear();
        return addValues(values);
    }

    /**
     * A null list leaves the existing values untouched, while a null varargs array passed to the
     * other overload clears them.
     */
    public Event setValues(ArrayList<Object> values) {
        if (null != values) {
            setValues(values.toArray());
        }
        return this;
    }

    /**
     * A JSON value replaces every earlier entry, so the packet then carries exactly one value.
     */
    private void setJson(String key, Object value) {
        values.clear();
        values.put(key, new EventValue(value, true));
        isJsonSet = true;
    }



    public Event addActionName(String actionName){
        mActionObject.actionName = actionName;
        return this;
    }

    public Event addActionId(int actionId){
        eventObject.aid = actionId;
        return this;
    }

    //业务的详细内容
    public Event addExtObj(Object extData){
        eventObject.ext = extData;
        return this;
    }

    public Event addCommonData (Object commonData){
        eventObject.common = commonData;
        return this;
    }

    /**
     * Runs only when common is non-null and aid is positive; otherwise eventObjectValue keeps its
     * previous value.
     */
    void createEventObject(){
        if(eventObject.isValueSet()) {
            eventObjectValue = new EventValue(JsonUtils.toJson(eventObject), true);
        }
    }

    void createActionObject(){
        // Null common and ext become empty maps so the Map casts below succeed; a non-Map object
        // in either field makes the cast throw ClassCastException.
        if(mActionObject.isValueSet()) {
            if(eventObject.common == null){
                eventObject.common = new ConcurrentHashMap<>();
            }

            if(eventObject.ext == null){
                eventObject.ext = new ConcurrentHashMap<>();
            }

            Map<String,Object> commonDataMap = new ConcurrentHashMap<>();
            Map<String,Object> extMap = new ConcurrentHashMap<>();

            // Default common data goes in first, so the reporter's common data overrides
            // creation_time on a clash, and the event's own common entries put in next override
            // both.
            if(mIsAddDefaultCommon) {
                commonDataMap.put("creation_time",mCreationTime);
                commonDataMap.putAll(EventReporter.getInstance().getCommonData());
            }

            // ConcurrentHashMap rejects null keys and values, so a null in these maps makes putAll
            // throw NullPointerException.
            commonDataMap.putAll(EventReporter.getInstance().getValidMap((Map) eventObject.common));
            extMap.putAll(EventReporter.getInstance().getValidMap((Map) eventObject.ext));

            ActionObject.Action action = mActionObject.getAction(commonDataMap, extMap);

            // Unlike createEventObject, this uses the event's encryption setting for the
            // serialised action.
            eventObjectValue = new EventValue(JsonUtils.toJson(action), mIsEncryptContent);
        }
    }


    /**
     * Puts common fields, action, uuid and the action object's extra entries at the top level of
     * one JSON object; ext is passed only to getAction. Later puts win, so a common key named
     * "action" or "uuid" is overwritten.
     */
    void createActionObjectFlatten(){
        if(mActionObject.isValueSet()) {
            if(eventObject.common == null){
                eventObject.common = new ConcurrentHashMap<>();
            }

            if(eventObject.ext == null){
                eventObject.ext = new ConcurrentHashMap<>();
            }

            Map<String,Object> dataMap = new ConcurrentHashMap<>();

            if(mIsAddDefaultCommon) {
                dataMap.put("creation_time",mCreationTime);
                dataMap.putAll(EventReporter.getInstance().getCommonData());
            }

            dataMap.putAll(EventReporter.getInstance().getValidMap((Map) eventObject.common));
            Map<String,Object> extMap = EventReporter.getInstance().getValidMap((Map) eventObject.ext);

            ActionObject.Action action = mActionObject.getAction(dataMap, extMap);
            dataMap.put("action",action.action);
            dataMap.put("uuid",action.uuid);
            dataMap.putAll(mActionObject.extra);

            JSONObject eventJson = new JSONObject();
            Set<Map.Entry<String,Object>> entrySet = dataMap.entrySet();
            // A key or value that JSONObject rejects is printed and skipped, and the remaining
            // entries are still copied.
            for(Map.Entry<String,Object> entry : entrySet){
                try {
                    eventJson.put(entry.getKey(),entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Passing a JSONObject means EventValue encrypts it as type 9 when mIsEncryptContent
            // is true and otherwise sends its text as a plain string.
            eventObjectValue = new EventValue(eventJson, mIsEncryptContent);
        }
    }

    /**
     * Merges only common and ext, with ext winning on equal keys, and adds neither default common
     * data nor action fields, although it is gated on the action object being set.
     */
    void createDataFlatten(){
        if(mActionObject.isValueSet()) {
            if(eventObject.common == null){
                eventObject.common = new ConcurrentHashMap<>();
            }

            if(eventObject.ext == null){
                eventObject.ext = new ConcurrentHashMap<>();
            }

            Map<String,Object> dataMap = new ConcurrentHashMap<>();

            dataMap.putAll(EventReporter.getInstance().getValidMap((Map) eventObject.common));
            dataMap.putAll(EventReporter.getInstance().getValidMap((Map) eventObject.ext));


            JSONObject eventJson = new JSONObject();
            Set<Map.Entry<String,Object>> entrySet = dataMap.entrySet();
            for(Map.Entry<String,Object> entry : entrySet){
                try {
                    eventJson.put(entry.getKey(),entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            eventObjectValue = new EventValue(eventJson,mIsEncryptContent);
        }
    }

    /**
     * Assigned only by the create methods; once non-null, every serialiser ignores values.
     */
    EventValue eventObjectValue;

    private String mSecondDomainName;
    public String getSecondDomainName() {
        return mSecondDomainName;
    }

    private String mDomainName;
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
     * Clears both domain names so host and port alone define the target; setDomainName and
     * setSecondDomainName clear host but keep port.
     */
    public Event target(String host, int port) {
        this.mSecondDomainName = null;
        this.mDomainName = null;
        this.host = host;
        this.port = port;
        return this;
    }

    public Event setSecondDomainName(String domainName) {
        this.mSecondDomainName = domainName;
        this.host = null;
        return this;
    }

    public Event setDomainName(String domainName) {
        this.mDomainName = domainName;
        this.host = null;
        return this;
    }

    /**
     * Changes only the port and leaves host and domain names as they are.
     */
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


    /**
     * Writes the version byte, then the type bytes, then each value as its descriptor plus bytes:
     * either the single object value or every entry of values in insertion order.
     */
    public byte[] contentBytes() {
        List<byte[]> bytesList = new ArrayList<>();
        byte[] formatBytes = new byte[]{fv};
        bytesList.add(formatBytes);

        byte[] typeBytes = ByteUtils.toBytes(type);
        bytesList.add(typeBytes);

        if(isNewUDPFormat()){
            byte[] objValueBytes = eventObjectValue.getBytes();
            bytesList.add(objValueBytes);
        }else{
            for(EventValue value : values.values()){
                byte[] valueBytes = value.getBytes();
                bytesList.add(valueBytes);
            }
        }

        return ByteUtils.concat(bytesList);
    }

    /**
     * Shows header bytes as hex and each value in parentheses, with string characters printed as
     * text through EventValue.content.
     */
    public String content() {
        StringBuilder sb = new StringBuilder();
        byte[] buf = new byte[]{fv};
        sb.append("[").append(String.format("0x%x", buf[0])).append("]");
        buf = ByteUtils.toBytes(type);
        for (byte b : buf) {
            sb.append("[").append(String.format("0x%x", b)).append("]");
        }

        if(isNewUDPFormat()){
            String objValueStr = eventObjectValue.content();
            sb.append("(").append(objValueStr).append(")");

        }else {
            for (EventValue value : values.values()) {
                sb.append("(").append(value.content()).append(")");
            }
        }

        return sb.toString();
    }

    /**
     * Same layout as content, but every value byte is shown in hex.
     */
    public String rawContent() {
        StringBuilder sb = new StringBuilder();
        byte[] buf = new byte[]{fv};
        sb.append("[").append(String.format("0x%x", buf[0])).append("]");
        buf = ByteUtils.toBytes(type);
        for (byte b : buf) {
            sb.append("[").append(String.format("0x%x", b)).append("]");
        }

        if(isNewUDPFormat()){
            String objValueStr = eventObjectValue.rawContent();
            sb.append("(").append(objValueStr).append(")");
        }else {
            for (EventValue value : values.values()) {
                sb.append("(").append(value.rawContent()).append(")");
            }
        }
        return sb.toString();
    }

    /**
     * A non-null object value selects the single-value form everywhere in this class.
     */
    private boolean isNewUDPFormat(){
        return eventObjectValue != null;
    }

    /**
     * Renders "[key : value]" pairs, or the object value's text, which for encrypted JSON is the
     * cipher text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if(isNewUDPFormat()){
            sb.append(eventObjectValue.toString());
        }else {
            for (String key : values.keySet()) {
                sb.append("[").append(key).append(" : ").append(values.get(key)).append("]");
            }
        }
        return sb.toString();
    }

    /**
     * target clears any domain name, so this host and port take effect for this report.
     */
    public void report(String host, int port) {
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

    /**
     * Copies the flag to the action object as well, so both agree on whether default common data
     * is used.
     */
    public Event setAddDefaultCommon(boolean addDefaultCommon) {
        mIsAddDefaultCommon = addDefaultCommon;
        mActionObject.mIsUseDefaultCommon = addDefaultCommon;
        return this;
    }

    public boolean isEncryptContent() {
        return mIsEncryptContent;
    }

    /**
     *
     * @param isEncryptContent 设置是否需要对content加密
     * @return Event
     */
    public Event setEncryptContent(boolean isEncryptContent) {
        // Has no effect on an eventObjectValue already built; call it before the create methods.
        mIsEncryptContent = isEncryptContent;
        return this;
    }

    public boolean isOnlyUdpReport() {
        return mOnlyUdpReport;
    }

    public Event setOnlyUdpReport(boolean onlyUdpReport) {
        mOnlyUdpReport = onlyUdpReport;
        return this;
    }

    public Event setReporterVersion(int reporterVersion) {
        mReporterVersion = reporterVersion;
        return this;
    }

    public int getReporterVersion() {
        return mReporterVersion;
    }

    public boolean isBaseReporter() {
        return mIsBaseReporter;
    }

    public Event setBaseReporter(boolean isBaseReporter) {
        mIsBaseReporter = isBaseReporter;
        return this;
    }

}
