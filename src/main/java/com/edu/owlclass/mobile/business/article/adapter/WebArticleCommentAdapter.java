/*
 * A comment adapter that always has a header row showing the article: a web view rendering its
 * HTML body, a star button, and counts of stars and visits. The header holder builds its web view
 * at creation and adds it to the layout's container. bindHeader loads the body once and then
 * refreshes the star state and counts from the current article. setArticle swaps the article
 * without redrawing, while setArticleAndRefresh also calls notifyDataSetChanged.
 */
package com.edu.owlclass.mobile.business.article.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article.model.ArticleModel;
import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;
import com.edu.owlclass.mobile.webapi.BridgeWebView;

public class WebArticleCommentAdapter extends CommentAdapter {

    private View.OnClickListener starClickListener;
    /**
     * Non-null from the start, so a bind before setArticle reads a default model rather than null.
     */
    private ArticleModel article = new ArticleModel();

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(Context context) {
        View view = View.inflate(context, R.layout.layout_article_head_info, null);
        final HeadViewVH vh = new HeadViewVH(view);

        // Built on the application context, not the activity. Auto height lets the web view size
        // itself to its content inside the WRAP_CONTENT frame.
        BridgeWebView webView = new BridgeWebView(context.getApplicationContext());
        webView.setAutoAdjustHeight(true);
        vh.webView = webView;
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        vh.webContainer.addView(webView);

        return vh;
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
        final HeadViewVH vh = (HeadViewVH) holder;

        // the article body is loaded only once per web view
        if (TextUtils.isEmpty(vh.webView.getUrl())) {
            final String body = String.format(holder.itemView.getContext().getString(R.string.web_body), article.getContent());
            // Posted to the web view's message queue, so the HTML loads after this bind has
            // returned.
            vh.webView.post(new Runnable() {
                @Override
                public void run() {
                    vh.webView.loadHtml(body);
                }
            });

        }

        // The star shows as selected when canHitstar is false, that is, when the article can no
        // longer be starred.
        vh.ivStar.setSelected(!article.canHitstar);
        vh.ivStar.setOnClickListener(starClickListener);
        vh.tvStarsCount.setText(article.getStartCount());
        vh.tvHasSeen.setText(article.getVisitorsCount());
    }

    public void setStarClickListener(View.OnClickListener starClickListener) {
        this.starClickListener = starClickListener;
    }

    public void setArticle(ArticleModel article) {
        this.article = article;
    }

    public void setArticleAndRefresh(ArticleModel article) {
        this.article = article;
        notifyDataSetChanged();
    }

    class HeadViewVH extends RecyclerView.ViewHolder {

        FrameLayout webContainer;
        BridgeWebView webView;
        View ivStar;
        TextView tvStarsCount;
        TextView tvHasSeen;

        HeadViewVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
