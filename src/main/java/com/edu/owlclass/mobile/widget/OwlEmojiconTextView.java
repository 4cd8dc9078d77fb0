/*
 * Subclass of the emoji library's EmojiconEditText that only forwards the three standard
 * constructors and adds no behaviour of its own.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class OwlEmojiconTextView extends EmojiconEditText {
    public OwlEmojiconTextView(Context context) {
        super(context);
    }

    public OwlEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwlEmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
