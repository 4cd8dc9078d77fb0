/*
 * Holds the fields one study card displays and the keys used to select it, plus static converters
 * that build cards from order, favorite, collect and play-record data. Each converter fills only
 * the fields its source carries, so order cards get orderId and expiry data, collect cards
 * collectCourseId and play-record cards playCourseId. orderIdOf, toCollectEntity and
 * toPlayRecordEntity turn a card back into the selection key for its mode.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.api.FavoriteResp;
import com.edu.owlclass.mobile.data.api.OrderListResp;
import com.edu.owlclass.mobile.data.api.PlayRecordResp;
import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.utils.DateUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class StudyItem {
    /**
     * Mode the card was built for, copied from the converter's argument.
     */
    int type;
    String thumbUrl;
    String title;
    String subtitle;
    String orderId;
    /**
     * Collect and play-record sources cast their long course id to int, keeping only the low 32
     * bits, so 4294967297L becomes 1; order cards parse it from a string.
     */
    int id;
    long collectCourseId;
    long playCourseId;
    boolean vip;
    /**
     * Days until expiry for order cards; the adapter treats -1 as expired and 0 to 5 as near
     * expiry.
     */
    int expireDay;
    /**
     * Edit-mode selection flag, set and cleared by the adapter.
     */
    boolean selected;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    // 0: order, 1: favorite, 2: play record
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface StudyType {
    }

    /**
     * 请求orderList列表数据封装到实体类上
     */
    public static List<StudyItem> fromOrderList(@StudyType int type, OrderListResp resp) {
        // A null order list yields an empty result instead of an error.
        List<OrderListResp.OrderItem> data = resp.getList();
        List<StudyItem> resData = new ArrayList<>();
        if (data == null) {
            return resData;
        }
        for (OrderListResp.OrderItem item : data) {
            StudyItem entity = new StudyItem();
            // Entries with a null or empty id are skipped; a non-numeric id makes Integer.valueOf
            // throw NumberFormatException.
            if (TextUtils.isEmpty(item.id))
                continue;
            entity.type = type;
            entity.thumbUrl = item.url;
            entity.title = item.name;
            entity.expireDay = item.expireDay;
            entity.subtitle = DateUtils.formatDate(item.expireTime);
            entity.orderId = item.orderID;
            entity.id = Integer.valueOf(item.id);
            // Only order type 2 counts as VIP.
            entity.vip = item.type == 2;
            resData.add(entity);
        }
        return resData;
    }

    public static List<StudyItem> fromFavorites(@StudyType int type, FavoriteResp resp) {
        // Unlike fromOrderList there is no null check, so a null list throws NullPointerException;
        // collectCourseId is left at 0 for these cards.
        List<CollectEntity> data = resp.getList();
        List<StudyItem> resData = new ArrayList<>();
        for (CollectEntity collectEntity : data) {
            StudyItem entity = new StudyItem();
            entity.type = type;
            entity.thumbUrl = collectEntity.getThumb();
            entity.title = collectEntity.getName();
            entity.id = (int) collectEntity.getCourseId();
            resData.add(entity);
        }
        return resData;
    }

    public static List<StudyItem> fromCollects(@StudyType int type, List<CollectEntity> collects) {
        List<StudyItem> resData = new ArrayList<>();
        for (CollectEntity collectEntity : collects) {
            StudyItem entity = new StudyItem();
            entity.type = type;
            entity.thumbUrl = collectEntity.getThumb();
            entity.title = collectEntity.getName();
            entity.collectCourseId = collectEntity.getCourseId();
            entity.id = (int) collectEntity.getCourseId();
            resData.add(entity);
        }
        return resData;
    }

    public static List<StudyItem> fromPlayRecords(@StudyType int type, PlayRecordResp resp) {
        List<PlayRecordEntity> data = resp.getList();
        List<StudyItem> resData = new ArrayList<>();
        for (PlayRecordEntity entity : data) {
            StudyItem item = new StudyItem();
            item.type = type;
            item.thumbUrl = entity.getThumb();
            item.title = entity.getName();
            item.playCourseId = entity.getCourseId();
            item.id = (int) entity.getCourseId();
            resData.add(item);
        }
        return resData;
    }

    public static List<StudyItem> fromPlayRecordList(@StudyType int type, List<PlayRecordEntity> records) {
        List<StudyItem> resData = new ArrayList<>();
        for (PlayRecordEntity entity : records) {
            StudyItem item = new StudyItem();
            item.type = type;
            item.thumbUrl = entity.getThumb();
            item.title = entity.getName();
            item.playCourseId = entity.getCourseId();
            item.id = (int) entity.getCourseId();
            item.subtitle = entity.getLesson();
            // a schedule of -1 marks a finished course
            if (entity.getSchedule() == -1){
                item.subtitle = "已完成";
            }
            resData.add(item);
        }
        return resData;
    }

    /**
     * Mode-0 selection key; null for cards built from a non-order source.
     */
    public static String orderIdOf(StudyItem item) {
        return item.orderId;
    }

    /**
     * Builds a new entity holding only the course id on each call, so selection keys match only
     * through CollectEntity's equals.
     */
    public static CollectEntity toCollectEntity(StudyItem item) {
        CollectEntity entity = new CollectEntity();
        entity.setCourseId(item.collectCourseId);
        return entity;
    }

    /**
     * Same as toCollectEntity, keyed on playCourseId, which stays 0 unless a play-record converter
     * built the card.
     */
    public static PlayRecordEntity toPlayRecordEntity(StudyItem item) {
        PlayRecordEntity entity = new PlayRecordEntity();
        entity.setCourseId(item.playCourseId);
        return entity;
    }
}
