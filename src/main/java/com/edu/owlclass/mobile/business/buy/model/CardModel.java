/*
 * A client-side card record built from price-info response entries. fromResponse maps each entry
 * of the response list through fromCard in order, and returns an empty list when the response has
 * no list.
 */
package com.edu.owlclass.mobile.business.buy.model;

import com.edu.owlclass.mobile.data.api.PriceinfoResp;

import java.util.ArrayList;
import java.util.List;

public class CardModel {
    private static final String qrCodeTag = "#QRCodeModel";
    public int cardId;
    public double price;//价格
    public double activityPrice;//活动价
    public String desc;//描述
    public String name;
    public String iconUrl;

    @Override
    public String toString() {
        // activityPrice is left out of this text.
        return "CardModel{" +
                "cardId=" + cardId +
                ", price=" + price +
                ", desc='" + desc + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }

    public static List<CardModel> fromResponse(PriceinfoResp resp) {
        if (resp.list == null)
            return new ArrayList<>();
        List<CardModel> cardModels = new ArrayList<>();
        for (PriceinfoResp.Card card : resp.list) {
            cardModels.add(fromCard(card));
        }
        return cardModels;
    }

    /**
     * Copies the fields one to one under different names; for example, cardDes goes to desc and
     * cardUrl goes to iconUrl.
     */
    public static CardModel fromCard(PriceinfoResp.Card card) {
        CardModel cardModel = new CardModel();
        cardModel.name = card.cardName;
        cardModel.cardId = card.cardId;
        cardModel.price = card.cardPrice;
        cardModel.activityPrice = card.activityPrice;
        cardModel.iconUrl = card.cardUrl;
        cardModel.desc = card.cardDes;
        return cardModel;
    }

}
