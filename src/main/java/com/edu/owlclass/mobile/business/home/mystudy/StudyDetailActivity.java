/*
 * Hosts a StudyDetailFragment for the collection or history list, titles the page by type, and
 * owns the bottom edit bar. CounterBox events show the bar and set the delete button's state, and
 * ExitEditEvent hides it. The bar's cancel and delete buttons post ExitEditEvent and DeleteEvent
 * over EventBus. Registration lasts from onCreate to onDestroy.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.data.events.CounterBox;
import com.edu.owlclass.mobile.data.events.DeleteEvent;
import com.edu.owlclass.mobile.data.events.ExitEditEvent;
import com.edu.owlclass.mobile.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudyDetailActivity extends OwlBaseActivity {
  public static final int TYPE_COLLECTION = 1;
  public static final int TYPE_HISTORY = 2;
  @BindView(R.id.container)
  FrameLayout container;
  @BindView(R.id.titlebar)
  TitleBar titleBar;
  @BindView(R.id.ll_edit)
  View editDeleteLayout;
  @BindView(R.id.tv_delete)
  TextView tvDelete;
  private int type = TYPE_COLLECTION;

  @Override
  protected int getLayoutId() {
    // Type comes from the "Type" extra and defaults to collection. The title and the fragment
    // created in onCreate read this field, so it must be set before they are.
    type = getIntent().getIntExtra("Type", TYPE_COLLECTION);
    return R.layout.activity_study_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    titleBar.setTitle(getPageName());
    titleBar.setBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        StudyDetailActivity.this.finish();
      }
    });
    // Adds the fragment on first creation only; after recreation the restored fragment is kept.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.container, StudyDetailFragment.newInstance(type)).commit();
    }
  }

  @Override
  protected String getPageName() {
    // Any type other than collection, including 0, is titled as history.
    return type == TYPE_COLLECTION ? "收藏学习" : "历史观看";
  }

  @Subscribe
  public void onEnterExit(CounterBox event) {
    // Every CounterBox shows the bar. Delete is enabled and orange only when the count is
    // positive; with 0 it is grey and disabled, so taps on it do nothing.
    editDeleteLayout.setVisibility(View.VISIBLE);
    if (event.getCount() > 0) {
      tvDelete.setEnabled(true);
      tvDelete.setTextColor(Color.parseColor("#f5980c"));
    } else {
      tvDelete.setEnabled(false);
      tvDelete.setTextColor(Color.parseColor("#dcdcdc"));
    }
  }

  @Subscribe
  public void exitEdit(ExitEditEvent event) {
    hideEditBar();
  }

  public void hideEditBar() {
    editDeleteLayout.setVisibility(View.GONE);
  }

  @OnClick(R.id.tv_cancel)
  public void onCancelClick() {
    // The bar is hidden directly. The posted event also reaches exitEdit here, which hides it
    // again, and reaches any other subscriber that leaves edit mode.
    hideEditBar();
    EventBus.getDefault().post(new ExitEditEvent());
  }

  @OnClick(R.id.tv_delete)
  public void onDeleteClick() {
    EventBus.getDefault().post(new DeleteEvent());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
