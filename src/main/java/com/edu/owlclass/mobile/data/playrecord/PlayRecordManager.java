/*
 * Reads, saves and deletes course play records. Calls go to the server through PlayRecordReq when
 * UserManager reports a login, and to the local GreenDAO tables otherwise. Every result goes out
 * through a callback. Server calls answer asynchronously, local reads and deletes answer
 * synchronously on the caller's thread, and local saves run on the io scheduler and answer on the
 * main thread. The ids of pending list, per-course and save requests are kept so clear() can
 * cancel them, and the list fetched last is held in cachedRecords.
 */
package com.edu.owlclass.mobile.data.playrecord;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.api.PlayRecordReq;
import com.edu.owlclass.mobile.data.api.PlayRecordResp;
import com.edu.owlclass.mobile.data.dao.LessonEntityDao;
import com.edu.owlclass.mobile.data.dao.PlayRecordEntityDao;
import com.edu.owlclass.mobile.data.greendao.GreenHelper;
import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 播放记录
 */

public class PlayRecordManager {
    private static final String TAG = "PlayRecordManger";

    private static PlayRecordManager instance;

    /**
     * Id of the pending list query, shared by fetchRecordsByCourse and fetchAllRecords; non-null
     * means a query is in flight, and both of its callbacks reset it to null.
     */
    private String listRequest;
    /**
     * Id of the latest per-course query; each new query overwrites it, and only clear() sets it
     * back to null.
     */
    private String lessonRequest;
    private String saveRequest;
    /**
     * Last list delivered by a list fetch; successful server-side saves and deletes reset it to
     * null.
     */
    private List<PlayRecordEntity> cachedRecords;

    public static PlayRecordManager getInstance() {
        if (null == instance) instance = new PlayRecordManager();
        return instance;
    }

    PlayRecordManager() {
    }

    /**
     * 分页获取每课程的播放记录
     *
     * @param pageNumber 分页号码
     * @param pageSize   分页大小
     * @param callback   获取播放记录回调
     */
    public void fetchRecordsByCourse(int pageNumber, int pageSize, final RecordListCallback callback) {
        // Logged-in users read from the server and others from the local database, and either way
        // the callback gets a non-null list. While an earlier list query is still pending, the
        // call returns at once and this callback is never invoked.
        if (UserManager.getInstance().isLogin()) {
            // 如果已经登录，那么从网络加载播放记录
            if (null != listRequest) return; // 防止重复发送网络请求
            listRequest = PlayRecordReq.queryPage(pageNumber, pageSize).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object object) {
                    listRequest = null;
                    PlayRecordResp resp = (PlayRecordResp) object;
                    cachedRecords = resp.getList();
                    // A null server list becomes an empty list, so callers never receive null.
                    cachedRecords = null != cachedRecords ? cachedRecords : new ArrayList<>();
                    if (null != callback) callback.onLoaded(cachedRecords);
                }

                @Override
                public void onHttpError(String s, int code, HttpError error) {
                    // An error clears the pending id and delivers a fresh empty list, leaving
                    // cachedRecords unchanged.
                    listRequest = null;
                    List<PlayRecordEntity> results = new ArrayList<>();
                    if (null != callback) callback.onLoaded(results);
                }
            }, PlayRecordResp.class);
        } else {
            cachedRecords = loadLocalRecords();
            if (null != callback) callback.onLoaded(cachedRecords);
        }
    }

    /**
     * 获取所有播放记录
     *
     * @param callback 获取播放记录回调
     */
    public void fetchAllRecords(final RecordListCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            // Unlike the paged fetch, this one cancels a pending list query and replaces it, so
            // the latest caller's request is the one tracked.
            if (null != listRequest) HttpManager.getInstance().cancelById(listRequest);
            listRequest = PlayRecordReq.queryAll().execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object object) {
                    listRequest = null;
                    PlayRecordResp resp = (PlayRecordResp) object;
                    cachedRecords = resp.getList();
                    cachedRecords = null != cachedRecords ? cachedRecords : new ArrayList<>();
                    if (null != callback) callback.onLoaded(cachedRecords);
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    listRequest = null;
                    List<PlayRecordEntity> results = new ArrayList<>();
                    if (null != callback) callback.onLoaded(results);
                }
            }, PlayRecordResp.class);
        } else {
            cachedRecords = loadLocalRecords();
            if (null != callback) callback.onLoaded(cachedRecords);
        }
    }

    private List<PlayRecordEntity> loadLocalRecords() {
        // Newest first: the Timestamp strings written by currentTimestamp() sort chronologically
        // when ordered as text.
        List<PlayRecordEntity> records = GreenHelper.getInstance().getPlayRecordDao().queryBuilder().orderDesc(PlayRecordEntityDao.Properties.Timestamp).list();
        records = (null != records) ? records : new ArrayList<>();
        return records;
    }

    /**
     * 获取课堂播放时间
     *
     * @param courseId  课程 ID
     * @param lessonPos 课堂位置
     * @param callback  获取播放时间回调
     */
    public void getLessonPlayTime(int courseId, int lessonPos, final IntCallback callback) {
        if (null == callback) return;
        if (UserManager.getInstance().isLogin()) {
            lessonRequest = PlayRecordReq.queryCourse(courseId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object object) {
                    PlayRecordResp resp = (PlayRecordResp) object;
                    List<PlayRecordEntity> items = resp.getList();
                    // Only the first record in the server response is consulted; an absent or
                    // empty list means play time 0.
                    if (null == items || items.size() == 0) {
                        callback.onResult(0);
                        return;
                    }
                    PlayRecordEntity item = items.get(0);
                    List<LessonEntity> lessonEntities = item.getLessonList();
                    // The first lesson whose pos matches and whose playtime is non-empty wins, and
                    // a match with an empty playtime keeps the scan going. Example: with lessons
                    // {pos 1, "120"} and {pos 2, ""}, lessonPos 1 gives 120 and lessonPos 2 gives
                    // 0.
                    for (LessonEntity lessonEntity : lessonEntities) {
                        if (lessonEntity.getPos() == lessonPos) {
                            String time = lessonEntity.getPlaytime();
                            if (!TextUtils.isEmpty(time)) {
                                // The playtime string is parsed as a decimal int.
                                callback.onResult(Integer.valueOf(time));
                                return;
                            }
                        }
                    }
                    callback.onResult(0);
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    callback.onResult(0);
                }
            }, PlayRecordResp.class);
        } else {
            // The local path runs on the caller's thread and repeats the server lookup on the
            // first stored record for the course.
            List<PlayRecordEntity> items = loadRecordsByCourse(courseId);
            if (items.size() == 0) {
                callback.onResult(0);
                return;
            }
            PlayRecordEntity item = items.get(0);
            List<LessonEntity> lessonEntities = item.getLessonList();
            for (LessonEntity lessonEntity : lessonEntities) {
                if (lessonEntity.getPos() == lessonPos) {
                    String time = lessonEntity.getPlaytime();
                    if (!TextUtils.isEmpty(time)) {
                        callback.onResult(Integer.valueOf(time));
                        return;
                    }
                }
            }
            callback.onResult(0);
        }
    }

    /**
     * 获取播放记录，同时带有课程列表
     *
     * @param courseId 课程ID
     * @param callback 回调
     */
    public void fetchRecordsWithLessons(int courseId, final RecordListCallback callback) {
        if (null == callback) return;
        if (UserManager.getInstance().isLogin()) {
            // Server records are passed through as returned; lessons are attached only on the
            // local path below.
            lessonRequest = PlayRecordReq.queryCourse(courseId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object object) {
                    PlayRecordResp resp = (PlayRecordResp) object;
                    // A null server list (no record yet) and an error both deliver an empty list.
                    callback.onLoaded(null != resp.getList() ? resp.getList() : new ArrayList<>());
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    callback.onLoaded(new ArrayList<>());
                }
            }, PlayRecordResp.class);
        } else {
            List<PlayRecordEntity> records = loadRecordsByCourse(courseId);
            // Lessons are read from their own table, sorted by pos ascending, and replace the
            // lesson list of the first record only.
            List<LessonEntity> lessons = loadLessons(courseId);
            if (records.size() > 0)
                records.get(0).setLessonList(lessons);
            callback.onLoaded(records);
        }
    }

    private List<LessonEntity> loadLessons(int courseId) {
        return GreenHelper.getInstance().getLessonEntityDao().queryBuilder().where(LessonEntityDao.Properties.CourseId.eq(courseId)).orderAsc(LessonEntityDao.Properties.Pos).list();
    }

    private List<PlayRecordEntity> loadRecordsByCourse(int courseId) {
        List<PlayRecordEntity> records = GreenHelper.getInstance().getPlayRecordDao().queryBuilder().where(PlayRecordEntityDao.Properties.CourseId.eq(courseId)).list();
        records = null != records
                ? records
                : new ArrayList<>();
        return records;
    }

    /**
     * 保存播放记录
     *
     * @param entity 播放记录
     * @param result 保存结果回调
     */
    public void saveRecord(final PlayRecordEntity entity, final BooleanCallback result) {
        // A null entity returns without calling the result callback.
        if (null == entity) return;
        LogUtils.logError(TAG, entity.toString());
        if (UserManager.getInstance().isLogin()) {
            // Only this server path clears cachedRecords after a save; the local path below leaves
            // it as it is.
            saveRequest = PlayRecordReq.addRecord((int) entity.getCourseId(), entity.getSchedule(),entity.getLesson(), entity.getLessonList()).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object object) {
                    if (null != result) result.onResult(true);
                    cachedRecords = null;
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    if (null != result) result.onResult(false);
                }
            }, PlayRecordResp.class);
        } else {
            // 未登录时在后台线程写入本地数据库，回到主线程回调
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    PlayRecordEntityDao dao = GreenHelper.getInstance().getPlayRecordDao();
                    // The save time is stamped here on the io thread, so local lists order records
                    // by their last save.
                    entity.setTimestamp(currentTimestamp());
                    dao.insertOrReplaceInTx(entity);
                    // Lessons are written in a separate transaction after the record, so a failure
                    // here leaves the record stored while the callback reports false.
                    GreenHelper.getInstance().getLessonEntityDao().insertOrReplaceInTx(entity.getLessonList());
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (null != result) result.onResult(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On a database failure the result callback reports false.
                            throwable.printStackTrace();
                            if (null != result) result.onResult(false);
                        }
                    });
        }
    }

    /**
     * 删除一个课程的播放记录
     *
     * @param courseId 课程ID
     * @param result   删除结果回调
     */
    public void deleteRecord(int courseId, final BooleanCallback result) {
        // result is invoked without a null check on both paths, so callers must pass one.
        if (UserManager.getInstance().isLogin()) {
            PlayRecordReq.deleteCourse(courseId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object object) {
                    result.onResult(true);
                    cachedRecords = null;
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    result.onResult(false);
                }
            }, PlayRecordResp.class);
        } else {
            PlayRecordEntityDao dao = GreenHelper.getInstance().getPlayRecordDao();
            // Looks up the single local record for the course; when none is stored the callback
            // reports false instead of success.
            PlayRecordEntity entity = dao.queryBuilder().where(PlayRecordEntityDao.Properties.CourseId.eq(courseId)).build().unique();
            if (null != entity) {
                dao.delete(entity);
                result.onResult(true);
            } else {
                result.onResult(false);
            }
        }
    }

    /**
     * 清理数据
     *
     * @param entities 需要清理的播放记录
     * @param callback 清理结果回调
     */
    public void deleteRecords(List<PlayRecordEntity> entities, final BooleanCallback callback) {
        // callback is invoked without a null check on both paths, so callers must pass one.
        if (UserManager.getInstance().isLogin()) {
            PlayRecordReq.deleteRecords(entities).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object object) {
                    callback.onResult(true);
                    cachedRecords = null;
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    callback.onResult(false);
                }
            }, PlayRecordResp.class);
        } else {
            PlayRecordEntityDao dao = GreenHelper.getInstance().getPlayRecordDao();
            // A null result from the store query reports false before anything is deleted.
            List<PlayRecordEntity> storeEntities = dao.queryBuilder().list();
            if (null == storeEntities) {
                callback.onResult(false);
                return;
            }
            List<PlayRecordEntity> results = new ArrayList<>();
            for (PlayRecordEntity entity : entities) {
                if (entities.contains(entity))
                    results.add(entity);
            }
            // The collected entities are deleted in one transaction, after which true is reported.
            dao.deleteInTx(results);
            callback.onResult(true);
        }
    }

    /**
     * 取消进行中的请求
     */
    public void clear() {
        // Cancels all three tracked requests, then nulls their ids so fetchRecordsByCourse no
        // longer sees a pending query.
        HttpManager.getInstance().cancelById(listRequest);
        HttpManager.getInstance().cancelById(saveRequest);
        HttpManager.getInstance().cancelById(lessonRequest);
        listRequest = null;
        saveRequest = null;
        lessonRequest = null;
    }

    /**
     * The fixed-width pattern puts the most significant field first and uses the default time
     * zone, so text order matches time order.
     */
    private static String currentTimestamp() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
