/*
 * Keeps a user's collected courses either on the server or in a local database table, choosing on
 * each call. When UserManager reports a login, each operation runs a FavoriteReq and answers from
 * its RequestEncoder handlers. Otherwise it reads or edits CollectEntity rows through the
 * CollectEntityDao from GreenHelper. Results go back through CollectListCallback or
 * BooleanCallback; in the network case this happens only after the response arrives. Request ids
 * are kept so that cancelRequests can stop pending calls, and listRequest also blocks overlapping
 * page loads.
 */
package com.edu.owlclass.mobile.data.collect;

import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.data.api.FavoriteReq;
import com.edu.owlclass.mobile.data.api.FavoriteResp;
import com.edu.owlclass.mobile.data.dao.CollectEntityDao;
import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.data.greendao.GreenHelper;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectManager {
    private static CollectManager instance;
    private String listRequest;
    private String addRequest;
    private String courseRequest;
    /**
     * The last loaded list: a server page, the full server list, or all local rows. It is set to
     * null after a successful server add or remove.
     */
    private List<CollectEntity> collects;

    /**
     * Creates the instance on first call with no synchronization.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
        }
        return instance;
    }

    CollectManager() {
    }

    /**
     * Loads one page for a logged-in user. While a list request is pending, the call returns at
     * once and its callback is never called, so a second caller gets no answer.
     */
    public void loadCollects(int pageIndex, final int size, final CollectListCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            if (listRequest != null) {//请求中
                return;
            }
            // The returned id marks the request as pending until one of the handlers clears it.
            listRequest = FavoriteReq.queryPage(pageIndex, size).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object entity) {
                    listRequest = null;
                    FavoriteResp resp = (FavoriteResp) entity;
                    // A null list from the server becomes an empty one, so the callback gets a
                    // list here.
                    collects = resp.getList();
                    if (collects == null) {
                        collects = new ArrayList<>();
                    }
                    if (callback != null) {
                        callback.onLoaded(collects);
                    }

                }

                @Override
                public void onHttpError(String tag, int status, HttpError error) {
                    // Clearing the id first lets the next load start. The error reaches the
                    // callback only as an empty list, and collects keeps its old value.
                    listRequest = null;

                    List<CollectEntity> list = new ArrayList<>();
                    if (callback != null) {
                        callback.onLoaded(list);
                    }
                }
            }, FavoriteResp.class);
        } else {
            // Guests get every local row, newest first; pageIndex and size are not applied.
            collects = queryLocalCollects();
            if (callback != null)
                callback.onLoaded(collects);
        }
    }

    /**
     * Unlike loadCollects, a pending list request is cancelled and replaced, rather than making
     * this call return without an answer.
     */
    public void loadAll(final CollectListCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            if (listRequest != null) {//请求中
                HttpManager.getInstance().cancelRequest(listRequest);
            }
            listRequest = FavoriteReq.queryAll().execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object entity) {
                    listRequest = null;
                    FavoriteResp resp = (FavoriteResp) entity;
                    collects = resp.getList();
                    if (collects == null) {
                        collects = new ArrayList<>();
                    }
                    if (callback != null) {
                        callback.onLoaded(collects);
                    }
                }

                @Override
                public void onHttpError(String tag, int status, HttpError error) {
                    listRequest = null;
                    List<CollectEntity> list = new ArrayList<>();
                    if (callback != null) {
                        callback.onLoaded(list);
                    }
                }
            }, FavoriteResp.class);
        } else {
            collects = queryLocalCollects();
            if (callback != null)
                callback.onLoaded(collects);
        }
    }

    /**
     * Sorts by the Timestamp column in descending order. Timestamps are stored as yyyy-MM-dd
     * HH:mm:ss strings, whose fixed width and largest-unit-first layout make text order match time
     * order.
     */
    private List<CollectEntity> queryLocalCollects() {
        //查询本地数据库
        CollectEntityDao collectDao = GreenHelper.getInstance().getCollectDao();
        List<CollectEntity> list = collectDao.queryBuilder()
                .orderDesc(CollectEntityDao.Properties.Timestamp)
                .list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询课程courseId的收藏记录。
     *
     * @param courseId 查询的课程id。
     * @param callback 结果的回调
     */
    public void loadByCourse(final int courseId, final CollectListCallback callback) {
        // Without a callback nothing is loaded, neither from the server nor from the local table.
        if (callback == null) return;
        if (UserManager.getInstance().isLogin()) {
            // The id is kept only for cancelRequests; these handlers leave collects unchanged.
            courseRequest = FavoriteReq.queryCourse(courseId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object entity) {
                    FavoriteResp resp = ((FavoriteResp) entity);
                    List<CollectEntity> list = resp.getList();
                    // The list from the server is passed on as is and may be null. On HTTP error
                    // the callback gets an empty list.
                    callback.onLoaded(list);
                }

                @Override
                public void onHttpError(String tag, int status, HttpError error) {
                    callback.onLoaded(new ArrayList<CollectEntity>());
                }
            }, FavoriteResp.class);
        } else {
            // Guests get the local rows whose CourseId equals courseId, or an empty list when none
            // match.
            callback.onLoaded(queryLocalByCourseId(courseId));
        }
    }

    private List<CollectEntity> queryLocalByCourseId(int courseId) {
        //数据库对应course的数据
        CollectEntityDao collectDao = GreenHelper.getInstance().getCollectDao();
        //是否是收藏的课程
        List<CollectEntity> list = collectDao.queryBuilder()
                .where(CollectEntityDao.Properties.CourseId.eq(courseId))
                .list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * A null model returns with no callback. The callback itself must be non-null, because both
     * paths call it without a check.
     */
    public void addCollect(CourseModel model, final BooleanCallback callback) {
        if (model == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // The server receives only the course id, while the local path also stores the name
            // and thumb.
            addRequest = FavoriteReq.addCourse(model.getId()).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object entity) {
                    callback.onResult(true);
                    // Cleared after the callback runs, dropping the list loaded before the server
                    // changed.
                    collects = null;
                }

                @Override
                public void onHttpError(String tag, int status, HttpError error) {
                    callback.onResult(false);
                }
            }, FavoriteResp.class);
        } else {
            //查询本地数据库
            CollectEntityDao collectDao = GreenHelper.getInstance().getCollectDao();
            //保存操作
            CollectEntity entity = new CollectEntity();
            entity.setCourseId(model.getId());
            entity.setName(model.getCourseName());
            entity.setThumb(model.getThumb());
            entity.setTimestamp(currentTime());
            // Insert-or-replace inside a transaction, so a row with the same key is overwritten
            // rather than duplicated; the guest path always reports true.
            collectDao.insertOrReplaceInTx(entity);
            //result
            callback.onResult(true);
        }
    }

    public void removeCollect(int courseId, final BooleanCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            // The request id is not stored, so cancelRequests cannot stop a delete.
            FavoriteReq.deleteCourse(courseId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object entity) {
                    callback.onResult(true);
                    collects = null;
                }

                @Override
                public void onHttpError(String tag, int status, HttpError error) {
                    callback.onResult(false);
                }
            }, FavoriteResp.class);
        } else {
            //查询本地数据库
            CollectEntityDao collectDao = GreenHelper.getInstance().getCollectDao();
            //是否是收藏的课程
            CollectEntity entity = collectDao.queryBuilder()
                    .where(CollectEntityDao.Properties.CourseId.eq(courseId))
                    .build()
                    .unique();
            if (entity != null) {
                collectDao.delete(entity);
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        }

    }

    public void removeCollects(List<CollectEntity> keySet, final BooleanCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            // All given entities go to the server in one delete request.
            FavoriteReq.deleteCollects(keySet).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object entity) {
                    callback.onResult(true);
                    collects = null;
                }

                @Override
                public void onHttpError(String tag, int status, HttpError error) {
                    callback.onResult(false);
                }
            }, FavoriteResp.class);
        } else {
            //查询本地数据库
            CollectEntityDao collectDao = GreenHelper.getInstance().getCollectDao();
            //是否是收藏的课程
            List<CollectEntity> list = collectDao.queryBuilder().list();
            // A null table read reports false before anything is deleted.
            if (list == null) {
                callback.onResult(false);
                return;
            }
            List<CollectEntity> temp = new ArrayList<>();
            for (CollectEntity e : keySet) {
                if (keySet.contains(e)) {
                    temp.add(e);
                }
            }
            // Deletes the gathered entities in one transaction, then reports true.
            collectDao.deleteInTx(temp);
            callback.onResult(true);
        }
    }

    /**
     * Cancels by the stored ids, then nulls them so that loadCollects no longer sees a list
     * request in flight.
     */
    public void cancelRequests() {
        HttpManager.getInstance().cancelById(listRequest);
        HttpManager.getInstance().cancelById(addRequest);
        HttpManager.getInstance().cancelById(courseRequest);

        listRequest = null;
        addRequest = null;
        courseRequest = null;
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss; for example, 9:05:03 in the morning
     * gives 09:05:03 as the time part. A new formatter is built on each call, so no
     * SimpleDateFormat instance is shared.
     */
    private static String currentTime() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }
}
