/*
 * Shows the current user's course rooms as a pull-to-refresh list driven by a presenter. onCreate
 * registers on the default EventBus, wires the views, shows the loading overlay and creates
 * RoomsPresenterImpl, whose constructor hands itself back through setPresenter before loadRooms
 * runs. The presenter answers through showRooms, which either fills the RoomListAdapter or
 * switches to the empty layout via showEmpty, and a failure through showNetError. Retry taps,
 * pull-to-refresh and LiveStatePushEvent messages all trigger another load; item taps open the
 * course detail page, and live-state taps open RoomActivity with a RoomInfo extra.
 */
package com.edu.owlclass.mobile.business.home.live.rooms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity;
import com.edu.owlclass.mobile.business.home.live.room.RoomActivity;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.data.bean.RoomInfo;
import com.edu.owlclass.mobile.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class RoomsActivity extends OwlBaseActivity implements RoomsContract.RoomsView{


    /**
     * Assigned only through setPresenter, which the RoomsPresenterImpl constructor calls; it stays
     * null until that constructor has run.
     */
    RoomsContract.RoomsPresenter presenter;

    /**
     * These view fields are filled by RoomsActivity_ViewBinding and must be bound before onCreate
     * uses them.
     */
    TitleBar titlebar;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout loading;
    TextView retry;
    ImageView avatar;
    TextView emptyTitle;
    LinearLayout layoutEmpty;
    View layoutError;

    /**
     * Created on the first non-empty result and reused afterwards, so the click listener is
     * attached only once.
     */
    RoomListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rooms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitleBar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        retry.setOnClickListener(v -> onRetryClick(v));
        // showLoading shows the loading overlay and hides the list and empty layouts before the
        // first load.
        showLoading();
        refreshLayout.setOnRefreshListener(() -> reloadRooms());

        // The constructor calls setPresenter(this), so presenter is set by the next line; swapping
        // these two lines would call loadRooms on null.
        new RoomsPresenterImpl(this,this);
        presenter.loadRooms();
    }

    private void onRetryClick(View view) {
        if(presenter != null){
            showLoading();
            presenter.loadRooms();
        }
    }

    private void reloadRooms() {
        // The spinner is set explicitly so a programmatic reload looks the same as a swipe;
        // showRooms turns it off again.
        refreshLayout.setRefreshing(true);
        presenter.loadRooms();
    }

    private void initTitleBar() {
        titlebar.setTitle("我的课程");
        titlebar.setBackGone(true);
        titlebar.setBackClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Shows the loading state: it hides the list, the empty and the error layouts, then shows the
     * overlay and its first child.
     */
    @Override
    public void showLoading() {
        refreshLayout.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        loading.getChildAt(0).setVisibility(View.VISIBLE);
    }

    @Override
    protected String getPageName() {
        return "我的课程列表页";
    }

    @Override
    public void setPresenter(RoomsContract.RoomsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRooms(LiveRoomsResp result) {
        // Loading and refresh indicators are cleared first, so they end up hidden whichever branch
        // follows.
        refreshLayout.setRefreshing(false);
        hideLoading();
        layoutError.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // A null response, a null list and an empty list all take the empty-state branch.
        if(result != null && result.list != null && !result.list.isEmpty()){
            if(adapter == null){
                adapter = new RoomListAdapter();
                adapter.setRooms(result.list);
                adapter.setOnRoomClickListener(createRoomListener());
                recyclerView.setAdapter(adapter);
            }else{
                adapter.setRooms(result.list);
            }
            // setRooms only swaps the adapter's backing list without notifying, so this call is
            // what redraws the rows.
            adapter.notifyDataSetChanged();
        }else{
            showEmpty();
        }
    }

    /**
     * 课程列表点击回调
     */
    private RoomListAdapter.OnRoomClickListener createRoomListener() {
        return new RoomListAdapter.OnRoomClickListener() {
            @Override
            public void onItemClick(LiveRoomsResp.LiveRoom room) {
                // Opens the course detail page for this room's id.
                LiveCourseDetailActivity.start(RoomsActivity.this,room.id);
            }

            @Override
            public void onLiveStateClick(LiveRoomsResp.LiveRoom room) {
                Intent intent = new Intent(getApplication(), RoomActivity.class);
                intent.putExtra("RoomInfo",toRoomInfo(room));
                startActivity(intent);
            }
        };
    }

    /**
     * Copies list-row fields into a RoomInfo for RoomActivity; chapterOpen joins start and end as
     * "start ~ end", so a null part appears as the text "null".
     */
    private RoomInfo toRoomInfo(LiveRoomsResp.LiveRoom room) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.courseName = room.name;
        roomInfo.chapterId = room.chapterId;
        roomInfo.courseId = room.cid;
        roomInfo.chapter   = room.chapterName;
        roomInfo.chapterDesc = room.chapterDesc;
        roomInfo.chapterOpen = room.chapterOpenTimeStartStr + " ~ " + room.chapterOpenTimeEndStr;
        // Only the first lecturer is used; if the list is null or empty, or its first entry is
        // null, the teacher fields stay unset.
        if(room.lecturer != null && !room.lecturer.isEmpty()){
            LiveRoomsResp.Teacher teacher =  room.lecturer.get(0);
            if(teacher != null){
                roomInfo.teacherName = teacher.teacherName;
                roomInfo.teacherTitle = "主讲老师";
                roomInfo.teacherPhoto = teacher.teacherHeadImg;
            }
        }
        return roomInfo;
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        loading.getChildAt(0).setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        //没有课程
        refreshLayout.setVisibility(View.GONE);
        // Empty state: hides the list, shows the empty layout and its text, and clears the loading
        // overlay.
        layoutEmpty.setVisibility(View.VISIBLE);
        hideLoading();
        emptyTitle.setText("还没有学习过课程哦");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes views; it shows the loading overlay and
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatePushEvent(LiveStatePushEvent event){
        if(presenter != null){
            showLoading();
            presenter.loadRooms();
        }
    }
}
