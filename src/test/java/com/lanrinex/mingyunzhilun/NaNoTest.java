/*
 * Drives the NaNo activity, which uses the SDK as its login and payment channel. startNaNo builds
 * the activity, makes it Host.current so commands reach it, and settles pending work. Tests then
 * check Unity messages, toasts, StubServer events, and window or permission state. Billing.paid is
 * static state shared across tests, so unpaid resets it after each one.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import com.lanrinex.nanobox.NaNoUnityContext;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Billing;
import standin.Host;
import standin.StubServer;

/** The NaNo integration's activity, with the FN SDK as its channel. */
@RunWith(RobolectricTestRunner.class)
public class NaNoTest extends GameCase {
	private NaNoUnityContext nano;

	@After
	public void unpaid() {
		Billing.paid = false;
	}

	private void startNaNo() throws Exception {
		// Host.current must point at this activity before settling, so that later commands target
		// it.
		nano = Robolectric.buildActivity(NaNoUnityContext.class).setup().get();
		Host.current = nano;
		Host.settle();
	}

	/**
	 * Parses the JSON after the OnLoginSuc prefix of the given call, failing with the call text if
	 * the prefix is missing.
	 */
	private JSONObject loginSuc(int index) throws Exception {
		String call = unityCalls().get(index);
		assertTrue(call, call.startsWith("OnLoginSuc "));
		return new JSONObject(call.substring("OnLoginSuc ".length()));
	}

	@Test
	public void initTellsUnityAndTheNotch() throws Exception {
		startNaNo();
		// Init reports success and a notch value of 0. setNotchScreen then lets the window draw
		// into short-edge cutouts.
		assertEquals("[OnInitSuc , OnGetNotchScreenSuc 0]", unityCalls().toString());
		play("setNotchScreen");
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, nano.getWindow().getAttributes().layoutInDisplayCutoutMode);
	}

	@Test
	public void initFailureToasts() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		startNaNo();
		assertEquals("SDK\u521d\u59cb\u5316\u5931\u8d25", lastToast());
		assertFalse(unityCalls().toString().contains("OnInitSuc"));
	}

	@Test
	public void loginSwitchAndLogoutReachUnityAfterVerification() throws Exception {
		startNaNo();
		UnityPlayer.messages.clear();
		// A guest login gives a username starting with guest, which also serves as the nickname.
		// The later register is a switch, so Unity sees OnSwitchLogin before the second
		// OnLoginSuc.
		play("login", "click \u904a\u5ba2\u767b\u5165", "click \u9032\u5165\u904a\u6232");
		JSONObject first = loginSuc(0);
		assertEquals(false, first.getBoolean("isSwitchAccount"));
		assertTrue(first.getString("username").startsWith("guest"));
		assertEquals(first.getString("username"), first.getString("nickname"));
		play("login");
		register("nia", "pw1");
		assertEquals("OnSwitchLogin ", unityCalls().get(1));
		JSONObject second = loginSuc(2);
		assertEquals(true, second.getBoolean("isSwitchAccount"));
		assertEquals("nia", second.getString("username"));
		play("logout");
		assertEquals("OnLogout ", unityCalls().get(3));
		// With a different game client id verification fails, so this login adds nothing and the
		// count stays at 4.
		StubServer.gameClientId = "other";
		play("login");
		logIn("nia", "pw1");
		assertEquals(4, unityCalls().size());
	}

	@Test
	public void payAnswersByTheStore() throws Exception {
		startNaNo();
		String pay = "pay {\"buyNum\":1,\"coinNum\":1,\"extData\":\"\",\"price\":99,\"productId\":\"p1\",\"productName\":\"gems\",\"productDesc\":\"gems\","
				+ "\"roleId\":\"r1\",\"roleName\":\"Nia\",\"roleLevel\":3,\"serverId\":\"3\",\"serverName\":\"s3\",\"vip\":0,\"orderNo\":\"o9\","
				+ "\"orderName\":\"order\",\"notifyUrl\":\"http://notify.example\"}";
		play(pay);
		assertEquals("\u652f\u4ed8\u5931\u8d25", lastToast());
		// Even with billing paid, the order without a price gets the same toast as the unpaid one.
		// The full order succeeds, and the event at the mark carries the order number o9 as ext.
		Billing.paid = true;
		int mark = StubServer.events.size();
		play(pay.replace("\"price\":99,", ""));
		assertEquals("\u652f\u4ed8\u5931\u8d25", lastToast());
		play(pay);
		assertEquals("\u652f\u4ed8\u6210\u529f", lastToast());
		assertTrue(unityCalls().contains("OnPaySuc "));
		assertEquals("o9", StubServer.events.get(mark).get("ext"));
	}

	@Test
	public void gameDataGoesToTheRoleLogsAndABadFieldSendsNothing() throws Exception {
		startNaNo();
		int mark = StubServer.events.size();
		play("submitExtraData {\"dataType\":3,\"roleId\":\"r1\",\"roleName\":\"Nia\",\"roleLevel\":\"12\",\"serverId\":3,\"serverName\":\"s3\","
				+ "\"coinNum\":5,\"roleCreateTime\":\"1\",\"roleLevelUpTime\":\"2\",\"vip\":1}");
		// In the first submission, the string level 12 and the numeric server id 3 both become
		// strings in the role log. The second has a non-numeric level and server id and adds no
		// event, so the count grows by exactly one.
		play("submitExtraData {\"dataType\":1,\"roleId\":\"r1\",\"roleName\":\"Nia\",\"roleLevel\":\"abc\",\"serverId\":\"x3\"}");
		assertEquals(mark + 1, StubServer.events.size());
		assertEquals("{\"role_name\":\"Nia\",\"server_name\":\"s3\",\"role_id\":\"r1\",\"role_level\":\"12\",\"server_id\":\"3\"}", StubServer.events.get(mark).get("ext"));
	}

	@Test
	public void exitPermissionsAndSettings() throws Exception {
		startNaNo();
		UnityPlayer.messages.clear();
		// The rationale text is toasted before the request with code 7 goes out. A denial still
		// answers OnRequestPermissionSuc 7, and with both permissions pre-granted the request with
		// code 8 answers too.
		play("requestPermission 7 \"the game needs these\"");
		assertEquals("the game needs these", lastToast());
		assertEquals(7, shadowOf(nano).getLastRequestedPermission().requestCode);
		play("deny");
		assertEquals("[OnRequestPermissionSuc 7]", unityCalls().toString());
		shadowOf(nano.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
		play("requestPermission 8 again");
		assertEquals("OnRequestPermissionSuc 8", unityCalls().get(1));
		// The sp id is fn_hw, fn_pid is 2001, and an unknown key gives an empty string.
		// isSupportExit is false, yet the exit command still finishes the activity.
		assertEquals("fn_hw", nano.getSpId());
		assertEquals("2001", nano.getGameCustomParam("fn_pid"));
		assertEquals("", nano.getGameCustomParam("nothing"));
		assertFalse(nano.isSupportExit());
		play("exit");
		assertTrue(nano.isFinishing());
	}
}
