package com.edu.owlclass.mobile.base;

/** The row click listener under the name the buy page uses; see {@link OnItemClickListener}. */
public interface ItemClickListener extends OnItemClickListener {
}
