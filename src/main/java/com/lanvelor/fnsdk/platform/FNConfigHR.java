/*
 * Public static, non-final strings, so any code can read or replace them at run time before a
 * dialog uses them. The VK group id is kept as text, and the Facebook and VK share links and
 * images hold the same values.
 */
package com.lanvelor.fnsdk.platform;

/**
 * The game's share and like settings for the Facebook and VK dialogs.
 */
public class FNConfigHR {
	public static String fbPageId = "1650000000000001";
	public static String fbLikeUrl = "https://www.facebook.example/mingyunzhilun";
	public static String fbShareLink = "https://www.game-backend.example/share";
	public static String fbShareImageUrl = "https://www.game-backend.example/share.png";
	public static String vkJoinGroupID = "131673976";
	public static String vkJoinGroupLink = "https://vk.example/mingyunzhilun";
	public static String vkShareLink = "https://www.game-backend.example/share";
	public static String vkShareTitle = "Mingyunzhilun";
	public static String vkShareImageUrl = "https://www.game-backend.example/share.png";
	public static String vkShareDescription = "Join me in the game";
}
