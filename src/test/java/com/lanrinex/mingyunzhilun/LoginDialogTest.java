/*
 * Walks the login dialog through its failure and recovery paths. These are wrong passwords leading
 * to a captcha, saved-account auto login, third-party networks, mail and web password reset, the
 * back key, and unknown accounts. start clears the recorded Unity messages after startup, so
 * unityCalls indices count from zero in each test. The helpers read the texts of the topmost
 * dialog, so they only make sense after the UI has settled.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.base.login.changeregion.RegionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.Host;

/** The paths of the overseas SDK's login dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest extends GameCase {
	@Before
	public void start() throws Exception {
		startMain();
		UnityPlayer.messages.clear();
	}

	/**
	 * Logs out through the confirm button and reopens login, leaving the account form ready for
	 * the next register or logIn.
	 */
	private void logoutAndShowForm() throws Exception {
		play("logout", "click \u767b\u51fa", "login");
	}

	/**
	 * Scans every text in the top dialog for the captcha label prefix and returns what follows it.
	 * substring(4) relies on that prefix being exactly four characters long. Null means no captcha
	 * is shown.
	 */
	private String captchaShown() {
		for (String text : Host.texts(Host.topDialog().getWindow().getDecorView(), new ArrayList<String>()))
			if (text.startsWith("\u9a57\u8b49\u78bc\uff1a"))
				return text.substring(4);
		return null;
	}

	@Test
	public void wrongPasswordsOfferOptionsThenTheCaptcha() throws Exception {
		play("login");
		register("hal", "pw1");
		logoutAndShowForm();
		// Each of three wrong passwords shows the options dialog and empties the password field.
		// The fourth attempt, even with the right password, then asks for the captcha.
		for (int i = 0; i < 3; i++) {
			logIn("hal", "bad");
			assertEquals("\u60a8\u53ef\u4ee5\uff1a", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
			assertEquals("", ((EditText) Host.find("\u5bc6\u78bc", true)).getText().toString());
			play("click \u91cd\u65b0\u8f38\u5165");
		}
		logIn("hal", "pw1");
		String captcha = captchaShown();
		// A leading 0 makes the code wrong, and it must be refused before the exact code is
		// accepted.
		play("type \u9a57\u8b49\u78bc=0" + captcha, "click \u63d0\u4ea4");
		assertEquals("\u9a57\u8b49\u78bc\u932f\u8aa4", lastToast());
		play("type \u9a57\u8b49\u78bc=" + captcha, "click \u63d0\u4ea4");
		// There are three calls: the register login, the logout, and this captcha login.
		assertEquals(3, unityCalls().size());
		assertTrue(unityCalls().get(2).startsWith("OnLoginSuc"));
		logoutAndShowForm();
		register("hal", "pw2");
		// Registering hal a second time is checked only by the toast it leaves.
		assertEquals("\u5e33\u865f\u5df2\u5b58\u5728", lastToast());
	}

	@Test
	public void savedAccountLogsInByItselfOrFallsBackToTheForm() throws Exception {
		play("login");
		register("ivy", "pw1");
		String firstLogin = unityCalls().get(0);
		// The restart keeps the saved account, so login alone replays the identical first message
		// and never shows the register form.
		restartGame();
		play("login");
		assertEquals("[" + firstLogin + "]", unityCalls().toString());
		assertFalse(shows("\u8a3b\u518a"));
		// A changed stored name still logs in as before. A stale token instead leaves a toast,
		// drops back to the form and sends Unity nothing.
		restartGame().getSharedPreferences("welvaren_user", Context.MODE_PRIVATE).edit().putString("name", "ivy-old").commit();
		play("login");
		assertEquals("[" + firstLogin + "]", unityCalls().toString());
		restartGame().getSharedPreferences("welvaren_user", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
		play("login");
		assertEquals("\u767b\u5165\u5df2\u904e\u671f\uff0c\u8acb\u91cd\u65b0\u767b\u5165", lastToast());
		assertTrue(shows("\u8a3b\u518a"));
		assertTrue(unityCalls().isEmpty());
	}

	@Test
	public void otherNetworksCancelLogoutAllAndAGuestBindingAUsedOne() throws Exception {
		// Saving europe and restarting brings up the wider list of networks used below.
		RegionStore.saveRegion(main, "europe");
		restartGame();
		play("login", "click Google");
		assertTrue(unityCalls().get(0).endsWith("\"isSwitchAccount\":false}"));
		// Each logout followed by a network click switches accounts. So the fourth login reports
		// isSwitchAccount true, while the first reported false.
		play("logout", "click Facebook", "logout", "click VK", "logout", "click \u5176\u4ed6\u65b9\u5f0f", "click Apple");
		assertEquals(4, unityCalls().size());
		assertTrue(unityCalls().get(3).endsWith("\"isSwitchAccount\":true}"));
		play("logout", "click \u767b\u51fa", "login", "click \u95dc\u9589");
		assertFalse(shows("\u8a3b\u518a"));
		// A guest binding to a Facebook account that has already logged into the game ends in this
		// toast.
		play("login", "click \u904a\u5ba2\u767b\u5165", "click \u9032\u5165\u904a\u6232", "bindAccountTo", "click Facebook");
		assertEquals("\u60a8\u7684\u793e\u4ea4\u8cec\u865f\u5df2\u7d93\u767b\u9304\u904e\u904a\u6232\uff0c\u4e0d\u80fd\u7528\u65bc\u7d81\u5b9a\u904a\u5ba2\u8cec\u865f", lastToast());
	}

	@Test
	public void passwordMailResetFormAndWebForm() throws Exception {
		play("login");
		register("kim@mail.example", "pw1");
		logoutAndShowForm();
		// The mail form is tried with a registered address and then an unknown one, and each
		// outcome is read from the toast after confirming.
		play("click \u5fd8\u8a18\u5bc6\u78bc", "type \u90f5\u7bb1=kim@mail.example", "click \u767c\u9001", "click \u78ba\u5b9a");
		assertEquals("\u90f5\u4ef6\u767c\u9001\u6210\u529f", lastToast());
		play("type \u90f5\u7bb1=nobody@mail.example", "click \u767c\u9001", "click \u78ba\u5b9a");
		assertEquals("\u90f5\u7bb1\u672a\u8a3b\u518a\u90f5\u4ef6\u767c\u9001\u5931\u6557", lastToast());
		play("click \u767c\u9001", "click \u8fd4\u56de");
		logIn("kim@mail.example", "bad");
		play("click \u627e\u56de\u5bc6\u78bc", "type \u90f5\u7bb1=kim@mail.example", "click \u767c\u9001", "click \u78ba\u5b9a");
		assertTrue(shows("\u8fd4\u56de\u767b\u5165"));
		// The second resend is expected to end in this toast.
		play("click \u91cd\u65b0\u767c\u9001", "click \u91cd\u65b0\u767c\u9001");
		assertEquals("\u9a57\u8b49\u904e\u671f\uff0c\u8acb\u91cd\u65b0\u767b\u9304", lastToast());
		play("click \u767c\u9001", "click \u8fd4\u56de");
		logIn("kim@mail.example", "bad");
		play("click \u7db2\u9801\u627e\u56de");
		WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		// The web option loads the find_by_email page under the configured web base URL inside the
		// dialog's WebView.
		assertEquals(ApiConfig.WEB_BASE_URL + "user/ucenter/find_by_email", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void backKeyCancelsByModeAndPendingInputEatsIt() throws Exception {
		// login and two back presses are queued before any settle, and the form still shows
		// afterwards. The same back 2 on a settled form closes it below.
		Host.command("login");
		Host.command("back 2");
		Host.settle();
		assertTrue(shows("\u8a3b\u518a"));
		play("back");
		assertTrue(shows("\u8a3b\u518a"));
		play("back 2");
		assertFalse(shows("\u8a3b\u518a"));
		play("login");
		register("lou", "pw1");
		// Back on the logout prompt dismisses it without logging out, so only the register login
		// is in unityCalls.
		play("logout", "back");
		assertFalse(shows("\u8a3b\u518a"));
		assertEquals(1, unityCalls().size());
	}

	@Test
	public void unknownNameOffersRegionSwitchOrReenter() throws Exception {
		play("login");
		logIn("nobody", "x");
		assertTrue(shows("\u5e33\u865f\u4e0d\u5b58\u5728\uff01"));
		play("click \u91cd\u65b0\u8f38\u5165");
		assertTrue(shows("\u8a3b\u518a"));
		logIn("nobody", "x");
		// The region switch runs until the app exits and leaves a restart alarm. After restartGame
		// the login list offers VK, so the new region was stored.
		playUntilExit("click \u5207\u63db\u5927\u5340");
		assertNotNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		restartGame();
		play("login");
		assertTrue(shows("VK"));
	}
}
