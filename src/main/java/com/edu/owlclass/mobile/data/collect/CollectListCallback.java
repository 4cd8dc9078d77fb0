/*
 * Callback that receives a loaded list of CollectEntity records.
 */
package com.edu.owlclass.mobile.data.collect;

import com.edu.owlclass.mobile.data.greendao.CollectEntity;

import java.util.List;

public interface CollectListCallback {
    void onLoaded(List<CollectEntity> list);
}
