/*
 * Callbacks of one request; BaseOwlViewModel.request calls onStart, then onSuccess or onError,
 * then onFinish.
 */
package com.edu.owlclass.mobile.data.viewmodel.callback;

import com.zalnotix.base.http.request.error.HttpError;

public interface RequestCallback<T> {
    void onStart();

    void onError(HttpError httpError);

    void onSuccess(T response);

    void onFinish();
}
