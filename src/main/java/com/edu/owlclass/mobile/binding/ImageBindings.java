package com.edu.owlclass.mobile.binding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.edu.owlclass.mobile.R;

/**
 * Image adapters the binding classes call from executeBindings.
 */
public class ImageBindings {

    /**
     * Loads the image at url into the view; a null url clears it.
     */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * Shows the starred or the plain star icon.
     */
    public static void setStarIcon(ImageView view, boolean starred) {
        view.setImageResource(starred ? R.mipmap.icon_star : R.mipmap.icon_unstar);
    }

    /**
     * A null resource (a LiveData not yet set) leaves the image as it is.
     */
    public static void setImageResource(ImageView view, Integer resId) {
        if (resId != null) {
            view.setImageResource(resId);
        }
    }
}
