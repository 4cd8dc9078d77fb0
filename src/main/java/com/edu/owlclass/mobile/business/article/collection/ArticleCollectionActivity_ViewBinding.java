/*
 * Finds the collection screen's eight views by id, in the window's decor view or a given root, and
 * assigns them to the activity's fields; unbind nulls them all again.
 */
package com.edu.owlclass.mobile.business.article.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.MsgTitleBar;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.zalnotix.swipemenulistview.SwipeMenuListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ArticleCollectionActivity_ViewBinding implements Unbinder {
  private ArticleCollectionActivity target;

  public ArticleCollectionActivity_ViewBinding(ArticleCollectionActivity target) {
    // Searches the whole decor view, so the ids must be in the window's view tree once the content
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws through Utils if its id is missing or the view is not of the named class,
   * so a layout change must keep all eight ids and types.
   */
  public ArticleCollectionActivity_ViewBinding(ArticleCollectionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MsgTitleBar.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", ImageView.class);
    target.rlEditBar = Utils.findRequiredViewAsType(source, R.id.rl_edit_bar, "field 'rlEditBar'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", SwipeMenuListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", OwlLoading.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'mEmptyView'", LinearLayout.class);
    target.layoutLoadMore = Utils.findRequiredViewAsType(source, R.id.layout_load_more, "field 'layoutLoadMore'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleCollectionActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btDelete = null;
    target.rlEditBar = null;
    target.mListView = null;
    target.loadingView = null;
    target.tvEmpty = null;
    target.mEmptyView = null;
    target.layoutLoadMore = null;
  }
}
