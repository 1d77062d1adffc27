/*
 * Tests the hw_api service calls through invoke. invoke returns a list that collects a call's
 * answers, including answers that arrive after later clicks, and leaves the result data in
 * lastData. Most tests first log in as a guest with a role, because praise, customer service, head
 * images and videos use the logged-in role. Pages opened by the services are read back from the
 * WebView in the latest dialog.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.base.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.Ads;
import standin.Host;
import standin.StubServer;

/** The Welvaren services behind the hw_api_* calls. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends GameCase {
	@Before
	public void start() throws Exception {
		startMain();
	}

	@After
	public void restoreStandIns() throws Exception {
		StubServer.praiseEnabled = true;
		StubServer.clientKey = "stub-client-key";
		Ads.available = true;
		invoke("hw_api_selectLanguage", "hw_param_language_type", "hk");
	}

	private void guestInRole() throws Exception {
		// The two submitRoleInfo commands give the session role r1 on server s3, the ids later
		// expected in page URLs.
		play("login", "click \u904a\u5ba2\u767b\u5165", "click \u9032\u5165\u904a\u6232", "submitRoleInfo 1 0 r1 Hero 10 3 s3 0 0 0 \"\"",
				"submitRoleInfo 3 0 r1 Hero 10 3 s3 0 0 0 \"\"");
	}

	/**
	 * Returns the newest answer, or null if none has arrived yet.
	 */
	private static String last(List<String> answers) {
		return answers.isEmpty() ? null : answers.get(answers.size() - 1);
	}

	private String shownPage() {
		WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(page).getLastLoadedUrl();
	}

	/**
	 * Writes a blank ARGB PNG of the given size to the cache dir and returns its path, giving pick
	 * commands an image of known size. For 90 by 60 the file is p90x60.png.
	 */
	private String picture(int width, int height) throws Exception {
		File file = new File(main.getCacheDir(), "p" + width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	private Bitmap image(String path) {
		return BitmapFactory.decodeFile(path);
	}

	@Test
	public void praiseOpensTheStoreAndFeedbackTheHelpPage() throws Exception {
		guestInRole();
		List<String> answers = invoke("hw_api_storePraiseGuide");
		// The guide answers only after its dialog button is clicked. The store intent then opens
		// this game's own package in com.android.vending.
		play("click \u9f13\u52f5\u4e0b");
		assertEquals("1 ", last(answers));
		assertEquals("market://details?id=com.lanrinex.mingyunzhilun", Host.lastStarted.getDataString());
		assertEquals("com.android.vending", Host.lastStarted.getPackage());
		play("toPraise", "click \u53bb\u5410\u69fd");
		String help = shownPage();
		// The help URL carries the token, client id 1001, role r1, server s3 and language zh-TW.
		assertTrue(help, help.startsWith(ApiConfig.baseUrl + "help/question?oauth_token="));
		assertTrue(help, help.endsWith("&client_id=1001&role_id=r1&server_id=s3&spec_lang=zh-TW"));
	}

	@Test
	public void praiseBackCancelsAndStaysHiddenUnlessTheLoginEnabledIt() throws Exception {
		guestInRole();
		List<String> answers = invoke("hw_api_storePraiseGuide");
		// Back answers 0 with praise cancel. After a login with praise disabled by the server,
		// toPraise opens no new dialog.
		play("back");
		assertEquals("0 praise cancel", last(answers));
		StubServer.praiseEnabled = false;
		play("logout", "click \u767b\u51fa", "login", "click \u904a\u5ba2\u767b\u5165", "click \u9032\u5165\u904a\u6232");
		int dialogs = ShadowDialog.getShownDialogs().size();
		play("toPraise");
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void customerServicePageHasTheServerAndRole() throws Exception {
		guestInRole();
		invoke("hw_api_openCustomerServices", "hw_param_serverId", "3", "hw_param_roleId", "r1");
		// Here the server and role come from the call parameters 3 and r1, not from the submitted
		// server s3.
		assertTrue(shownPage().startsWith(ApiConfig.baseUrl + "help/service?client_id=1001&oauth_token="));
		assertTrue(shownPage().endsWith("&server_id=3&role_id=r1&spec_lang=zh-TW"));
	}

	@Test
	public void headImagesArePickedCroppedUploadedAndFetched() throws Exception {
		guestInRole();
		invoke("hw_api_pickImageFromLocal");
		play("pick " + picture(90, 60));
		String local = lastData.get("hw_param_local_outputPath");
		// The picked image keeps its width of 90. A 1:1 crop to 40 by 40 has height 40, and the
		// camera path stores the 30 by 20 picture.
		assertEquals(90, image(local).getWidth());
		String crop = new File(main.getCacheDir(), "crop.jpg").getAbsolutePath();
		invoke("hw_api_pickImageFromCrop", "hw_param_imagePath", local, "hw_param_crop_outputPath", crop, "hw_param_crop_aspectW", "1",
				"hw_param_crop_aspectH", "1", "hw_param_crop_outputW", "40", "hw_param_crop_outputH", "40");
		assertEquals(40, image(lastData.get("hw_param_crop_outputPath")).getHeight());
		invoke("hw_api_pickImageFromCamera", "hw_param_camera_outputPath", "/Pictures/photo.jpg");
		play("pick " + picture(30, 20));
		assertEquals(30, image(lastData.get("hw_param_camera_outputPath")).getWidth());
		// The size 64*48 is accepted and the fetched image is 48 high. The size 64x48 only leaves
		// a toast, and after logout the upload answers 0.
		assertEquals("[1 ]", invoke("hw_api_uploadHeadImage", "hw_param_imagePath", local, "hw_param_imageCustomSize", "64*48",
				"hw_param_imageIsCompress", "false", "hw_param_imageType", "1").toString());
		String id = lastData.get("hw_param_imageId");
		// The image URL is the get endpoint plus the returned id. The unknown id 999 answers 0 no
		// such image.
		assertEquals("https://api.publisher.example/image/get?id=" + id, lastData.get("hw_param_imageUrl"));
		assertEquals("[1 ]", invoke("hw_api_getHeadImage", "hw_param_imageId", id).toString());
		assertEquals(48, ((Bitmap) lastData.getObj("hw_param_imageData")).getHeight());
		assertEquals("[0 no such image]", invoke("hw_api_getHeadImage", "hw_param_imageId", "999").toString());
		invoke("hw_api_uploadHeadImage", "hw_param_imagePath", local, "hw_param_imageCustomSize", "64x48");
		assertEquals("\u81ea\u5b9a\u4e49\u5c3a\u5bf8\u683c\u5f0f\u9519\u8bef", ShadowToast.getTextOfLatestToast());
		play("logout", "click \u767b\u51fa");
		assertEquals("[0 \u8acb\u5148\u767b\u5165]", invoke("hw_api_uploadHeadImage", "hw_param_imagePath", local).toString());
	}

	@Test
	public void googleGameServicesRecordForTheConnectedPlayer() throws Exception {
		assertEquals("[0 Not connect]", invoke("hw_api_googleService_checkConnect").toString());
		// checkConnect answers 0 until connect and again after disconnect. The leaderboard dialog
		// shows 1000 for lb even though the score passed was high.
		assertEquals("[1 connected success]", invoke("hw_api_googleService_connect").toString());
		invoke("hw_api_googleService_unLockAchievement", "hw_param_google_achievementId", "a1");
		invoke("hw_api_googleService_submitLeaderboardScore", "hw_param_google_leaderboardId", "lb", "hw_param_google_score", "high");
		invoke("hw_api_googleService_showLeaderboards");
		assertEquals("{lb=1000}", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		invoke("hw_api_googleService_showAchievements");
		assertEquals("[a1]", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		invoke("hw_api_googleService_disconnect");
		assertEquals("[0 Not connect]", invoke("hw_api_googleService_checkConnect").toString());
	}

	@Test
	public void languageAndRegion() throws Exception {
		// en turns dialog buttons to OK and sets the language in region info. fr answers 0.
		assertEquals("[1 Swtich success]", invoke("hw_api_selectLanguage", "hw_param_language_type", "en").toString());
		UiUtils.showDialog(main, null, "message");
		assertTrue(shows("OK"));
		invoke("hw_api_getRegionInfo");
		assertEquals("{\"hw_param_location\":\"asia\",\"hw_param_country\":\"US\",\"hw_param_lang\":\"en\"}", lastData.toJson());
		assertEquals("[0 Swtich fail]", invoke("hw_api_selectLanguage", "hw_param_language_type", "fr").toString());
	}

	@Test
	public void rewardedVideoNeedsALoginAndAReadyVideo() throws Exception {
		// Availability answers 1 without a login, but showing a video needs one. With ads
		// unavailable both calls answer 0.
		assertEquals("[1 ]", invoke("hw_api_isRewardedVideoAvailable").toString());
		assertEquals("[0 Please login first]", invoke("hw_api_showRewardedVideo").toString());
		guestInRole();
		invoke("hw_api_showRewardedVideo", "hw_param_video_placementName", "Default", "hw_param_video_position", "p1");
		assertEquals("gold", lastData.get("hw_param_video_rewardName"));
		assertEquals("10", lastData.get("hw_param_video_rewardAmount"));
		assertEquals("Default", lastData.get("hw_param_video_placementName"));
		Ads.available = false;
		assertEquals("[0 ]", invoke("hw_api_isRewardedVideoAvailable").toString());
		assertEquals("[0 Play video fail]", invoke("hw_api_showRewardedVideo", "hw_param_video_placementName", "Default").toString());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void translationToTheDeviceLanguageAndItsFailures() throws Exception {
		// The zh-TW device locale sets the target language. A missing content parameter and a
		// client key other than the stub's give two different failure answers.
		assertEquals("[1 \u4f60\u597d\u55ce\uff1f]", invoke("hw_api_translateContent", "hw_param_translate_content", "how are you?").toString());
		assertEquals("[0 \u7ffb\u8bd1\u5931\u8d25\uff0c\u7ffb\u8bd1\u5185\u5bb9\u4e3a\u7a7a]", invoke("hw_api_translateContent").toString());
		StubServer.clientKey = "another key";
		assertEquals("[0 \u7ffb\u8bd1\u5931\u8d252]", invoke("hw_api_translateContent", "hw_param_translate_content", "hello").toString());
	}
}
