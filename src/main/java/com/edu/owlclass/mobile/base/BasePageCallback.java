/*
 * Loading and network-error hooks that the base activity and fragment implement as no-ops.
 */
package com.edu.owlclass.mobile.base;

public interface BasePageCallback {
    void showNetError();

    void hideLoading();

    void showLoading();
}
