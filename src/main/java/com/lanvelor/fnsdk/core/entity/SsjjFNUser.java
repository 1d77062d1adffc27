package com.lanvelor.fnsdk.core.entity;

/**
 * The logged-in platform user; ext is the JSON the game server verifies.
 */
public class SsjjFNUser {
	/**
	 * Both start empty, not null; FNAdapterHW replaces both on login.
	 */
	public String name = "";
	public String ext = "";
}
