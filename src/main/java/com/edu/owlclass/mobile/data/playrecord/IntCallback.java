/*
 * Callback that delivers a single int result, such as a lesson's play time.
 */
package com.edu.owlclass.mobile.data.playrecord;

public interface IntCallback {
    void onResult(int number);
}
