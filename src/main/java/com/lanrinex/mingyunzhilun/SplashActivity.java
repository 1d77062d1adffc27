/*
 * Shows a full-screen splash that makes sure external storage read and write permissions are
 * granted before moving on to MainActivity. handlePermissions goes straight to the delayed launch
 * below Android M or when both are already granted; otherwise it shows an explanation dialog whose
 * button starts the system request. onRequestPermissionsResult then launches, re-asks after
 * another explanation, or offers the app settings page or quitting. mPermissionList and mTip are
 * built in handlePermissions and read by the later callbacks.
 */
package com.lanrinex.mingyunzhilun;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;

import com.lanrinex.mingyunzhilun.domain.RequiredPermissionTip;
import com.lanrinex.mingyunzhilun.utils.PermissionUtil;

import java.util.LinkedList;

public class SplashActivity extends Activity {
	
	/**
	 * Refers to this activity, so anonymous listeners and the delayed runnable can reach it.
	 */
	private Activity mActivity;
	
	/**
	 * Links the system result back to this request; results with any other code are ignored.
	 */
	private final static int JM_REQUIRED_PERMISSION_CODE = 666;
	private LinkedList<String> mPermissionList;
	private RequiredPermissionTip mTip;
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run there;
	 * onDestroy clears it.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mActivity = this;
		handlePermissions();
		
	}
	
	private void handlePermissions(){
		// Below API 23 there is no runtime request, so mTip and mPermissionList stay null on that
		// path.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			goMainActivity();
			return;
		}
		
		initPermissionTip();
		
		mPermissionList = new LinkedList<String>();
		mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		
		if(PermissionUtil.checkPermissionAllGranted(mActivity, mPermissionList)){
			goMainActivity();
		}else{
			// No negative button is passed and the dialog cannot be cancelled, so the only way
			// forward is the permission request.
			AlertHandler.showAlertDialog(mActivity, mTip.mTitle1, mTip.mMsg1, mTip.mOkBtnStr, null, 
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							requestPermissions();
						}
					}, null);
			
		}
	}
	
	private void requestPermissions(){
		String[] permissions = new String[mPermissionList.size()];  
	    mPermissionList.toArray(permissions);
		ActivityCompat.requestPermissions(mActivity, permissions, JM_REQUIRED_PERMISSION_CODE);
	} 
	
	/**
	 * Waits 1000 ms so the splash stays visible, then replaces itself with MainActivity; finish
	 * keeps it out of the back stack. Leaving the splash before then cancels it (onDestroy).
	 */
	private void goMainActivity(){
		mHandler.postDelayed(new Runnable() {
	         public void run() {
	        	 Intent intent = new Intent(mActivity,MainActivity.class);
	     		 startActivity(intent);
	     		 finish(); 
	         }
	    }, 1000);
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		if (JM_REQUIRED_PERMISSION_CODE == requestCode) {
			// An empty result array returns with no dialog and no launch, leaving the splash on
			// screen.
			if(grantResults.length < 1) return;
			
			// Stays true only if every entry is granted; a single denial blocks the launch.
			boolean result = true;
			for (int grantResult : grantResults) {
				if(grantResult != PackageManager.PERMISSION_GRANTED){
					result = false;
					break;
				}
			}
			if (result) {
				goMainActivity();
			} else {
				PermissionUtil.checkPermissionAllGranted(mActivity, mPermissionList);
				// shouldShowRequestPermissionRationale returns false once the user has chosen not
				// to be asked again. always is therefore true only if every permission can still
				// be asked, which leads to the re-ask dialog; one such choice leads to the
				// settings dialog instead.
				boolean always = true;
				for (String permission : mPermissionList) {
					if (!shouldShowRequestPermissionRationale(permission)) {
						always = false;
						break;
					}
				}
				if (always) {
					AlertHandler.showAlertDialog(mActivity,mTip.mTitle2, mTip.mMsg2, mTip.mOkBtnStr, null, 
							new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									requestPermissions();
								}
							}, null);
					
				} else {
					AlertHandler.showAlertDialog(mActivity,mTip.mTitle3, mTip.mMsg3, mTip.mSettingBtnStr, mTip.mQuitBtnStr, 
							new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Opens this app's details page in system settings as a new
									// task, then finishes this activity.
									Intent intent = new Intent();
									intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
									intent.addCategory(Intent.CATEGORY_DEFAULT);
									intent.setData(Uri.parse("package:"
											+ getPackageName()));
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
									startActivity(intent);
									mActivity.finish();
								}
								
								
							},new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mActivity.finish();
									
								}
							});
				}
			}
		}
	}
	
	private void initPermissionTip(){
		// Loads every dialog text from string resources before any dialog can be shown.
		mTip = new RequiredPermissionTip();
		mTip.mTitle1 = getStringByID(R.string.jm_per_required_title1);
		mTip.mTitle2 = getStringByID(R.string.jm_per_required_title2);
		mTip.mTitle3 = getStringByID(R.string.jm_per_required_title3);
		
		mTip.mMsg1 = getStringByID(R.string.jm_per_required_msg1);
		mTip.mMsg2 = getStringByID(R.string.jm_per_required_msg2);
		mTip.mMsg3 = getStringByID(R.string.jm_per_required_msg3);
		
		mTip.mOkBtnStr = getStringByID(R.string.jm_per_required_ok_btn_str);
		mTip.mSettingBtnStr = getStringByID(R.string.jm_per_required_setting_btn_str);
		mTip.mQuitBtnStr = getStringByID(R.string.jm_per_required_quit_btn_str);
	}
	
	private String getStringByID(int id){
		return getResources().getString(id);
	}
	
	@Override
	protected void onDestroy() {
		// Drops a pending launch so MainActivity is not started after the splash is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
