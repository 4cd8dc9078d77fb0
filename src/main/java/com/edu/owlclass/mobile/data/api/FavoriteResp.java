/*
 * Holds a list of CollectEntity rows. FavoriteReq also sends it as a request body, so the same
 * list field serves both directions. Modify carries a single success flag, read through isSuccess
 * and written through setSuccess.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.greendao.CollectEntity;

import java.io.Serializable;
import java.util.List;

public class FavoriteResp implements Serializable {
    private List<CollectEntity> list;

    /**
     * Leaves list null until setList is called.
     */
    public FavoriteResp() {
    }

    public FavoriteResp(List<CollectEntity> list) {
        this.list = list;
    }

    public List<CollectEntity> getList() {
        return list;
    }

    public void setList(List<CollectEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PlayRecordResp{" +
                "list=" + list +
                '}';
    }


    public static class Modify implements Serializable {
        boolean isSuccess;

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }
}
