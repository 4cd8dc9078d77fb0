package com.edu.owlclass.mobile.data.message;

import com.edu.owlclass.mobile.utils.PreferenceHelper;

import java.io.Serializable;
import java.util.HashMap;

public class MsgCounter implements Serializable {
    public static final String MSG_COUNTER = "MSG_COUNTER";

    HashMap<Integer, Integer> maxIdMap = new HashMap<>();

    public MsgCounter() {

    }

    /**
     * 获取某用户id的最大消息id
     * @param memberId    用户id
     */
    public int getMaxId(int memberId) {
        if (maxIdMap == null) {
            return 0;
        }

        Integer count = maxIdMap.get(memberId);
        return count != null ? count : 0;
    }

    /**
     * 保存此id到本地存储
     * @param memberId  用户id
     */
    public void saveMaxId(int memberId, int maxId) {
        if (maxIdMap == null) {
            return;
        }

        maxIdMap.put(memberId, maxId);
        PreferenceHelper.put(MSG_COUNTER, this);
    }
}
