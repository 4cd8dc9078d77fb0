package com.edu.owlclass.mobile.data.message;

import com.edu.owlclass.mobile.data.api.MessageReq;
import com.edu.owlclass.mobile.data.api.MessageResp;
import com.edu.owlclass.mobile.data.bean.MsgExtraBean;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.dao.MsgEntityDao;
import com.edu.owlclass.mobile.data.events.MsgEvent;
import com.edu.owlclass.mobile.data.greendao.GreenHelper;
import com.edu.owlclass.mobile.data.greendao.MsgEntity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MsgManager {

    private static final String TAG = "MsgManager";
    private MsgCounter msgCounter;
    //记录当前等待请求
    private String pendingRequestTag    = "";

    private static volatile MsgManager instance;

    private MsgManager() {

    }

    public static MsgManager getInstance() {
        if (instance == null) {
            synchronized (MsgManager.class) {
                if (instance == null) {
                    instance = new MsgManager();
                    instance.loadCounter();
                }
            }
        }

        return instance;
    }

    private void loadCounter() {
        msgCounter = PreferenceHelper.get(MsgCounter.MSG_COUNTER, MsgCounter.class);
        LogUtils.logError(TAG, "Msg Counter = " + msgCounter);
        if (msgCounter == null) {
            msgCounter = new MsgCounter();
        }
    }

    /**
     * 获取最大的消息id
     */
    public int getMaxId() {
        return readMaxId(-1);
    }

    /**
     * 获取某个用户id的的最大消息id
     */
    public int getMaxIdFor(int memberId) {
        if (memberId == -1) {
            return 0;
        }

        return readMaxId(memberId);
    }


    /**
     * 保存某用户id的maxId
     * @param memberId  用户id  -1为全局
     */
    private void saveMaxId(int memberId, int newMaxId) {
        msgCounter.saveMaxId(memberId, newMaxId);
    }

    /**
     * 获取某用户id的maxId
     * @param memberId  用户id  -1为全局
     */
    private int readMaxId(int memberId) {
        return msgCounter.getMaxId(memberId);
    }

    /**
     * 更新系统消息与广播消息的最大id
     */
    private void updateMaxIds(List<NoticeBean> list) {
        int systemMaxId = 0, broadcastMaxId = 0;
        for (NoticeBean bean : list) {
            if (bean.showType == 1) {
                systemMaxId = Math.max(bean.msgId, systemMaxId);
            } else {
                broadcastMaxId = Math.max(bean.msgId, broadcastMaxId);
            }
        }

        if (systemMaxId > msgCounter.getMaxId(-1)) {
            msgCounter.saveMaxId(-1, systemMaxId);
        }

        int memberId = UserManager.getInstance().getMemberId();
        if (UserManager.getInstance().isLogin() && broadcastMaxId > msgCounter.getMaxId(memberId)) {
            msgCounter.saveMaxId(memberId, broadcastMaxId);
        }
    }

    public void saveNotices(List<NoticeBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int systemMaxId = getMaxId();

        //更新消息的最大id
        updateMaxIds(list);

        list = filterStored(list, systemMaxId);


        List<MsgEntity> entities = toEntities(list);

        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            return;
        }

        dao.insertInTx(entities);
    }

    /**
     * 保存单条记录
     */
    public boolean insertNotice(NoticeBean notice) {
        if (MsgManager.getInstance().hasNotice(notice)) {
            LogUtils.logInfo(TAG, "消息已存在");
            return false;
        }
        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            return false;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgId(notice.msgId);
        msgEntity.setShowType(notice.showType);
        msgEntity.setTitle(notice.title);
        msgEntity.setPic(notice.pic);
        msgEntity.setContent(notice.content);
        msgEntity.setTimestamp(notice.timestamp);
        msgEntity.setAction(notice.action);
        msgEntity.setIsRead(notice.isRead);
        msgEntity.setMemberId(notice.memberId);
        msgEntity.setExtra(notice.getExtraJson());
        dao.insert(msgEntity);
        return true;
    }

    /**
     * 判断消息是否已经存在
     */
    private boolean hasNotice(NoticeBean notice) {
        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            return false;
        }

        List<MsgEntity> list = dao.queryBuilder()
                .where(MsgEntityDao.Properties.MemberId.eq(notice.memberId),
                        MsgEntityDao.Properties.MsgId.eq(notice.msgId),
                        MsgEntityDao.Properties.ShowType.eq(notice.showType))
                .list();
        return list != null && !list.isEmpty();
    }

    /**
     * 过滤已经存在的消息
     */
    private List<NoticeBean> filterStored(List<NoticeBean> list, int systemMaxId) {
        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            return list;
        }
        List<MsgEntity> systemList = dao.queryBuilder()
                .where(MsgEntityDao.Properties.MemberId.eq(-1), MsgEntityDao.Properties.MsgId.gt(systemMaxId))
                .list();

        List<NoticeBean> beans = loadStoredNotices();
        if (systemList != null && !systemList.isEmpty()) {
            list.removeAll(toNotices(systemList));
            LogUtils.logError(TAG, "after filter List = " + beans);
        }
        return list;
    }

    /**
     * 转换为实体
     */
    private List<MsgEntity> toEntities(List<NoticeBean> list) {
        List<MsgEntity> entities = new ArrayList<>();
        for (NoticeBean notice : list) {
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setMsgId(notice.msgId);
            msgEntity.setShowType(notice.showType);
            msgEntity.setTitle(notice.title);
            msgEntity.setPic(notice.pic);
            msgEntity.setContent(notice.content);
            msgEntity.setTimestamp(notice.timestamp);
            msgEntity.setAction(notice.action);
            msgEntity.setIsRead(notice.isRead);
            msgEntity.setMemberId(notice.memberId);
            msgEntity.setExtra(notice.getExtraJson());
            entities.add(msgEntity);
        }
        return entities;
    }


    /**
     * 请求消息
     */
    public void requestMessages(MsgCallback callback) {
        requestMessages(callback, null);
    }

    /**
     * 请求消息
     */
    public void requestMessages(final MsgCallback callback, final MsgCallback resultCallback) {
        int memberId = UserManager.getInstance().getMemberId();
        int systemId = getMaxId();
        int broadcastId = getMaxIdFor(memberId);

        if (!pendingRequestTag.isEmpty()) {
            HttpManager.getInstance().cancelRequest(pendingRequestTag);
        }
        MessageReq req = new MessageReq(memberId, systemId, broadcastId);
        pendingRequestTag = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object o) {
                pendingRequestTag = "";
                MessageResp resp = (MessageResp) o;

                LogUtils.logInfo(TAG, "MessageReq onHttpSuccess: " + resp);

                saveNotices(resp.list);

                refreshUnreadCount();

                if (callback != null) {
                    callback.onMsgCallback(loadStoredNotices());
                }

                if (resultCallback != null) {
                    resultCallback.onMsgCallback(resp.list);
                }
            }

            @Override
            public void onHttpError(String s, int errType, HttpError error) {
                pendingRequestTag = "";

                refreshUnreadCount();

                LogUtils.logInfo(TAG, "MessageReq onHttpError: " + errType);

                if (callback != null) {
                    callback.onMsgCallback(loadStoredNotices());
                }

                if (resultCallback != null) {
                    resultCallback.onMsgCallback(new ArrayList<NoticeBean>());
                }
            }
        }, MessageResp.class);
    }

    /**
     * 只通过resultCallback回调本次请求返回的消息
     */
    public void requestMessagesForCallback(MsgCallback resultCallback) {
        requestMessages(null, resultCallback);
    }


    public void cancelRequest() {
        HttpManager.getInstance().cancelRequest(pendingRequestTag);
        pendingRequestTag = "";
    }

    /**
     * 加载本地消息
     */
    private List<NoticeBean> loadStoredNotices() {
        int memberId = UserManager.getInstance().getMemberId();
        //只加载当前用户id与全局消息
        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            return null;
        }

        List<MsgEntity> list = dao.queryBuilder()
                .whereOr(MsgEntityDao.Properties.MemberId.eq(-1), MsgEntityDao.Properties.MemberId.eq(memberId))
                .orderDesc(MsgEntityDao.Properties.Timestamp)
                .list();
        return toNotices(list);
    }

    /**
     * 实体类列表转换为消息列表
     */
    private List<NoticeBean> toNotices(List<MsgEntity> list) {
        List<NoticeBean> notices = new ArrayList<>();
        for (MsgEntity entity : list) {
            NoticeBean bean = new NoticeBean();
            bean.msgId = entity.getMsgId();
            bean.showType = entity.getShowType();
            bean.title = entity.getTitle();
            bean.pic = entity.getPic();
            bean.content = entity.getContent();
            bean.timestamp = entity.getTimestamp();
            bean.action = entity.getAction();
            bean.isRead = entity.getIsRead();
            bean.memberId = entity.getMemberId();
            bean.extra = parseExtra(entity.getExtra());
            notices.add(bean);
        }
        return notices;
    }

    private MsgExtraBean parseExtra(String extra) {
        Gson gson = new Gson();
        MsgExtraBean bean = null;
        try {
            bean = gson.fromJson(extra, MsgExtraBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean == null ? new MsgExtraBean() : bean;
    }

    /**
     * 返回未读数
     */
    public int refreshUnreadCount() {
        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            EventBus.getDefault().post(new MsgEvent(false, ""));
            return 0;
        }

        int memberId = UserManager.getInstance().getMemberId();
        List<MsgEntity> list = dao.queryBuilder()
                .whereOr(MsgEntityDao.Properties.MemberId.eq(-1), MsgEntityDao.Properties.MemberId.eq(memberId))
                .where(MsgEntityDao.Properties.IsRead.eq(false))
                .list();

        int count = list.size();

        String unread = null;
        if (count > 99) {
            unread = "99+";
        } else {
            unread = String.valueOf(count);
        }

        EventBus.getDefault().post(new MsgEvent(count > 0, unread));

        LogUtils.logInfo(TAG, "getUnReadCount: " + unread);
        return count;
    }

    /**
     * info  找出最新的专场消息
     */
    public NoticeBean findLatestSpecial(List<NoticeBean> notices) {
        NoticeBean latest = null;
        for (int i = 0; i < notices.size(); i++) {
            NoticeBean bean = notices.get(i);
            if (bean.extra == null) {
                continue;
            }

            if (bean.extra.globalType == 2 || bean.extra.globalType == 3) {
                if (latest == null || bean.msgId > latest.msgId) {
                    latest = bean;
                }
            }
        }

        return latest;
    }

    /**
     * info 删除某条消息
     */
    public void deleteNotice(NoticeBean notice) {
        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            return;
        }

        List<MsgEntity> list = dao.queryBuilder()
                .where(MsgEntityDao.Properties.MemberId.eq(notice.memberId), MsgEntityDao.Properties.MsgId.eq(notice.msgId), MsgEntityDao.Properties.ShowType.eq(notice.showType))
                .list();

        dao.deleteInTx(list);
    }

    /**
     * 批量删除消息
     */
    public void deleteNotices(List<NoticeBean> notices) {
        for (NoticeBean notice : notices) {
            deleteNotice(notice);
        }
    }

    /**
     * info  标记消息列表已读
     */
    public void markNoticesRead(List<NoticeBean> notices) {
        for (NoticeBean notice : notices) {
            markNoticeRead(notice);
        }
    }

    /**
     * 标记消息已读
     */
    public void markNoticeRead(NoticeBean notice) {
        MsgEntityDao dao = GreenHelper.getInstance().getMsgEntityDao();
        if (dao == null) {
            return;
        }

        List<MsgEntity> list = dao.queryBuilder()
                .where(MsgEntityDao.Properties.MemberId.eq(notice.memberId),
                        MsgEntityDao.Properties.MsgId.eq(notice.msgId),
                        MsgEntityDao.Properties.ShowType.eq(notice.showType))
                .list();

        for (MsgEntity entity : list) {
            entity.setIsRead(true);
        }

        dao.insertOrReplaceInTx(list);
    }

    public interface MsgCallback {
        void onMsgCallback(List<NoticeBean> list);
    }
}
