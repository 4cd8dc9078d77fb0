/*
 * Describes one HTTP request and builds its final URL. Subclasses supply scheme, method, domain
 * parts, port, API path and body, while callers chain setters for headers, form fields, extra
 * query pairs, parameter objects, the upload file or pipe, retries and test-mode flags. reqUrl
 * resolves the encoding type, asks HttpManager for the base URL, appends encoded device and
 * parameter data plus extra pairs, and caches the result until reset. The execute methods hand the
 * request itself to HttpManager's executeAsync or executeSync, and retry counters, timing and
 * attempt counts stay on the request between attempts.
 */
package com.zalnotix.base.http.request;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lordara.base.bean.BoxIDInfo;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.UrlUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.ProgressListener;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.core.impl.AbstractHttpObserver;
import com.zalnotix.base.http.request.util.HttpUtils;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.presenter.ParamEncoder;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;
import com.zalnotix.base.http.request.upload.PipeBuffer;
import com.zalnotix.base.http.request.upload.V3KeyRequest;
import com.zalnotix.base.reporter.EventReporter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public abstract class BaseRequest {

    private ProgressListener mUploadFileObserver;// 上传文件进度监听
    private File mUploadFile;// 上传文件
    private String mUploadFileName;// 上传文件名
    private String mUploadFileFormDataName;//上传文件post请求体的name
    /** 是否需要把返回的body处理为json对象 */
    private boolean mIsResultDeContent;
    /**
     * Null until addPostFormData or addPostFormMap first runs, so getPostFormMap returns null for
     * a request with no form fields.
     */
    private Map<String, String> mPostFormMap;

    private HttpError mAssertHttpError;// 如果请求是断言数据，存储请求之后的HttpErrorb模拟数据返回
    private boolean mIsRequestAssertData;// 是否请求断言数据
    private int mCerBoxIDInfoType = 4096;// 请求BoxIDInfo加密类型
    private RequestBody mPostRequestBody;// 特定格式POST请求时的请求体,上传文件和表单提交
    private boolean mIsRequestOATestApi;// 是否请求OA测试接口
    private String mRequestOATestApiParamApiMockKeyValue;

    private boolean mOpenHttpLogger;// 是否启动请求日志功能

    /**
     * Resolved encoding type; it stays 0 until reqUrl runs, and 0 is also the value reqUrl treats
     * as path style.
     */
    private int mReqType;
    private Object postObject;// post的一些数据
    /** 请求参数encode后的额外参数 */
    private String extraQuery = "";// 额外参数
    /**
     * Empty means the URL is not built yet; reqUrl fills and caches it, and reset clears it.
     */
    private volatile String mReqUrl = "";// 最终请求的url

    /**
     * Null until addHeader runs, so headers() can return null.
     */
    private Map<String, String> mHeaders;// http请求头参数
    //时间字段，有可能用于计算请求时长
    private long mStartTime;
    private long mDuration;
    /**
     * Raised on every attempt by setStartTimeAndIncreaseRequestCount and never cleared by reset,
     * so it counts all attempts, retries included.
     */
    private int mRequestCount;//请求次数，统计重试次数

    private Object paramObject;

    /** 连接超时时间，默认30s */
    private int timeout = HttpUtils.DEFAULT_TIMEOUT;
    /** 请求重试最大次数 */
    private int maxRetry = 3;
    /** 已经重试次数计数器 */
    private int retryCounter = 0;
    private V3KeyRequest mV3KeyApiRequestBuilder;
    /**
     * Starts from HttpManager's setting and can be overridden per request with
     * setReqWorkThreadType.
     */
    private int mReqThreadType;

    private long mRequestAssertResponseTime = 500;// 请求断言返回数据的延迟时间，毫秒

    /**
     * Copies the global flags from HttpManager once, so changing them on HttpManager later does
     * not affect requests already built.
     */
    public BaseRequest() {
        mIsRequestAssertData = HttpManager.getInstance().isRequestAssertData();
        mIsRequestOATestApi = HttpManager.getInstance().isRequestOATestApi();
        mRequestOATestApiParamApiMockKeyValue = HttpManager.getInstance().getApiMockKeyValue();
        mOpenHttpLogger = HttpManager.getInstance().isOpenHttpLogger();
        mReqThreadType = HttpManager.getInstance().getReqThreadType();
    }

    /**
     * @return 加密BoxIDInfo类型
     */
    public int getCerBoxIDInfoType() {
        return mCerBoxIDInfoType;
    }

    /**
     * 配置请求线程，默认，同步，异步
     *
     * @param type 配置请求线程
     */
    public void setReqWorkThreadType(int type) {
        mReqThreadType = type;
    }

    /**
     * @return 请求线程类型
     */
    public int getReqWorkThreadType() {
        return mReqThreadType;
    }

    /**
     * @param certType 设置BoxIDInfo加密类型
     * @return BaseRequest
     */
    public BaseRequest setCerBoxIDInfoType(int certType) {
        mCerBoxIDInfoType = certType;
        return this;
    }

    public long getRequestAssertResponseTime() {
        return mRequestAssertResponseTime;
    }

    public HttpError getAssertHttpError() {
        return mAssertHttpError;
    }

    /**
     * @return 设置延迟返回纯数据时间
     */

    public BaseRequest setRequestAssertResponseTime(long assertResponseTime) {
        mRequestAssertResponseTime = assertResponseTime;
        return this;
    }

    /**
     * 断言返回结果数据用到
     *
     * @param isAssert 是否请求断言数据并把返回的数据结构解析到对应的bean
     */

    public BaseRequest setRequestAssertData(boolean isAssert) {
        mIsRequestAssertData = isAssert;
        return this;
    }

    /**
     * 断言返回结果数据用到
     *
     * @param httpError 请求断言后期望得到的数据静态数据
     */
    public BaseRequest setAssertHttpError(HttpError httpError) {
        mAssertHttpError = httpError;
        return this;
    }

    /**
     * @return 返回是否是断言请求总开关
     */
    public boolean isRequestAssertData() {
        // The global test mode and this request's flag must both be on; with test mode off,
        // setRequestAssertData(true) has no effect.
        return HttpManager.getInstance().isTestModeEnabled() && mIsRequestAssertData;
    }

    /**
     * @return 是否请求OA测试环境
     */
    public boolean isRequestOATestApi() {
        // Same gate as assert data; the result also decides whether reqUrl adds the apiMockKey
        // pair.
        return HttpManager.getInstance().isTestModeEnabled() && mIsRequestOATestApi;
    }

    /**
     * @param isRequestOATestApi 是否请求OA测试环境
     * @return BaseRequest
     */
    public BaseRequest setRequestOATestApi(boolean isRequestOATestApi) {
        mIsRequestOATestApi = isRequestOATestApi;
        return this;
    }

    /**
     * 调试OA测试环境的时候需要用到这个值，这个值也是由OA接口返回获取
     *
     * @param value 调试OA测试环境的时候需要用到这个值，这个值也是由OA接口返回获取
     * @return BaseRequest
     */
    public BaseRequest setRequestOATestApiParamApiMockKeyValue(String value) {
        mRequestOATestApiParamApiMockKeyValue = value;
        return this;
    }

    /**
     * @return 返回需的数据body是否解析为json object
     */
    public boolean isResultDeContent() {
        return mIsResultDeContent;
    }

    /**
     * @param isResultDeContent 需的数据body是否处理为json object
     * @return BaseRequest
     */
    public BaseRequest setIsResultDeContent(boolean isResultDeContent) {
        mIsResultDeContent = isResultDeContent;
        return this;
    }

    /**
     * @return 请求参数encode的方式
     */
    public int reqType() {
        // Subclasses override this; reqUrl passes the value with the API to
        // ParamEncoder.resolveRequestType to get mReqType.
        return 1;
    }

    /**
     * @return 真正的请求方式, 此值和{@link #reqType()}有联系关系
     */
    public final int getReqType() {
        // Returns 0 until reqUrl has run, so PostRequest.postContent depends on reqUrl being
        // called first.
        return this.mReqType;
    }

    /**
     * @return 连接超时时间，毫秒
     */
    public int timeout() {
        return timeout;
    }

    /**
     * @param timeout 连接超时时间，毫秒
     * @return BaseRequest
     */
    public BaseRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * @return 最大请求次数
     */
    public int maxRetry() {
        return this.maxRetry;
    }

    /**
     * @param maxRetry 最大请求次数
     * @return BaseRequest
     */
    public BaseRequest setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    /**
     * @return 表单提交的数据
     */
    public Map<String, String> getPostFormMap() {
        return mPostFormMap;
    }

    /**
     * @param key   post表单对应的key
     * @param value post表单对应的值
     * @return BaseRequest
     */
    public BaseRequest addPostFormData(String key, String value) {
        // Creates the map on first use; an existing key is overwritten.
        initPostFormMap();
        mPostFormMap.put(key, value);
        return this;
    }

    public BaseRequest addPostFormMap(Map<String, String> map) {
        initPostFormMap();
        mPostFormMap.putAll(map);
        return this;
    }

    private void initPostFormMap() {
        // Keeps an existing map, so repeated calls add to the same form.
        mPostFormMap = mPostFormMap == null ? new HashMap<String, String>() : mPostFormMap;
    }

    /**
     * @return 要post的object
     */
    protected Object getPostObject() {
        return postObject;
    }

    public BaseRequest setPostObject(Object postObject) {
        this.postObject = postObject;
        return this;
    }

    /**
     * @param paramObject object将会进入{@link ParamEncoder#encodeParams(int, Object)}方法进行转换
     * @return BaseRequest
     */
    public BaseRequest setParamObject(Object paramObject) {
        this.paramObject = paramObject;
        return this;
    }

    /**
     * @param params 参数map
     * @return 设置key-value形式的请求第三方参数
     */
    public BaseRequest addExtraQuery(Map<String, String> params) {
        String ext = "";
        // Values are appended as given, without URL encoding, in the map's iteration order; a null
        // map throws NullPointerException. For example, {a=1} adds "&a=1".
        for (String k : params.keySet()) {
            ext += "&" + k + "=" + params.get(k);
        }
        this.extraQuery += ext;
        return this;
    }

    /**
     * query的拼接模式，如 a=xx&b=ff
     *
     * @param query 参数字符串
     * @return 将query设置最后一个参数
     */
    public BaseRequest addExtraQuery(String query) {
        // The string is taken as raw pairs, so "a=xx&b=ff" adds "&a=xx&b=ff".
        this.extraQuery += "&" + query;
        return this;
    }

    /**
     * @param key   第三方请求参数key
     * @param value 第三方请求参数value
     * @return 设置key-value形式的请求第三方参数
     */
    public BaseRequest addExtraQuery(String key, String value) {
        extraQuery += "&" + key + "=" + value;
        return this;
    }

    /**
     * @return 是否使用https请求，默认http
     */
    public abstract boolean isHttps();

    /**
     * method型式,GET，POST
     *
     * @return http请求方式
     */
    public abstract int method();

    /**
     * @return 二级域名
     */
    protected abstract String getSecondDomainName();

    /**
     * @return 请求端口
     */
    protected abstract int getPort();

    /**
     * @return 请求的api地址
     */
    public abstract String getApi();

    /**
     * @return 获取post的数据
     */
    public abstract byte[] postContent();

    /**
     * @return 是否校验https请求的证书
     */
    public abstract boolean isCheckHttpsCertificate();

    /**
     * @return 补充域名
     */
    protected String getDomainName() {
        return "";
    }

    /**
     * @param headers 添加请求的所需Http请求头字段
     */
    public void addHeaders(Map<String, String> headers) {
        // Null or empty maps are ignored; each entry goes through addHeader, so a repeated key
        // keeps the last value.
        if (headers != null && !headers.isEmpty()) {
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                addHeader(key, headers.get(key));
            }
        }
    }

    /**
     * @return 是否使用固定域名
     */
    protected abstract boolean isFixed();

    public void addHeader(String k, String v) {
        if (mHeaders == null) mHeaders = new HashMap<>();
        mHeaders.put(k, v);
    }

    public Map<String, String> headers() {
        return mHeaders;
    }

    private String taskId;

    public void setId(String id) {
        this.taskId = id;
    }

    public String getId() {
        return this.taskId;
    }

    public int getParseRspType() {
        return 0;
    }

    private BoxIDInfo mBoxIDInfo;

    /**
     * @param boxIDInfo boxIdInfo实例
     * @return BaseRequest
     */
    public BaseRequest setBoxIDInfo(BoxIDInfo boxIDInfo) {
        this.mBoxIDInfo = boxIDInfo;
        return this;
    }

    public BaseRequest reset() {
        // Clears the built URL and the extra query, so the next reqUrl rebuilds without
        // duplicating the seed pairs; pairs added by callers are lost too and must be added again.
        // Headers, form data and mRequestCount are kept.
        extraQuery = "";
        mReqUrl = "";
        return setRetryCounter(0);
    }

    public synchronized String reqUrl() {
        // Returns the cached URL, so setters called after the first build do not change it until
        // reset.
        if (!TextUtils.isEmpty(mReqUrl)) {
            return mReqUrl;
        }

        int type = reqType();
        // The resolved type drives the URL form and also how addSeed and PostRequest encode data.
        this.mReqType = ParamEncoder.resolveRequestType(type, getApi());

        // Type 0 is treated as path style: HttpManager is told so, and no "i", "e" or apiMockKey
        // pairs are added, though caller extra pairs still are.
        boolean isPathType = mReqType == 0;
        mReqUrl = HttpManager.getInstance().buildUrl(
                isHttps(),
                isFixed(),
                getSecondDomainName(),
                getPort(),
                getApi(),
                getDomainName(),
                isPathType,
                isRequestOATestApi());

        if (!isPathType) {
            addSeed();
            if (isRequestOATestApi()) {
                addExtraQuery("apiMockKey", mRequestOATestApiParamApiMockKeyValue);
            }
        }

        if (UrlUtils.hasQuery(mReqUrl)) {
            mReqUrl = mReqUrl + extraQuery;
        } else {
            mReqUrl = mReqUrl + extraQuery.replaceFirst("&", "?");
        }

        return mReqUrl;
    }


    private void addSeed() {
        // A BoxIDInfo given through setBoxIDInfo is used and its imei field is overwritten in
        // place; otherwise a fresh one is built from HttpManager's context.
        BoxIDInfo boxIDInfo = mBoxIDInfo;
        if (null == boxIDInfo) {
            boxIDInfo = BoxIDInfo.newInstance(HttpManager.getInstance().getContext());
        }
        //使用imei替换
        boxIDInfo.imei = EventReporter.getInstance().getImei();

        String str = null;

        // Type 8192 selects encodeBoxInfo; every other value, including the default 4096, uses
        // encodeParams.
        if (getCerBoxIDInfoType() != 8192) {
            str = ParamEncoder.encodeParams(mReqType, boxIDInfo);
        } else {
            str = ParamEncoder.encodeBoxInfo(mReqType, boxIDInfo);
        }

        // Device data is always added as "i"; "e" is added only when setParamObject gave a
        // non-null object, and both are encoded with mReqType.
        addExtraQuery("i", str);

        if (paramObject != null) {
            String e = ParamEncoder.encodeParams(mReqType, paramObject);
            addExtraQuery("e", e);
        }
    }

    public int getRetryCounter() {
        return this.retryCounter;
    }

    public void increaseRetryCounter() {
        this.retryCounter++;
    }

    public BaseRequest setRetryCounter(int retryCounter) {
        this.retryCounter = retryCounter;
        return this;
    }

    /**
     * @return 是否还有重试机会
     */
    public boolean hasAttemptRemaining() {
        // maxRetry -1 means unlimited. With the default 3, counters 0, 1 and 2 allow another
        // attempt and 3 stops; maxRetry 0 allows none.
        return maxRetry == -1 || retryCounter < maxRetry;
    }

    /**
     * @return 获取下一次http请求的时间间隔
     */
    public long retryInterval() {
        // The delay is exponential backoff capped at 32 s. Counters 0 to 5 give 1, 2, 4, 8, 16 and
        // 32 s, and anything higher stays at 32 s. Counters above 5 are not shifted, so large
        // counters cannot overflow or wrap.
        long secs = retryCounter > 5 ? 32L : 1L << retryCounter;
        secs = (secs > 32l ? 32 : secs);
        return TimeUnit.SECONDS.toMillis(secs);
    }

    /**
     * @param encoder 获取http请求过程数据进度
     * @param clazz   返回数据解析的实体类
     * @return 返回异步请求封装的taskId
     */
    public String execute(RequestEncoder encoder, Class<?> clazz) {
        // Passes this request and the parse class to HttpManager.executeAsync and returns its task
        // id.
        return HttpManager.getInstance().executeAsync(encoder, this, clazz);
    }

    /**
     * @param file     上传的文件
     * @param observer 上传数据进度监听
     * @return 返回异步请求封装的taskId
     */
    public String executeUploadFile(File file, AbstractHttpObserver observer) {
        // A null name and a null form-data name fall back later to the file's own name and to
        // "file" in the getters below.
        return executeUploadFile(file, null, null, observer);
    }

    /**
     * @param file          上传的文件
     * @param uploadFileName 上传的文件名
     * @param formDataName  post请求体的字符串名称
     * @param observer      上传数据进度监听
     * @return 返回异步请求封装的taskId
     */
    public String executeUploadFile(File file, String uploadFileName, String formDataName, AbstractHttpObserver observer) {
        return executeUploadFile(file, uploadFileName, formDataName, null, observer);
    }

    /**
     * @param file           上传的文件
     * @param uploadFileName 上传的文件名
     * @param formDataName   post请求体的字符串名称
     * @param clazz          返回数据解析的实体类
     * @param observer       上传数据进度监听
     * @return 返回异步请求封装的taskId
     */
    public String executeUploadFile(File file, String uploadFileName, String formDataName, Class<?> clazz, AbstractHttpObserver observer) {
        // Upload fields are set before execute, so they are on the request when it is handed to
        // HttpManager.
        this.mUploadFile = file;
        this.mUploadFileName = uploadFileName;
        this.mUploadFileFormDataName = formDataName;
        this.mUploadFileObserver = observer;
        // The observer serves twice: as the progress listener stored above and as the encoder
        // passed to execute.
        return execute(observer, clazz);
    }

    /**
     * @param pipe     发送数据的管道
     * @param clazz    返回数据解析的实体类
     * @param observer 发送数据进度监听
     * @return 返回异步请求封装的taskId
     */
    public String executeUploadStream(PipeBuffer pipe, Class<?> clazz, RequestEncoder observer) {
        // Only the pipe is stored; the file upload fields keep whatever values they had before.
        this.mUploadPipe = pipe;
        return execute(observer, clazz);
    }

    /**
     * @param clazz 返回数据解析的实体类
     * @return 同步请求, 在此处解析数据
     */
    public SimpleHttpResponse executeSyn(Class<?> clazz) {
        // Runs through HttpManager.executeSync and returns its response directly instead of a task
        // id.
        return HttpManager.getInstance().executeSync(this, clazz);
    }

    /**
     * 设置post请求体
     */
    public BaseRequest setPostBody(int contentType, Object post) {
        // Builds the body at once with HttpUtils.createRequestBody, replacing any body set before.
        mPostRequestBody = HttpUtils.createRequestBody(contentType, post);
        return this;
    }

    public RequestBody getPostRequestBody() {
        return mPostRequestBody;
    }

    public void setStartTimeAndIncreaseRequestCount() {
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, so durations stay
        // correct; each call also counts one attempt.
        mStartTime = SystemClock.elapsedRealtime();
        ++mRequestCount;
    }

    public void setDuration() {
        // Measures from the latest start, so call it after setStartTimeAndIncreaseRequestCount for
        // the same attempt; before any start it gives the time since boot.
        mDuration = SystemClock.elapsedRealtime() - mStartTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getRequstCount() {
        return mRequestCount;
    }

    public BaseRequest setV3KeyApiRequestBuilder(V3KeyRequest v3KeyApiRequestBuilder) {
        mV3KeyApiRequestBuilder = v3KeyApiRequestBuilder;
        return this;
    }

    public V3KeyRequest getV3KeyApiRequestBuilder() {
        return mV3KeyApiRequestBuilder;
    }

    public File getUploadFile() {
        return mUploadFile;
    }

    public String getUploadFileName() {
        // A missing name is taken from the upload file's path and stored, so mUploadFile must be
        // set whenever no name was given.
        mUploadFileName = TextUtils.isEmpty(mUploadFileName) ? FileUtils.getFileName(mUploadFile.getAbsolutePath()) : mUploadFileName;
        return mUploadFileName;
    }

    public String getUploadFileFormDataName() {
        // Defaults the multipart field name to "file" and stores it.
        mUploadFileFormDataName = TextUtils.isEmpty(mUploadFileFormDataName) ? "file" : mUploadFileFormDataName;
        return mUploadFileFormDataName;
    }

    public ProgressListener getUploadFileObserver() {
        return mUploadFileObserver;
    }

    private PipeBuffer mUploadPipe; // 管道流，供流式传输使用

    public PipeBuffer getUploadPipe() {
        return mUploadPipe;
    }

    public boolean isOpenHttpLogger() {
        return mOpenHttpLogger;
    }

    /**
     * @param openHttpLogger 是否启动请求日志功能
     * @return BaseRequest
     */
    public BaseRequest setOpenHttpLogger(boolean openHttpLogger) {
        this.mOpenHttpLogger = openHttpLogger;
        return this;
    }
}
