/*
 * Obtains Glide request managers, falling back to the application context when Glide.with throws
 * for the given fragment or context.
 */
package com.edu.owlclass.mobile.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.edu.owlclass.mobile.MainApplicationLike;

public class GlideUtils {
	public static RequestManager getRequestManager(Fragment f) {
		try {
			return Glide.with(f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Glide.with rejects a null context by throwing, so the Context variant's catch supplies
		// the application-context manager.
		return getRequestManager((Context)null);
	}
	
	public static RequestManager with(Context context) {
		return getRequestManager(context);
	}

	public static RequestManager getRequestManager(Context context) {
		RequestManager k;
		try {
			k = Glide.with(context);
		} catch (Exception e) {
			e.printStackTrace();
			k = Glide.with(MainApplicationLike.getContext());
		}
		
		return k;
	}
}
