package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.StubServer;

/** J2: MainActivity starts the FN SDK, tells Unity, and asks for a forced update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest extends GameCase {
	@Test
	public void initTellsUnityAndChecksTheVersion() throws Exception {
		startMain();
		assertEquals("[OnInitSuc ]", unityCalls().toString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void checkUpdateAnswersEightBelowTheMinimumVersion() throws Exception {
		startMain();
		final List<Integer> flags = new ArrayList<Integer>();
		SsjjFNListener listener = new SsjjFNListener() {
			public void onCallback(int flag, String msg, SsjjFNParams params) {
				flags.add(flag);
			}
		};
		SsjjFNSDK.getInstance().invoke(main, "checkUpdate", null, listener);
		Host.settle();
		StubServer.minVersionCode = 2;
		SsjjFNSDK.getInstance().invoke(main, "checkUpdate", null, listener);
		Host.settle();
		assertEquals("[0, 8]", flags.toString());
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
