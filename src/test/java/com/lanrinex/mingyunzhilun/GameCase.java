package com.lanrinex.mingyunzhilun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.unity3d.player.UnityPlayer;
import com.welvaren.sdk.base.login.LoginManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.StubServer;

/** Starts the stand-in server and drives the game as its player does, through Host's commands. */
public abstract class GameCase {
	protected MainActivity main;

	/** Each test starts as a new process would, with the stand-ins' settings as shipped. */
	@Before
	public void resetStandIns() throws Exception {
		// The server starts before its fields are set, so these values win over anything start
		// leaves behind. JUnit runs this before each subclass's own @Before.
		StubServer.start();
		Host.installPermissions();
		StubServer.minVersionCode = 1;
		StubServer.gameClientId = "1001";
		StubServer.accountServiceUp = true;
		UnityPlayer.messages.clear();
		Host.current = null;
		// loggedIn is static, so it outlives the activity. Without this, a login from an earlier
		// test or from before restartGame would carry over.
		ReflectionHelpers.setStaticField(LoginManager.class, "loggedIn", false);
	}

	protected MainActivity startMain() throws Exception {
		// Host.current must point at the new activity before settling, or Host's commands would
		// reach the previous one.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.current = main;
		Host.settle();
		return main;
	}

	/** The game started again: a new process would have no login. */
	protected MainActivity restartGame() throws Exception {
		resetStandIns();
		startMain();
		// Cleared after startMain, so the new start's OnInitSuc does not count among the calls a
		// test compares after a restart.
		UnityPlayer.messages.clear();
		return main;
	}

	/** Runs the player's commands (see README), letting the app settle after each. */
	protected void play(String... commands) throws Exception {
		for (String command : commands) {
			Host.command(command);
			Host.settle();
		}
	}

	protected interface Action {
		void run() throws Exception;
	}

	/** Runs the action until the app ends its process (System.exit, trapped here). */
	protected void untilExit(Action action) throws Exception {
		// checkPermission allows everything, so only exit is refused. The manager is removed in
		// finally so later tests run without it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The action stops at the exit. Any command after it is not run.
			action.run();
		} catch (SecurityException exited) {
			// the process would end here
		} finally {
			System.setSecurityManager(null);
		}
	}

	protected void playUntilExit(final String... commands) throws Exception {
		untilExit(() -> {
			for (String command : commands) {
				Host.command(command);
				shadowOf(Looper.getMainLooper()).idle();
			}
		});
	}

	protected void register(String name, String password) throws Exception {
		play("type \u5e33\u865f=" + name, "type \u5bc6\u78bc=" + password, "click \u8a3b\u518a");
	}

	protected void logIn(String name, String password) throws Exception {
		play("type \u5e33\u865f=" + name, "type \u5bc6\u78bc=" + password, "click \u767b\u5165");
	}

	/** Calls SsjjFNSpecial.invoke with the params (key, value, ...) and returns its answers as "code msg". */
	protected List<String> invoke(String api, Object... pairs) throws Exception {
		SsjjFNParams params = new SsjjFNParams();
		// Pairs are read two at a time, key then value, so an odd count fails on the last key.
		// String values go through put and all others through putObj.
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] instanceof String)
				params.put((String) pairs[i], (String) pairs[i + 1]);
			else
				params.putObj((String) pairs[i], pairs[i + 1]);
		}
		final List<String> answers = new ArrayList<String>();
		SsjjFNSpecial.getInstance().invoke(main, api, params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// For example, code 1 with an empty message gives "1 ". lastData is overwritten by
				// every answer.
				answers.add(code + " " + msg);
				lastData = data;
			}
		});
		// The list is returned live. An answer that comes after a later click is still added to
		// it.
		Host.settle();
		return answers;
	}

	/** The data of the last answer of invoke. */
	protected SsjjFNParams lastData;

	/** Unity's calls so far, as "method text". */
	protected static List<String> unityCalls() {
		List<String> calls = new ArrayList<String>();
		// Element 1 is the method and element 2 the text. An empty text leaves a trailing space,
		// as in "OnLogoutSuc ".
		for (String[] m : UnityPlayer.messages)
			calls.add(m[1] + " " + m[2]);
		return calls;
	}

	/** Whether a view showing the text is on screen (a dialog or the activity). */
	protected static boolean shows(String text) {
		return Host.find(text, false) != null;
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
