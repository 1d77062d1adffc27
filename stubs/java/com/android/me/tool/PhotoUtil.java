package com.android.me.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Stand-in for the avatar picker library: opens the image picker and turns the picked image into
 * a circle PNG of the set size.
 */
public class PhotoUtil {
	private static final PhotoUtil sInstance = new PhotoUtil();

	public interface PhotoUtilCallBack {
		void onSuccess(String fileName, Bitmap bitmap);
	}

	public static PhotoUtil getInstance() {
		return sInstance;
	}

	public void toGetCircleAvatar(Activity activity, PhotoUtilCallBack callBack) {
	}

	public void setAvatarPixel(int pixel) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
