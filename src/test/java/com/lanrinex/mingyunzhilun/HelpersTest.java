/*
 * Tests the SDK's helper utilities and the test dialog for integrators, under Robolectric. Each
 * test starts the main activity and drives it with scripted play commands. Results are read from
 * toasts, shadow dialogs, the clipboard, started intents and scheduled alarms, not from return
 * values. lastToast reads only the newest toast, so each check must come straight after the
 * command that makes its toast.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.lanvelor.fnsdk.platform.FNTestDialog;
import com.welvaren.sdk.base.login.changeregion.RegionStore;
import com.welvaren.sdk.base.login.changeregion.view.RegionUtils;
import com.welvaren.sdk.base.util.AppUtils;
import com.welvaren.sdk.base.util.DebugLog;
import com.welvaren.sdk.base.util.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Host;

/** The integrators' test dialog; the helpers Welvaren offers its callers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends GameCase {
	@Test
	public void testDialogButtonsRunTheirCallsAndBackClosesIt() throws Exception {
		startMain();
		// The region info toast holds the default location asia because nothing in this test saves
		// another region.
		play("show " + FNTestDialog.class.getName(), "click hw_api_getRegionInfo");
		assertEquals("Get region info success: {\"hw_param_location\":\"asia\",\"hw_param_country\":\"US\",\"hw_param_lang\":\"hk\"}", lastToast());
		play("click hw_api_getHeadImage");
		// Both buttons are pressed with no login and no uploaded image, so their failure toasts
		// are the expected outcome.
		assertEquals("getHeadImage failure: no such image", lastToast());
		play("click hw_api_showRewardedVideo");
		assertEquals("Show video fail", lastToast());
		play("back");
		assertNull(Host.topDialog());
	}

	@Test
	public void toastsShareOneToastAndTheLogDialogCopiesAndClears() throws Exception {
		startMain();
		UiUtils.showShortToast(main, "one");
		UiUtils.showLongToast(main, "two");
		List<Toast> toasts = shadowOf(main.getApplication()).getShownToasts();
		// The last two shown toasts are one object, so both helpers reuse a single Toast, and the
		// long call sets its duration to LENGTH_LONG.
		assertSame(toasts.get(toasts.size() - 2), toasts.get(toasts.size() - 1));
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// Clearing the debug log first means the log dialog opened below lists only the line
		// written by this unpaid pay call.
		DebugLog.clear();
		play("pay 1 1 99 1 \"\" http://notify.example 3550 66gem gem r1 Hero 60 3 s3 o1 order USD");
		UiUtils.showDialog(main, "title", "message");
		// The button pressed here opens the log dialog, and that dialog's positive button copies
		// its whole text to the clipboard.
		play("click \u66f4\u591a");
		AlertDialog log = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("\u5132\u503cLOG", shadowOf(log).getTitle().toString());
		assertTrue(Host.texts(log.getWindow().getDecorView(), new ArrayList<String>()).contains("pay: o1 3550 99: not paid\n"));
		log.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertEquals("pay: o1 3550 99: not paid\n", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("\u5df2\u7d93\u8907\u88fd\u5230\u526a\u8cbc\u677f", lastToast());
		UiUtils.showDialog(main, null, "message");
		// Opening the log again and pressing its other button clears it, so the third opening no
		// longer lists the pay line.
		play("click \u66f4\u591a", "click \u6e05\u9664");
		UiUtils.showDialog(main, null, "message");
		play("click \u66f4\u591a");
		assertFalse(Host.texts(Host.topDialog().getWindow().getDecorView(), new ArrayList<String>()).contains("pay: o1 3550 99: not paid\n"));
	}

	@Test
	public void exactArithmeticStorePageAndRestart() throws Exception {
		startMain();
		// The helpers take decimal strings and must give exact results, so 0.1 + 0.2 equals 0.3
		// with zero tolerance, where plain double arithmetic gives 0.30000000000000004.
		assertEquals(0.3, AppUtils.add2("0.1", "0.2"), 0.0);
		assertEquals(0.1, AppUtils.subtract2("1.0", "0.9"), 0.0);
		AppUtils.openMarket(main, "com.example.game");
		Intent market = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.example.game", market.getDataString());
		assertEquals("com.android.vending", market.getPackage());
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// An empty package name starts no activity at all.
		AppUtils.openMarket(main, "");
		assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
		// restartApp runs inside untilExit, and the alarm it leaves scheduled is checked
		// afterwards.
		untilExit(() -> AppUtils.restartApp(main, 100));
		assertNotNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void regionChecks() throws Exception {
		startMain();
		// With no saved region the location is asia. Saving europe changes both checks at once, so
		// RegionUtils follows the stored value straight away.
		assertTrue(RegionUtils.isAsiaRegion());
		assertEquals("asia", RegionUtils.getRegionLocation());
		RegionStore.saveRegion(main, "europe");
		assertFalse(RegionUtils.isAsiaRegion());
		assertEquals("europe", RegionUtils.getRegionLocation());
	}
}
