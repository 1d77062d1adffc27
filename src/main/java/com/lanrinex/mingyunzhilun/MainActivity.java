/*
 * Bridges a Unity game to a native game SDK. The activity initialises the SDK, listens for login,
 * logout and switch-user events, checks each login against a backend over HTTP, and reports
 * results to Unity as messages sent to one callback object. The public methods are entry points
 * called from the Unity side, and most of them move onto the UI thread before calling the SDK.
 * Fields carry state between calls: the checked uid, the raw login ext JSON and user name, the
 * switch flag, and the pending permission request. Lifecycle callbacks are passed on to the SDK,
 * some only when the SDK reports that it supports them.
 */
package com.lanrinex.mingyunzhilun;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.me.tool.PhotoUtil;
import com.lanrinex.mingyunzhilun.domain.OptionalPermissionTip;
import com.lanrinex.mingyunzhilun.utils.FNApiHK;
import com.lanrinex.mingyunzhilun.utils.FNHkWrapper;
import com.lanrinex.mingyunzhilun.utils.HttpUtil;
import com.lanrinex.mingyunzhilun.utils.LogUtil;
import com.lanrinex.mingyunzhilun.utils.PermissionUtil;
import com.lanrinex.mingyunzhilun.utils.ProgressUtil;
import com.lanrinex.mingyunzhilun.utils.ToastUtil;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Name of the Unity GameObject that receives every message from sendCallbackToUnity; each
     * constant below is the name of a method called on that object.
     */
    private static String CALLBACK_GAME_OBJECT_NAME = "(from_android_callback)";
    private static String CALLBACK_LOGOUT_SUCCESS = "OnLogoutSuc";
    private static String CALLBACK_LOGIN_SUCCESS = "OnLoginSuc";
    private static String CALLBACK_INIT_SUCCESS = "OnInitSuc";
    private static String CALLBACK_PAY_SUCCESS = "OnPaySuc";
    private static String CALLBACK_SWITCH_SUCCESS = "OnSwitchSuc";
    private static String CALLBACK_GET_AVATAR = "OnGetAvatarSuc";
    private static String CALLBACK_BINDACCOUNT_SUCCESS = "OnBindAccountSuc";
    private static String CALLBACK_SHARE_SUCCESS = "OnShareSuc";
    private static String CALLBACK_CHECKISBINDACCOUNT_SUCCESS = "OnCheckBindAccountSuc";
    private static String CALLBACK_REQUEST_PERMISSION_SUCCESS = "OnRequestPermissionSuc";
    
    /**
     * Request code for the permission request this class starts itself; onRequestPermissionsResult
     * uses it to tell that request apart from ones the SDK starts.
     */
    private static final int JM_OPTIONAL_PERMISSION_CODE = 777;
    private static final int JM_OPEN_ALBUM_CODE = 111;
    /**
     * Activity used for every SDK call, dialog and toast; it is reset to this in onResume and
     * onActivityResult.
     */
    private Activity mActivity;
    private String TAG = "AS_SDK";
    /**
     * Backend user id, set only when AuthTask gets code "0". It is empty before that and is
     * cleared again on logout, so pay and CheckBindTask send an empty uid if no login has been
     * checked.
     */
    private String mUid = "";
    /**
     * Raw ext JSON string from the SDK user. AuthTask reads fngid, suid, username, timestamp and
     * suidSignStr from it, and it is later passed to setOauthData.
     */
    private String mExt = "";
    private String mUserName = "";
    private int mFunctionCode;
    /**
     * Pending permission request, written by requestPermission and read back by
     * onRequestPermissionsResult; a second request made before the first result arrives overwrites
     * all four fields.
     */
    private String mPermissions;
    private OptionalPermissionTip mTip;
    private String[] mPermissionArr;
    private LinkedList<String> mPermissionList;
    
    /**
     * When true, onCreate shows the test button layout and sendCallbackToUnity only logs, without
     * messaging Unity.
     */
    private boolean isAndroidTest = false;
    /**
     * Defaults to "CN" and is replaced in onCreate by the country of the current locale when that
     * country is not empty.
     */
    private String countryCode = "CN";
    /**
     * False after a plain login and true after a switch-user event; AuthTask puts it into the
     * login success payload.
     */
    private boolean isSwitchAccount = false;
    public static final String TYPE_SIGN_IN = "1";
    public static final String TYPE_CREATE_ROLE = "2";
    public static final String TYPE_ENTER_GAME = "3";
    public static final String TYPE_LEVEL_UP = "4";
    public static final String TYPE_EXIT_GAME = "5";
    String tmpVip = "";
    String tmpRoleName = "";
    String tmpRoleLevel = "";
    String tmpServerId = "";
    boolean isNewRole = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mActivity = this;
        // Reads the country of the device's current locale; a null or empty country leaves the
        // "CN" default in place.
        String lagCountry = mActivity.getResources().getConfiguration().locale.getCountry();
        if(lagCountry != null && !lagCountry.equals("")){
        	countryCode = lagCountry;
        }
        if(isAndroidTest) {
        	initTest();
        }
        // Initialisation is asynchronous. Unity receives OnInitSuc only on success, and login or
        // pay are meant to wait for that message.
        SsjjFNSDK.getInstance().init(mActivity, new SsjjFNInitListener() {

            @Override
            public void onSucceed() {
	            	LogUtil.d("初始化成功");
	                // 初始化成功后, 即可执行登陆，支付等操作
	            	sendCallbackToUnity(CALLBACK_INIT_SUCCESS, null);
	            	FNHkWrapper.logloadStartBeforeLogin(mActivity);
	                // Once init succeeds, the SDK update check runs. A callback flag of 8 finishes
	                // the activity and ends the process; any other flag is ignored.
	                SsjjFNSDK.getInstance().invoke(mActivity,
	                        "checkUpdate", null,
	                        new SsjjFNListener() {
	                        	@Override
	                            public void onCallback(int flag, String msg,
	                                    SsjjFNParams params) {
	                                if (flag == 8) {
	                                    mActivity.finish();
	                                    System.exit(0);
	                                }
	                            }
	                        });
	            }

	            @Override
	            public void onFailed(String msg) {
	            	LogUtil.d("初始化失败");
	            	// On init failure the user sees a toast only; Unity gets no callback at all.
	            	ToastUtil.showByResIDS(R.string.jm_init_failed, mActivity);
	            }
        });

        // 用户登录监听，需要在调用登录前设置好
        
        SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
            // Stores the SDK user's ext and name and clears the switch flag, then starts AuthTask.
            // mUid is set only after the backend accepts these credentials, not at this point.
            @Override
            public void onLoginSucceed(SsjjFNUser user) {
            	mExt = user.ext;
            	mUserName = user.name;
            	isSwitchAccount = false;
            	new AuthTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
            @Override
            public void onLoginFailed(String msg) {
            	ToastUtil.showByResIDS(R.string.jm_login_failed, mActivity);
            }
            @Override
            public void onLoginCancel() {
            }
            @Override
            public void onLogout() {
            	// Clears the uid and ext but keeps mUserName, which onSwitchUser later compares
            	// against.
            	mUid = "";
            	mExt = "";
            	sendCallbackToUnity(CALLBACK_LOGOUT_SUCCESS,null);
            }
            @Override
            public void onLogoutException(String arg0) {
            }
            @Override
            public void onSwitchUser(SsjjFNUser user) {
            	// Reads suid from the new user's ext and switches only when both the uid and the
            	// name differ from the current ones. For example, with mUid "100" and name "a", a
            	// new user with suid "200" and name "a" is not switched, because the names match.
            	// A JSON error is printed and nothing is sent to Unity.
            	try {
	    			JSONObject obj = new JSONObject(user.ext);
	    			String uid = obj.getString("suid");
	    			if(!uid.equals(mUid)
	    					&& !user.name.equals(mUserName)){
	    				//不相同才进行切换
	    				isSwitchAccount = true;
	    				mExt = user.ext;
	    				mUserName = user.name;
	    				new AuthTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    			}else{
	    				NaNoLog.e("因为相同，不进行切换");
	    			}
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
            }
        });
    }
    
    /**
     * Test-only screen whose buttons call the public entry points with fixed arguments; it is
     * reached only when isAndroidTest is true.
     */
    private void initTest() {
    	setContentView(R.layout.jm_test_main);
        findViewById(R.id.jm_test_login).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
            	login();
            }
        });
        findViewById(R.id.jm_test_logout).setOnClickListener(new View.OnClickListener() {
            
	        @Override
	        public void onClick(View view) {
	        	logout();
	        }
        });
        findViewById(R.id.jm_test_pay).setOnClickListener(new View.OnClickListener() {
            
	        @Override
	        public void onClick(View view) {
	        	// Fixed sample order used only by the test button.
	        	pay(1,1,99,1,"","http://notify.game-backend.example/notify_android.php","3550","66元寶","元寶","r307551","TestRole",60,3,"server_03","","购买元宝","USD");
	        }
        });
        findViewById(R.id.jm_test_permission).setOnClickListener(new View.OnClickListener() {
            
	        @Override
	        public void onClick(View view) {
	        	// Passes dataType 3, so this button runs the enter-game branch of submitRoleInfo.
	        	submitRoleInfo(3,2,"ewqe","eqweqw",1,3,"ewqeqwewq","wqewqewq","weqw",1,"1212");
	        }
        });

        findViewById(R.id.jm_test_track_event).setOnClickListener(new View.OnClickListener() {
            
	        @Override
	        public void onClick(View view) {
	        	bindAccountTo();
	        }
        });
        findViewById(R.id.jm_test_get_avatar).setOnClickListener(new View.OnClickListener() {
            
	        @Override
	        public void onClick(View view) {
	        	getAvatar(48);
	        }
        });
    }
            
    /**
     * Entry point for Unity; it should be called after OnInitSuc. The result does not come back
     * from this method but through the user listener set in onCreate.
     */
    public void login() {
    	// 调用登陆方法
    	LogUtil.d("进入了登陆");
    	mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
            	// Logs that pre-login loading has finished, then opens the SDK login UI on the UI
            	// thread.
            	FNHkWrapper.logloadFinishBeforeLogin(mActivity);
                SsjjFNSDK.getInstance().login(mActivity);
            	}
        });
    }
    
    public void logout(){
    	mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
            	// Uses switchUser when the SDK supports it and falls back to logout otherwise; if
            	// the SDK supports neither, the call does nothing.
            	if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser)) {
					SsjjFNSDK.getInstance().switchUser(mActivity);
				} else if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout)) {
					SsjjFNSDK.getInstance().logout(mActivity);
				}
            }
        });
    }
    
    /**
    	 * 支付接口
    	 * @param buyNum 购买数量
    	 * @param coinNum 当前货币数量
    	 * @param price 价格
    	 * @param vip vip等级
    	 * @param extData 扩展字段数据
    	 * @param notifyUrl 回调地址
    	 * @param productId 商品id
    	 * @param productName 商品名称
    	 * @param productDesc 商品描述
    	 * @param roleId 角色id
    	 * @param roleName 角色名称
    	 * @param roleLevel 角色等级
    	 * @param serverId 服务器id
    	 * @param serverName 服务器名称
    	 * @param orderNo 订单号
    	 * @param orderName 订单名称
    	 * @param currencyType 货币类型
    	 */
    	public void pay(final int buyNum,final int coinNum,final int price,final int vip,final String extData,
    			final String notifyUrl,final String productId,final String productName,final String productDesc,
    			final String roleId,final String roleName,final int roleLevel,final int serverId,final String serverName,
    			final String orderNo,final String orderName,final String currencyType) {
    		// Logs every argument on one line for tracing calls coming from Unity.
    		LogUtil.w("buyNum:"+buyNum+"****coinNum:"+coinNum+"****price:"+price+"****vip:"+vip+"****extData:"+extData+"****notifyUrl:"+notifyUrl
    				+"****productId:"+productId+"****productName:"+productName+"****productDesc:"+productDesc
    				+"****roleId:"+roleId+"****roleName:"+roleName+"****roleLevel:"+roleLevel+"****serverId:"+serverId+"****serverName:"+serverName
    				+"****orderNo:"+orderNo+"****orderName:"+orderName+"****currencyType:"+currencyType);
    		mActivity.runOnUiThread(new Runnable(){
    			@Override
    			public void run() {
    				// Builds the order on the UI thread. The price goes in as its decimal string
    				// (99 becomes "99"), the count is fixed at "1" and the rate at 10, coinName
    				// reuses productName, and orderNo travels as callbackInfo.
    				SsjjFNProduct product = new SsjjFNProduct();
    				product.productId = productId;
    				// Empty string unless AuthTask has already set mUid.
    				product.uid = mUid;
    				product.productName = productName;
    				product.productDesc = productDesc;
    				product.price = price + "";
    				product.productCount = "1";
    				product.rate = 10;
    				product.coinName = productName;
    				product.callbackInfo = orderNo;
    				product.serverId = "" + serverId;
    				product.roleName = roleName;
    				product.roleId = roleId;
    				product.level = "" + roleLevel;
    				LogUtil.d("UID"+mUid);
    				// The pay listener only logs. Unity receives no payment callback from this
    				// method.
    				SsjjFNSDK.getInstance().pay(mActivity, product,
    						new SsjjFNPayListener() {
    							@Override
    							public void onSucceed() {
    								LogUtil.d("订单支付完成");
    							}

    							@Override
    							public void onFailed(String msg) {
    								LogUtil.d("订单支付失败");
    							}

    							@Override
    							public void onCancel() {
    								LogUtil.d("订单支付取消");
    							}
    						});
            	}
            });
    	}
    	
    	/**
    	 * 提交角色信息
    	 * @param dataType 提交类型，1：选服入游戏，2：创建角色，3：提交角色，4：等级提升
    	 * @param coinNum 当前货币量
    	 * @param roleId 角色id
    	 * @param roleName 角色名称
    	 * @param roleLevel  角色等级
    	 * @param serverId 服务器id
    	 * @param serverName 服务器名称
    	 * @param roleCreateTime  角色创建时间
    	 * @param roleLevelUpTime 角色升级时间
    	 * @param vip VIP等级
    	 * @param extData 扩展字段数据
    	 */
    	public void submitRoleInfo(final int dataType,final int coinNum,final String roleId,final String roleName,
    				final int roleLevel,final int serverId,final String serverName,final String roleCreateTime,
    				final String roleLevelUpTime,final int vip,final String extData){
    		LogUtil.i("dataType:"+dataType+"****coinNum:"+coinNum+"****roleId:"+roleId+"****roleName:"+roleName+"****roleLevel:"+roleLevel
    				+"****serverId:"+serverId+"****serverName:"+serverName+"****roleCreateTime:"+roleCreateTime+"****roleLevelUpTime:"+roleLevelUpTime
    				+"****vip:"+vip);
    		// Chooses the SDK log call by dataType: 1 logs server selection with "1" and the
    		// stored user name, 2 logs role creation, 3 logs entering the game plus two wrapper
    		// events, and 4 logs a level change. Any other value logs nothing.
    		if(dataType ==1 ){
    			SsjjFNSDK.getInstance().logSelectServer("1", mUserName, "" + serverId);
    			FNHkWrapper.hkLogSelectServer(mActivity, ""+serverId);
    		}else if(dataType == 2){
    			SsjjFNSDK.getInstance().logCreateRole(roleId, roleName,
    					"" + serverId, serverName);
    		}else if(dataType == 3){
    			SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, ""+roleLevel, ""+serverId, serverName);
    			FNHkWrapper.logRoleLogin(mActivity, roleName, roleId);
    			FNHkWrapper.logClickEnterGame(mActivity);
    		}else if(dataType == 4){
    			SsjjFNSDK.getInstance().logRoleLevel(""+roleLevel,""+serverId);
    		}
    	}
    	
    	/**
    	 * Expects permission names joined by '|'. functionCode must be a valid index into the
    	 * jm_function_name string array, because it picks the feature name shown in the settings
    	 * prompt.
    	 */
    	public void requestPermission(int functionCode, String permissions) {
         	LogUtil.d("functionCode:"+functionCode+"****permissions:"+permissions);
    		// Runtime permissions do not exist before Android M, so success is reported at once
    		// and the original string is echoed back.
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
    			sendCallbackToUnity(CALLBACK_REQUEST_PERMISSION_SUCCESS, permissions);
    			return;
    		}
    		// The pipe is escaped because split takes a regex; for example "A|B" gives ["A","B"].
    		mPermissionArr = permissions.split("\\|");
    		mPermissionList = new LinkedList<String>(Arrays.asList(mPermissionArr));
    		//判断权限是否已经全部授予了
    		if (PermissionUtil.checkPermissionAllGranted(mActivity, mPermissionList)) {
    			sendCallbackToUnity(CALLBACK_REQUEST_PERMISSION_SUCCESS, permissions);
    			return;
    		}
			
			// Saved so the asynchronous result handler can echo the original string back and build
			// its dialog.
			mFunctionCode = functionCode;
			mPermissions = permissions;
			
			mTip = new OptionalPermissionTip();    		
			
			mTip.mTitle = getStringByID(R.string.jm_per_optional_title);
    		String[] nameArr = getResources().getStringArray(R.array.jm_function_name);
    		// An out-of-range functionCode throws ArrayIndexOutOfBoundsException here, after the
    		// request state has already been saved.
    		String funcName = nameArr[functionCode];
			// The message is part1 + feature name + part2, all taken from string resources.
			mTip.mMsg = getStringByID(R.string.jm_per_optional_msg_part1) + funcName + getStringByID(R.string.jm_per_optional_msg_part2);
			mTip.mCancelBtnStr = getStringByID(R.string.jm_per_optional_cancel_btn_str);
			mTip.mSettingBtnStr = getStringByID(R.string.jm_per_optional_setting_btn_str);
				
			// The system replies later in onRequestPermissionsResult with
			// JM_OPTIONAL_PERMISSION_CODE.
			ActivityCompat.requestPermissions(mActivity, mPermissionArr, JM_OPTIONAL_PERMISSION_CODE);
    	}
    
    /**
     * Turns null content into "" before sending; in test mode the message is logged and then
     * dropped.
     */
    public void sendCallbackToUnity(String name, String content ) {
        if(content == null) {
            content = "";
        }
        LogUtil.d("the name is:"+name+", the data is:"+content);
        if(isAndroidTest) {
        	return;
        }
        // Calls the named method on the callback GameObject with content as its single string
        // argument.
        UnityPlayer.UnitySendMessage(CALLBACK_GAME_OBJECT_NAME, name, content);
    }
    
    private String getStringByID(int id) {
    	return getResources().getString(id);
    }
    
    
    /**
	 * 显示平台退出框
	 */
	private void exit() {
		// 首先判断平台是否支持展示退出框
		mActivity.runOnUiThread(new Runnable() {
			// Shows the SDK's exit dialog when supported, otherwise a local two-button
			// AlertDialog. Both confirm paths call the SDK exit to release its resources, and only
			// after that completes do they finish the activity and end the process.
			public void run() {
				if (SsjjFNSDK.getInstance().isSurportFunc(
						SsjjFNTag.FUNC_showPlatformExitDialog)) {
					// 如果支持, 直接调用展示
					SsjjFNSDK.getInstance().showPlatformExitDialog(
							new SsjjFNExitDialogListener() {

								@Override
								public void onExit() {
									// 平台退出框点击确定的回调
									// 调用SsjjFNSDK.exit()方法, 关闭SDK占用的资源
									SsjjFNSDK.getInstance().exit(
											new SsjjFNExitListener() {
												@Override
												public void onCompleted() {
													mActivity.finish();
													System.exit(0);
												}
											});
								}

								@Override
								public void onCancel() {
									// 平台退出框点击取消的回调
								}
							});
				} else {
					// 如果平台不支持展示退出框, 展示游戏自己的退出框
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					// The local dialog's cancel button only dismisses it, so the game keeps
					// running.
					builder.setMessage("确定退出吗？");
					builder.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// 调用SsjjFNSDK.exit()方法, 关闭SDK占用的资源
									SsjjFNSDK.getInstance().exit(
											new SsjjFNExitListener() {
												@Override
												public void onCompleted() {
													mActivity.finish();
													System.exit(0);
												}
											});
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				}
			}
		});
	}
            
    

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is passed on to the SDK after the Unity superclass has handled
        // it.
        SsjjFNSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets mActivity on resume so later SDK calls use the live activity.
        mActivity = this;
        SsjjFNSDK.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SsjjFNSDK.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SsjjFNSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SsjjFNSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases SDK resources with a no-op listener before calling onDestroy on the SDK; the
        // process is not ended here.
        SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
            @Override
            public void onCompleted() {
            }
        });
        SsjjFNSDK.getInstance().onDestroy();
    }
            
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SsjjFNSDK.getInstance().onNewIntent(intent);
    }
            
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mActivity = this;
        // Both the SDK and PhotoUtil receive every result. PhotoUtil needs this call to finish the
        // avatar flow started by getAvatar.
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, intent);
        PhotoUtil.getInstance().onActivityResult(mActivity, requestCode, resultCode, intent);
    }
            
            
            
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
          super.onRequestPermissionsResult(requestCode, permissions, grantResults);
          boolean bGranted = true;
    	  // Requests with any other code belong to the SDK and are handed to it in the else
    	  // branch.
    	  if (JM_OPTIONAL_PERMISSION_CODE == requestCode) { //表示接的是用户点击的选择性权限
    		  // An empty result array, for example from an interrupted request, returns without
    		  // any callback to Unity.
    		  if (grantResults.length < 1) {
    			  return;
    		  }
    		  // A single permission that was not granted marks the whole request as denied.
    		  for (int result : grantResults) {
    			  if (result != PackageManager.PERMISSION_GRANTED) {
    				  bGranted = false;
    				  break;
    			  }
    		  }
    		  if (bGranted) {
    			  sendCallbackToUnity(CALLBACK_REQUEST_PERMISSION_SUCCESS, mPermissions);
    			  return;
    		  }
    		  // The return value of this check is not used.
    		  PermissionUtil.checkPermissionAllGranted(mActivity, mPermissionList);
    		  // 任一权限不再显示说明时，视为被永久拒绝，引导用户去设置页
    		  boolean bPermanentDenied = false;
    		  for(String permission : mPermissionList) {
    			  if (!shouldShowRequestPermissionRationale(permission)) {
    				bPermanentDenied = true;  
    				break;
    			  }
    		  }
    		  // If every denied permission can still show a rationale, the handler returns
    		  // silently and Unity receives no failure message.
    		  if (bPermanentDenied == false) {
    			  return;
    		  }
    		  
    		  // Uses the prompt text that requestPermission built. The settings button opens this
    		  // app's details page, and the cancel button does nothing.
    		  AlertHandler.showAlertDialog(mActivity, mTip.mTitle, mTip.mMsg, mTip.mSettingBtnStr, mTip.mCancelBtnStr,
    				  new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							  Intent intent = new Intent();
							  // Standard action for the app details settings screen; the
							  // "package:" data URI selects this app.
							  intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
							  intent.addCategory("android.intent.category.DEFAULT");
							  intent.setData(Uri.parse("package:" + getPackageName()));
							  // Opens settings as a separate task that is kept out of history and
							  // out of recents, so coming back returns straight to the game.
							  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							  intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							  intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							  startActivity(intent);
						}
					},
    				  new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
    		  
    	  } else {
    		  // Passes the raw result to the SDK under the keys requestCode, permissions and
    		  // grantResults, but only when the SDK supports this hook.
    		  if (SsjjFNSDK.getInstance().isSurportFunc("onRequestPermissionsResult")) {
    			  SsjjFNParams params = new SsjjFNParams();
    			  params.putObj("requestCode", requestCode);
    			  params.putObj("permissions", permissions);
              	  params.putObj("grantResults", grantResults);
              	  SsjjFNSDK.getInstance().invoke(this, "onRequestPermissionsResult", params, null);
          	  }
    	  }
    }
            
    @Override
    public void onWindowFocusChanged(boolean isHasFocus) {
          super.onWindowFocusChanged(isHasFocus);
    	  // Sets the fullscreen window flag on every focus change. On KitKat and later, while
    	  // focused, it also hides the status and navigation bars in sticky immersive mode; these
    	  // are reapplied each time focus returns because the system can clear them.
    	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	  if (isHasFocus == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            	this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
            	    		| View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    		View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  
                    		View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    		View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    		View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    	  } 
    }
            
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
          super.onSaveInstanceState(savedInstanceState);
          // The bundle is passed to the SDK only when it supports this optional hook; the same
          // pattern is used for restore, configuration changes and window attach.
          if (SsjjFNSDK.getInstance().isSurportFunc("onSaveInstanceState")) {
              SsjjFNParams params = new SsjjFNParams();
              params.putObj("bundle", savedInstanceState);
              SsjjFNSDK.getInstance().invoke(this, "onSaveInstanceState", params, null);
          }
    }
            
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
          super.onRestoreInstanceState(savedInstanceState);
          if (SsjjFNSDK.getInstance().isSurportFunc("onRestoreInstanceState")) {
              SsjjFNParams params = new SsjjFNParams();
              params.putObj("bundle", savedInstanceState);
              SsjjFNSDK.getInstance().invoke(this, "onRestoreInstanceState", params, null);
          }
    }
            
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
          super.onConfigurationChanged(newConfig);
          if (SsjjFNSDK.getInstance().isSurportFunc("onConfigurationChanged")) {
              SsjjFNParams params = new SsjjFNParams();
              params.putObj("configuration", newConfig);
              SsjjFNSDK.getInstance().invoke(this, "onConfigurationChanged", params, null);
          }
    }
            
            
    @Override
    public void onAttachedToWindow() {
          super.onAttachedToWindow();
          if (SsjjFNSDK.getInstance().isSurportFunc("onAttachedToWindow")) {
              SsjjFNSDK.getInstance().invoke(this, "onAttachedToWindow", null, null);
          }
    }
            
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
          // Adds nothing beyond the default key handling.
          return super.onKeyUp(keyCode, event);
    }
    
    /**
     * Returns the locale country read in onCreate, or "CN".
     */
    public String getCountryCode(){
    	LogUtil.d("系统语言"+countryCode);
    	return countryCode;
    }
    /**
     * Opens the URL in whatever app handles ACTION_VIEW. If none exists, the exception is printed
     * and Unity is not told.
     */
    public void toExternalJump(String url){
    	Uri uri = Uri.parse(url);
    	Intent it = new Intent(Intent.ACTION_VIEW, uri);
    	try {
    		mActivity.startActivity(it);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
    }
    
    public void toShare(String roleId,String serverId){
    	LogUtil.w("调用了分享接口");
    	SsjjFNParams paramsShare = new SsjjFNParams();
		paramsShare.put("hw_param_fb_roleId", roleId);
		paramsShare.put("hw_param_fb_serverId", serverId);
		// Shows the share dialog for the role and server. Only the success code leads to
		// OnShareSuc, which is sent from the UI thread; every other code is ignored.
		SsjjFNSpecial.getInstance().invoke(mActivity,
				"hw_api_fbShowShareDialog", paramsShare,
				new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg,
							SsjjFNParams params) {
						if(code == FNApiHK.code_success){
							mActivity.runOnUiThread(new Runnable(){
								@Override
								public void run() {
									sendCallbackToUnity(CALLBACK_SHARE_SUCCESS, null);
								}
							});
							LogUtil.w("分享成功通知游戏");
						}
					}
				});
    }
    
    public void toLike(String roleId,String serverId){
    	LogUtil.w("调用了点赞接口");
    	SsjjFNParams paramsLike = new SsjjFNParams();
		paramsLike.put("hw_param_fb_roleId", roleId);
		paramsLike.put("hw_param_fb_serverId", serverId);
		// Shows the like dialog; its result is ignored and nothing is sent to Unity.
		SsjjFNSpecial.getInstance().invoke(mActivity,
				"hw_api_fbShowLikeDialog", paramsLike, new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg,
							SsjjFNParams params) {

					}
				});
    }
    
    public void bindAccountTo(){
    	LogUtil.w("调用了绑定接口");
    	
    	// Asks the SDK to bind the temporary account. Success sends OnBindAccountSuc straight from
    	// the callback, and failure sends nothing.
    	SsjjFNSpecial.getInstance().invoke(mActivity,
				"hw_api_bindTempAccount", null, new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg,
							SsjjFNParams params) {
						if(code == FNApiHK.code_success){
							sendCallbackToUnity(CALLBACK_BINDACCOUNT_SUCCESS, null);
						}
					}
				});
    }
    public void toPraise(){
    	LogUtil.w("调用了用户评价");
    	
    	// Shows the store rating guide; the outcome is not reported.
    	SsjjFNSpecial.getInstance().invoke(mActivity,
				"hw_api_storePraiseGuide", null, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg,
							SsjjFNParams params) {

					}
				});
    }
    
    public void checkBindAccountStatus(){
    	LogUtil.w("调用了查询绑定接口");
    	
    	// The answer reaches Unity later through CheckBindTask, never as a return value.
    	new CheckBindTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    public void purchaseLog(double money,String extra1,String extra2){
    	SsjjFNParams paramsPurchase = new SsjjFNParams();
		// The amount is sent as its Java double string, so 6.99 becomes "6.99" and 6 becomes
		// "6.0".
		paramsPurchase.put("hw_param_log_money", "" + money);
		SsjjFNSpecial.getInstance().invoke(mActivity,
				"hw_api_logPaySuccess", paramsPurchase, null);
    }
    
    public void eventLog(String eventName){
    	LogUtil.w("游戏进行了打点上报" + eventName);
    	SsjjFNParams paramsEvent = new SsjjFNParams();
		// Sends the event name to the SDK with no result listener.
		paramsEvent.put("hw_param_logEventName", eventName);
		SsjjFNSpecial.getInstance().invoke(mActivity,
				"hw_api_logEventLog", paramsEvent, null);
    }
    
    /**
     * 获取用户头像
     * @param size 整数像素
     */
    public void getAvatar(int size) {
    	// Registers the success callback first, then sets the pixel size. The flow finishes in
    	// onActivityResult, after which Unity receives the saved file name.
    	PhotoUtil.getInstance().toGetCircleAvatar(mActivity, new PhotoUtil.PhotoUtilCallBack() {
			
			@Override
			public void onSuccess(String fileName, Bitmap bitmap) {
				LogUtil.w("图片地址"+fileName);
				sendCallbackToUnity(CALLBACK_GET_AVATAR, fileName);
			}
		});
    	PhotoUtil.getInstance().setAvatarPixel(size);
    }
    
    /**
     * Checks the SDK login with the backend: shows a progress dialog, posts the fields from mExt
     * off the main thread, then parses the reply on the main thread to set mUid and notify Unity.
     */
    private class AuthTask extends AsyncTask<Void, Void, String> {
  		
  		private Dialog mProgressDialog;
  		@Override
  		protected void onPreExecute() {
  			mProgressDialog = ProgressUtil.showWaitProgress(mActivity, null);
  		}
  		
  		@Override
  		protected String doInBackground(Void... voids) {
  			// Stays "" when mExt is not valid JSON, lacks a key, or the post throws; onPostExecute
  			// then fails to parse "" and shows the verification-failed toast.
  			String ret = "";
  			try {
  				JSONObject obj = new JSONObject(mExt);
  				HashMap<String, String> params = new HashMap<String, String>();
  				params.put("client_id", obj.getString("fngid"));
  				params.put("suid", obj.getString("suid"));
  				params.put("username", obj.getString("username"));
  				params.put("timestamp", obj.getString("timestamp"));
  				params.put("suidSignStr", obj.getString("suidSignStr"));
  				ret = HttpUtil.httpPost("https://api.game-backend.example/user_auth.php", params);
  			} catch (Exception e) {
  				e.printStackTrace();
  			}
  			return ret;
  		}
  		
  		@Override
  		protected void onPostExecute(String result) {
  			ProgressUtil.hideProgress(mProgressDialog);
  			
  			try {
  				JSONObject json = new JSONObject(result);
  				// Only code "0" counts as success; optString returns "" when the key is missing,
  				// so a reply without a code is treated as a failure.
  				if (json.optString("code").equals("0")) { //验证成功
  					// A reply with code "0" but no data.user_id throws here and falls into the
  					// catch, so no login callback is sent.
  					mUid = json.getJSONObject("data").getString("user_id");
  					LogUtil.d("登陆成功，用户id为" + mUid);
  					
  					// The payload looks like {"userId":"123","isSwitchAccount":false} and is sent
  					// to Unity as a JSON string.
  					JSONObject data = new JSONObject();
  					data.put("userId", mUid);
  					data.put("isSwitchAccount",isSwitchAccount);
  					sendCallbackToUnity(CALLBACK_LOGIN_SUCCESS, data+"");
  					SsjjFNSDK.getInstance().logLoginFinish(mUid);

  					// Passes the checked ext JSON back to the SDK only after the backend has
  					// accepted it.
  					SsjjFNSDK.getInstance().setOauthData(mActivity,mExt);
  				}
  				else {
  					ToastUtil.showByResIDS(R.string.jm_login_verify_failed, mActivity);
  				}
  			}
  			catch (Exception e) {
  				e.printStackTrace();
  				ToastUtil.showByResIDS(R.string.jm_login_verify_failed, mActivity);
  			}
  		}
  	}

    
    
	/**
	 * Asks the backend whether the current user is bound. Unity receives "0" for bound, "1" for
	 * not bound, and "2" for a non-zero code or any parse or network error.
	 */
	private class CheckBindTask extends AsyncTask<Void, Void, String> {
		
		private Dialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressUtil.showWaitProgress(mActivity, null);
		}
		
		@Override
		protected String doInBackground(Void... voids) {
			String ret = "";
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("client_id", FNInfo.getFNGid());
				// Empty when no login has been checked yet; the request is still sent.
				params.put("user_id", mUid);
				ret = HttpUtil.httpPost("https://api.game-backend.example/user_check.php", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
		
		@Override
		protected void onPostExecute(String result) {
			ProgressUtil.hideProgress(mProgressDialog);
			LogUtil.d(TAG, result);
			
			try {
				JSONObject json = new JSONObject(result);
				if (json.optString("code").equals("0")) { //验证成功
					if(json.getJSONObject("data").getBoolean("bound")) {
						LogUtil.d(TAG, "用户已绑定");
						sendCallbackToUnity(CALLBACK_CHECKISBINDACCOUNT_SUCCESS, "0");
					}
					else {
						LogUtil.d(TAG, "用户未绑定");
						sendCallbackToUnity(CALLBACK_CHECKISBINDACCOUNT_SUCCESS, "1");
					}
				}else {
					// A non-zero code and an exception both give "2", so Unity cannot tell those
					// two cases apart.
					sendCallbackToUnity(CALLBACK_CHECKISBINDACCOUNT_SUCCESS, "2");
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				sendCallbackToUnity(CALLBACK_CHECKISBINDACCOUNT_SUCCESS, "2");
			}
		}
	   }
}
