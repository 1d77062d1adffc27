/*
 * Checks the basic account flow end to end: register, logout, login, switching accounts, guest
 * binding and bind status. Everything is asserted through the messages recorded for Unity. start
 * clears those messages after startup. StubServer flags set in a test steer the server answers for
 * every later call in that test.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StubServer;

/** Login, switch and logout, guest bind, bind status. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameCase {
	@Before
	public void start() throws Exception {
		startMain();
		UnityPlayer.messages.clear();
	}

	@Test
	public void registerLogoutAndLoginReachUnity() throws Exception {
		play("login");
		register("ann", "pw1");
		assertTrue(unityCalls().get(0).matches("OnLoginSuc \\{\"userId\":\"\\d+\",\"isSwitchAccount\":false\\}"));
		play("logout", "click \u767b\u51fa");
		assertEquals("OnLogoutSuc ", unityCalls().get(1));
		play("login");
		logIn("ann", "pw1");
		// Logging back into the same account gives a message identical to the first, with the same
		// user id.
		assertEquals(unityCalls().get(0), unityCalls().get(2));
	}

	@Test
	public void refusedVerificationAndRefusedLoginShowTheirToasts() throws Exception {
		// A different game client id makes verification fail after register. With the account
		// service down the later login fails too, and Unity gets nothing either time.
		StubServer.gameClientId = "other";
		play("login");
		register("cid", "pw1");
		assertEquals(main.getString(R.string.jm_login_verify_failed), lastToast());
		StubServer.accountServiceUp = false;
		play("login");
		logIn("cid", "pw1");
		assertEquals(main.getString(R.string.jm_login_failed), lastToast());
		assertTrue(unityCalls().isEmpty());
	}

	@Test
	public void switchToAnotherAccountButNotToTheSameOne() throws Exception {
		play("login");
		register("dan", "pw1");
		play("logout");
		// Registering eve while dan is logged in is a switch. Logging into eve again from the
		// logout dialog adds no message, so the count stays at 2.
		register("eve", "pw2");
		assertTrue(unityCalls().get(1).endsWith("\"isSwitchAccount\":true}"));
		play("logout");
		logIn("eve", "pw2");
		assertEquals(2, unityCalls().size());
	}

	@Test
	public void guestBindsAndBindStatusFollows() throws Exception {
		play("login", "click \u904a\u5ba2\u767b\u5165", "click \u9032\u5165\u904a\u6232", "checkBindAccountStatus");
		// The bind status codes here are 1 for an unbound guest, 0 after binding, and 2 once the
		// game client id differs.
		assertEquals("OnCheckBindAccountSuc 1", unityCalls().get(1));
		play("bindAccountTo", "click \u95dc\u9589");
		assertEquals("\u7d81\u5b9a\u5931\u6557", lastToast());
		play("bindAccountTo");
		register("gil", "pw1");
		assertEquals("\u7d81\u5b9a\u6210\u529f\uff01", lastToast());
		play("checkBindAccountStatus");
		assertEquals("[OnBindAccountSuc , OnCheckBindAccountSuc 0]", unityCalls().subList(2, 4).toString());
		StubServer.gameClientId = "other";
		play("checkBindAccountStatus");
		assertEquals("OnCheckBindAccountSuc 2", unityCalls().get(4));
	}
}
