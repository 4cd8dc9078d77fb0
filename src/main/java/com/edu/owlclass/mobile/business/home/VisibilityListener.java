/*
 * Callback pair for being shown and being hidden.
 */
package com.edu.owlclass.mobile.business.home;

public interface VisibilityListener {
    void onShow();
    void onHide();
}
