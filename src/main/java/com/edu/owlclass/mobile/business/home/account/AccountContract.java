/*
 * Declares the two sides of the account tab: the view that renders operation entries, and the
 * presenter that loads operations and the unread count and later releases its work.
 */
package com.edu.owlclass.mobile.business.home.account;

import com.edu.owlclass.mobile.business.home.account.operation.OperationItemData;

import java.util.List;

public interface AccountContract {
    interface OperationsView {
        void showOperations(List<OperationItemData> operationItemDataList);
    }

    interface AccountPresenterContract {
        void loadOperations();

        void release();

        void loadUnreadCount();
    }
}
