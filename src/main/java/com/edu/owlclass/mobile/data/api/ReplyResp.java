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

    public static class Comment implements Serializable {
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
