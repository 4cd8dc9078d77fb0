/*
 * Shows the user's messages under four tabs, with swipe actions per row, a batch edit mode, and
 * navigation into whatever each message points at. onCreate creates a NoticePresenter for this
 * view, registers with EventBus, wires the views and asks for notices. The presenter pushes lists
 * into showNotices, which filters them by the current tab. User actions are forwarded to the
 * presenter and reported through NoticeTracker, and ItemSelectedEvent updates the batch buttons.
 */
package com.edu.owlclass.mobile.business.notice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.comment.detail.CommentDetailActivity;
import com.edu.owlclass.mobile.business.comment.detail.NoCommentActivity;
import com.edu.owlclass.mobile.business.comment.model.TitleModel;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.notice.adapter.MsgAdapter;
import com.edu.owlclass.mobile.business.notice.view.NavLayout;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.events.ItemSelectedEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.MsgTitleBar;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.zalnotix.swipemenulistview.SwipeMenu;
import com.zalnotix.swipemenulistview.SwipeMenuCreator;
import com.zalnotix.swipemenulistview.SwipeMenuItem;
import com.zalnotix.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NoticeActivity extends OwlBaseActivity implements NoticeContract.View2 {

    private static final String TAG = "NoticeActivity";

    /**
     * The view fields are filled by NoticeActivity_ViewBinding and are null before binding and
     * after unbind.
     */
    @BindView(R.id.title_bar)
    MsgTitleBar titleBar;

    @BindView(R.id.bt_read)
    TextView btRead;

    @BindView(R.id.bt_delete)
    ImageView btDelete;

    @BindView(R.id.rl_edit_bar)
    RelativeLayout rlEditBar;

    @BindView(R.id.listView)
    SwipeMenuListView mListView;

    @BindView(R.id.tb_nav)
    NavLayout tbNav;

    @BindView(R.id.loading_view)
    OwlLoading loadingView;

    @BindView(R.id.tv_tips)
    TextView tvEmpty;

    /**
     * Placeholder shown in place of the list when the current tab has no messages; its visibility
     * also decides whether the edit button is clickable.
     */
    @BindView(R.id.placeHolder)
    LinearLayout mEmptyView;


    //刷新与加载
    private NoticeContract.Presenter presenter;
    //展示及逻辑
    private MsgAdapter adapter;

    /**
     * The presenter field is assigned only here, and every other presenter call depends on it.
     */
    @Override
    public void setPresenter(NoticeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter must call setPresenter on this view during construction, because the
        // refresh call on this line talks to it directly and the lines below use the presenter
        // field.
        new NoticePresenter(this).refresh();
        // Registering here lets ItemSelectedEvent reach onItemSelected; onDestroy unregisters.
        EventBusUtils.register(this);
        initViews();
        // Loading comes after initViews, so showNotices finds the adapter already created instead
        // of null.
        presenter.loadNotices();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, then the EventBus subscription is dropped, and only
        // then does the base class tear down the activity.
        presenter.release();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //如果是编辑模式
        if (titleBar.isEditing()) {
            titleBar.cancelEdit();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        // Created first, because the listeners below and showNotices all use it.
        adapter = new MsgAdapter();

        //titleBar动作
        titleBar.setTitle("消息");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnEditClickListener(new MsgTitleBar.EditListener() {
            @Override
            public void onEditModeChanged(boolean editMode) {
                // The edit bar and the adapter's selection mode switch together, and every change,
                // on or off, is tracked.
                showEditBar(editMode);
                adapter.setEditMode(editMode);
                NoticeTracker.trackEdit();
            }

            @Override
            public void onSelectAllChanged(boolean selected) {
                // The presenter applies select-all only to the current tab, given as tbNav's
                // current type.
                presenter.setAllSelected(tbNav.getCurType(), selected);
            }
        });

        //批量删除
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on whatever the adapter reports as selected. The button stays disabled
                // until onItemSelected sees at least one selection.
                List<NoticeBean> notices = adapter.getSelectedNotices();
                presenter.deleteNotices(notices);
                NoticeTracker.trackBatchDelete();
            }
        });
        //批量已读
        btRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<NoticeBean> notices = adapter.getSelectedNotices();
                presenter.markNoticesRead(notices);
                NoticeTracker.trackBatchMarkRead();
            }
        });

        //切换信息分类
        tbNav.setOnNavClickListener(new NavLayout.NavClickListener() {
            @Override
            public void onNavItemSelected(int position) {
                // The tab position maps to a tracker label: 0 is 全部, 1 推送, 2 提醒, and any other
                // position 回复. The labels only feed NoticeTracker; the presenter gets the raw
                // position.
                String filter;
                if (position == 0) {
                    filter = "全部";
                } else if (position == 1) {
                    filter = "推送";
                } else if (position == 2) {
                    filter = "提醒";
                } else {
                    filter = "回复";
                }
                NoticeTracker.trackFilter(filter);
                presenter.switchTab(position);
            }
        });

        mListView.setAdapter(adapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.bg_line)); // 设置分割线
        // Half a dp, converted to pixels for the screen density.
        mListView.setDividerHeight(DensityUtils.dpToPx(0.5f));
        //左滑编辑列表
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建标记已读按钮
                SwipeMenuItem markReadItem = new SwipeMenuItem(getApplicationContext());
                // 设置侧滑按钮色值
                markReadItem.setBackground(new ColorDrawable(Color.parseColor("#8E8E93")));
                // 设置侧滑按钮宽度
                markReadItem.setWidth(DensityUtils.dpToPx(104));
                // 设置按钮标题
                markReadItem.setTitle("标记已读");
                // 设置标题字体大小
                markReadItem.setTitleSize(16);
                // 设置标题字体色彩
                markReadItem.setTitleColor(Color.WHITE);
                // 添加到列表
                menu.addMenuItem(markReadItem);
                // 创建删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // 设置侧滑按钮色值
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FF3B30")));
                // 设置侧滑按钮宽度
                deleteItem.setWidth(DensityUtils.dpToPx(72));
                // 设置按钮标题
                deleteItem.setTitle("删除");
                // 设置标题字体大小
                deleteItem.setTitleSize(16);
                // 设置标题字体色彩
                deleteItem.setTitleColor(Color.WHITE);
                // 添加到列表
                menu.addMenuItem(deleteItem);
            }
        };

        mListView.setMenuCreator(creator);
        // 侧滑菜单按钮点击
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // 根据position键返回对应列表中的消息
                switch (index) {
                    case 0://标记为已读
                        NoticeBean noticeBean = adapter.getNotice(position);
                        presenter.markNoticeRead(noticeBean);
                        NoticeTracker.trackMarkRead(noticeBean);
                        break;
                    case 1:// 删除
                        NoticeBean noticeBean1 = adapter.getNotice(position);
                        presenter.deleteNotice(noticeBean1);
                        NoticeTracker.trackDelete(noticeBean1);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        //点击条目
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                final NoticeBean noticeBean = adapter.getNotice(position);
                NoticeTracker.trackNoticeClick(noticeBean);
                // Only unread messages are marked read, so tapping a read message sends no mark
                // request.
                if (!noticeBean.isRead) {
                    presenter.markNoticeRead(noticeBean);
                }

                LogUtils.logInfo(TAG, "onItemClick: " + position +", noticeBean: " + noticeBean );
                // The message opens whether or not it was just marked read.
                openNotice(noticeBean);

            }
        });

    }

    /**
     * 编辑模式切换时显示或隐藏编辑栏
     */
    private void showEditBar(boolean show) {
        // Entering edit mode starts with both batch buttons disabled, since nothing is selected
        // yet; onItemSelected turns them back on.
        rlEditBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            btRead.setEnabled(false);
            btDelete.setEnabled(false);
        }
    }

    /**
     * Routes a message to a screen in two steps: the action string picks a mode from 0 to 5, then
     * the mode builds the intent. An action outside NoticeType gives mode -1, which matches no
     * case, so nothing opens.
     */
    private void openNotice(NoticeBean noticeBean) {
        int mode;
        // action must not be null, because a switch on a String throws on null.
        switch (noticeBean.action) {
            case NoticeType.TYPE_COURSE:
                mode = 0;
                break;
            case NoticeType.TYPE_ARTICLE:
                mode = 1;
                break;
            case NoticeType.TYPE_ACTIVITY:
                mode = 2;
                break;
            case NoticeType.TYPE_COMMENT:
                mode = 3;
                break;
            case NoticeType.TYPE_BUY:
                mode = 4;
                break;
            case NoticeType.TYPE_COMMENT_DETAIL:
                mode = 5;
                break;
            default:
                mode = -1;
        }
        switch (mode) {
            case 0:
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("COURSE_ID", noticeBean.extra.id);
                intent.putExtra("SKIP_PAGER", 2);
                startActivity(intent);
                break;
            case 1:
                ArticleDetailActivity.start(this, noticeBean.extra.id);
                break;
            case 2:
                ActiveActivity.start(this, noticeBean.extra.id);
                break;
            case 3:
                Intent intent1 = new Intent(this, NoCommentActivity.class);
                intent1.putExtra("COMMENT_MSG", noticeBean.extra.commentContent);
                intent1.putExtra("COMMENT_REASON", noticeBean.content);
                intent1.putExtra("COMMENT_TIME", noticeBean.timestamp);
                TitleModel titleModel = new TitleModel();
                // The comment's target type becomes 1 for course, 2 for article and 3 for
                // activity. Anything else stays 0, including null, because equals is called on the
                // constant.
                int type = 0;
                String commentType = noticeBean.extra.commentType;
                if (NoticeType.TYPE_COURSE.equals(commentType)) {
                    type = 1;
                } else if (NoticeType.TYPE_ARTICLE.equals(commentType)) {
                    type = 2;
                } else if (NoticeType.TYPE_ACTIVITY.equals(commentType)) {
                    type = 3;
                }
                titleModel.setType(type);
                titleModel.setTitle(noticeBean.extra.title);
                titleModel.setId(noticeBean.extra.id);
                intent1.putExtra("TITLE_MODEL", titleModel);
                startActivity(intent1);
                break;
            case 4:
                Intent intent_buy = new Intent(this, BuyPayActivity.class);
                int type_buy = 0;
                String buyType = noticeBean.extra.buyType;
                // buyType is first mapped to 0–3 (course, meal, channel, vip; any other value
                // stays 0) and then shifted to 1–4 for BUY_TYPE. For example, meal goes 1 then 2,
                // and an unknown type ends as 1 like course. buyType must not be null here.
                switch (buyType) {
                    case "course":
                        type_buy = 0;
                        break;
                    case "meal":
                        type_buy = 1;
                        break;
                    case "channel":
                        type_buy = 2;
                        break;
                    case "vip":
                        type_buy = 3;
                        break;
                }
                switch (type_buy) {
                    case 1:
                        type_buy = 2;
                        break;
                    case 2:
                        type_buy = 3;
                        break;
                    case 3:
                        type_buy = 4;
                        break;
                    case 0:
                    default:
                        type_buy = 1;
                        break;
                }
                intent_buy.putExtra("BUY_TYPE", type_buy);
                intent_buy.putExtra("BUY_ID", noticeBean.extra.id);
                intent_buy.putExtra("CHANNEL_ID", noticeBean.extra.channelId);
                // Started for a result, with request code 0.
                startActivityForResult(intent_buy, 0);
                break;
            case 5:
                // Same mapping as the comment case above: 1 course, 2 article, 3 activity,
                // anything else 0.
                int type_comment = 0;
                String commentType1 = noticeBean.extra.commentType;
                if (NoticeType.TYPE_COURSE.equals(commentType1)) {
                    type_comment = 1;
                } else if (NoticeType.TYPE_ARTICLE.equals(commentType1)) {
                    type_comment = 2;
                } else if (NoticeType.TYPE_ACTIVITY.equals(commentType1)) {
                    type_comment = 3;
                }
                Intent intent_comment = new Intent(this, CommentDetailActivity.class);
                intent_comment.putExtra("COMMENT_ID", noticeBean.extra.commentId);
                intent_comment.putExtra("COMMENT_TYPE", type_comment);
                intent_comment.putExtra("id", noticeBean.extra.id);
                startActivity(intent_comment);
                break;
        }
    }

    /**
     * 消息为空的占位图的展示
     */
    private void showEmptyView(int mode) {
        // The general empty text is the default, used for TAB_ALL and any unknown tab. The remind
        // and reply tabs pick their text by whether the user is logged in.
        int resId = R.string.str_msg_empty;
        switch (mode) {
            case NoticeTab.TAB_PUSH:
                resId = R.string.str_push_msg_empty;
                break;
            case NoticeTab.TAB_REMIND:
                resId = UserManager.getInstance().isLogin()
                        ? R.string.str_remind_msg_empty_login
                        : R.string.str_remind_msg_empty;
                break;
            case NoticeTab.TAB_REPLY:
                resId = UserManager.getInstance().isLogin()
                        ? R.string.str_rep_msg_empty_login
                        : R.string.str_rep_msg_empty;
                break;

        }
        tvEmpty.setText(getResources().getString(resId));
        mEmptyView.setVisibility(View.VISIBLE);
        // Edit mode ends whenever the placeholder appears, because there is nothing left to edit.
        titleBar.cancelEdit();
    }

    @Override
    public void showNotices(List<NoticeBean> notices) {
        // The loading view is hidden on the first result and stays hidden afterwards.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        int curMode = tbNav.getCurType();
        // Filters into a new list, so the adapter never receives the presenter's list object
        // itself. TAB_ALL keeps everything; any other tab keeps notices whose showType equals the
        // tab value, so tab 2 keeps only showType 2.
        List<NoticeBean> copyNotices = new ArrayList<>();
        if (curMode == NoticeTab.TAB_ALL) {
            copyNotices.addAll(notices);
        } else {
            for (int i = 0; i < notices.size(); i++) {
                NoticeBean noticeBean = notices.get(i);
                if (noticeBean.showType == curMode) {
                    copyNotices.add(noticeBean);
                }
            }
        }
        if (copyNotices.isEmpty()) {
            showEmptyView(curMode);
            // Clearing the adapter drops rows left over from an earlier result.
            adapter.clear();
        } else {
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
            }
            adapter.setNotices(copyNotices);
        }
        // The edit button is clickable only while a list, not the placeholder, is showing.
        titleBar.setEditClickable(mEmptyView.getVisibility() != View.VISIBLE);
    }


    //勾选监听
    @Subscribe
    public void onItemSelected(ItemSelectedEvent event) {
        // Reads the selection from the adapter on each event instead of from the event. With zero
        // selected, both batch buttons are disabled.
        boolean cannotSelect = adapter.getSelectedNotices().size() <= 0;
        btDelete.setEnabled(!cannotSelect);
        btRead.setEnabled(!cannotSelect);
    }

    @Override
    protected String getPageName() {
        // Page name this screen reports to its base class.
        return "我的消息";
    }
}
