package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments. Comment is an inner (non-static) class: a comment made on the device is
 * built as {@code new CommentResp().new Comment()}. Content arrives Base64-encoded (UTF-32).
 */
public class CommentResp implements Serializable {

    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }

    public class Comment implements Serializable {
        private int id;
        private String content;
        private String headPic;
        private String userName;
        private long timestamp;
        private int stars;
        private boolean canStar;
        private List<Response> relist;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
            this.stars = stars;
        }

        public boolean isCanStar() {
            return canStar;
        }

        public void setCanStar(boolean canStar) {
            this.canStar = canStar;
        }

        public List<Response> getRelist() {
            return relist;
        }
    }

    public static class Response implements Serializable {
        private int id;
        private String content;
        private String headPic;
        private String userName;
        private long timestamp;
        private int stars;
        private boolean canStar;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getUserName() {
            return userName;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getStars() {
            return stars;
        }

        public boolean isCanStar() {
            return canStar;
        }
    }
}
