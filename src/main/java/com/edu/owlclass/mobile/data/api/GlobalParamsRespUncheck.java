/*
 * Holds global parameters returned by the server: reply strings, a list of on-demand video entries
 * with a minimum and maximum remaining value, and a list of purchase-button icons. The list
 * getters return an empty list instead of null. The icon getter fills in four built-in icons when
 * the server sent none, so callers get a non-empty button set. IconInfo.canBuy groups the two
 * purchase states, and GVodInfoBean scales its play time by 1000.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GlobalParamsRespUncheck implements Serializable {
    /**
     * Can be null after deserialization; read it through getReplyArr, which turns null into an
     * empty list.
     */
    private ArrayList<String> reply;
    private ArrayList<GVodInfoBean> vodList;
    /**
     * Returned unchanged by getVodMinRemainSec; vodMaxRemain is likewise returned by
     * getVodMaxRemainSec, and no check keeps min below max.
     */
    private int vodMinRemain;
    private int vodMaxRemain;

    private ArrayList<IconInfo> iconList;// 按钮列表

    public List<GVodInfoBean> getVodList() {
        // Null becomes the shared immutable empty list, so callers must not add to the result; a
        // non-null field is returned as the live list.
        return vodList == null ? Collections.<GVodInfoBean>emptyList() : vodList;
    }

    public List<IconInfo> getIconList() {
       // Unlike the other getters, this one can write the field, so after the first call toString
       // also shows the defaults.
       return initIconList();
    }

    private List<IconInfo> initIconList() {
        // Null and empty are both replaced. A server list with at least one entry is kept as it
        // is, even if it lacks some of the four types.
        if (iconList == null || iconList.isEmpty()) {
            iconList = new ArrayList<>(4);
            iconList.add(new IconInfo("开通会员", IconInfo.IconType.TYPE_BUY_NORMAL, R.drawable.bt_detail_buy_normal));
            iconList.add(new IconInfo("开通会员", IconInfo.IconType.TYPE_BUY_FOCUS, R.drawable.bt_detail_buy_focus));
            iconList.add(new IconInfo("已开通会员", IconInfo.IconType.TYPE_BOUGHT, R.drawable.bt_detail_bought_normal));
            iconList.add(new IconInfo("已下架", IconInfo.IconType.TYPE_SOLD, R.drawable.bt_detail_sold_normal));
        }
        return iconList;
    }

    public int getVodMinRemainSec() {
        return vodMinRemain;
    }

    public int getVodMaxRemainSec() {
        return vodMaxRemain;
    }

    public List<String> getReplyArr() {
        return reply == null ? Collections.<String>emptyList() : reply;
    }

    @Override
    public String toString() {
        return "GlobalParamsRespUncheck{" +
                "vodList=" + vodList +
                ", vodMinRemain=" + vodMinRemain +
                ", vodMaxRemain=" + vodMaxRemain +
                ", reply=" + reply +
                ", iconList=" + iconList +
                '}';
    }

   public static class GVodInfoBean implements Serializable {

        public String courseType;
        public int playTime;
        public String text;
        public String icon;

       /**
        * Treats playTime as seconds, so a playTime of 5 gives 5000.
        */
       public long getPlayTimeToMS() {
           return playTime * 1000;
       }

       public long getPlayTime() {
            return playTime;
        }

        @Override
        public String toString() {
            return "GVodInfoBean{" +
                    "courseType='" + courseType + '\'' +
                    ", playTime=" + playTime +
                    ", text='" + text + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    public static class IconInfo {

        public int type;
        public String text;
        public String icon;
        public int defaultIconId;


        /**
         * An annotation used only to hold the int codes stored in type; buying is 2 or 3, bought
         * is 1, sold is 4.
         */
        public @interface IconType {
            int TYPE_BUY_NORMAL = 3;
            int TYPE_BUY_FOCUS = 2;
            int TYPE_BOUGHT = 1;
            int TYPE_SOLD = 4;
        }

        public IconInfo(String text, String icon, int type) {
            this.text = text;
            this.icon = icon;
            this.type = type;
        }

        /**
         * Delegates with an empty icon string, so a built-in entry carries its picture only in
         * defaultIconId.
         */
        public IconInfo(String text, int type, int iconId) {
            this(text, "", type);
            this.defaultIconId = iconId;
        }

        /**
         * True for codes 2 and 3; bought (1), sold (4) and any unknown code give false.
         */
        public boolean canBuy() {
            return type == IconType.TYPE_BUY_NORMAL || type == IconType.TYPE_BUY_FOCUS;
        }

        @Override
        public String toString() {
            return "IconInfo{" +
                    "text='" + text + '\'' +
                    ", icon='" + icon + '\'' +
                    ", type=" + type +
                    ", defaultIconId=" + defaultIconId +
                    '}';
        }
    }

}
