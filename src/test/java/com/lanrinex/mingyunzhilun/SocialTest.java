/*
 * Covers sharing, liking, and the Facebook and VK friend calls. startIn logs each test in through
 * Facebook in a chosen region, after clearing the function-name list so that it reflects only that
 * region. The share link and page id are static config that some tests blank, so their values are
 * kept in fields and restored after every test.
 */
package com.lanrinex.mingyunzhilun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.platform.FNConfigHR;
import com.lanvelor.fnsdk.platform.FNSpecialAdapterHW;
import com.lanvelor.fnsdk.platform.HWConfig;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.base.login.changeregion.RegionStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Host;

/** Share and like, the Facebook calls, the VK calls of region "7". */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends GameCase {
	/**
	 * Taken when the test instance is created, before the test body changes them.
	 */
	private final String shareLink = FNConfigHR.fbShareLink;
	private final String pageId = HWConfig.fbPageId;

	@After
	public void restoreSettings() {
		FNConfigHR.fbShareLink = shareLink;
		HWConfig.fbPageId = pageId;
	}

	private void startIn(String region) throws Exception {
		FNSpecialAdapterHW.getFuncNameList().clear();
		RegionStore.saveRegion(RuntimeEnvironment.getApplication(), region);
		startMain();
		play("login", "click Facebook");
	}

	@Test
	public void firstShareOfARoleAndServerIsRewarded() throws Exception {
		startIn("asia");
		// The first share of r7 on s1 reaches Unity as OnShareSuc. A repeat for that pair answers
		// 0 1, a new server s2 is rewarded, and a blank share link answers 0 0.
		play("toShare r7 s1", "click Facebook");
		assertEquals("OnShareSuc ", unityCalls().get(2));
		List<String> again = invoke("hw_api_fbShowShareDialog", "hw_param_fb_roleId", "r7", "hw_param_fb_serverId", "s1");
		// In asia the share dialog offers no VK choice.
		assertFalse(shows("VK"));
		play("click Facebook");
		assertEquals("[0 1]", again.toString());
		List<String> other = invoke("hw_api_fbShowShareDialog", "hw_param_fb_roleId", "r7", "hw_param_fb_serverId", "s2");
		play("click Facebook");
		assertEquals("[1 rewarded]", other.toString());
		assertEquals("fb_shared", lastData.get("type_shared"));
		FNConfigHR.fbShareLink = "";
		List<String> failed = invoke("hw_api_fbShowShareDialog", "hw_param_fb_roleId", "r8", "hw_param_fb_serverId", "s1");
		play("click Facebook");
		assertEquals("[0 0]", failed.toString());
		play("toLike r7 s1", "click Facebook");
		assertEquals(HWConfig.fbLikeUrl, Host.lastStarted.getDataString());
		// The count of 3 is init, login and the single OnShareSuc, so the later shares and the
		// like add no Unity messages.
		assertEquals(3, unityCalls().size());
	}

	@Test
	public void facebookFriendsInvitesUserInfoAndLike() throws Exception {
		startIn("asia");
		WelvarenParameters friendLogin = new WelvarenParameters();
		friendLogin.add("network", "facebook");
		friendLogin.add("token", "tok-fb101");
		// This direct third-party login with token tok-fb101 makes friend fb101 a game user, which
		// is why only that friend has a user name, facebook_fb101.
		HttpRequestHelper.openUrl(main, ApiConfig.API_BASE_URL + "user/thirdparty/login", "POST", friendLogin, null);
		invoke("hw_api_getFBFriendList");
		List<String> friends = new ArrayList<String>();
		for (SsjjFNParams friend : (ArrayList<SsjjFNParams>) lastData.getObj("hw_param_fb_friendlist"))
			friends.add(friend.get("hw_param_fb_friend_fbName") + "/" + friend.get("hw_param_fb_friend_userName"));
		assertEquals("[Chen Hao/facebook_fb101, Wang Fang/null, Zhao Lei/null]", friends.toString());
		invoke("hw_api_getFBfriendListWithAppInstall");
		assertEquals(2, ((ArrayList<?>) lastData.getObj("hw_param_fb_friendlist")).size());
		// fb101 and fb102 can be invited. An empty list and the non-friend fb999 each answer 0
		// with their own message.
		assertEquals("[1 ]", invoke("hw_api_inviteFBfriends", "hw_param_idsToInvite", new ArrayList<String>(Arrays.asList("fb101", "fb102"))).toString());
		assertEquals("[0 idsToInvite is null]", invoke("hw_api_inviteFBfriends", "hw_param_idsToInvite", new ArrayList<String>()).toString());
		assertEquals("[0 only friends can be invited]", invoke("hw_api_inviteFBfriends", "hw_param_idsToInvite",
				new ArrayList<String>(Arrays.asList("fb999"))).toString());
		// An empty id returns the logged-in user, named Lin Mei by the stub, and the unknown id
		// fb999 answers 0.
		invoke("hw_api_getFBUserInfo", "hw_param_fb_user_id", "");
		assertEquals("Lin Mei", lastData.get("hw_param_fn_user_name"));
		assertEquals("[0 no such user]", invoke("hw_api_getFBUserInfo", "hw_param_fb_user_id", "fb999").toString());
		invoke("hw_api_fbLike");
		assertEquals(HWConfig.fbLikeUrl, Host.lastStarted.getDataString());
		HWConfig.fbPageId = "";
		// lastStarted is cleared so the call with a blank page id can be shown to start nothing.
		Host.lastStarted = null;
		invoke("hw_api_fbLike");
		assertEquals(null, Host.lastStarted);
	}

	@Test
	public void vkCallsInTheVkRegion() throws Exception {
		// In europe the four VK functions are listed and sharing goes through VK as vk_shared.
		// Joining succeeds only for the configured group id.
		startIn("europe");
		assertTrue(FNSpecialAdapterHW.getFuncNameList().containsAll(Arrays.asList("hw_api_joinVKGroup", "hw_api_inviteToVK",
				"hw_api_getVKFriendWithUninstall", "hw_api_getVKFriendWithInstall")));
		List<String> share = invoke("hw_api_fbShowShareDialog", "hw_param_fb_roleId", "r9", "hw_param_fb_serverId", "s1");
		play("click VK");
		assertEquals("[1 rewarded]", share.toString());
		assertEquals("vk_shared", lastData.get("type_shared"));
		assertEquals("[1 join success]", invoke("hw_api_joinVKGroup", "hw_param_vk_group_id", FNConfigHR.vkJoinGroupID).toString());
		assertEquals("[0 join failed]", invoke("hw_api_joinVKGroup", "hw_param_vk_group_id", "no-such-group").toString());
		assertEquals("[1 invite sent]", invoke("hw_api_inviteToVK", "hw_param_vk_friend_id", "vk302").toString());
		invoke("hw_api_getVKFriendWithInstall");
		// vk301 is the first entry of the installed list and vk302 the first of the uninstalled
		// list.
		SsjjFNParams friend = ((ArrayList<SsjjFNParams>) lastData.getObj("hw_param_friendlist")).get(0);
		assertEquals("vk301 Ivan Petrov https://social.example/vk301.png",
				friend.get("hw_param_vk_user_id") + " " + friend.get("hw_param_vk_user_name") + " " + friend.get("hw_param_vk_user_photo"));
		invoke("hw_api_getVKFriendWithUninstall");
		assertEquals("vk302", ((ArrayList<SsjjFNParams>) lastData.getObj("hw_param_friendlist")).get(0).get("hw_param_vk_user_id"));
	}

	@Test
	public void vkCallsAreNotListedOutsideTheVkRegion() throws Exception {
		startIn("asia");
		// In asia the VK functions are not listed.
		assertFalse(FNSpecialAdapterHW.getFuncNameList().contains("hw_api_joinVKGroup"));
	}
}
