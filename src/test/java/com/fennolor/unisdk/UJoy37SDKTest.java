/*
 * Runs the UJoy37 adapter under Robolectric against AtlasGameSDKApi, whose calls log their name
 * and arguments and answer through callbacks. Results are checked two ways: the one shared
 * callback saves its last outcome in result, and logged searches the captured log. setUp calls
 * init, so every test starts with result holding the init message and with a known device id.
 */
package com.fennolor.unisdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.provider.Settings;
import android.view.KeyEvent;

import com.atlas.gamesdk.AtlasGameSDKApi;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.fennolor.sdk.core.open.SDKBase.CompleteCallBack;
import com.fennolor.sdk.core.open.SDKBase.UserInfoType;
import com.fennolor.sdk.core.open.UserInfo;
import com.fennolor.sdk.core.param.OrderParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UJoy37SDKTest {

	private String result;
	/**
	 * Each answer overwrites result, so an assertion sees only the latest outcome, e.g. "true
	 * logout success".
	 */
	private final CompleteCallBack callBack = (success, msg) -> result = success + " " + msg;
	private final UJoy37SDK sdk = new UJoy37SDK();
	private Activity activity;

	@Before
	public void setUp() {
		// The switch is static, so it is reset here to make every test start with purchases
		// unpaid.
		AtlasGameSDKApi.paidForTests = false;
		FacebookSdk.setIsDebugEnabled(true);
		FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// sqSDKAutoLogin builds the user id as "guest_" plus this value, giving guest_dev42.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
		sdk.init(activity, callBack);
	}

	private static boolean logged(String text) {
		// Searches every message captured so far, so it proves a line was logged, not in which
		// order.
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void initSucceedsAndReadsAppId() {
		assertEquals("true sdk init success info", result);
		assertEquals("ujoy37-app-id", sdk.getChannelAppid());
	}

	@Test
	public void loginFillsAccount() throws Exception {
		sdk.login(callBack);
		assertEquals("true login success info", result);
		JSONObject ext = new JSONObject(sdk.getAccount().getExtInfo());
		assertEquals("guest_dev42", sdk.getAccount().getUserId());
		assertEquals(ext.getString("sign") + "$" + ext.getString("timestamp"), sdk.getAccount().getToken());
		// With no device id the auto login answers type 0, which must come back as a failure.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		sdk.login(callBack);
		assertEquals("false login failed, type 0", result);
	}

	@Test
	public void logoutSucceeds() {
		sdk.logout(callBack);
		assertEquals("true logout success", result);
	}

	@Test
	public void payFailsUnpaidAndSucceedsPaid() {
		OrderParams order = new OrderParams();
		order.setProductId("gems");
		sdk.pay(order, callBack);
		assertEquals("false message: not paid: no store here", result);
		String firstOrderId = sdk.getCommonOrderId();
		AtlasGameSDKApi.paidForTests = true;
		sdk.pay(order, callBack);
		assertEquals("true pay success info", result);
		// pay draws a new UUID each call, so the second order id differs from the first.
		assertNotEquals(firstOrderId, sdk.getCommonOrderId());
		// The purchase log lists its arguments with Arrays.toString, offerId just before orderId,
		// so this proves both the product and the common order id reached the purchase.
		assertTrue(logged("gems, " + sdk.getCommonOrderId()));
	}

	@Test
	public void submitUserInfoCompletes() {
		sdk.submitUserInfo(UserInfoType.ENTER_GAME, new UserInfo(), callBack);
		assertEquals("true submitUserInfo ENTER_GAME", result);
	}

	@Test
	public void customActionsReachChannelAndFacebook() {
		// Copied into a HashMap because Map.of is immutable and the test later puts a new lv.
		HashMap<String, String> params = new HashMap<>(
				Map.of("serverId", "s7", "param1", "buy", "param2", "2.5", "param3", "usd", "lv", "49"));
		assertEquals("", sdk.customAction("userCenter", params, null));
		assertTrue(logged("userCenter: onViewShow") && logged("userCenter: onViewDismiss"));
		sdk.customAction("onlineAnnounce", params, null);
		assertTrue(logged("sqSDKReportServerCode [s7]"));
		sdk.customAction("reportFacebookEvent", params, null);
		assertTrue(logged("sqSDKReportFacebookEvent [buy, 2.5, usd]"));
		sdk.customAction("loglevel", params, null);
		params.put("lv", "50");
		sdk.customAction("loglevel", params, null);
		assertTrue(logged("\"_eventName\":\"Lv49\"") && logged("\"_eventName\":\"Lv\""));
		assertEquals("", sdk.customAction("unknown", params, null));
	}

	@Test(expected = NumberFormatException.class)
	public void loglevelWithoutLvThrows() {
		sdk.customAction("loglevel", new HashMap<>(), null);
	}

	@Test
	public void backKeyStopsAndPauseReachesChannel() {
		// Cleared first so assertNull proves the back key made no callback, unlike the base
		// onKeyDown, which always reports success.
		result = null;
		assertFalse(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, null, callBack));
		assertNull(result);
		sdk.onPause(callBack);
		// "onPause [" is the log of AtlasGameSDKApi.onPause, so the pause reached the channel and
		// still reported success.
		assertTrue(logged("onPause [") && result.equals("true onPause"));
	}
}
