/*
 * Callback receiving a single true or false outcome from CollectManager.
 */
package com.edu.owlclass.mobile.data.collect;

public interface BooleanCallback {
    void onResult(boolean res);
}
