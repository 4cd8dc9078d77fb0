package com.edu.owlclass.mobile.business.home.account;

import com.edu.owlclass.mobile.business.home.account.operation.OperationItemData;
import com.edu.owlclass.mobile.data.api.OperaInfoReq;
import com.edu.owlclass.mobile.data.api.OperaInfoResp;
import com.edu.owlclass.mobile.data.dao.OperaInfoDao;
import com.edu.owlclass.mobile.data.events.OperaInfoEvent;
import com.edu.owlclass.mobile.data.greendao.GreenHelper;
import com.edu.owlclass.mobile.data.greendao.OperaInfo;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created singleton that loads operation entries, stores them with their read flags and
 * publishes whether any are unread. The lazy init is not synchronized.
 */
public class OperationManager {

    private static OperationManager instance;
    /**
     * Empty means no request in flight; otherwise it holds the id of the running request.
     */
    private String requestId = "";

    public static OperationManager getInstance() {
        if (instance == null) {
            instance = new OperationManager();
        }
        return instance;
    }

    public void loadOperations(final OperationCallback callback) {
        // A new load cancels any request still in flight so only the latest result reaches the
        // callback.
        if (!requestId.isEmpty()) {
            HttpManager.getInstance().cancelRequest(requestId);
        }

        requestId = new OperaInfoReq().execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object response) {
                requestId = "";
                OperaInfoResp operaInfoResp = (OperaInfoResp) response;
                List<OperaInfo> list = operaInfoResp.getList();
                saveOperations(list);
                if (callback != null) {
                    callback.onOperationsLoaded(OperationItemData.fromOperaInfoList(list));
                }
            }

            @Override
            public void onHttpError(String tag, int requestType, HttpError error) {
                requestId = "";
                // A failed load clears the stored operations, so the unread state becomes false.
                saveOperations(null);
                if (callback != null) {
                    callback.onOperationsLoaded(null);
                }
            }
        }, OperaInfoResp.class);
    }

    private void saveOperations(List<OperaInfo> operationItemDataList) {
        OperaInfoDao operaInfoDao = GreenHelper.getInstance().getOperaInfoDao();
        if (operaInfoDao == null) {
            return;
        }

        // Read flags are copied from stored rows with the same activity id before everything is
        // replaced, so new data keeps what the user already opened.
        if (operationItemDataList != null && !operationItemDataList.isEmpty()) {
            List<OperaInfo> raw = operaInfoDao.loadAll();
            for (OperaInfo item : operationItemDataList) {
                for (OperaInfo operaInfo : raw) {
                    if (item.getActivityId() == operaInfo.getActivityId()) {
                        item.setIsRead(operaInfo.getIsRead());
                        break;
                    }
                }
            }
            operaInfoDao.deleteAll();
            operaInfoDao.insertInTx(operationItemDataList);
        } else {
            operaInfoDao.deleteAll();
        }

        // Every save, including the empty case, publishes the new unread state.
        refreshUnreadState();
    }

    public void cancelRequest() {
        HttpManager.getInstance().cancelRequest(requestId);
        requestId = "";
    }

    public boolean refreshUnreadState() {
        OperaInfoDao operaInfoDao = GreenHelper.getInstance().getOperaInfoDao();
        if (operaInfoDao == null) {
            // Without a DAO, listeners are still told there is nothing unread.
            EventBus.getDefault().post(new OperaInfoEvent(false));
            return false;
        }

        List<OperaInfo> list = operaInfoDao.queryBuilder().where(OperaInfoDao.Properties
                .IsRead.eq(false)).list();
        boolean hasUnreadOperation = list.size() > 0;
        EventBus.getDefault().post(new OperaInfoEvent(hasUnreadOperation));
        return hasUnreadOperation;
    }

    public void markOperationRead(OperationItemData data) {
        OperaInfoDao operaInfoDao = GreenHelper.getInstance().getOperaInfoDao();
        if (operaInfoDao == null) {
            return;
        }

        // Expects exactly one stored row for this activity id.
        OperaInfo operaInfo = operaInfoDao.queryBuilder().where(OperaInfoDao.Properties
                .ActivityId.eq(data.getActivityId())).unique();
        operaInfo.setIsRead(true);
        operaInfoDao.insertOrReplace(operaInfo);
    }

    public interface OperationCallback {
        void onOperationsLoaded(List<OperationItemData> operationItemDataList);
    }
}
