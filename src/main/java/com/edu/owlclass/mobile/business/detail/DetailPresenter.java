/*
 * Drives the course detail screen: it fetches the course over HTTP, builds the lesson list and
 * installs a playability gate in the shared VideoContentManager, then chains the collect lookup,
 * the play record load and the first lesson selection. The fields course, lessons, purchased and
 * detailResp are filled by the success callback of loadCourse, and most other actions return early
 * until course is set. Payment and login results refresh the purchase state in place instead of
 * rebuilding the screen. On release the presenter reports the play exit and saves progress before
 * the video manager is released, and StatsReporter is given the detail response for its later
 * reports.
 */
package com.edu.owlclass.mobile.business.detail;

import android.util.SparseArray;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.business.detail.model.ChapterLesson;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.business.detail.model.LessonVideo;
import com.edu.owlclass.mobile.data.api.CourseDetailReq;
import com.edu.owlclass.mobile.data.api.CourseDetailResp;
import com.edu.owlclass.mobile.data.api.ShareReq;
import com.edu.owlclass.mobile.data.api.ShareResp;
import com.edu.owlclass.mobile.data.bean.LessonBean;
import com.edu.owlclass.mobile.data.collect.BooleanCallback;
import com.edu.owlclass.mobile.data.collect.CollectListCallback;
import com.edu.owlclass.mobile.data.collect.CollectManager;
import com.edu.owlclass.mobile.data.events.CollectChangedEvent;
import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.data.playrecord.PlayRecordManager;
import com.edu.owlclass.mobile.data.playrecord.RecordListCallback;
import com.edu.owlclass.mobile.data.playrecord.SaveCallback;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.lordara.base.util.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DetailPresenter implements DetailContract.Presenter {

    private static final String TAG = "DetailPresenter";

    DetailContract.DetailView view;
    /**
     * Latest successful detail response, replaced by loadCourse and onLoginResult and passed to
     * every EventReporter2 call.
     */
    private CourseDetailResp detailResp;

    /**
     * Position i here is the same index the view's chapter list and VideoContentManager use;
     * key-point courses replace the list, others append to it.
     */
    List<LessonVideo> lessons = new ArrayList<>();
    /**
     * Id of the share request in flight, or null when none; it lets only one share run at a time.
     */
    private String shareRequest;
    private String extraRequest;
    private CourseModel course;
    /**
     * True when the course is bought or the user is VIP or SVIP; the isPlayable gate reads it on
     * every call.
     */
    private boolean purchased;
    private String detailRequest;
    /**
     * Kept so onLoginResult can fetch the same course again.
     */
    private int courseId;

    public DetailPresenter(DetailContract.DetailView view) {
        this.view = view;
    }

    @Override
    public void loadCourse(int targetId) {
        // Runs before courseId is stored or loading is shown, so an offline call leaves the
        // presenter's state unchanged.
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext())) {
            view.showNetError();
            return;
        }
        this.courseId = targetId;
        view.showLoading();
        detailRequest = new CourseDetailReq(targetId).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestId, Object response) {
                detailResp = (CourseDetailResp) response;
                // Reports in StatsReporter return early while its detail is null, so it is set
                // before any playback can start.
                StatsReporter.setDetail(detailResp);

                // Example: buyStatus 0 with a VIP user gives true; buyStatus 0 with a user who is
                // neither VIP nor SVIP gives false.
                purchased = detailResp.getBuyStatus() == 1 | (UserManager.getInstance().isSvip() || UserManager.getInstance().isVip());
                course = CourseModel.createFromResp(detailResp);
                //是否按照知识点课程处理
                if (!detailResp.isKeyPoint()) {
                    // Regular courses get one LessonVideo per LessonBean, in server order, each
                    // built with the course interval.
                    for (LessonBean bean : detailResp.getLesson()) {
                        LessonVideo lesson = LessonVideo.createLesson(bean, detailResp.getInterval());
                        lessons.add(lesson);
                    }
                }else {
                    lessons = ChapterLesson.parseLessons(detailResp);
                }
                // The anonymous listener reads the presenter's lessons and purchased fields at
                // call time, so onPayResult opens the gate without reinstalling it.
                VideoContentManager.getInstance().setVideos(lessons).setListener(new VideoContentManager.Listener() {
                    @Override
                    public boolean isPlayable(int position) {
                        if (position < 0) {
                            return false;
                        }
                        // Example: a lesson with free false is playable while purchased is false
                        // only if it is free, so the result is false.
                        return lessons.get(position).free || purchased;
                    }

                    @Override
                    public void onBlocked() {
                        view.navigateToBuy(course);
                    }
                });

                // Starts the chain checkCollect, then loadPlayRecord, then startLesson. Loading is
                // hidden only at the end of that chain. An HTTP error hides loading and shows the
                // retry page.
                checkCollect();
            }

            @Override
            public void onHttpError(String requestId, int errorCode, HttpError error) {
                // Loading is hidden first so the error page is not covered by the spinner.
                view.hideLoading();
                view.showNetError();
            }
        }, CourseDetailResp.class);

    }

    @Override
    public void toggleCollect() {
        // Does nothing until the course details have loaded.
        if (course == null) {
            return;
        }
        // The branch follows the current flag, so each tap flips it; the local flag changes only
        // after the manager reports success.
        if (course.isCollected()) {
            EventReporter2.reportUnfavoriteClick(detailResp);
            CollectManager.getInstance().removeCollect(course.getId(), new BooleanCallback() {
                @Override
                public void onResult(boolean success) {
                    if (!success) {
                        return;
                    }
                    // A failed removal returns above and leaves both the flag and the view
                    // unchanged; success notifies EventBus subscribers before updating the view.
                    EventBus.getDefault().post(new CollectChangedEvent());
                    course.setCollected(false);
                    view.showCourse(course);
                }
            });
        } else {
            EventReporter2.reportFavoriteClick(detailResp);
            CollectManager.getInstance().addCollect(course, new BooleanCallback() {
                @Override
                public void onResult(boolean success) {
                    if (!success) {
                        return;
                    }
                    EventBus.getDefault().post(new CollectChangedEvent());
                    course.setCollected(true);
                    view.showCourse(course);
                }
            });
        }
    }

    @Override
    public void onBuy() {
        // Once onPayResult sets buyStatus to 1, this does nothing.
        if (course != null && course.getBuyStatus() == 0) {
            EventReporter2.reportBuyClick(detailResp);
            view.navigateToBuy(course);
        }
    }

    @Override
    public void onItemSelect(int position) {
        // Out-of-range positions are ignored, including any position while the list is still
        // empty.
        if (position < 0 || position >= lessons.size()) {
            return;
        }
        LessonVideo lesson = lessons.get(position);
        EventReporter2.reportLessonClick(lesson.getTitle(), lesson.isFree());
        view.playLesson(position);
    }

    @Override
    public void onPayResult() {
        // The purchase is marked locally without a reload, so the gate in isPlayable opens at
        // once. savePlayRecord then saves the current progress before syncPlayRecord reloads the
        // record.
        purchased = true;
        // course must already be loaded here, as there is no null check.
        course.setCanBuy(false);
        course.setBuyStatus(1);

        view.showCourse(course);
        savePlayRecord();

        syncPlayRecord();
    }

    @Override
    public void release() {
        // The play-exit report must run before VideoContentManager.release(). Otherwise the
        // current index and elapsed seconds would be gone. savePlayRecord also saves the record before
        // that release.
        cancelRequests();
        // An elapsed time of 0 means nothing was played, so no exit report is sent.
        VideoContentManager videoManager = VideoContentManager.getInstance();
        if (videoManager.getElapsedSeconds() > 0) {
            StatsReporter.reportPlayExit(videoManager.getCurrentIndex(), videoManager.getElapsedSeconds());
        }
        savePlayRecord();
        VideoContentManager.release();
        // After clearing, StatsReporter calls return early until the next setDetail.
        StatsReporter.clearDetail();
        HttpManager.getInstance().cancelById(extraRequest);
        HttpManager.getInstance().cancelById(detailRequest);
        HttpManager.getInstance().cancelById(shareRequest);
    }

    private void cancelRequests() {
        HttpManager.getInstance().cancelById(detailRequest);
        HttpManager.getInstance().cancelById(shareRequest);
    }

    @Override
    public void onShareTo(final SHARE_MEDIA media) {
        // A second tap while a share request is pending is dropped; both callbacks reset the field
        // to null.
        if (shareRequest != null) {
            return;
        }
        if (course == null) {
            return;
        }
        // Platforms are compared by toString: WEIXIN gives 2, WEIXIN_CIRCLE gives 1 and any other
        // platform keeps -1.
        int target = -1;
        if (SHARE_MEDIA.WEIXIN.toString().equals(media.toString())) {
            target = 2;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(media.toString())) {
            target = 1;
        }
        shareRequest = new ShareReq(course.getId(), 1, target).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestId, Object response) {
                shareRequest = null;
                ShareResp resp = (ShareResp) response;
                // The server supplies the title, subtitle, picture and action URLs that UmengShare
                // sends to the chosen platform.
                UmengShare.getInstance().shareWebTo(media,
                                                    resp.getTitle(),
                                                    resp.getSubtitle(),
                                                    resp.getPicUrl(),
                                                    resp.getActionUrl());
            }

            @Override
            public void onHttpError(String requestId, int errorCode, HttpError error) {
                shareRequest = null;
                ToastUtils.show("分享失败");
            }
        }, ShareResp.class);


    }

    @Override
    public void onLoginResult() {
        // It refetches without a connectivity check or loading view, using the courseId stored by
        // loadCourse, and refreshes only the purchase state and course model; lessons and the gate
        // are not rebuilt.
        detailRequest = new CourseDetailReq(courseId).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestId, Object response) {
                detailResp = (CourseDetailResp) response;
                StatsReporter.setDetail(detailResp);
                purchased = detailResp.getBuyStatus() == 1 | (UserManager.getInstance().isSvip() || UserManager.getInstance().isVip());
                // The collected flag was set in checkCollect from CollectManager; it is carried
                // over to the new model so the view keeps it.
                boolean collected = course != null && course.isCollected();
                course = CourseModel.createFromResp(detailResp);
                course.setCollected(collected);
                view.showCourse(course);
            }

            // Errors are ignored, so the previous course model stays on screen.
            @Override
            public void onHttpError(String requestId, int errorCode, HttpError error) {

            }
        }, CourseDetailResp.class);
    }

    /**
     * Called only from the success callback of loadCourse, so course is non-null here.
     */
    private void checkCollect() {
        CollectManager.getInstance().loadByCourse(course.getId(), new CollectListCallback() {
            @Override
            public void onLoaded(List<CollectEntity> collects) {
                boolean collected = false;
                // Exactly one stored entry counts as collected; zero entries, or more than one,
                // leave the flag false.
                if (collects.size() == 1) {
                    course.setCollected(true);
                    collected = true;
                }
                EventReporter2.reportCourseDetailStatus(detailResp, purchased, collected);
                // The detail is shown while loading stays visible, as loadPlayRecord hides it.
                view.showCourseDetail(course);

                loadPlayRecord();
            }
        });

    }

    private void loadPlayRecord() {
        PlayRecordManager.getInstance().fetchRecordsWithLessons(course.getId(), new RecordListCallback() {
            @Override
            public void onLoaded(List<PlayRecordEntity> records) {
                view.hideLoading();
                // With no saved record playback starts at lesson 0.
                if (records.size() == 0) {
                    view.showChapters(lessons);
                    startLesson(0);
                } else {
                    view.showChapters(lessons);

                    PlayRecordEntity record = records.get(0);
                    // Saved per-lesson progress goes back into VideoContentManager before a lesson
                    // is selected, so playback can resume from it.
                    VideoContentManager.getInstance().restoreProgress(record);

                    // A schedule of -1 means the last lesson was finished, so the last lesson is
                    // selected. Other out-of-range values also select the last lesson.
                    int pos = record.getSchedule();
                    // Example: with 5 lessons, a schedule of -1 or 7 gives pos 4, and a schedule
                    // of 2 stays 2.
                    if (pos < 0 || pos >= lessons.size()) {
                        pos = lessons.size() - 1;
                    }
                    LessonVideo lesson = lessons.get(pos);
                    startLesson(pos);
                }
            }
        });
    }

    private void startLesson(int pos) {
        // Negative positions are ignored; any other pos must be within lessons.
        if (pos < 0) {
            return;
        }
        LessonVideo lesson = lessons.get(pos);
        EventReporter2.reportLessonClick(lesson.getTitle(), lesson.isFree());
        // Each automatic selection is reported the same way as a lesson tap before the view
        // selects it.
        view.selectLesson(pos);
    }

    private void syncPlayRecord() {
        // Used after payment to reload the record with a loading view; with no record nothing is
        // restored.
        view.showLoading();
        PlayRecordManager.getInstance().fetchRecordsWithLessons(course.getId(), new RecordListCallback() {
            @Override
            public void onLoaded(List<PlayRecordEntity> records) {
                view.hideLoading();
                if (records.size() == 0) {
                    new PlayRecordEntity().setLessonList(new ArrayList<LessonEntity>());
                } else {
                    PlayRecordEntity record = records.get(0);
                    VideoContentManager.getInstance().restoreProgress(record);
                }
            }
        });
    }

    @Override
    public void savePlayRecord() {
        if (course == null) {
            return;
        }
        // Nothing is saved while no lesson is current, for example before the first selection.
        if (VideoContentManager.getInstance().getCurrentIndex() < 0) {
            return;
        }

        // The map is keyed by lesson position; missing or negative times are skipped, so only
        // watched lessons are stored.
        SparseArray<Integer> progressMap = VideoContentManager.getInstance().getProgressMap();
        ArrayList<LessonEntity> lessonList = new ArrayList<>();
        for (int i = 0; i < lessons.size(); i++) {
            Integer time = progressMap.get(i);
            if (time == null || time < 0) {
                continue;
            }
            LessonVideo l = lessons.get(i);
            LessonEntity lesson = new LessonEntity();
            // The play time is stored as a decimal string, for example 125 becomes "125".
            lesson.setPlaytime(progressMap.get(i) + "");
            lesson.setCourseId(course.getId());
            lesson.setId((long) l.getId());//课时id
            lesson.setPos(i);
            lesson.setLesson(l.getTitle());
            lessonList.add(lesson);
        }

        int currentIndex = VideoContentManager.getInstance().getCurrentIndex();
        LessonVideo currentLesson = lessons.get(currentIndex);
        PlayRecordEntity record = new PlayRecordEntity();
        record.setName(course.getCourseName());
        record.setLesson(currentLesson.getTitle());
        record.setCourseId(course.getId());

        int schedule = Math.max(0, VideoContentManager.getInstance().getCurrentIndex());

        //播完最后一集时进度记为-1
        if (lessons.size() == (schedule + 1) && VideoContentManager.getInstance().isEnded()) {
            schedule = -1;
        }

        record.setSchedule(schedule);
        record.setThumb(course.getThumb());
        //尚无任何课时进度时,默认存入当前课时进播放记录
        if (lessonList.isEmpty() && schedule >= 0) {
            LessonEntity lesson = new LessonEntity();
            lesson.setPlaytime("0");
            lesson.setCourseId(course.getId());
            lesson.setId((long) currentLesson.getId());
            lesson.setPos(currentIndex);
            lesson.setLesson(currentLesson.getTitle());
            lessonList.add(lesson);
        }
        record.setLessonList(lessonList);
        PlayRecordManager.getInstance().saveRecord(record, new SaveCallback() {
            @Override
            public void onResult(boolean success) {
                // The same line is logged whether or not the save succeeded.
                LogUtils.logError(TAG, "savePlayRecord");
            }
        });

    }
}
