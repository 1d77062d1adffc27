/*
 * Robolectric tests that start MainActivity, drive it with GameCase's play commands or direct
 * SsjjFNSpecial calls, and check three outputs: the messages sent to Unity, the statistics events
 * recorded by StubServer, and Android log lines. Event checks take a mark before the action and
 * compare only what was recorded after it, so events from start-up never count. Billing.paid is
 * static, so it is reset after each test.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Billing;
import standin.Host;
import standin.StubServer;

/** MainActivity's other calls and its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest extends GameCase {
	@After
	public void unpaid() {
		// Without this, a test that turned payment on would make payments succeed in every later
		// test.
		Billing.paid = false;
	}

	/**
	 * Collects the messages the game wrote under the "AS_SDK" tag, which the pay test searches for
	 * its result messages.
	 */
	private List<String> gameLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AS_SDK"))
			lines.add(item.msg);
		return lines;
	}

	/** The statistics events recorded since the mark, as "name ext". */
	private List<String> eventsSince(int mark) {
		// Taking the sublist from the mark drops earlier events; with mark 5 and 14 events, the
		// last 9 are returned.
		List<String> names = new ArrayList<String>();
		for (Map<String, String> e : StubServer.events.subList(mark, StubServer.events.size()))
			names.add(e.get("event_name") + " " + e.get("ext"));
		return names;
	}

	@Test
	public void payFailsUnpaidAndSucceedsWhenTheStoreIsPaid() throws Exception {
		startMain();
		String pay = "pay 1 1 99 1 \"\" http://notify.example 3550 66gem gem r1 Hero 60 3 s3 o1 order USD";
		// Billing.paid starts false, so this first payment must log its failure message.
		play(pay);
		assertTrue(gameLog().contains("\u8ba2\u5355\u652f\u4ed8\u5931\u8d25"));
		Billing.paid = true;
		// The mark is taken after the failed attempt, so only the paid run's events are compared:
		// exactly one, pay_success with ext o1.
		int mark = StubServer.events.size();
		play(pay);
		assertTrue(gameLog().contains("\u8ba2\u5355\u652f\u4ed8\u5b8c\u6210"));
		assertEquals("[pay_success o1]", eventsSince(mark).toString());
	}

	@Test
	public void roleInfoPurchaseAndEventLogsAreRecorded() throws Exception {
		startMain();
		int mark = StubServer.events.size();
		// Role info types 1 to 4, plus purchaseLog and eventLog, must together record the nine
		// expected events.
		for (int type = 1; type <= 4; type++)
			play("submitRoleInfo " + type + " 0 r1 Hero 10 3 s3 0 0 0 \"\"");
		play("purchaseLog 9.5 a b", "eventLog boss_killed");
		List<String> events = eventsSince(mark);
		for (String expected : new String[] {"select_server", "login_server {\"event_select_service\":\"3\"}", "create_role",
				"enter_game", "click_enter_game", "role_login", "role_level", "purchase {\"event_purchase_amount\":\"9.5\"}", "boss_killed"}) {
			boolean found = false;
			// A prefix match accepts any ext after the expected text and ignores the order of
			// events.
			for (String event : events)
				found |= event.startsWith(expected);
			assertTrue(expected + " in " + events, found);
		}
		// The count rules out extra events, which the prefix search alone would miss.
		assertEquals(9, events.size());
	}

	@Test
	public void namedLogCallsAreRecordedButNotTheAccountEvent() throws Exception {
		startMain();
		int mark = StubServer.events.size();
		SsjjFNParams guide = new SsjjFNParams();
		guide.put("hw_param_logFinishGuide_contentId", "g7");
		SsjjFNParams login = new SsjjFNParams();
		login.put("hw_param_loginType", "login");
		// logAccountEvent is called here, but its event must not appear among the five names
		// checked below.
		SsjjFNSpecial.getInstance().invoke(main, "hw_api_logFinishGuide", guide, null);
		SsjjFNSpecial.getInstance().invoke(main, "hw_api_logAccountEvent", login, null);
		for (String api : new String[] {"hw_api_logMarry", "hw_api_logJoinGangs", "hw_api_logSpeakWorld", "hw_api_logloadFinishBeforeLogin"})
			SsjjFNSpecial.getInstance().invoke(main, api, null, null);
		// The calls went through invoke directly rather than play, so queued work has to be run
		// here.
		Host.settle();
		// The TreeSet sorts the names, so the order they were recorded in does not matter;
		// load_finish_before_login has an empty ext after the space.
		assertEquals("[finish_guide {\"event_finish_guide_content_id\":\"g7\"}, join_gangs {}, load_finish_before_login , marry {}, speak_world {}]",
				new java.util.TreeSet<String>(eventsSince(mark)).toString());
	}

	@Test
	public void optionalPermissionsDeniedOnceAskAtTheNextCallThenOfferSettings() throws Exception {
		startMain();
		// Both permissions are granted, and the game's answer lists them joined by "|".
		play("requestPermission 1 android.permission.CAMERA|android.permission.RECORD_AUDIO", "allow");
		assertEquals("OnRequestPermissionSuc android.permission.CAMERA|android.permission.RECORD_AUDIO", unityCalls().get(1));
		play("requestPermission 2 android.permission.CAMERA|android.permission.READ_CONTACTS");
		ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
		assertEquals("[android.permission.CAMERA, android.permission.READ_CONTACTS]", java.util.Arrays.toString(first.requestedPermissions));
		play("deny");
		// A single denial asks no further question now.
		assertSame(first, shadowOf(main).getLastRequestedPermission());
		play("requestPermission 2 android.permission.CAMERA|android.permission.READ_CONTACTS");
		// The same request made again asks the system once more.
		assertNotSame(first, shadowOf(main).getLastRequestedPermission());
		play("never");
		// After "never", the explaining dialog must name entry 2 of jm_function_name.
		String name = main.getResources().getStringArray(R.array.jm_function_name)[2];
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains(name));
		play("click " + main.getString(R.string.jm_per_optional_setting_btn_str));
		// The settings button opens the app's details page in the system settings.
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", Host.lastStarted.getAction());
		// Still the two calls from the first request: the denied request sent no answer to the
		// game.
		assertEquals(2, unityCalls().size());
	}

	@Test
	public void avatarIsACirclePngOfTheAskedSize() throws Exception {
		startMain();
		// A 60x40 picture that is not square, so the avatar must still come out 32 by 32.
		Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		File file = new File(main.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		play("getAvatar 32", "pick " + file.getAbsolutePath());
		// The game's answer carries the saved file path after the method name.
		String saved = unityCalls().get(1).substring("OnGetAvatarSuc ".length());
		Bitmap avatar = BitmapFactory.decodeFile(saved);
		assertEquals(32, avatar.getWidth());
		assertEquals(32, avatar.getHeight());
		// The centre stays red while the corner at (0, 0) is fully transparent, so the corners
		// outside the circle are cleared.
		assertEquals(Color.RED, avatar.getPixel(16, 16));
		assertEquals(0, Color.alpha(avatar.getPixel(0, 0)));
	}

	@Test
	public void exitAsksThenEndsTheSdkAndTheActivity() throws Exception {
		startMain();
		// Cancelling the exit question leaves the activity running.
		play("exit", "click \u53d6\u6d88");
		assertFalse(main.isFinishing());
		play("exit");
		// System.exit is trapped here, so the test outlives a confirmed exit and can then check
		// that the activity is finishing.
		playUntilExit("click \u9000\u51fa");
		assertTrue(main.isFinishing());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void externalLinkAndCountry() throws Exception {
		startMain();
		// The zh-rTW qualifier makes the locale's country TW.
		play("getCountryCode", "toExternalJump https://news.example/1");
		Intent view = Host.lastStarted;
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://news.example/1", view.getDataString());
		assertEquals("TW", main.getCountryCode());
		// From here startActivity throws when no activity handles the intent, so the next jump
		// checks that such a failure does not finish the activity.
		shadowOf(main.getApplication()).checkActivities(true);
		play("toExternalJump nothing-handles-this:x");
		assertFalse(main.isFinishing());
	}

	@Test
	public void lifecycleResultsAndFullScreenReachTheSdk() throws Exception {
		// Built directly rather than through startMain, so the controller can drive each lifecycle
		// step.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		controller.pause().stop().restart().start().resume();
		main.onActivityResult(7, Activity.RESULT_CANCELED, null);
		main.onWindowFocusChanged(true);
		List<String> sdk = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fnsdk"))
			sdk.add(item.msg.split(" ")[0]);
		for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume", "onActivityResult"})
			assertTrue(call + " in " + sdk, sdk.contains(call));
		// The window must be in full-screen mode.
		assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void testPanelRunsTheGameCallsWhenSwitchedOn() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// Set by reflection before setup, so the activity's creation already sees the flag and
		// shows the test panel.
		ReflectionHelpers.setField(controller.get(), "isAndroidTest", true);
		main = controller.setup().get();
		Host.current = main;
		Host.settle();
		for (int id : new int[] {R.id.jm_test_login, R.id.jm_test_logout, R.id.jm_test_pay, R.id.jm_test_permission, R.id.jm_test_track_event, R.id.jm_test_get_avatar})
			assertNotNull(main.findViewById(id));
		main.findViewById(R.id.jm_test_login).performClick();
		Host.settle();
		// The login button must show the text that GameCase.register clicks, without any call to
		// Unity yet.
		assertTrue(shows("\u8a3b\u518a"));
		assertTrue(unityCalls().isEmpty());
	}
}
