/*
 * Adapts the UJOY platform of the Atlas game SDK to the SDKBase channel contract, and also logs
 * Facebook app events. initImpl creates the Atlas API object and the Facebook logger. Login,
 * logout, pay, the lifecycle forwards and customAction use these objects directly, so initImpl
 * must run before any of them. Atlas reports each outcome through an SDKCallback, where result
 * type 1 means success. Those outcomes are passed on to SDKBase through loginSucceed, loginFailed,
 * logoutSucceed, paySucceed and payFailed, with successful login data first copied into the
 * account by loginSuccess.
 */
package com.fennolor.unisdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.atlas.gamesdk.AtlasGameSDKApi;
import com.atlas.gamesdk.callback.SDKCallback;
import com.atlas.gamesdk.callback.ShowViewCallback;
import com.facebook.appevents.AppEventsLogger;
import com.fennolor.sdk.core.config.ConfigReader;
import com.fennolor.sdk.core.open.SDKBase;
import com.fennolor.sdk.core.open.UserInfo;
import com.fennolor.sdk.core.param.OrderParams;
import com.fennolor.sdk.core.param.Param;
import com.fennolor.sdk.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UJoy37SDK extends SDKBase {

	private final static String TAG = UJoy37SDK.class.getName();
	/**
	 * Numeric channel identifier returned by getChannelId, which SDKBase uses to tell this adapter
	 * apart from other channels.
	 */
	private final static int CHANNEL_ID = 533;
	private final static String CHANNEL_NAME = "UJoy37";
	private final static String VERSION = "0.0.1";
	/**
	 * Stays null until initImpl runs, and every method that calls the Atlas SDK reads it.
	 */
	private AtlasGameSDKApi atlasGameSDKApi = null;
	private AppEventsLogger logger = null;

	@Override
	public int getChannelId() {
		return CHANNEL_ID;
	}

	@Override
	public String getChannelName() {
		return CHANNEL_NAME;
	}

	@Override
	protected String getVersion() {
		return VERSION;
	}

	@Override
	public String getChannelAppid() {
		// Reads the "appId" entry from the init config, which is loaded through the
		// UJoy37ConfigReader that getConfigReader supplies.
		Param param = getInitConfig().get("appId");
		return param.getStringValue();
	}

	@Override
	protected void setLogoImage() {

	}

	// 获取ConfigReader
	@Override
	protected ConfigReader getConfigReader() {
		return new UJoy37ConfigReader(getActivity());
	}

	// 初始化回调
	@Override
	protected void initImpl() {
		LogUtil.d(TAG, "sdk init");
		atlasGameSDKApi = new AtlasGameSDKApi(
				AtlasGameSDKApi.PLATFORM.UJOY);
		// The init callback only logs the returned fields, and initSucceed below is called without
		// waiting for it.
		atlasGameSDKApi.sqSDKInit(getActivity(),new SDKCallback() {
			@Override
			public void onResult(int type, Map<String, String> result) {
				
				LogUtil.d(TAG, "----------sqSDKInit-------------"
						+ result.get("bundle") + "  :"
						+ result.get("gid") + "  :"
						+ result.get("pid") + " :"
						+ result.get("ptCode") + " :"
						+ result.get("device"));
			}
		});
		initSucceed("sdk init success info");
		if(atlasGameSDKApi!=null){
			atlasGameSDKApi.onCreate(getActivity());
		}
		// The logger is created only here, so the "loglevel" custom action works only after init.
		AppEventsLogger.activateApp(getActivity());
		logger = AppEventsLogger.newLogger(getActivity());
	}
	
	// 登录成功，处理数据
	private void loginSuccess(Map<String, String> result) {
		String userId = result.get("userId");
		String sign = result.get("sign");
		String timeStamp = result.get("timeStamp");
		String dev = result.get("dev");
		String gameCode = result.get("gameCode");
		String channelId = result.get("channelId");
		StringBuffer sb = new StringBuffer();
		// The sign is written as *** so the log never contains the real value.
		sb.append("userType:    \n").append("userId:").append(userId)
				.append("    \n").append("sign:").append("***")
				.append("    \n").append("timeStamp:").append(timeStamp)
				.append("    \n").append("dev:").append(dev)
				.append("    \n").append("gameCode:").append(gameCode)
				.append("    \n").append("channelId:").append(channelId);
		LogUtil.i(TAG, sb.toString());
		
		getAccount().setUserId(userId);

        // The token joins sign and timestamp with "$". For example, sign "abc" and timestamp "123"
        // give the token "abc$123".
        getAccount().setToken(sign+"$"+timeStamp);
        // 附加登录数据，以JSON形式作为extInfo传递
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("timestamp", timeStamp);
            jsonobj.put("sign", sign);
        } catch (JSONException e) {
            LogUtil.d("exception",e.toString());
        }
        LogUtil.i("ext", "timestamp: " + timeStamp);
        getAccount().setExtInfo(jsonobj.toString());
        
		// User id, token and extInfo are all set before loginSucceed, so anything notified of the
		// login sees a complete account.
		loginSucceed("login success info");
		
	}

	/**
	 * 登录
	 */
	@Override
	protected void doLoginImpl() {
		LogUtil.d(TAG, "user login");
		atlasGameSDKApi.sqSDKAutoLogin(getActivity(),new SDKCallback() {
			
			@Override
			public void onResult(int type,Map<String, String> result) {
				// Every type but 1 is a failure.
				if (1 == type) {
					loginSuccess(result);
				} else {
					loginFailed("login failed, type " + type);
				}
			}
		});
		
	}
	
	/**
	 * 退出
	 */
	@Override
	protected void doLogoutImpl() {
		LogUtil.d(TAG, "user logout");
		atlasGameSDKApi.sqSDKLogout(getActivity(),new SDKCallback() {
			
			@Override
			public void onResult(int type,Map<String, String> result) {
				// Only type 1 reaches SDKBase. Any other type is dropped without a logout result.
				if (type == 1) {
					LogUtil.i(TAG, "退出登录完成");
					logoutSucceed();
				}
			}
		});
		
	}
	
	/**
	 * 支付
	 */
	@Override
	protected void doPayImpl(OrderParams orderParams) {
		LogUtil.d(TAG, "doPayImpl begin");
		LogUtil.d(TAG, "commonOrderId: " + getCommonOrderId()
				+ ", commonOrderMsg: " + getCommonOrderMsg());
		
		// The argument order is fixed by the Atlas call: role, level, server id as a string,
		// product id, the common order id, then the game's ext string as pass-through data.
		atlasGameSDKApi.sqSDKInAppPurchase(getActivity(),
				orderParams.getRoleId(), //String roleId:角色的唯一标识
				orderParams.getRoleName(),//String roleName:角色名称
				orderParams.getLv(),//String roleLevel:角色的等级
				String.valueOf(orderParams.getServerId()),//String serverId：角色所在服务器id
				orderParams.getProductId(),//String offerId:充值项id
				getCommonOrderId(),
				orderParams.getExt(),//String callBackInfo:透传参数，充值成功后由CP服务器原样发送回来。
				new SDKCallback() {
					@Override
					public void onResult(int type,Map<String, String> result) {
						if (1 == type) {
							String productId = result.get("productId");
							StringBuffer sb = new StringBuffer();
							sb.append("productId: ").append(productId);
							LogUtil.i(TAG, sb.toString());
							paySucceed("pay success info");
						} else {
							// The failure text wraps the SDK's msg field. For example, msg
							// "cancel" gives "message: cancel", and a missing msg gives "message:
							// null".
							String message = "message: " + result.get("msg");
							LogUtil.i(TAG, message);
							payFailed(message);
						}

					}
				});
		// Reaching this line does not mean the payment is finished. The outcome arrives only
		// through the callback above.
		LogUtil.d(TAG, "doPayImpl end");
	}
	
	// 用户信息传递到渠道
	@Override
	public void submitUserInfo(UserInfoType type, UserInfo userInfo, CompleteCallBack callback) {
		super.submitUserInfo(type, userInfo, callback);
		
	}

	/**
	 * 设置活动回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data, CompleteCallBack callBack) {
		super.onActivityResult(requestCode, resultCode, data, callBack);
		// Forwards every activity result to Atlas so its own screens can receive their results.
		atlasGameSDKApi.onActivityResult(getActivity(), requestCode, resultCode, data);

	}

	/**
	 * 设置Create回调
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, CompleteCallBack callBack) {
		super.onCreate(savedInstanceState, callBack);
	}

	/**
	 * 在主Activity的onKeyDown方法中回调
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event, CompleteCallBack callBack) {
		// The back key returns false without calling super, so SDKBase never handles it.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			return false;
		}
		}
		return super.onKeyDown(keyCode, event, callBack);
	}

	/**
	 * 在主Activity的onNewIntent方法中回调
	 */
	@Override
	public void onNewIntent(Intent intent, CompleteCallBack callBack) {
		super.onNewIntent(intent, callBack);
	}

	/**
	 * 在主Activity的onPause方法中回调
	 */
	@Override
	public void onPause(CompleteCallBack callBack) {
		super.onPause(callBack);
		atlasGameSDKApi.onPause(getActivity());
	}

	/**
	 * 在主Activity的onRestart方法中回调
	 */
	@Override
	public void onRestart(CompleteCallBack callBack) {
		super.onRestart(callBack);
		atlasGameSDKApi.onRestart(getActivity());
	}

	/**
	 * 在主Activity的onResume方法中回调
	 */
	@Override
	public void onResume(CompleteCallBack callBack) {
		super.onResume(callBack);
		atlasGameSDKApi.onResume(getActivity());

	}
	
	/**
	 * 在主Activity的onStart方法中回调
	 */
	@Override
	public void onStart(CompleteCallBack callBack) {
		super.onStart(callBack);
		atlasGameSDKApi.onStart(getActivity());
	}

	/**
	 * 在主Activity的onStop方法中回调
	 */
	@Override
	public void onStop(CompleteCallBack callBack) {
		super.onStop(callBack);
		atlasGameSDKApi.onStop(getActivity());

	}
	
	/**
	 * 在主Activity的onDestroy方法中回调
	 */
	@Override
	public void onDestroy(CompleteCallBack callback) {
		super.onDestroy(callback);
		atlasGameSDKApi.onDestroy(getActivity());

	}
	
	// 游戏内的自定义事件。
	@Override
	public String customAction(String action, HashMap<String, String> params, CustomActionCallBack cbk) {
		// Unrecognised actions do nothing, and every path returns an empty string.
		if (action.equals("userCenter")) {
			requestSDKUserProfile();
		} else if (action.equals("onlineAnnounce")) {
			atlasGameSDKApi.sqSDKReportServerCode(getActivity(),params.get("serverId"));
		}else if (action.equals("reportFacebookEvent")) {
			// param2 goes through Double.valueOf, so a missing or non-numeric value throws instead
			// of reporting.
			atlasGameSDKApi.sqSDKReportFacebookEvent(getActivity(),params.get("param1"),Double.valueOf(params.get("param2")),params.get("param3"));
		}else if (action.equals("loglevel")) {
			// Integer.parseInt throws NumberFormatException when "lv" is missing or not a number.
			int lv =Integer.parseInt(params.get("lv"));
			String logEventName = "Lv";
			// Levels 49, 79 and 110 get their own event names, and every other level shares "Lv".
			// For example, lv 79 logs "Lv79" with the value 79.0, while lv 50 logs "Lv" with the
			// value 50.0.
			if(lv==49){
				logEventName="Lv49";
			}else if(lv==79){
				logEventName="Lv79";
			}else if(lv==110){
				logEventName="Lv110";
			}
			 logger.logEvent(logEventName, lv);
		}
		return "";
	}
	
	// 打开用户中心
	private void requestSDKUserProfile(){
		// Both view callbacks only log, so opening or closing the user center reports nothing back
		// to the game.
		atlasGameSDKApi.sqSDKPresentUserCenterView(getActivity(),new ShowViewCallback() {
			
			@Override
			public void onViewShow() {
				LogUtil.i(TAG, "userCenter: onViewShow");
				
			}
			
			@Override
			public void onViewDismiss() {
				LogUtil.i(TAG, "userCenter: onViewDismiss");
				
			}
		});
		
	}
	

}
