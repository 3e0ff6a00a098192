/*
 * Holds a role's id, name, level as text and numeric server id, set only through setters, for
 * passing to submitUserInfo.
 */
package com.fennolor.sdk.core.open;

// The role a game reports through submitUserInfo.
public class UserInfo {

	private String roleId;
	private String roleName;
	private String lv;
	private int serverId;

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setLv(String lv) {
		this.lv = lv;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
