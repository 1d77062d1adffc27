/*
 * Thin helpers that forward fixed events to SsjjFNSpecial.invoke and return at once unless the
 * SDK's raw platform id equals FN_PLAT_HK. Each call packs any arguments into SsjjFNParams under
 * FNApiHK param keys, then invokes the matching FNApiHK api name with no callback.
 */
package com.lanrinex.mingyunzhilun.utils;

import android.app.Activity;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;

public class FNHkWrapper {

	// 判断当前平台是否为 FN_PLAT_HK 平台
	private static boolean isTargetPlatform() {
		// Plain string equality, so only the exact value "2001" selects this platform.
		if (FNInfo.getRawFNPid().equals(FNApiHK.FN_PLAT_HK)) {
			return true;
		}
		return false;
	}

	public static void logloadStartBeforeLogin(Activity activity) {
		if (!isTargetPlatform()) {
			return;
		}
		SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logloadStartBeforeLogin, null, null);
	}

	/**
	 * 在游戏加载完毕后上报
	 */
	public static void logloadFinishBeforeLogin(Activity activity) {
		if (!isTargetPlatform()) {
			return;
		}
		SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logloadFinishBeforeLogin, null, null);
	}

	public static void hkLogSelectServer(Activity activity, String serverId) {
		if (!isTargetPlatform()) {
			return;
		}

		SsjjFNParams params = new SsjjFNParams();
		// The server id goes under param_log_serverId, not param_serverId.
		params.put(FNApiHK.param_log_serverId, serverId);

		SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_loginServerLog, params, null);
	}

	public static void logRoleLogin(Activity activity, String roleName, String roleId) {
		if (!isTargetPlatform()) {
			return;
		}

		SsjjFNParams params = new SsjjFNParams();
		params.put(FNApiHK.param_log_roleName, roleName);
		params.put(FNApiHK.param_log_roleId, roleId);

		SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logRoleLogin, params, null);
	}

	public static void logClickEnterGame(Activity activity) {
		if (!isTargetPlatform()) {
			return;
		}
		SsjjFNSpecial.getInstance().invoke(activity, FNApiHK.api_logClickEnterGame, null, null);
	}
}
