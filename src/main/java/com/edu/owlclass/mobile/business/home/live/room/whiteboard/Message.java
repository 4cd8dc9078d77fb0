/*
 * Gson target for chat message payloads, with helpers that tell whether the current user sent the
 * message and that format its mentions.
 */
package com.edu.owlclass.mobile.business.home.live.room.whiteboard;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.user.UserManager;

import java.io.Serializable;
import java.util.ArrayList;

public class Message implements Serializable {

    public String identity;
    public String id;
    public ArrayList<String> at;
    public String avatar;
    public String name;
    public String content;

    public boolean isCurrUser() {

        // True only for student messages whose non-empty id equals the current user name.
        return "student".equals(identity) && !TextUtils.isEmpty(id) && id.equals(UserManager.getInstance().getUser().getUserName());
    }

    public String optAtContent(){
        return content;
    }

    public String createAtInfo(){
        StringBuilder builder = new StringBuilder();
        if(at!=null){
            for(String itemAt:at){
                if(!TextUtils.isEmpty(itemAt)){
                    builder.append("@");
                    builder.append(itemAt);
                    builder.append("  ");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "Message{" +
                "identity='" + identity + '\'' +
                ", id='" + id + '\'' +
                ", at=" + at +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
