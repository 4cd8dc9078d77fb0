/*
 * Forwards each of the four callbacks to a wrapped RequestCallback and does nothing when the
 * delegate is null. Subclasses override single methods to add handling, and they call super to
 * keep forwarding to the delegate.
 */
package com.edu.owlclass.mobile.data.viewmodel.callback;

import com.zalnotix.base.http.request.error.HttpError;

public abstract class DelegatingRequestCallback<T> implements RequestCallback<T> {
    protected RequestCallback delegate;

    public DelegatingRequestCallback(RequestCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(HttpError httpError) {
        if (delegate != null) {
            delegate.onError(httpError);
        }
    }

    @Override
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onSuccess(T response) {
        if (delegate != null) {
            delegate.onSuccess(response);
        }
    }
}
