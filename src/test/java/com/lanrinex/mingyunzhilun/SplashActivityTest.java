/*
 * Drives SplashActivity through its storage permission dialogs under Robolectric. Each test gets a
 * freshly launched activity. answer clicks the shown dialog's positive button and feeds the
 * activity a granted or denied result with a chosen rationale flag. Each test then checks which
 * dialog title comes next, or which activity starts and when.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The storage permission dialogs of the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * Rebuilt by launch before every test, so each test starts from the first dialog with no
	 * permissions granted.
	 */
	private SplashActivity splash;

	@Before
	public void launch() {
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** Clicks the shown dialog's button, answers the permission request, returns the next dialog. */
	private AlertDialog answer(boolean granted, boolean askAgain) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work the click posted, so the permission request is recorded before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		// Removes the permission request from the started-activity queue, because Robolectric
		// records it as a started intent. Later getNextStartedActivity checks then see only
		// activities the splash starts afterwards.
		shadowOf(splash).getNextStartedActivity();
		int[] results = new int[request.requestedPermissions.length];
		for (int i = 0; i < results.length; i++) {
			results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
			// The rationale flag is what tells the two denials apart: true stands for a plain
			// denial (the explain-and-ask-again dialog), false for one made for good (the
			// settings-or-quit dialog).
			shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[i], askAgain);
		}
		// Answers with the request's own code and permission list, so the activity can match the
		// result to what it asked for.
		splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void grantedOpensMainActivityOneSecondLater() {
		assertEquals(splash.getString(R.string.jm_per_required_title1), title((AlertDialog) ShadowDialog.getLatestDialog()));
		answer(true, false);
		// Nothing is started at 999 ms and MainActivity is started after 1 more ms, which pins the
		// delay to exactly one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void alreadyGrantedSkipsTheDialogs() {
		// Granted before the activity is built, so its own check finds both permissions and shows
		// no dialog; one second of clock then lets the delayed start run.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				android.Manifest.permission.READ_EXTERNAL_STORAGE);
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deniedExplainsAndAsksAgain() {
		AlertDialog second = answer(false, true);
		assertEquals(splash.getString(R.string.jm_per_required_title2), title(second));
		// Taken before the click, so assertNotSame proves that the second dialog's button made a
		// new request instead of leaving the old one.
		ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
		second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
	}

	@Test
	public void deniedForGoodOffersSettingsOrQuit() {
		AlertDialog third = answer(false, false);
		assertEquals(splash.getString(R.string.jm_per_required_title3), title(third));
		assertEquals(splash.getString(R.string.jm_per_required_quit_btn_str), third.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		third.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(splash).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The intent must open this app's own details page, addressed by a package: URI.
		assertEquals("package:" + splash.getPackageName(), settings.getDataString());
		assertTrue(splash.isFinishing());
	}
}
