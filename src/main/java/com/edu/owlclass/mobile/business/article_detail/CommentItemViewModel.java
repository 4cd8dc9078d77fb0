/*
 * List item for one comment that exposes its star count and star flag, and those of its first
 * reply, as LiveData so a bound row updates when they change. The increment and decrement methods
 * move a count by one.
 */
package com.edu.owlclass.mobile.business.article_detail;

import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.base.adapter.ListItem;
import com.edu.owlclass.mobile.data.api.CommentResp;
import com.edu.owlclass.mobile.utils.FormatUtils;

public class CommentItemViewModel extends ListItem {
    private CommentResp.Comment comment;
    public final MutableLiveData<Integer> starCount = new MutableLiveData<>();
    /**
     * Holds the inverse of the comment's isCanStar value.
     */
    public final MutableLiveData<Boolean> canStar = new MutableLiveData<>();
    public final MutableLiveData<Integer> replyStarCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> replyCanStar = new MutableLiveData<>();
    public CommentItemViewModel(CommentResp.Comment comment) {
        this.comment = comment;
        starCount.setValue(comment.getStars());
        canStar.setValue(!comment.isCanStar());
        // The reply fields are set only when at least one reply exists; otherwise they stay null,
        // so the reply count methods need a first reply.
        if(comment.getRelist() != null && comment.getRelist().size() > 0){
            CommentResp.Response response = comment.getRelist().get(0);
            replyCanStar.setValue(!response.isCanStar());
            replyStarCount.setValue(response.getStars());
        }
    }

    public CommentResp.Comment getComment() {
        return comment;
    }

    public String getAvatarUrl() {
        return comment.getHeadPic();
    }

    public String getFormattedTime() {
        return FormatUtils.formatTimestamp(comment.getTimestamp());
    }

    public String getContent() {
        return comment.getContent();
    }

    public String getUserName(){
        return comment.getUserName();
    }

    /**
     * Unboxes the current value and stores it plus one; like the other three count methods it uses
     * setValue, so it belongs on the main thread.
     */
    public void incrementStarCount(){
        starCount.setValue(starCount.getValue()+1);
    }

    public void decrementStarCount(){
        starCount.setValue(starCount.getValue()-1);
    }

    public void incrementReplyStarCount(){
        replyStarCount.setValue(replyStarCount.getValue()+1);
    }

    public void decrementReplyStarCount(){
        replyStarCount.setValue(replyStarCount.getValue()-1);
    }

}
