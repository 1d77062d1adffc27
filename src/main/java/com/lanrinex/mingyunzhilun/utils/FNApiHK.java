/*
 * Defines the string keys exchanged with the FN SDK: platform ids, api names passed as the method
 * argument of SsjjFNSpecial.invoke, parameter keys put into SsjjFNParams, and integer result
 * codes. Only the string values reach the SDK, so a constant's Java name and its value can differ,
 * and renaming a constant leaves the sent key unchanged while editing a value changes it. In this
 * document FNHkWrapper is the only user, relying on FN_PLAT_HK, the two pre-login load names, the
 * server, role and enter-game log names, and their log parameter keys.
 */
package com.lanrinex.mingyunzhilun.utils;

public class FNApiHK {
	
	/**
	 * Platform ids are compared as strings with the SDK's raw pid; FNHkWrapper gates its calls on
	 * FN_PLAT_HK alone.
	 */
	public static final String FN_PLAT_HK = "2001";
	public static final String FN_PLAT_YOF = "8001";
	
	/**
	 * Every api name here carries the hw_api_ prefix; FNHkWrapper sends these first two with no
	 * parameters.
	 */
	public static final String api_logloadStartBeforeLogin = "hw_api_logloadStartBeforeLogin";
	public static final String api_logloadFinishBeforeLogin = "hw_api_logloadFinishBeforeLogin";
	public static final String api_selectLanguage = "hw_api_selectLanguage";
	public static final String api_showShareDialog = "hw_api_fbShowShareDialog"; // fb分享
	public static final String api_showLikeDialog = "hw_api_fbShowLikeDialog"; // fb点赞
	public static final String api_fbLike = "hw_api_fbLike"; // fb点赞
	public static final String api_inviteFBfriends = "hw_api_inviteFBfriends"; // fb好友邀请
	public static final String api_getFBUserInfo = "hw_api_getFBUserInfo"; // fb获取用户信息
	public static final String api_getFBFriendList = "hw_api_getFBFriendList"; // fb获取好友列表
	public static final String api_getFBfriendListWithAppInstall = "hw_api_getFBfriendListWithAppInstall"; // fb获取已安装应用的好友列表
	public static final String api_inviteToVK = "hw_api_inviteToVK"; // vk好友邀请
	public static final String api_getVKFriendWithInstall = "hw_api_getVKFriendWithInstall"; // vk获取已安装应用的好友列表
	public static final String api_getVKFriendWithUninstall = "hw_api_getVKFriendWithUninstall"; // vk获取未安装应用的好友列表
	public static final String api_joinVKGroup = "hw_api_joinVKGroup"; // vk加入组
	/**
	 * Several values differ from their Java names, as here and for the role login and login event
	 * names below; the SDK sees only the value, so trace logs by the value.
	 */
	public static final String api_logClickEnterGame = "hw_api_logClickEnterLog"; // 进入游戏
	public static final String api_loginServerLog = "hw_api_loginServerLog"; // 登录服务器
	public static final String api_logRoleLogin = "hw_api_logRoleLoginLog"; // 角色登录
	public static final String api_logLoginEvent = "hw_api_logAccountEvent"; // 登录事件统计
	public static final String api_logJoinGangs = "hw_api_logJoinGangs"; // 加入军团
	public static final String api_logFinishGuide = "hw_api_logFinishGuide"; // 完成新手引导
	public static final String api_logMarry = "hw_api_logMarry"; // 结婚
	public static final String api_logPaySuccess = "hw_api_logPaySuccess"; //支付成功
	public static final String api_logEventLog = "hw_api_logEventLog"; // 通用事件
	public static final String api_logSpeakWorld = "hw_api_logSpeakWorld"; // 世界聊天
	public static final String api_openCustomerServices = "hw_api_openCustomerServices"; // 客服中心
	public static final String api_getRegionInfo = "hw_api_getRegionInfo"; // 获取地区信息
	public static final String api_getHeadImage = "hw_api_getHeadImage"; // 获取用户头像
	public static final String api_uploadHeadImage = "hw_api_uploadHeadImage"; // 上传用户头像
	public static final String api_storePraiseGuide = "hw_api_storePraiseGuide"; // 应用商店好评激励
	/**
	 * The Java name uses translate_content while the value is hw_api_translateContent.
	 */
	public static final String api_translate_content = "hw_api_translateContent"; // 翻译内容
	public static final String api_isRewardedVideoAvailable = "hw_api_isRewardedVideoAvailable"; // 是否有可播放的激励视频
	public static final String api_showRewardedVideo = "hw_api_showRewardedVideo"; // 播放激励视频
	public static final String api_bindTempAccount = "hw_api_bindTempAccount"; // 游客绑定
	
	/**
	 * These names share the hw_api_googleService_ prefix, while their parameter keys further down
	 * use the shorter hw_param_google_ prefix.
	 */
	public static final String api_googleService_checkConnect = "hw_api_googleService_checkConnect"; // 检测google登录状态
	public static final String api_googleService_connect = "hw_api_googleService_connect"; // google登录
	public static final String api_googleService_disconnect = "hw_api_googleService_disconnect"; // google登出
	public static final String api_googleService_showAchievements = "hw_api_googleService_showAchievements"; // 展示成就
	public static final String api_googleService_unLockAchievement = "hw_api_googleService_unLockAchievement"; // 完成成就
	public static final String api_googleService_submitLeaderboardScore = "hw_api_googleService_submitLeaderboardScore"; // 上传排行分数
	public static final String api_googleService_showLeaderboards = "hw_api_googleService_showLeaderboards"; // 展示排行
	
	/**
	 * Integer result codes, with success as 1 and failure as 0.
	 */
	public static final int code_success = 1;
	public static final int code_failure = 0;
	
	/**
	 * A language key followed by four short language values.
	 */
	public static final String param_lang = "hw_param_lang";
	public static final String language_en = "en";
	public static final String language_cn = "cn";
	public static final String language_hk = "hk";
	public static final String language_ru = "ru";
	
	public static final String param_content = "hw_param_translate_content";
	/**
	 * The rewarded-video keys all share the hw_param_video_ prefix.
	 */
	public static final String param_video_rewardName = "hw_param_video_rewardName"; // 奖励名
	public static final String param_video_rewardAmount = "hw_param_video_rewardAmount"; // 奖励数量
	public static final String param_video_placementId = "hw_param_video_placementId"; // 广告位id
	public static final String param_video_position = "hw_param_video_position";// 奖品坐标
	public static final String param_video_placementName = "hw_param_video_placementName"; // 广告位名字

	/**
	 * Keys for one friend entry, each with the hw_param_fb_friend_ prefix.
	 */
	public static final String param_fb_friend_id = "hw_param_fb_friend_id";
	public static final String param_fb_friend_userId = "hw_param_fb_friend_userId";
	public static final String param_fb_friend_userName = "hw_param_fb_friend_userName";
	public static final String param_fb_friend_fbName = "hw_param_fb_friend_fbName";

	public static final String param_googleService_leaderboardId = "hw_param_google_leaderboardId";
	public static final String param_googleService_achievementId = "hw_param_google_achievementId"; // google平台成就id
	public static final String param_googleService_score = "hw_param_google_score";

	/**
	 * FNHkWrapper puts roleName and roleId into the role login call, and serverId from this group
	 * into the server log call.
	 */
	public static final String param_log_roleName = "hw_param_log_roleName";
	public static final String param_log_roleId = "hw_param_log_roleId";
	public static final String param_log_eventName = "hw_param_logEventName"; //游戏事件id
	public static final String param_log_loginType = "hw_param_loginType"; //登录类型
	public static final String param_log_money = "hw_param_log_money"; //金额
	public static final String param_log_serverId = "hw_param_log_serverId"; //游戏服id
	/**
	 * Its value differs from param_log_serverId, so the two keys are not interchangeable; the
	 * server-selection log sends the other one.
	 */
	public static final String param_serverId = "hw_param_serverId"; //游戏服id
	public static final String param_imageCustomSize = "hw_param_imageCustomSize"; //头像自定义尺寸
	public static final String param_imageType = "hw_param_imageType"; //头像类型
	public static final String param_imageIsCompress = "hw_param_imageIsCompress"; //头像是否压缩

	public static final String param_logFinishGuide_contentId = "hw_param_logFinishGuide_contentId"; //新手引导内容id

	/**
	 * The Java name reads severId while the value reads serverId; only the value matters to the
	 * SDK.
	 */
	public static final String param_fb_severId = "hw_param_fb_serverId"; // fb上传的参数
	public static final String param_fb_roleId = "hw_param_fb_roleId"; // fb上传的参数
	
	public static final String param_fb_user_id = "hw_param_fb_user_id"; // fb获取个人信息的参数
	/**
	 * The value uses hw_param_fn_ rather than hw_param_fb_, as does the image URL key below, so
	 * callers must send these constants rather than build an fb-style string.
	 */
	public static final String param_fb_user_name = "hw_param_fn_user_name"; // fb获取个人信息的参数
	public static final String param_fb_user_imageUrl = "hw_param_fn_user_imageUrl"; // fb获取个人信息的参数
	public static final String param_fb_friendlist = "hw_param_fb_friendlist"; // fb获取好友列表的参数

	public static final String param_vk_user_id = "hw_param_vk_user_id"; // vk获取个人信息的参数
	public static final String param_vk_user_name = "hw_param_vk_user_name"; // vk获取个人信息的参数
	public static final String param_vk_user_photo = "hw_param_vk_user_photo"; // vk获取个人信息的参数
	/**
	 * Its value has no vk segment, unlike the other VK keys.
	 */
	public static final String param_vk_friendlist = "hw_param_friendlist"; // vk获取好友列表的参数
	public static final String param_language_type = "hw_param_language_type"; // 语言类型
	public static final String param_country = "hw_param_country"; // 国家
	public static final String param_location = "hw_param_location"; // 位置
	public static final String param_vk_group_id = "hw_param_vk_group_id"; // VK加入组的参数
	public static final String param_vk_group_link = "hw_param_vk_group_link"; // VK加入组的参数
	public static final String param_vk_friend_id = "hw_param_vk_friend_id"; // vk好友id

	/**
	 * Keys for the uploaded avatar's data, URL, id and path.
	 */
	public static final String param_imageData = "hw_param_imageData"; // 上传头像的参数
	public static final String param_imageUrl = "hw_param_imageUrl"; // 上传头像的参数
    public static final String param_imageId = "hw_param_imageId"; // 上传头像的参数
    public static final String param_imagePath = "hw_param_imagePath"; // 上传头像的参数

	public static final String param_idsToInvite = "hw_param_idsToInvite"; // 邀请的用户id
	public static final String param_inviteDoc = "hw_param_inviteDoc"; // 邀请文案

	/**
	 * These keys carry a username, timestamp, suid and suidSignStr together.
	 */
	public static final String param_bind_username = "hw_param_bind_username"; // 游客绑定的参数
	public static final String param_bind_timestamp = "hw_param_bind_timestamp"; // 游客绑定的参数
	public static final String param_bind_suid = "hw_param_bind_suid"; // 游客绑定的参数
	public static final String param_bind_suidSignStr ="hw_param_bind_suidSignStr"; // 游客绑定的参数
}
