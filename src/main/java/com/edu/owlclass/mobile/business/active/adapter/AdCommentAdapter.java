/*
 * Shows an ad's H5 page as the header of a comment list, in a WebView built on the application
 * context. Call setModel before the list is displayed. bindHeader reads the model's URL without a
 * null check, and getItemCount keeps the list empty while no model is set.
 */
package com.edu.owlclass.mobile.business.active.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;
import com.edu.owlclass.mobile.webapi.BridgeWebView;

public class AdCommentAdapter extends CommentAdapter {

    AdModel model;

    /**
     * 创建头布局
     */
    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(Context context) {
        BridgeWebView webView = new BridgeWebView(context.getApplicationContext());
        webView.setAutoAdjustHeight(true);
        return new RecyclerView.ViewHolder(webView) {
        };
    }

    /**
     * 绑定头布局
     */
    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
        BridgeWebView webView = (BridgeWebView) holder.itemView;
        // load the page only once
        if (TextUtils.isEmpty(webView.getUrl())) {
            webView.loadUrl(model.getH5Url());
        }
    }

    @Override
    public int getItemCount() {
        // Returning zero while model is null stops RecyclerView from binding the header early.
        // setModel does not notify the adapter, so whoever sets the model must trigger the
        // refresh.
        return model == null ? 0 : super.getItemCount();
    }

    public void setModel(AdModel adModel) {
        model = adModel;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }
}
