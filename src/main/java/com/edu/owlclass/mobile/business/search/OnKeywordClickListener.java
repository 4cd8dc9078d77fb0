/*
 * Callback that hands over the text of a tapped keyword.
 */
package com.edu.owlclass.mobile.business.search;

public interface OnKeywordClickListener {

    void onKeywordClick(String content);
}
