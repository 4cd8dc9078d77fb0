/*
 * Holds one comment as displayed, with at most one reply attached, and builds it from either of
 * two server responses or from built-in sample data. parseComments walks the list in a
 * CommentResp, and parseReply reads the single comment in a ReplyResp. Both copy the same fields,
 * Base64-decode the content through FormatUtils, and keep only the first entry of the response's
 * reply list. Star counts pass through setStars, which turns negative values into zero.
 */
package com.edu.owlclass.mobile.business.comment.model;

import com.edu.owlclass.mobile.data.api.CommentResp;
import com.edu.owlclass.mobile.data.api.ReplyResp;
import com.edu.owlclass.mobile.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class Comment {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    int id;
    String headPic;
    String userName;
    String content;
    /**
     * Sample data stores seconds since the epoch (currentTimeMillis / 1000); parsed comments store
     * the server value unchanged.
     */
    long timestamp;
    int stars;
    /**
     * Defaults to true, so a Comment never given setCanStar, such as three of the four samples,
     * counts as starrable.
     */
    boolean canStar = true;
    /**
     * Null unless a parse or the sample builder sets it, so readers must handle null; when set, it
     * holds exactly one Reply.
     */
    List<Reply> replies;

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
        // Negative input is stored as 0, so -3 gives 0 and 12 stays 12; Reply.setStars has no such
        // clamp.
        this.stars = Math.max(0, stars);
    }

    public boolean isCanStar() {
        return canStar;
    }

    public void setCanStar(boolean canStar) {
        this.canStar = canStar;
    }

    // 示例数据
    public static List<Comment> createSampleComments() {
        // Builds four comments stamped 1, 2 and 3 minutes and 366 days before now. Only the second
        // cannot be starred, and only the third carries a reply.
        List<Comment> comments = new ArrayList<>();

        Comment comment1 = new Comment();
        comment1.setContent("测试一下评论啊！@~！@！@~@！@#！@#@￥！@￥@￥！@3%*&……%");
        comment1.setUserName("小白鼠1号");
        comment1.setStars(1234);
        comment1.setTimestamp(System.currentTimeMillis() / 1000 - 60);

        Comment comment2 = new Comment();
        comment2.setContent("测试一下评论啊！@~！@！@~@！@#！@#@￥！@￥@￥！@3%*&……%");
        comment2.setUserName("小白鼠2号");
        comment2.setStars(2234);
        comment2.setCanStar(false);
        comment2.setTimestamp(System.currentTimeMillis() / 1000 - 60 * 2);

        Comment comment3 = new Comment();
        comment3.setContent("测试一下评论啊！@~！@！@~@！@#！@#@￥！@￥@￥！@3%*&……%");
        comment3.setUserName("小白鼠3号");
        comment3.setStars(3234);
        comment3.setTimestamp(System.currentTimeMillis() / 1000 - 60 * 3);

        Reply reply = new Reply();
        reply.setContent("测试一下评论啊！@~！@！@~@！@#！@#@￥！@￥@￥！@3%*&……%");
        reply.setUserName("小白鼠3号");
        reply.setStars(3234);
        reply.setTimestamp(System.currentTimeMillis() / 1000 - 60 * 3);

        List<Reply> replies = new ArrayList<>();
        replies.add(reply);
        comment3.setReplies(replies);

        Comment comment4 = new Comment();
        comment4.setContent("测试一下评论啊！@~！@！@~@！@#！@#@￥！@￥@￥！@3%*&……%");
        comment4.setUserName("小白鼠4号");
        comment4.setStars(423600);
        // 60 * 60 * 24 * 366 = 31,622,400 seconds, so this comment is just over a year old.
        comment4.setTimestamp(System.currentTimeMillis() / 1000 - 60 * 60 * 24 * 366);

        comments.add(comment1);
        comments.add(comment2);
        comments.add(comment3);
        comments.add(comment4);

        return comments;
    }

    public static List<Comment> parseComments(CommentResp commentResp) {
        List<Comment> comments = new ArrayList<>();

        // commentResp and its list must be non-null; comments come out in the same order as the
        // response list.
        for (CommentResp.Comment rComment : commentResp.getList()) {
            Comment comment = new Comment();
            comment.setHeadPic(rComment.getHeadPic());
            comment.setCanStar(rComment.isCanStar());
            // The server sends content Base64-encoded; it is decoded here so views get plain text.
            comment.setContent(FormatUtils.decodeBase64(rComment.getContent()));
            comment.setUserName(rComment.getUserName());
            comment.setId(rComment.getId());
            comment.setTimestamp(rComment.getTimestamp());
            comment.setStars(rComment.getStars());

            // A null or empty relist leaves replies null; otherwise only element 0 is kept and
            // later replies are dropped.
            if (rComment.getRelist() != null && !rComment.getRelist().isEmpty()) {
                CommentResp.Response response = rComment.getRelist().get(0);
                Reply reply = Reply.fromCommentResponse(response);
                List<Reply> replies = new ArrayList<>();
                replies.add(reply);
                comment.setReplies(replies);
            }

            comments.add(comment);
        }

        return comments;
    }

    /**
     * Same field mapping as parseComments, but for the single comment wrapped in a ReplyResp, with
     * its reply built by Reply.fromReplyResponse.
     */
    public static Comment parseReply(ReplyResp replyResp) {
        Comment comment = new Comment();
        ReplyResp.Comment rComment = replyResp.getComment();
        comment.setHeadPic(rComment.getHeadPic());
        comment.setCanStar(rComment.isCanStar());
        comment.setContent(FormatUtils.decodeBase64(rComment.getContent()));
        comment.setUserName(rComment.getUserName());
        comment.setId(rComment.getId());
        comment.setTimestamp(rComment.getTimestamp());
        comment.setStars(rComment.getStars());

        if (rComment.getRelist() != null && !rComment.getRelist().isEmpty()) {
            ReplyResp.Response response = rComment.getRelist().get(0);
            Reply reply = Reply.fromReplyResponse(response);
            List<Reply> replies = new ArrayList<>();
            replies.add(reply);
            comment.setReplies(replies);
        }

        return comment;
    }

}
