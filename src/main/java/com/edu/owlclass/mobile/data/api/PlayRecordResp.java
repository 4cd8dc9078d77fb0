/*
 * Holds the list of play-record entities for the play-record API; PlayRecordReq also uses it as
 * the upload body, so the same list field carries records in both directions.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;

import java.io.Serializable;
import java.util.List;

public class PlayRecordResp implements Serializable {
    private List<PlayRecordEntity> list;


    public PlayRecordResp(List<PlayRecordEntity> list) {

        this.list = list;
    }


    public List<PlayRecordEntity> getList() {
        return list;
    }

    public void setList(List<PlayRecordEntity> list) {
        this.list = list;
    }


    @Override
    public String toString() {
        return "PlayRecordResp{" +
                "list=" + list +
                '}';
    }


}
