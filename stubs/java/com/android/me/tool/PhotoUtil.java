package com.android.me.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the avatar picker library: opens the image picker, cuts a circle of the set pixel
 * size from the picked image, saves it as a PNG in the app's files and hands its path on.
 */
public class PhotoUtil {
	private static final int PICK_CODE = 0x5A1;
	private static final PhotoUtil sInstance = new PhotoUtil();
	private PhotoUtilCallBack callBack;
	private int pixel = 100;

	public interface PhotoUtilCallBack {
		void onSuccess(String fileName, Bitmap bitmap);
	}

	public static PhotoUtil getInstance() {
		return sInstance;
	}

	public void toGetCircleAvatar(Activity activity, PhotoUtilCallBack callBack) {
		this.callBack = callBack;
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_CODE);
	}

	public void setAvatarPixel(int pixel) {
		this.pixel = pixel;
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null || callBack == null)
			return;
		try {
			Uri uri = data.getData();
			Bitmap picked;
			try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
					: activity.getContentResolver().openInputStream(uri)) {
				picked = BitmapFactory.decodeStream(in);
			}
			Bitmap circle = Bitmap.createBitmap(pixel, pixel, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(circle);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			canvas.drawCircle(pixel / 2f, pixel / 2f, pixel / 2f, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			int side = Math.min(picked.getWidth(), picked.getHeight());
			int left = (picked.getWidth() - side) / 2, top = (picked.getHeight() - side) / 2;
			canvas.drawBitmap(picked, new Rect(left, top, left + side, top + side), new Rect(0, 0, pixel, pixel), paint);
			File file = new File(activity.getFilesDir(), "avatar_" + System.currentTimeMillis() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				circle.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			callBack.onSuccess(file.getAbsolutePath(), circle);
		} catch (Exception e) {
			android.util.Log.e("PhotoUtil", "avatar failed: " + e);
		}
	}
}
