/*
 * Shows a paged list of comments for one item, driven by a CommentPresenter that it creates in
 * onCreateView. The item id comes from the "id" argument and the type from getCommentType;
 * subclasses can override getCommentType and createAdapter. Reaching the end of the list calls
 * loadMoreComments through the pull-to-load frame, and presenter callbacks switch between the
 * empty and load-more states. Text to submit arrives as a TextEvent while the fragment is resumed,
 * and an accepted result from a started activity reloads the list.
 */
package com.edu.owlclass.mobile.business.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;
import com.edu.owlclass.mobile.business.comment.model.Comment;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.events.CommentAddedEvent;
import com.edu.owlclass.mobile.data.events.TextEvent;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.widget.LoadMoreFooter;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentFragment extends Fragment implements CommentContract.CommentView {

    private static final String TAG = "CommentFragment";
    RecyclerView commentList;
    EmojiconTextView tvEditComment;
    PtrFrameLayout layoutLoadMore;
    protected CommentAdapter adapter;
    private CommentContract.CommentPresenter presenter;
    private View rootView;
    private LoadMoreFooter footer;

    /**
     * Both keep their defaults when the fragment has no arguments, and both are reused for reloads
     * in onActivityResult.
     */
    private int commentType = 0;
    private int commentId;

    protected CommentAdapter createAdapter() {
        return new CommentAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container does not supply layout params for the root.
        rootView = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, rootView);

        // The presenter must exist before initList and loadArguments run, because loadArguments
        // calls it at once and the list callbacks call it later.
        presenter = new CommentPresenter(this);
        initList();
        loadArguments();

        return rootView;
    }

    @Override
    public void onResume() {
        // The fragment is registered only between onResume and onPause, so a TextEvent posted
        // while it is paused does not reach onSubmit.
        EventBusUtils.register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBusUtils.unregister(this);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logInfo(TAG, "onActivityResult");
        // The request code is not checked. A result of RESULT_OK or 702 reloads with the stored
        // type and id; any other result, such as a cancelled login, leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK || resultCode == 702) {
            if (presenter != null) {
                presenter.refreshComments(commentType, commentId);
            }
        }
    }

    @Override
    public void showComments(List<Comment> comments) {
        // A null or empty list shows the empty state and turns load-more off; any other list turns
        // load-more back on. In both cases the list is then passed to the adapter.
        if (comments != null && !comments.isEmpty()) {
            showLoadMoreState();
        } else {
            showEmptyState();
        }
        adapter.setComments(comments);
    }

    private void showEmptyState() {
        adapter.showEmpty();
        layoutLoadMore.setMode(PtrFrameLayout.Mode.NONE);
    }

    private void showLoadMoreState() {
        adapter.hideEmpty();
        // The footer is reset to its prepared look before the frame returns to load-more mode.
        footer.onUIRefreshPrepare(layoutLoadMore);
        layoutLoadMore.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    }

    @Override
    public void onCommentAdded() {
        // Scrolls to position 1 only when the adapter holds at least two items.
        if (adapter.getItemCount() >= 2) {
            commentList.scrollToPosition(1);
        }

        // Posts CommentAddedEvent on the default bus after the scroll.
        EventBus.getDefault().post(new CommentAddedEvent());
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // The login result comes back through onActivityResult, where only the result code decides
        // whether to reload.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void hideLoading() {
        // Resets the footer before the load-more state is ended.
        footer.onUIRefreshPrepare(layoutLoadMore);
        layoutLoadMore.refreshComplete();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
    }

    protected void initList() {
        adapter = createAdapter();
        // A tap on a comment toggles that comment's star, and a tap on a reply toggles the reply's
        // star; both pass the adapter position to the presenter.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.toggleCommentStar(position);
            }
        });
        adapter.setResponseClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.toggleReplyStar(position);
            }
        });
        commentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentList.setAdapter(adapter);

        footer = new LoadMoreFooter(getContext());
        footer.onUIRefreshPrepare(layoutLoadMore);
        layoutLoadMore.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        layoutLoadMore.setFooterView(footer);
        layoutLoadMore.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The footer shows its loading look before the next page is requested; hideLoading
                // later resets it and ends the load.
                footer.onUIRefreshBegin(frame);
                presenter.loadMoreComments();
            }
        });
    }

    protected void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;

        // A missing "id" key yields 0.
        commentId = bundle.getInt("id");
        commentType = getCommentType();
        presenter.refreshComments(commentType, commentId);
    }

    /**
     * Overriding this changes the type passed to every refreshComments call from this fragment.
     */
    protected int getCommentType() {
        return 0;
    }

    @Subscribe
    public void onSubmit(TextEvent event) {
        String text = event.getText();
        presenter.submitComment(text);
    }

}
