/*
 * Callback that receives a list of play records; PlayRecordManager passes an empty list rather
 * than null.
 */
package com.edu.owlclass.mobile.data.playrecord;

import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;

import java.util.List;

public interface RecordListCallback {
    /**
     * 获取播放记录结果
     *
     * @param records 播放记录
     */
    void onLoaded(List<PlayRecordEntity> records);
}
