/*
 * Starts the main activity under different stub conditions and checks what Unity receives and
 * whether the activity finishes. A minimum version above the build makes startup finish after
 * init. No active network makes init fail with a toast and no Unity message.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StubServer;

/** MainActivity starts the FN SDK, tells Unity, and asks for a forced update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest extends GameCase {
	@Test
	public void initTellsUnityAndChecksTheVersion() throws Exception {
		startMain();
		assertEquals("[OnInitSuc ]", unityCalls().toString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aBuildBelowTheMinimumVersionQuits() throws Exception {
		StubServer.minVersionCode = 2;
		// Startup runs inside untilExit because a build below the minimum of 2 exits, though
		// OnInitSuc is still sent first.
		untilExit(() -> startMain());
		assertEquals("[OnInitSuc ]", unityCalls().toString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void initFailureShowsTheToast() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		startMain();
		assertEquals(main.getString(R.string.jm_init_failed), lastToast());
		assertTrue(unityCalls().isEmpty());
	}
}
