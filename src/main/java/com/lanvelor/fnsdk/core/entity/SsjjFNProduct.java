/*
 * Mutable field bag with price and count as strings. FNAdapterHW.pay reads only productId, price
 * and callbackInfo.
 */
package com.lanvelor.fnsdk.core.entity;

/**
 * One purchase as the game describes it.
 */
public class SsjjFNProduct {
	public String productId;
	public String uid;
	public String productName;
	public String productDesc;
	public String price;
	public String productCount;
	public int rate;
	public String coinName;
	public String callbackInfo;
	public String serverId;
	public String roleName;
	public String roleId;
	public String level;
}
