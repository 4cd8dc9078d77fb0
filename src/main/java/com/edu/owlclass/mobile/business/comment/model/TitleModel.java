package com.edu.owlclass.mobile.business.comment.model;

import com.edu.owlclass.mobile.data.api.ReplyResp;

import java.io.Serializable;

/**
 * The item a comment was made on: its id, title and type (1 course, 2 article, 3 activity page).
 */
public class TitleModel implements Serializable {
    private int id;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static TitleModel fromResp(ReplyResp resp) {
        TitleModel model = new TitleModel();
        model.setId(resp.getId());
        model.setTitle(resp.getTitle());
        model.setType(resp.getType());
        return model;
    }
}
