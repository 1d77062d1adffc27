/*
 * Holder for one role event. NaNoUser.submitExtraData reads dataType (1 to 4) to choose the FN SDK
 * log call, and ignores any other value.
 */
package com.lanrinex.nanobox.param;

/**
 * Role data the game submits; dataType says which event it is.
 */
public class UserExtraData {
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * Kept as a string and passed unchanged as the level in the select-server, enter-game and
	 * level-up logs.
	 */
	private String roleLevel;
	/**
	 * An int that submitExtraData turns into a decimal string, e.g. 1001 gives "1001", for every
	 * event.
	 */
	private int serverID;
	private String serverName;
	private int moneyNum;
	private long roleCreateTime;
	private long roleLevelUpTime;
	private int vip;

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}
}
