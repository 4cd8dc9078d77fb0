/*
 * Reports play time for a chapter to the /v3/owlm/playtime API on the user domain, unlike the
 * mobile domain most requests here use. Callers go through create, which fixes type to 1. The
 * private constructor reads the current member id, using -1 when no user is set, and sends all
 * values as the post object.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.request.PostRequest;

import java.io.Serializable;

public class PlayTimeReq extends PostRequest {

    private PlayTimeReq(int type, int id, int playtime, int chapterId, String chapterTitle) {
        UserManager userManager = UserManager.getInstance();
        UserModel userModel = userManager.getUser();
        int memberId = userModel != null ? userModel.getMemberId() : -1;
        setPostObject(new Params(type, id, playtime, memberId, chapterId, chapterTitle));
    }


    public static PlayTimeReq create(int id, int playtime, int chapterId, String chapterTitle) {
        return new PlayTimeReq(1, id, playtime, chapterId, chapterTitle);
    }

    @Override
    public String getApi() {
        return "/v3/owlm/playtime";
    }

    @Override
    protected String getSecondDomainName() {
        return "user";
    }

    /**
     * Non-static inner class, so each Params instance keeps a reference to the PlayTimeReq that
     * created it.
     */
    private class Params implements Serializable {
        public int type;
        public int id;
        public int playtime;
        public int memberId;
        public int chapterId;
        public String chapterTitle;


        Params(int type, int id, int playtime, int memberId, int chapterId, String chapterTitle) {
            this.type = type;
            this.id = id;
            this.playtime = playtime;
            this.memberId = memberId;
            this.chapterId = chapterId;
            this.chapterTitle = chapterTitle;
        }
    }
}
