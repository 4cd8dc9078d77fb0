/*
 * Wraps a grade list so it can be stored as one object under the "GRADE_LIST" preference key. get
 * reads the cached copy and returns it, or the built-in list when nothing is cached. In the same
 * call it starts a request whose success overwrites the cache, so the fresh data only shows up on
 * a later get.
 */
package com.edu.owlclass.mobile.business.init;

import com.edu.owlclass.mobile.data.api.ClassInfoReq;
import com.edu.owlclass.mobile.data.api.ClassInfoResp;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.io.Serializable;
import java.util.List;

public class GradeListModel implements Serializable {
    private static final String TAG = "GradeListModel";
    List<GradeModel> list;

    public GradeListModel() {
        
    }

    public GradeListModel(List<GradeModel> list) {
        this.list = list;
    }
    
    public List<GradeModel> getList() {
        return list;
    }

    public void setList(List<GradeModel> list) {
        this.list = list;
    }
    
    /**
     * Overwrites the whole cached entry, and an empty list is stored as it is.
     */
    public static void save(List<GradeModel> grades) {
        GradeListModel listModel = new GradeListModel();
        listModel.setList(grades);
        PreferenceHelper.putObject("GRADE_LIST", listModel);
    }

    // Returns the cached list (or the built-in one) and refreshes the cache in the background.
    public static GradeListModel get() {
        // The cache is read before the request starts, so the value returned here never includes
        // this call's response.
        GradeListModel gradeListModel = PreferenceHelper.getObject("GRADE_LIST", GradeListModel.class);
        new ClassInfoReq().execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object data) {
                GradeListModel.save(GradeModel.fromResp((ClassInfoResp) data));
                LogUtils.logInfo(TAG, "更新年级列表");
            }

            @Override
            public void onHttpError(String url, int code, HttpError error) {

            }
        }, ClassInfoResp.class);
        return gradeListModel == null ? new GradeListModel(GradeModel.getLocal()) : gradeListModel;
    }
}
