package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

/** A comment with its replies, and the item (id, title, type) it was made on. */
public class ReplyResp implements Serializable {

    private int id;
    private String title;
    private int type;
    private Comment comment;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Comment getComment() {
        return comment;
    }

    /** A comment with its replies; its own fields are those of a reply. */
    public static class Comment extends Response {
        private List<Response> relist;

        public List<Response> getRelist() {
            return relist;
        }
    }

    /** One reply: the same fields as a reply in a comment page. */
    public static class Response extends CommentResp.Response {
    }
}
