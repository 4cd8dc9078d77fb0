/*
 * Shows one article's comments as a paged list and submits new ones, while CommentViewModel does
 * the network calls and holds the list. setupViews must run first: it creates the adapter and view
 * model that every later call reads, then starts the first load through loadUserInfo. Each fetch,
 * submit or star call returns a new LiveData, which the fragment observes with its own lifecycle
 * and turns into adapter updates, toasts or the empty notice. A comment submitted from the dialog
 * is inserted at the top of the list locally, without reloading from the server.
 */
package com.edu.owlclass.mobile.business.article_detail.comment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.BaseListAdapter;
import com.edu.owlclass.mobile.base.adapter.ItemBinder;
import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.base.components.BaseOwlFragment;
import com.edu.owlclass.mobile.business.article_detail.ArticleCommentListener;
import com.edu.owlclass.mobile.business.article_detail.CommentItemViewModel;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.CommentResp;
import com.edu.owlclass.mobile.data.events.TextEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.databinding.ArticleCommentFragmentBinding;
import com.edu.owlclass.mobile.databinding.ArticleCommentLayoutBinding;
import com.edu.owlclass.mobile.utils.FormatUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;
import com.lordara.base.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Comment list for one article, with an inline input box and a button that hands off to a comment
 * dialog. It is registered on the default EventBus between setupViews and onDestroy(), and receives
 * TextEvent posts from that dialog.
 */
public class CommentFragment extends BaseOwlFragment<ArticleCommentFragmentBinding> implements View
        .OnClickListener, TextView.OnEditorActionListener, LoadMoreRecycleView.OnLoadMoreListener {
    private static final String ARTICLE_ID_KEY = "ARTICLE_ID_KEY";
    public static final String TAG = CommentFragment.class.getSimpleName();
    private CommentViewModel viewModel;
    private String emptyNotice;
    private ArticleCommentListener commentListener;

    /**
     * The id goes into the arguments Bundle so that setupViews can read it again after the system
     * recreates the fragment.
     */
    public static CommentFragment newInstance(int articleId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID_KEY, articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_comment_fragment;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The notice text is cached because every result handler switches the binding between it
        // and an empty string.
        emptyNotice = getString(R.string.article_comment_empty_notice);
        binding.setLifecycleOwner(this);
        // The fragment itself supplies onLoadMore, canLoadMore and isLoading to the recycler view,
        // and these forward to the view model's paging state.
        binding.recyclerView.setCallBack(this);
        binding.moreText.setOnEditorActionListener(this);
        // The adapter starts empty; each load either replaces or extends its items.
        binding.setAdapter(new CommentAdapter(new ArrayList<ListItem>()));

        int articleId = getArguments().getInt(ARTICLE_ID_KEY);
        binding.setEmptyNotice(emptyNotice);
        // The factory is needed because CommentViewModel's constructor takes the article id, which
        // a no-argument factory cannot pass.
        viewModel = ViewModelProviders.of(this, new CommentViewModelFactory(this, articleId)).get(CommentViewModel.class);
        binding.setClickListener(this);
        // Registration here is paired with the unregister in onDestroy(). Every EventBus-registered
        // setupViews needs that matching call, or the bus keeps a reference to a dead fragment.
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    /**
     * The avatar is set only when a user is signed in, but comments load either way, always as a
     * full refresh rather than a next page.
     */
    public void loadUserInfo() {
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null) {
            binding.setAvatarUrl(userModel.getPic());
        }
        loadComments(false);
    }

    public void loadComments(final boolean loadMore) {
        // Each call creates a separate LiveData, so the observer sees only the loading and result
        // states of this one request.
        viewModel.fetchComments(loadMore).observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                handleComments(resource);
            }

            public void handleComments(Resource<Integer> resource) {
                // Only SUCCESS changes the adapter; LOADING and ERROR go straight to the notice
                // update below.
                switch (resource.getStatus()) {
                    case SUCCESS:
                        List<ListItem> list = viewModel.getComments();
                        // Both branches pass the view model's whole list, which already includes
                        // the new page and the footer item.
                        if (loadMore) {
                            binding.getAdapter().addMoreItems(list);
                        } else {
                            binding.getAdapter().setItems(list);
                        }
                        break;
                }
                // This runs for every status, so the notice also appears during loading or after
                // an error while the adapter is empty.
                binding.setEmptyNotice(binding.getAdapter().getItemCount() == 0 ? emptyNotice : "");
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadComments(true);
    }

    @Override
    public boolean canLoadMore() {
        return viewModel.hasMoreData();
    }

    @Override
    public boolean isLoading() {
        return viewModel.isRequesting();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final String content = binding.moreText.getText().toString();
        if (!StringUtils.isEmpty(content)) {
            // Unlike onComment, a successful submit here only clears the box and does not add the
            // comment to the list.
            if (LoginActivity.requireLogin(getContext()) && event == null) {
                viewModel.submitComment(content).observe(this, new Observer<Resource<Integer>>() {
                    @Override
                    public void onChanged(Resource<Integer> resource) {
                        handleCommentSubmit(resource);
                    }

                    public void handleCommentSubmit(Resource<Integer> resource) {
                        // The loading overlay is visible only in the LOADING state and is hidden
                        // once a SUCCESS or ERROR result arrives.
                        binding.owlLoading.setVisibility(resource.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
                        switch (resource.getStatus()) {
                            case SUCCESS:
                                binding.moreText.setText("");
                                ToastUtils.show("评论成功");
                                break;
                            case ERROR:
                                ToastUtils.show("评论失败");
                                break;
                        }
                    }
                });
            }
        }
        // Returning false leaves the editor's default action handling in place.
        return false;
    }

    public void setCommentListener(ArticleCommentListener listener) {
        commentListener = listener;
    }

    /**
     * Every view wired to this listener opens the comment dialog, and nothing happens until a
     * listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (commentListener != null) {
            commentListener.showCommentDialog();
        }
    }

    /**
     * Binds only CommentItemViewModel entries, so the LoadMoreItem footer that the view model adds
     * is not handled by this binder.
     */
    private class CommentItemBinder implements ItemBinder<ListItem> {
        @Override
        public boolean matchesItem(ListItem item, int pos) {
            return item instanceof CommentItemViewModel;
        }

        @Override
        public void bindItem(ListItem item, ViewDataBinding binding) {
            ArticleCommentLayoutBinding itemBinding = (ArticleCommentLayoutBinding) binding;
            final CommentItemViewModel comment = (CommentItemViewModel) item;
            itemBinding.setComment(comment);
            itemBinding.setLifecycleOwner(CommentFragment.this);
            // One listener serves the whole row: a click on pick_iv likes the comment, and a click
            // on any other view wired to it stars the comment's first reply.
            itemBinding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginActivity.requireLogin(getContext())) {
                        if (v.getId() == R.id.pick_iv) {
                            toggleCommentLike(comment);
                        } else {
                            toggleReplyStar(comment);
                        }
                    }
                }
            });
            // Comment text is stored Base64-encoded, including comments built locally by
            // buildComment, so it is decoded before display.
            itemBinding.contentText.setText(FormatUtils.decodeBase64(comment.getContent()));

            // Only the first entry of the reply list is shown; with no replies the reply area is
            // hidden.
            if (comment.getComment().getRelist() != null && comment.getComment().getRelist().size() > 0) {
                final CommentResp.Response response = comment.getComment().getRelist().get(0);
                itemBinding.replyLayout.setVisibility(View.VISIBLE);
                itemBinding.replyText.setText(FormatUtils.decodeBase64(response.getContent()));
                itemBinding.timeText.setText(FormatUtils.formatTimestamp(response.getTimestamp()));
                itemBinding.replyStarsText.setText(FormatUtils.formatCount(response.getStars()));
                itemBinding.replyUserText.setText(response.getUserName() + ":");
                // The more area is drawn as selected when the reply can no longer be starred.
                itemBinding.moreLayout.setSelected(!response.isCanStar());
            } else {
                itemBinding.replyLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.article_comment_layout;
        }
    }

    private class CommentAdapter extends BaseListAdapter<ListItem> {
        CommentAdapter(List<ListItem> items) {
            super(items);
            addItemBinder(new CommentItemBinder());
        }
    }

    /**
     * The reply's flag and star count are changed at once, before the request finishes; the old
     * flag decides the action, so false sends "add" and increments the count, while true sends
     * "del" and decrements it.
     */
    private void toggleReplyStar(CommentItemViewModel comment) {
        Boolean canStar = comment.replyCanStar.getValue();
        comment.replyCanStar.setValue(!canStar);
        if (!canStar) {
            comment.incrementReplyStarCount();
        } else {
            comment.decrementReplyStarCount();
        }
        // The star targets the first reply, the same one bindItem displays, with TYPE_STAR.
        viewModel.requestStar(comment.getComment().getRelist().get(0).getId(),
                CommentViewModel.TYPE_STAR, comment, canStar).observe(this,
                new Observer<Resource<Boolean>>() {
                    @Override
                    public void onChanged(Resource<Boolean> resource) {
                        handleReplyStar(resource);
                    }

                    public void handleReplyStar(Resource<Boolean> resource) {
                        switch (resource.getStatus()) {
                            // On error only a toast is shown; the flag and count changed above
                            // stay as they are.
                            case ERROR:
                                ToastUtils.show(R.string.common_network_error_notice);
                                break;
                        }
                    }
                });
    }

    /**
     * Same immediate toggle as toggleReplyStar, applied to the comment's own canStar flag and
     * count and sent with TYPE_LIKE.
     */
    private void toggleCommentLike(CommentItemViewModel comment) {
        final int id = comment.getComment().getId();
        // Comments with id 0 are skipped before any state changes, so they can never be liked.
        if (id == 0) {
            return;
        }
        Boolean canStar = comment.canStar.getValue();
        comment.canStar.setValue(!canStar);
        if (!canStar) {
            comment.incrementStarCount();
        } else {
            comment.decrementStarCount();
        }
        viewModel.requestStar(id, CommentViewModel.TYPE_LIKE, comment, canStar).observe(this,
                new Observer<Resource<Boolean>>() {
                    @Override
                    public void onChanged(Resource<Boolean> resource) {
                        handleCommentLike(resource);
                    }

                    public void handleCommentLike(Resource<Boolean> resource) {
                        switch (resource.getStatus()) {
                            case ERROR:
                                ToastUtils.show(R.string.common_network_error_notice);
                                break;
                        }
                    }
                });
    }

    /**
     * onDestroy() is overridden to unregister from EventBus, matching the register call in setupViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onComment(final TextEvent event) {
        // Receives the text posted from the comment dialog and submits it as a new comment.
        viewModel.submitComment(event.getText()).observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                handleCommentResult(resource);
            }

            public void handleCommentResult(Resource<Integer> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        ToastUtils.show("评论提交成功");

                        // 模拟评论结果
                        CommentItemViewModel bogusCommentModel = buildComment(event.getText());
                        // addComment puts the item at index 0 and adds a footer only if the list
                        // was empty; the adapter is then reset to the whole list.
                        viewModel.addComment(bogusCommentModel);
                        binding.getAdapter().setItems(viewModel.getComments());
                        binding.setEmptyNotice(binding.getAdapter().getItemCount() == 0 ? emptyNotice : "");
                        break;
                    case ERROR:
                        ToastUtils.show("评论失败，请检查网络");
                        break;
                }
            }
        });
    }

    /**
     * 模拟提交成功后的评论结果
     */
    private CommentItemViewModel buildComment(String content) {
        // Reads the signed-in user's avatar and name to fill in the local comment.
        UserModel userModel = UserManager.getInstance().getUser();
        CommentResp.Comment comment = new CommentResp().new Comment();
        comment.setCanStar(true);
        try {
            // The content is Base64-encoded so that bindItem's decodeBase64 path can treat this
            // comment like ones from the server.
            comment.setContent(Base64.encodeToString(content.getBytes("utf-32"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the charset is unsupported, the raw text is stored instead.
            comment.setContent(content);
        }
        comment.setHeadPic(userModel.getPic());
        comment.setStars(0);
        // Timestamps are in whole seconds, for example 1700000000123 ms becomes 1700000000.
        comment.setTimestamp(System.currentTimeMillis() / 1000);
        comment.setUserName(userModel.getName());
        return new CommentItemViewModel(comment);
    }
}
