/*
 * Pairs the meal screen's view and presenter contracts: the presenter receives user actions and
 * lifecycle calls, and it answers through the MealView callbacks.
 */
package com.edu.owlclass.mobile.business.meal;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.meal.model.MealItem;
import com.edu.owlclass.mobile.business.meal.model.MealModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public interface MealContract {

    interface MealView extends BasePageCallback {

        void showMeal(MealModel meal);

        void showCourses(List<MealItem> items);

        void navigateToBuy(MealModel mealModel);

        void navigateToCourse(int courseId);
    }

    interface MealPresenter {

        void loadMeal(int mealId);

        void onBuyClick();

        void refreshAfterPurchase();

        /**
         * position is a course index with the header already excluded, as MealDetailAdapter
         * reports it.
         */
        void onCourseClick(int position);

        void shareMeal(SHARE_MEDIA shareMedia);

        void cancelRequests();

    }
}
