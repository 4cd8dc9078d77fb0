/*
 * Loads banner images with Glide, using a context held weakly at construction rather than the one
 * passed to displayImage, so the loader does not keep that context alive.
 */
package com.edu.owlclass.mobile.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;

public class GlideImgLoader extends ImageLoader {
	RequestOptions requestOptions = new RequestOptions()
	        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
	        .placeholder(R.mipmap.bg_placehodler_ad);
	
	WeakReference<Context> refActivity;

	public GlideImgLoader(Context activity) {
		this.refActivity = new WeakReference<Context>(activity);
	}

	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		// Each banner item must implement ImageSource; any other type fails this cast.
		ImageSource gsonModel = (ImageSource) path;
		Context activity = refActivity.get();
		// Once the held context has been collected the load is skipped and the view keeps whatever
		// it showed.
		if (activity != null) {
			Glide.with(activity).load(gsonModel.getUrl()).apply(requestOptions).into(imageView);
		}
	}
	
	public static interface ImageSource {
		String getUrl();
	}
}
