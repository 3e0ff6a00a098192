/*
 * Carries one payment request: the paying role, the product and a free ext string. SDKBase.pay
 * builds its order message from the product and role ids, then passes the whole object to the
 * subclass's doPayImpl.
 */
package com.fennolor.sdk.core.param;

// The payment a game asks for, and the role that pays.
public class OrderParams {

	private String roleId;
	private String roleName;
	private String lv;
	/**
	 * Stays 0 unless set.
	 */
	private int serverId;
	private String productId;
	private String ext;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getLv() {
		return lv;
	}

	public void setLv(String lv) {
		this.lv = lv;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
