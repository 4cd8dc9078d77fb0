/*
 * Shows the detail screen for one meal. It reads MEAL_ID from the launching intent, has a
 * MealPresenterImpl load that meal, and renders the result through MealDetailAdapter in a
 * three-column grid with a full-width header. Course taps, buy taps and share choices go to the
 * presenter, which calls back into the MealView methods here to update the list or navigate. The
 * presenter is created in onCreate and its requests are cancelled in onStop, and EventBus
 * registration follows onStart and onStop. The view fields are assigned by
 * MealActivity_ViewBinding, so they must be bound before initViews dereferences them.
 */
package com.edu.owlclass.mobile.business.meal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.meal.model.MealItem;
import com.edu.owlclass.mobile.business.meal.model.MealModel;
import com.edu.owlclass.mobile.data.events.FixedTextEvent;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.widget.GridSpacingDecoration;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MealActivity extends OwlBaseActivity implements MealContract.MealView {

    private MealDetailAdapter adapter;
    private MealContract.MealPresenter presenter;
    /**
     * Filled in by MealActivity_ViewBinding from R.id.meal_detail; the three view fields below are
     * set the same way and nulled again on unbind.
     */
    RecyclerView rvMealDetail;
    OwlLoading owlLoading;
    View layoutNetError;
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before initViews, which dereferences titleBar and rvMealDetail, so
        // the view fields must already be bound at that point.
        super.onCreate(savedInstanceState);
        initViews();
        // Loading starts immediately, and with no network the presenter calls showNetError
        // synchronously, so the views and adapter have to be ready first.
        initPresenter();
    }

    @Override
    protected void onStart() {
        // onShareSuccess is a sticky subscriber, so registering here also delivers a
        // FixedTextEvent that was posted while the activity was not registered.
        EventBusUtils.register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Cancels every meal-detail request the presenter has recorded; the unregister in the same
        // callback limits event delivery to the span between onStart and onStop.
        presenter.cancelRequests();
        EventBusUtils.unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any activity result with code 702 makes the presenter mark the meal as bought locally;
        // any other result leaves the loaded meal as it is.
        if (resultCode == 702) {
            presenter.refreshAfterPurchase();
        }
    }

    private void initViews() {
        titleBar.setTitle("套餐");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MealActivity.this.finish();
            }
        });
        titleBar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareBoard();
            }
        });
        // The adapter reports zero items until a meal is set, and showShareBoard relies on this.
        adapter = new MealDetailAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The info header spans the whole row, courses take one column each
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 spans, position 0 takes all 3 and sits alone on the first row; course
                // positions 1, 2 and 3 share the second row, 4, 5 and 6 the third, and so on.
                return adapter.isInfoPosition(position) ? 3 : 1;
            }
        });
        rvMealDetail.setLayoutManager(layoutManager);
        // The decoration receives the column count 3, matching the layout manager, plus three dp
        // values converted to pixels.
        rvMealDetail.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dpToPx(this, 5.0F), DensityUtils.dpToPx
                (8.0F), DensityUtils.dpToPx(15.0F)));
        rvMealDetail.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter already subtracts the header, so position is a course index that the
                // presenter uses directly against its course lists.
                presenter.onCourseClick(position);
            }
        });
        adapter.setBuyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter decides whether the purchase screen may be opened; it navigates
                // only for buy status 0.
                presenter.onBuyClick();
            }
        });
    }

    private void initPresenter() {
        presenter = new MealPresenterImpl(this);
        // A missing extra yields -1, which is passed to loadMeal unchanged.
        int mealId = getIntent().getIntExtra("MEAL_ID", -1);
        presenter.loadMeal(mealId);
    }

    /**
     * Wired to the retry view's click by MealActivity_ViewBinding; it hides the error layer and
     * repeats the initial load with the same intent id.
     */
    public void retry() {
        hideNetError();
        int mealId = getIntent().getIntExtra("MEAL_ID", -1);
        presenter.loadMeal(mealId);
    }

    @Subscribe(sticky = true)
    public void onShareSuccess(FixedTextEvent event) {
        // Removing the sticky event after handling it stops it from being delivered again at the
        // next register in onStart.
        EventBus.getDefault().removeStickyEvent(event);
        MealTracker.trackShareSuccess(event.text);
    }

    @Override
    public void showMeal(MealModel model) {
        // updateMeal ignores null and redraws only position 0; the full grid is redrawn by
        // showCourses.
        adapter.updateMeal(model);
    }

    @Override
    public void showCourses(List<MealItem> items) {
        adapter.setCourses(items);
    }

    @Override
    public void navigateToBuy(MealModel model) {
        // The purchase screen gets the meal's source, id, channel, name and grade; BUY_TYPE 2 and
        // request code 0 are fixed, and the result returns through onActivityResult.
        Intent intent = new Intent(this, BuyPayActivity.class);
        intent.putExtra("BUY_TYPE", 2);
        intent.putExtra("SOURSE", model.getSource());
        intent.putExtra("BUY_ID", model.getMealId());
        intent.putExtra("CHANNEL_ID", model.getChannelId());
        intent.putExtra("BUY_NAME", model.getMealName());
        intent.putExtra("GRADE", model.getGrade());
        startActivityForResult(intent, 0);
    }

    @Override
    public void navigateToCourse(int courseId) {
        // Opens the course detail screen for the given id; no result is expected back.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("COURSE_ID", courseId);
        startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "套餐详情页";
    }

    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The loading and error layers are toggled independently, so showing or hiding one never
     * changes the other.
     */
    @Override
    public void showNetError() {
        layoutNetError.setVisibility(View.VISIBLE);
    }

    void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }

    private void showShareBoard() {
        // Nothing is shared before a meal has loaded, because the adapter counts zero items while
        // its meal is null.
        if (adapter.getItemCount() == 0) {
            return;
        }
        MealTracker.trackShare();
        // The board opens on the application's global activity and offers only the WEIXIN and
        // WEIXIN_CIRCLE platforms; a pick goes to the presenter, which fetches the share content
        // first, and is also tracked by name.
        new ShareAction(MainApplicationLike.getGlobalActivity())
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        presenter.shareMeal(share_media);
                        MealTracker.trackSharePlatform(share_media.toString());
                    }
                })
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();

    }
}
