package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinex.mingyunzhilun.SplashActivity;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.welvaren.sdk.base.login.changeregion.RegionStore;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the host: Android (Robolectric) plus what the Unity engine does. It launches
 * SplashActivity, plays the system's part (permission prompts, started activities, the clock,
 * background work) and reads the game's part from standard input, one command a line:
 *   NAME ARGS...     calls the current activity's public method NAME (arguments typed by the method)
 *   allow|deny|never answers the permission prompt (never = denied for good)
 *   click TEXT       clicks the view showing TEXT (top dialog first)
 *   type HINT=TEXT   types TEXT into the field whose hint is HINT
 *   pick FILE        answers the image picker or the camera with that image file
 *   invoke NAME K=V  calls SsjjFNSpecial.invoke(activity, NAME, params) and prints the result
 *   back [N]         presses back (N times at once);  png FILE  saves the screen;  open CLASS  starts an activity
 *   show CLASS       shows a dialog class of the SDK (its Context constructor and show());  quit
 * REGION=europe starts it as a player who chose the European region (the VK region).
 * It prints every UnitySendMessage, toast, and newly shown dialog or screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
	/** The activity the game's calls go to; tests may set it to drive one with command(). */
	public static Activity current;
	private static int toastsSeen;
	private static int dialogsSeen;
	private static int logsSeen;
	private static boolean finishSeen;
	private static List<String> topShown;
	private static Intent picker;
	/** The last activity the app started. */
	public static Intent lastStarted;
	private static ShadowActivity.PermissionsRequest prompted;

	public static void main(String[] args) {
		for (Failure failure : new JUnitCore().run(Request.method(Host.class, "run")).getFailures())
			System.out.println("host failed: " + failure.getTrace());
		System.exit(0);
	}

	/** The system's part at install: the platform's permissions, the normal ones granted. */
	public static void installPermissions() {
		String[] normal = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
		String[] dangerous = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
		for (String name : normal)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(name);
		for (String[] names : new String[][] {normal, dangerous})
			for (String name : names) {
				PermissionInfo info = new PermissionInfo();
				info.name = name;
				// Only these six permissions get a protection level here, unlike the real
				// platform, which defines one for every permission it declares.
				info.protectionLevel = names == normal ? PermissionInfo.PROTECTION_NORMAL : PermissionInfo.PROTECTION_DANGEROUS;
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(info);
			}
	}

	@Test
	public void run() throws Exception {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("app process ended")));
		installPermissions();
		StubServer.start();
		if (System.getenv("REGION") != null)
			RegionStore.saveRegion(RuntimeEnvironment.getApplication(), System.getenv("REGION"));
		launch(SplashActivity.class, null);
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			try {
				command(line.trim());
			} catch (Throwable e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			settle();
		}
	}

	public static void command(String line) throws Exception {
		List<String> words = split(line);
		String verb = words.get(0);
		String rest = line.substring(verb.length()).trim();
		if (verb.equals("allow") || verb.equals("deny") || verb.equals("never")) {
			answer(verb);
		} else if (verb.equals("click")) {
			View view = find(rest, false);
			if (view == null)
				System.out.println("nothing shows \"" + rest + "\"");
			else if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
			} else
				view.performClick();
		} else if (verb.equals("type")) {
			int eq = rest.indexOf('=');
			EditText field = (EditText) find(rest.substring(0, eq), true);
			field.setText(rest.substring(eq + 1));
		} else if (verb.equals("back")) {
			// Unlike a device, which runs the main loop between key presses, N presses go out back
			// to back with no settling between them. Each press goes to the top showing dialog if
			// there is one, else straight to current.onBackPressed().
			for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
				Dialog dialog = topDialog();
				if (dialog != null) {
					dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				} else {
					current.onBackPressed();
				}
			}
		} else if (verb.equals("invoke")) {
			SsjjFNParams params = new SsjjFNParams();
			for (String pair : words.subList(2, words.size()))
				params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			SsjjFNSpecial.getInstance().invoke(current, words.get(1), params, new SsjjFNListener() {
				public void onCallback(int code, String msg, SsjjFNParams data) {
					System.out.println("result: " + code + " " + msg + (data == null ? "" : " " + data));
				}
			});
		} else if (verb.equals("pick")) {
			Uri output = picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (output != null)
				java.nio.file.Files.copy(java.nio.file.Paths.get(rest), java.nio.file.Paths.get(output.getPath()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			shadowOf(current).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(rest).getAbsoluteFile())));
		} else if (verb.equals("png")) {
			png(rest);
		} else if (verb.equals("show")) {
			Object dialog = Class.forName(rest).getConstructor(Context.class).newInstance(current);
			dialog.getClass().getMethod("show").invoke(dialog);
		} else if (verb.equals("open")) {
			launch(Class.forName(rest), null);
		} else {
			call(current, verb, words.subList(1, words.size()), rest);
		}
	}

	/**
	 * Calls obj's method by name and argument count, converting each text argument; as with
	 * Unity's JNI calls, a private method of the activity's class is found too. A method of one
	 * parameter takes the rest of the line (a JSON text, say).
	 */
	static Object call(Object obj, String name, List<String> args, String rest) throws Exception {
		List<Method> methods = new ArrayList<Method>(java.util.Arrays.asList(obj.getClass().getMethods()));
		methods.addAll(java.util.Arrays.asList(obj.getClass().getDeclaredMethods()));
		boolean exact = false, single = false;
		for (Method m : methods) {
			exact |= m.getName().equals(name) && m.getParameterCount() == args.size();
			single |= m.getName().equals(name) && m.getParameterCount() == 1;
		}
		if (!exact && single)
			args = java.util.Collections.singletonList(rest);
		for (Method m : methods) {
			if (!m.getName().equals(name) || m.getParameterCount() != args.size())
				continue;
			m.setAccessible(true);
			Object[] values = new Object[args.size()];
			for (int i = 0; i < values.length; i++) {
				Class<?> t = m.getParameterTypes()[i];
				String a = args.get(i);
				values[i] = t == int.class ? Integer.valueOf(a) : t == long.class ? Long.valueOf(a)
						: t == double.class ? Double.valueOf(a) : t == boolean.class ? Boolean.valueOf(a) : a;
			}
			Object result = m.invoke(obj, values);
			if (m.getReturnType() != void.class)
				System.out.println("returned: " + result);
			return result;
		}
		throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
	}

	/**
	 * Runs main-thread and background work (the AsyncTask pool), moving the clock on, until
	 * things are quiet.
	 */
	public static void settle() throws Exception {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		if (current != null)
			report();
		for (int i = 0; i < 1500 && quiet < 10; i++) {
			boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
			// Unlike a device's clock, the looper clock moves only here, 100 ms per round. The at
			// most 1500 rounds allow up to 150 s of app time, and the loop stops after 10 quiet
			// rounds in a row.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			quiet = (current != null && report()) || !idle ? 0 : quiet + 1;
		}
	}

	/** Prints what is new on screen; true when there was something. */
	static boolean report() {
		boolean any = false;
		if (current.isFinishing() && !finishSeen) {
			finishSeen = any = true;
			System.out.println("finished: " + current.getClass().getSimpleName());
		}
		Intent next = shadowOf(current).getNextStartedActivity();
		if (next != null) {
			any = true;
			lastStarted = next;
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(current.getPackageName())) {
				try {
					// Robolectric starts no activity itself, so the host builds the new one and
					// makes it current. Unlike on a device, the previous activity is not paused or
					// stopped by this.
					launch(Class.forName(next.getComponent().getClassName()), next);
				} catch (ClassNotFoundException e) {
					System.out.println("started: " + next);
				}
			} else if (Intent.ACTION_PICK.equals(next.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
				picker = next;
				System.out.println((picker.getAction().equals(Intent.ACTION_PICK) ? "image picker" : "camera") + " open (answer: pick FILE)");
			} else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
				System.out.println("started: " + next);
			}
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AS_SDK");
		for (; logsSeen < logs.size(); logsSeen++)
			if (!logs.get(logsSeen).msg.startsWith("the name is:"))
				System.out.println("game log: " + logs.get(logsSeen).msg);
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++, any = true)
			System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++, any = true) {
			List<String> texts = texts(dialogs.get(dialogsSeen).getWindow().getDecorView(), new ArrayList<String>());
			if (!texts.isEmpty())
				System.out.println("dialog: " + (topShown = texts));
		}
		Dialog top = topDialog();
		List<String> shown = top == null ? null : texts(top.getWindow().getDecorView(), new ArrayList<String>());
		if (shown != null && !shown.equals(topShown)) {
			any = true;
			System.out.println("dialog now: " + (topShown = shown));
		} else if (shown == null && topShown != null) {
			any = true;
			topShown = null;
			System.out.println("dialog closed");
		}
		ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
		if (request != null && request != prompted) {
			prompted = request;
			any = true;
			System.out.println("permission prompt: " + String.join(", ", request.requestedPermissions) + " (allow / deny / never)");
		}
		return any;
	}

	static void launch(Class<?> type, Intent intent) {
		System.out.println("screen: " + type.getSimpleName());
		current = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
		finishSeen = false;
		prompted = shadowOf(current).getLastRequestedPermission();
		System.out.println("shows: " + texts(current.getWindow().getDecorView(), new ArrayList<String>()));
	}

	static void answer(String how) {
		String[] permissions = prompted.requestedPermissions;
		int[] results = new int[permissions.length];
		if (how.equals("allow"))
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
		for (int i = 0; i < permissions.length; i++) {
			results[i] = how.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
			// Only allow grants anything. For deny and never, the permission is left ungranted and
			// only the rationale flag differs, true for deny and false for never.
			shadowOf(current.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[i], how.equals("deny"));
		}
		// Unlike the system, no prompt is shown; the result is delivered directly to the current
		// activity for the last recorded request.
		current.onRequestPermissionsResult(prompted.requestCode, permissions, results);
	}

	public static Dialog topDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--)
			if (dialogs.get(i).isShowing())
				return dialogs.get(i);
		return null;
	}

	/** The view showing text (or, for a field, with that hint): dialogs from the top, then the screen. */
	public static View find(String text, boolean field) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			View found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text, field) : null;
			if (found != null)
				return found;
		}
		return find(current.getWindow().getDecorView(), text, field);
	}

	static View find(View view, String text, boolean field) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView) {
			CharSequence shown = field ? ((TextView) view).getHint() : ((TextView) view).getText();
			if (shown != null && shown.toString().equals(text) && (!field || view instanceof EditText))
				return view;
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text, field);
				if (found != null)
					return found;
			}
		return null;
	}

	public static List<String> texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE)
			return out;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (view instanceof EditText && text.length() > 0 && ((TextView) view).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod)
				text = text.toString().replaceAll(".", "*");
			if (text.length() == 0 && view instanceof EditText && ((TextView) view).getHint() != null)
				text = "[" + ((TextView) view).getHint() + "]";
			if (text.length() > 0)
				out.add(text.toString());
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	static void png(String file) throws Exception {
		Dialog dialog = topDialog();
		View root = dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
		forceLayout(root);
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
		int width = Math.max(root.getMeasuredWidth(), 1), height = Math.max(root.getMeasuredHeight(), 1);
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF202020);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file + " (" + width + "x" + height + ")");
	}

	static void forceLayout(View view) {
		view.forceLayout();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				forceLayout(((ViewGroup) view).getChildAt(i));
	}

	/** Words, with "double quotes" around one that holds spaces or is empty. */
	static List<String> split(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.toCharArray()) {
			if (c == '"' && (quoted || word == null)) {
				quoted = !quoted;
				if (word == null)
					word = new StringBuilder();
			} else if (c == ' ' && !quoted) {
				if (word != null)
					words.add(word.toString());
				word = null;
			} else {
				(word == null ? word = new StringBuilder() : word).append(c);
			}
		}
		if (word != null)
			words.add(word.toString());
		return words;
	}
}
