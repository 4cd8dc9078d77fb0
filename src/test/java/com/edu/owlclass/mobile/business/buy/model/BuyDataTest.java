package com.edu.owlclass.mobile.business.buy.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.edu.owlclass.mobile.data.api.PriceinfoResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyDataTest {

    @Test
    public void priceAnswerBecomesCardsTipsAndCampaignLink() {
        PriceinfoResp resp = new PriceinfoResp();
        PriceinfoResp.Card card = resp.new Card();
        card.cardId = 4;
        card.cardName = "年卡";
        card.cardPrice = 198.0;
        card.activityPrice = 99.0;
        card.cardDes = "365天";
        resp.list = new ArrayList<>();
        resp.list.add(card);
        resp.tips = "第一行\\r\\n第二行";
        resp.linkTips = "领券";

        BuyData data = BuyData.parse(resp);
        List<CardModel> cards = data.getCards();
        assertEquals(1, cards.size());
        assertEquals(4, cards.get(0).cardId);
        assertEquals(99.0, cards.get(0).activityPrice, 0.001);
        assertEquals("第一行\n第二行", data.getTips());
        // no campaign id: the coupon link is hidden
        assertTrue(data.isInvalid());

        resp.activityId = 12;
        assertFalse(BuyData.parse(resp).isInvalid());
        resp.tips = "";
        assertTrue(BuyData.parse(resp).isInvalid());

        resp.list = null;
        assertTrue(BuyData.parse(resp).getCards().isEmpty());
    }
}
