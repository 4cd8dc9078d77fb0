/*
 * Callback for a click on a list item, giving the view and position.
 */
package com.edu.owlclass.mobile.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
