package com.edu.owlclass.mobile.data.video;

import com.edu.owlclass.mobile.data.net.TokenHelper;

/** The playable (signed) URL of a video; see {@link TokenHelper#signUrl(String)}. */
public class VideoUrlHelper {

    public static String getPlayUrl(String url) {
        return TokenHelper.signUrl(url);
    }
}
