/*
 * Gson target for answer event payloads that carry an activity type, exercise id, user name and
 * answer text; toString is used for logging.
 */
package com.edu.owlclass.mobile.business.home.live.room.whiteboard;

import java.io.Serializable;

public class Answer implements Serializable {

    public String type;
    public int id;
    public String username;
    public String answer;

    @Override
    public String toString() {
        return "Answer{" +
                "type='" + type + '\'' +
                ", id=" + id +
                ", username='" + username + '\'' +
                ", answer='" + answer + '\'' +
                '}';
    }
}
