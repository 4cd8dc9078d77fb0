package com.edu.owlclass.mobile.binding;

import android.widget.TextView;

import com.edu.owlclass.mobile.R;

/**
 * Text adapters: prices and the study centre's two category tabs.
 */
public class TextViewBindings {

    /**
     * The price text as the view model formats it, currency sign included.
     */
    public static void setPriceString(TextView view, String price) {
        view.setText(price);
    }

    /**
     * A bare amount, shown with the currency sign; no amount shows nothing.
     */
    public static void setPriceFormatted(TextView view, String price) {
        view.setText(price == null ? null : view.getResources().getString(R.string.databinding_price_format, price));
    }

    public static void setLeftCategoryState(TextView view, boolean selected) {
        setCategoryState(view, selected, R.drawable.databinding_category_left_bg);
    }

    public static void setRightCategoryState(TextView view, boolean selected) {
        setCategoryState(view, selected, R.drawable.databinding_category_right_bg);
    }

    private static void setCategoryState(TextView view, boolean selected, int background) {
        view.setBackgroundResource(background);
        view.setSelected(selected);
        view.setTextColor(view.getResources().getColor(selected ? R.color.databinding_category_text_selected
                : R.color.databinding_category_text_normal));
    }
}
