/*
 * Holds a meal's display and purchase state, which fromResponse copies out of a MealDetailResp,
 * with a getter and setter for each field. The fields are package-private, so other classes in
 * this package can also set them directly.
 */
package com.edu.owlclass.mobile.business.meal.model;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.api.MealDetailResp;

public class MealModel {
	String mealName;
	double price;
	int validity;
	int buyStatus;
	String intro;
	String grade;
	String source;
	int channelId;
	int mealId;
	boolean canBuy;

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getMealId() {
		return mealId;
	}

	public void setMealId(int mealId) {
		this.mealId = mealId;
	}

	public boolean isCanBuy() {
		return canBuy;
	}

	public void setCanBuy(boolean canBuy) {
		this.canBuy = canBuy;
	}

	public String getMealName() {
		return mealName;
	}

	public void setMealName(String mealName) {
		this.mealName = mealName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getValidity() {
		return validity;
	}

	public void setValidity(int validity) {
		this.validity = validity;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public void setBuyStatus(int buyStatus) {
		this.buyStatus = buyStatus;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * The text leaves out grade, source and channelId.
	 */
	@Override
	public String toString() {
		return "MealModel{" +
				"id=" + mealId +
				", mealName='" + mealName + '\'' +
				", price=" + price +
				", validity=" + validity +
				", buyStatus=" + buyStatus +
				", canBuy=" + canBuy +
				", intro='" + intro + '\'' +
				'}';
	}

	/**
	 * Copies the response field by field; response must not be null.
	 */
	public static MealModel fromResponse(MealDetailResp response) {
		MealModel model = new MealModel();
		model.mealName = response.name;
		model.price = Double.valueOf(response.getPrice());
		model.validity = response.getEffectiveDays();
		// A null or empty intro is stored as an empty string, since TextUtils.isEmpty is true for
		// both; later readers of getIntro never see null from this path.
		model.intro = TextUtils.isEmpty(response.getIntro()) ? "" : response.getIntro();
		model.channelId = response.channelId;
		model.source = response.getSource();
		// buyStatus keeps the raw integer from getIsBuy, while canBuy is copied separately as its
		// own flag.
		model.buyStatus = response.getIsBuy();
		model.canBuy = response.isCanBuy();
		model.grade = response.getGrade();
		model.mealId = response.getMealId();
		return model;
	}
}
