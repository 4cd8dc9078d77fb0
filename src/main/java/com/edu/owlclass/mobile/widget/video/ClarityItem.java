/*
 * Plain holder for one playable variant: its url, display title and quality label.
 */
package com.edu.owlclass.mobile.widget.video;

public class ClarityItem {

    public String url;
    public String title;
    public String quality;

    public ClarityItem(String url, String title, String quality) {
        this.url = url;
        this.title = title;
        this.quality = quality;
    }
}
