/*
 * Presenter for the account tab. It forwards operation data from the OperationManager singleton to
 * the view, asks MsgManager for the unread count on the IO thread and logs the result, and cancels
 * the operation request on release.
 */
package com.edu.owlclass.mobile.business.home.account;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.data.message.MsgManager;
import com.edu.owlclass.mobile.business.home.account.operation.OperationItemData;
import com.edu.owlclass.mobile.utils.LogUtils;

import java.util.List;

public class AccountPresenterImpl implements AccountContract.AccountPresenterContract {

    /**
     * Set once in the constructor and never cleared, so the callback below can still reach the
     * fragment if a request finishes after release.
     */
    AccountContract.OperationsView view;

    public AccountPresenterImpl(AccountContract.OperationsView view) {
        this.view = view;
    }

    @Override
    public void loadOperations() {
        OperationManager.getInstance().loadOperations(new OperationManager.OperationCallback() {
            @Override
            public void onOperationsLoaded(List<OperationItemData> operationItemDataList) {
                // The list is passed on unchanged, including null or empty lists, which the view
                // handles by hiding its container.
                view.showOperations(operationItemDataList);
            }
        });
    }

    @Override
    public void loadUnreadCount() {
        // Runs through MainApplicationLike.runOnIOThread; the refreshed count is only logged here
        // and is never passed to the view by this method.
        MainApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo("AccountPresenter", "getUnReadCount: " + MsgManager.getInstance().refreshUnreadCount());
            }
        });
    }

    @Override
    public void release() {
        // Cancels the request on the shared OperationManager instance, not a request owned by this
        // presenter alone.
        OperationManager.getInstance().cancelRequest();
    }
}
