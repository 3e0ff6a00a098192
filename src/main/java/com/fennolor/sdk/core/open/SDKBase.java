/*
 * Runs a channel adapter through one pattern: init, login, logout and pay each store the caller's
 * callback in its own field, then call the subclass's abstract hook. The subclass later reports
 * through initSucceed, loginFailed and the like, which route to that stored callback. Only the
 * latest callback per operation is kept, so a second login before the first answers takes over its
 * result. init must come first, because it sets the activity and init config that the getters
 * return, null until then. Lifecycle hooks by default only log and report success.
 */
package com.fennolor.sdk.core.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fennolor.sdk.core.config.ConfigReader;
import com.fennolor.sdk.core.param.OrderParams;
import com.fennolor.sdk.core.param.Param;
import com.fennolor.sdk.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The unified SDK a game calls; each channel's adapter extends it and does the channel's part.
 */
public abstract class SDKBase {

	private final static String TAG = SDKBase.class.getName();
	/**
	 * Final for the object's life, and its getter returns this same instance, so every holder sees
	 * the same fields.
	 */
	private final Account account = new Account();
	private Activity activity;
	private Map<String, Param> initConfig;
	private CompleteCallBack initCallBack;
	private CompleteCallBack loginCallBack;
	private CompleteCallBack logoutCallBack;
	private CompleteCallBack payCallBack;
	/**
	 * Replaced by each pay call before doPayImpl runs, so it names the most recent order.
	 */
	private String commonOrderId;
	private String commonOrderMsg;

	public interface CompleteCallBack {
		void onComplete(boolean success, String msg);
	}

	public interface CustomActionCallBack {
	}

	public enum UserInfoType {
		CREATE_ROLE, ENTER_GAME, LEVEL_UP
	}

	public abstract int getChannelId();

	public abstract String getChannelName();

	protected abstract String getVersion();

	public abstract String getChannelAppid();

	protected abstract void setLogoImage();

	protected abstract ConfigReader getConfigReader();

	protected abstract void initImpl();

	protected abstract void doLoginImpl();

	protected abstract void doLogoutImpl();

	protected abstract void doPayImpl(OrderParams orderParams);

	public abstract String customAction(String action, HashMap<String, String> params, CustomActionCallBack cbk);

	public void init(Activity activity, CompleteCallBack callBack) {
		this.activity = activity;
		initCallBack = callBack;
		// Config is read before setLogoImage and initImpl so both can already use getInitConfig;
		// an asset that cannot be opened gives an empty map, not null.
		initConfig = getConfigReader().read();
		setLogoImage();
		initImpl();
	}

	public void login(CompleteCallBack callBack) {
		loginCallBack = callBack;
		doLoginImpl();
	}

	public void logout(CompleteCallBack callBack) {
		logoutCallBack = callBack;
		doLogoutImpl();
	}

	public void pay(OrderParams orderParams, CompleteCallBack callBack) {
		payCallBack = callBack;
		// A fresh random UUID per call, so two payments of the same product get different order
		// ids.
		commonOrderId = UUID.randomUUID().toString();
		// For productId gems and roleId r1 this gives "gems for role r1"; unset ids print as null,
		// while a null orderParams throws here before doPayImpl.
		commonOrderMsg = orderParams.getProductId() + " for role " + orderParams.getRoleId();
		doPayImpl(orderParams);
	}

	protected Activity getActivity() {
		return activity;
	}

	protected Map<String, Param> getInitConfig() {
		return initConfig;
	}

	public Account getAccount() {
		return account;
	}

	public String getCommonOrderId() {
		return commonOrderId;
	}

	protected String getCommonOrderMsg() {
		return commonOrderMsg;
	}

	/**
	 * Logs every outcome, then calls back only when a callback was given, so a null callback is
	 * accepted.
	 */
	private static void complete(CompleteCallBack callBack, boolean success, String msg) {
		LogUtil.d(TAG, msg);
		if (callBack != null) {
			callBack.onComplete(success, msg);
		}
	}

	protected void initSucceed(String info) {
		complete(initCallBack, true, info);
	}

	protected void loginSucceed(String info) {
		complete(loginCallBack, true, info);
	}

	protected void loginFailed(String msg) {
		complete(loginCallBack, false, msg);
	}

	protected void logoutSucceed() {
		complete(logoutCallBack, true, "logout success");
	}

	protected void paySucceed(String info) {
		complete(payCallBack, true, info);
	}

	protected void payFailed(String msg) {
		complete(payCallBack, false, msg);
	}

	/**
	 * By default reports success with the type's name, e.g. "submitUserInfo ENTER_GAME".
	 */
	public void submitUserInfo(UserInfoType type, UserInfo userInfo, CompleteCallBack callback) {
		complete(callback, true, "submitUserInfo " + type);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, CompleteCallBack callBack) {
		complete(callBack, true, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onCreate(Bundle savedInstanceState, CompleteCallBack callBack) {
		complete(callBack, true, "onCreate");
	}

	/**
	 * By default reports success and returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event, CompleteCallBack callBack) {
		complete(callBack, true, "onKeyDown " + keyCode);
		return false;
	}

	public void onNewIntent(Intent intent, CompleteCallBack callBack) {
		complete(callBack, true, "onNewIntent");
	}

	public void onStart(CompleteCallBack callBack) {
		complete(callBack, true, "onStart");
	}

	public void onRestart(CompleteCallBack callBack) {
		complete(callBack, true, "onRestart");
	}

	public void onResume(CompleteCallBack callBack) {
		complete(callBack, true, "onResume");
	}

	public void onPause(CompleteCallBack callBack) {
		complete(callBack, true, "onPause");
	}

	public void onStop(CompleteCallBack callBack) {
		complete(callBack, true, "onStop");
	}

	public void onDestroy(CompleteCallBack callBack) {
		complete(callBack, true, "onDestroy");
	}
}
