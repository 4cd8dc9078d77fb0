package com.edu.owlclass.mobile.data.collect;

/** The result of removing favourites, under the name the study page uses; see {@link BooleanCallback}. */
public interface CollectResultCallback extends BooleanCallback {
}
