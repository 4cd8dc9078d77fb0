/*
 * Fetches a member's play-time totals for the header and keeps the last successful response. Each
 * call returns a new LiveData at LOADING, hops to an io thread, then sends GetPlayTimeReq from the
 * main thread. The callback posts SUCCESS with the response or ERROR with the request tag.
 */
package com.edu.owlclass.mobile.business.study_center;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.os.SystemClock;

import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.GetPlayTimeReq;
import com.edu.owlclass.mobile.data.api.GetPlayTimeResp;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyCenterViewModel extends AndroidViewModel {

    /**
     * Read only to decide whether to delay, and never returned to callers.
     */
    private GetPlayTimeResp cachedPlayTime = null;

    public StudyCenterViewModel(Application application) {
        super(application);
    }

    /**
     * 获取学习时长信息
     */
    public MutableLiveData<Resource<GetPlayTimeResp>> fetchPlayTime(int memberId) {

        MutableLiveData<Resource<GetPlayTimeResp>> liveData = new MutableLiveData<>();
        liveData.setValue(Resource.loading(null));
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            // The delay applies only once a response is cached, so the first fetch goes out at
            // once and later ones wait half a second.
            if(cachedPlayTime!=null){
                //已有缓存时稍作延迟
                SystemClock.sleep(500);
            }
            subscriber.onNext(1);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            GetPlayTimeReq req = new GetPlayTimeReq(memberId);
            req.execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String tag, Object o) {
                    GetPlayTimeResp resp = (GetPlayTimeResp) o;
                    // Stored before SUCCESS is published, so the next call sees it.
                    cachedPlayTime = resp;
                    liveData.setValue(Resource.success(resp));
                }

                @Override
                public void onHttpError(String tag, int errorStatus, HttpError error) {
                    liveData.setValue(Resource.error(null, tag));
                }
            }, GetPlayTimeResp.class);
        });

        return liveData;
    }


}
