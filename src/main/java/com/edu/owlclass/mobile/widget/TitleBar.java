/*
 * Wraps the layout_titlebar views in a FrameLayout and exposes setters for the title text, the
 * back view, a right image button, a collect toggle and a bottom divider. initView inflates the
 * layout, attaches it and has ButterKnife fill the view fields, so every setter depends on the
 * constructors having bound them. The collect state lives only in the selected flag of its
 * ImageView, which setCollect writes and isCollected reads back.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;

public class TitleBar extends FrameLayout {

    /**
     * Package-private rather than private so TitleBar_ViewBinding can assign them.
     */
    TextView tvTitle;
    View back;
    ImageView imgvRight;
    ImageView ivCollect;
    View viewBottomLine;


    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a null root the inflated layout's own layout_ attributes are dropped, and addView
        // gives it FrameLayout's default match-parent parameters.
        View v = View.inflate(getContext(), R.layout.layout_titlebar, null);
        addView(v);
        ButterKnife.bind(this, v);
    }

    public void setBackGone(boolean gone) {
        back.setVisibility(gone ? GONE : VISIBLE);
    }

    public void setBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    /**
     * Setting a listener also reveals the collect icon; nothing in this class hides it again.
     */
    public void setCollectClickListener(OnClickListener listener){
        ivCollect.setVisibility(VISIBLE);
        ivCollect.setOnClickListener(listener);
    }

    public void setCollect(boolean collect){
        ivCollect.setSelected(collect);
    }

    public boolean isCollected(){
        return ivCollect.isSelected();
    }

    public void setRightButtonClickListener(OnClickListener listener) {
        imgvRight.setVisibility(VISIBLE);
        imgvRight.setOnClickListener(listener);
    }

    public void setRightGone(boolean gone) {
        imgvRight.setVisibility(gone ? GONE : VISIBLE);
    }

    public void setRightImg(Drawable img) {
        imgvRight.setImageDrawable(img);
    }

    public void setRightImg(Bitmap img) {
        imgvRight.setImageBitmap(img);
    }

    public void setRightImg(int res) {
        imgvRight.setImageResource(res);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBottomLineVisibility(int visibility){
        viewBottomLine.setVisibility(visibility);
    }
}
