/*
 * Empty onStart, onError and onFinish let a subclass implement only onSuccess, which stays
 * abstract.
 */
package com.edu.owlclass.mobile.data.viewmodel.callback;

import com.zalnotix.base.http.request.error.HttpError;

public abstract class SimpleRequestCallback<T> implements RequestCallback<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onError(HttpError httpError) {

    }

    @Override
    public void onFinish() {

    }
}
