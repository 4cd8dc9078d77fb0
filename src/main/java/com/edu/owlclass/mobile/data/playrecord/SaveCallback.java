package com.edu.owlclass.mobile.data.playrecord;

/** The result of saving a play record, under the name the detail page uses; see {@link BooleanCallback}. */
public interface SaveCallback extends BooleanCallback {
}
