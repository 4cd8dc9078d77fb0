/*
 * Connects a TeacherFragment to its layout: it fills eleven view fields and routes clicks on the
 * content area, the search bar and the retry button to onContentClick, search and retry. Each
 * lookup throws if its id is missing, and each click listener is debounced against quick repeat
 * taps. unbind clears those fields and listeners and may run only once.
 */
package com.edu.owlclass.mobile.business.home.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.ExtendableLayout;
import com.edu.owlclass.mobile.widget.GradeSelectMenu;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.OwlSwipeRefreshLayout;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  /**
   * Views with click listeners are kept so unbind can detach them.
   */
  private View viewLlContent;

  private View viewSearchBar;

  private View viewRetry;

  public TeacherFragment_ViewBinding(final TeacherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the text names the field for that message.
    target.gradeSelectMenu = Utils.findRequiredViewAsType(source, R.id.grade_select_menu, "field 'gradeSelectMenu'", GradeSelectMenu.class);
    target.tvSwitchGrade = Utils.findRequiredViewAsType(source, R.id.tv_switch_grade, "field 'tvSwitchGrade'", TextView.class);
    target.layoutSwitch = Utils.findRequiredView(source, R.id.layout_switch, "field 'layoutSwitch'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", OwlSwipeRefreshLayout.class);
    target.teacherList = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'teacherList'", RecyclerView.class);
    target.vBarPadding = Utils.findRequiredView(source, R.id.v_barpadding, "field 'vBarPadding'");
    target.containerFloat = Utils.findRequiredViewAsType(source, R.id.container_float, "field 'containerFloat'", ExtendableLayout.class);
    target.tvGetVip = Utils.findRequiredViewAsType(source, R.id.tv_get_vip, "field 'tvGetVip'", TextView.class);
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
    target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
    // Only a click handler is bound for these three ids; no fragment field keeps the views.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onContentClick'");
    viewLlContent = view;
    // target is final so the listener can call it on each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBar, "method 'search'");
    viewSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no views after unbind.
    target.gradeSelectMenu = null;
    target.tvSwitchGrade = null;
    target.layoutSwitch = null;
    target.refreshLayout = null;
    target.teacherList = null;
    target.vBarPadding = null;
    target.containerFloat = null;
    target.tvGetVip = null;
    target.layoutEmpty = null;
    target.owlLoading = null;
    target.layoutNetError = null;

    // Listeners are removed so the views no longer reach the fragment.
    viewLlContent.setOnClickListener(null);
    viewLlContent = null;
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
