/*
 * Loads grades for the view with a single attempt. On success it converts the response, shows it,
 * and caches it. On any error it shows the built-in list instead. The request id is kept so
 * cancelRequest can target the pending call.
 */
package com.edu.owlclass.mobile.business.init;

import com.edu.owlclass.mobile.data.api.ClassInfoReq;
import com.edu.owlclass.mobile.data.api.ClassInfoResp;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.List;

public class GradePresenter implements GradeContract.Presenter {

    GradeContract.View2 view;

    private String requestId;

    public GradePresenter(GradeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadGrades() {
        // setMaxRetry(0) makes failures go straight to onHttpError, and setTimeout is given the
        // value 10000.
        requestId = new ClassInfoReq()
                .setMaxRetry(0)
                .setTimeout(10000)
                .execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object data) {
                List<GradeModel> models = GradeModel.fromResp((ClassInfoResp) data);
                view.showGrades(models);
                // The list is shown first and cached second. GradeListModel.get reads that cache
                // later.
                GradeListModel.save(models);
            }

            @Override
            public void onHttpError(String url, int code, HttpError error) {
                // Fall back to the built-in grade list.
                List<GradeModel> models = GradeModel.getLocal();
                view.showGrades(models);
            }
        }, ClassInfoResp.class);
    }

    @Override
    public void cancelRequest() {
        // Uses the id from the most recent loadGrades call, so that call has to come first.
        HttpManager.getInstance().cancelRequest(requestId);
    }
}
