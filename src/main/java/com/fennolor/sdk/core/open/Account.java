/*
 * Plain mutable holder of the logged-in user's id, token and extra info; SDKBase keeps one final
 * instance and hands it out from getAccount.
 */
package com.fennolor.sdk.core.open;

// The account that login fills.
public class Account {

	private String userId;
	private String token;
	private String extInfo;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}
}
