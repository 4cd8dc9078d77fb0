/*
 * Models one reply under a comment, with the same fields as Comment, and builds it from either
 * response type. Both factories copy stars, canStar, timestamp, head picture and id, Base64-decode
 * the content, and replace the user name with one fixed label.
 */
package com.edu.owlclass.mobile.business.comment.model;

import com.edu.owlclass.mobile.data.api.CommentResp;
import com.edu.owlclass.mobile.data.api.ReplyResp;
import com.edu.owlclass.mobile.utils.FormatUtils;

public class Reply {

    int id;
    String headPic;
    String userName;
    String content;
    long timestamp;
    int stars;
    /**
     * Defaults to false, unlike Comment's true; both factories set it from the response.
     */
    boolean canStar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        // Stored as given, so negatives are kept, unlike Comment.setStars.
        this.stars = stars;
    }

    public boolean isCanStar() {
        return canStar;
    }

    public void setCanStar(boolean canStar) {
        this.canStar = canStar;
    }

    public static Reply fromCommentResponse(CommentResp.Response rReply) {
        Reply reply = new Reply();
        reply.setCanStar(rReply.isCanStar());
        reply.setStars(rReply.getStars());
        reply.setTimestamp(rReply.getTimestamp());
        reply.setContent(FormatUtils.decodeBase64(rReply.getContent()));
        reply.setHeadPic(rReply.getHeadPic());
        reply.setId(rReply.getId());
        // The response's own user name is never read; every reply built here gets this same fixed
        // label.
        reply.setUserName("老师回复");
        return reply;
    }

    /**
     * Same mapping as fromCommentResponse, for the ReplyResp.Response type.
     */
    public static Reply fromReplyResponse(ReplyResp.Response rReply) {
        Reply reply = new Reply();
        reply.setCanStar(rReply.isCanStar());
        reply.setStars(rReply.getStars());
        reply.setTimestamp(rReply.getTimestamp());
        reply.setContent(FormatUtils.decodeBase64(rReply.getContent()));
        reply.setHeadPic(rReply.getHeadPic());
        reply.setId(rReply.getId());
        reply.setUserName("老师回复");
        return reply;
    }

}
