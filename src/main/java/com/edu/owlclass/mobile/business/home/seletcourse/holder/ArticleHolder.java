/*
 * Shows one article card with an image, title and intro in the course-selection list, and opens
 * that article through ActionHelper when tapped. bind stores the position and bean that the click
 * handler later reads, and hides the whole item when the bean is null.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.data.bean.HomeArticleBean;

/**
 * 文章 Holder
 */

public class ArticleHolder extends ClickThrottleHolder {

    ImageView image;

    TextView title;

    TextView desc;

    int position;

    HomeArticleBean article;

    public ArticleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(view -> onItemClick(view));
    }

    public ArticleHolder(Context context) {
        // Inflated with a null parent, so the layout_ params on the layout's root are not applied
        // at this point.
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_article, null));
    }

    private void onItemClick(View view) {
        // The tap does nothing until bind has supplied a bean, and isClickAllowed() from the base
        // class must also return true.
        if (article != null && isClickAllowed()) {
            //文章直接交给 ActionHelper 处理
            article.actionId = article.id;
            article.actionType = "article";
            ActionHelper.getInstance().handleAction(article);
            SelectCourseTracker.trackComponentClick(position, "文章");
        }
    }


    public void bind(int position, HomeArticleBean article) {
        this.position = position;
        this.article = article;
        if (this.article != null) {
            loadImage(image, this.article.pic);
            title.setText(this.article.title);
            desc.setText(this.article.intro);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    private void loadImage(ImageView image, String imageUrl) {
        // Center-cropped, with Glide's automatic disk caching; the request is tied to the item
        // view's context.
        Glide.with(itemView.getContext()).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).centerCrop()).into(image);
    }
}
