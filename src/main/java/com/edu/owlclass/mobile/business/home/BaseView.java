/*
 * Contract for a page view that receives loaded data of type P and exposes its Context.
 */
package com.edu.owlclass.mobile.business.home;

import android.content.Context;

import com.edu.owlclass.mobile.base.BasePageCallback;

public interface BaseView<P> extends BasePageCallback {
    void showData(P data);
    Context getContext();
}
