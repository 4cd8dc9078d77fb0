/*
 * Turns the course list of a meal detail response into flat MealItem rows, one per MealBean and in
 * the same order, copying name, picture, course id, watched flag and gift flag.
 */
package com.edu.owlclass.mobile.business.meal.model;

import com.edu.owlclass.mobile.data.api.MealDetailResp;
import com.edu.owlclass.mobile.data.bean.MealBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐对象
 */

public class MealItem {

	public String name;

	public String pic;

	public int hadSeen;//是否学习
	public int courseId;
	public boolean isGift;//是否赠送

	/**
	 * mealDetail must not be null; a null list gives an empty result.
	 */
	public static List<MealItem> fromDetailResp(MealDetailResp mealDetail) {
		List<MealItem> result = new ArrayList<>();
		if (mealDetail.list == null) {
			return result;
		}
		for (MealBean meal : mealDetail.list) {
			MealItem item = new MealItem();
			item.name = meal.name;
			item.pic = meal.pic;
			item.courseId = meal.courseId;
			item.hadSeen = meal.hadSeen;
			item.isGift = meal.isGift;
			result.add(item);
		}
		return result;
	}
}
