/*
 * Mutable holder the game fills with setters. NaNoPay.pay reads productId, productName,
 * productDesc, price, buyNum, orderNo, serverId, roleName, roleId and roleLevel and copies them
 * into an SsjjFNProduct.
 */
package com.lanrinex.nanobox.param;

/**
 * One purchase as the game sends it to NaNoPay.
 */
public class PayParams {
	/**
	 * Becomes the product's productCount as a decimal string, e.g. 2 gives "2".
	 */
	private int buyNum;
	private int coinNum;
	private String extData;
	/**
	 * Becomes a decimal string in the product, e.g. 600 gives "600". The HW adapter passes that
	 * string to Welvaren.pay.
	 */
	private int price;
	private String productId;
	private String productName;
	private String productDesc;
	private String roleId;
	private String roleName;
	/**
	 * Becomes the product's level string, e.g. 35 gives "35".
	 */
	private int roleLevel;
	private String serverId;
	private String serverName;
	private int vip;
	/**
	 * Travels as the product's callbackInfo. FNAdapterHW hands it to Welvaren.pay along with
	 * productId and price.
	 */
	private String orderNo;
	private String orderName;
	private String notifyURL;

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setExtData(String extData) {
		this.extData = extData;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyURL = notifyURL;
	}
}
