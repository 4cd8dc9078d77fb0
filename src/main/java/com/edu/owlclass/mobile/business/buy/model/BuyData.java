/*
 * Holds what the buy screen takes from a price-info response: activity id, tips, title texts and
 * the card list. parse converts a response, and isInvalid reports when the result lacks a usable
 * activity id or tips.
 */
package com.edu.owlclass.mobile.business.buy.model;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.api.PriceinfoResp;

import java.util.List;

public class BuyData {
    int activityId;
    String tips;//提示
    String subtitle;//副标
    String title;
    String linkTips;// 标题
    List<CardModel> cards;

    public BuyData() {
    }

    /**
     * This constructor sets the title field, which getTitle does not return.
     */
    public BuyData(String title, List<CardModel> cards) {
        this.title = title;
        this.cards = cards;
    }

    /**
     * getTitle and setTitle read and write linkTips, not the title field; the title field is
     * reached only through getLinkTipsOld and setLinkTipsOld.
     */
    public String getTitle() {
        return linkTips;
    }

    public void setTitle(String title) {
        this.linkTips = title;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLinkTipsOld() {
        return title;
    }

    public void setLinkTipsOld(String title) {
        this.title = title;
    }

    public List<CardModel> getCards() {
        return cards;
    }

    public void setCards(List<CardModel> cards) {
        this.cards = cards;
    }

    /**
     * Invalid when activityId is zero or negative, or when tips are null or empty.
     */
    public boolean isInvalid() {
        return getActivityId() <= 0 || TextUtils.isEmpty(getTips());
    }

    /**
     * The subtitle is not set here and stays null.
     */
    public static BuyData parse(PriceinfoResp resp) {
        List<CardModel> cardModels = CardModel.fromResponse(resp);
        BuyData data = new BuyData();
        data.setCards(cardModels);
        data.setTitle(resp.linkTips);
        data.setActivityId(resp.activityId);
        // turn escaped "\r\n" sequences from the server into real line breaks
        if (!TextUtils.isEmpty(resp.tips)) {
            // Rewrites tips on the response object itself as well as on the value stored here; the
            // four characters backslash, r, backslash, n become a single newline.
            resp.tips = resp.tips.replaceAll("\\\\r\\\\n", "\n");
        }
        data.setTips(resp.tips);
        return data;
    }
}
