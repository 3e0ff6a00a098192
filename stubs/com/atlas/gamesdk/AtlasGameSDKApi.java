// Stand-in for the UJoy channel SDK, which no registry serves: each call logs its name and
// arguments; login answers a guest account of this device, purchases answer unpaid.
package com.atlas.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.atlas.gamesdk.callback.SDKCallback;
import com.atlas.gamesdk.callback.ShowViewCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AtlasGameSDKApi {

	public enum PLATFORM { UJOY }

	/** Only a test sets this, to make purchases answer paid. */
	public static boolean paidForTests = false;

	private static final String TAG = "AtlasGameSDKApi";
	private final PLATFORM platform;

	public AtlasGameSDKApi(PLATFORM platform) {
		this.platform = platform;
	}

	private static void log(String name, Object... args) {
		Log.i(TAG, name + " " + Arrays.toString(args));
	}

	private static void answer(SDKCallback callback, int type, String... pairs) {
		Map<String, String> result = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			result.put(pairs[i], pairs[i + 1]);
		}
		callback.onResult(type, result);
	}

	public void sqSDKInit(Activity activity, SDKCallback callback) {
		log("sqSDKInit", activity);
		answer(callback, 1, "bundle", activity.getPackageName(), "device", Build.MODEL);
	}

	public void sqSDKAutoLogin(Activity activity, SDKCallback callback) {
		log("sqSDKAutoLogin", activity);
		String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			answer(callback, 0);
			return;
		}
		String userId = "guest_" + id;
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		String sign = Integer.toHexString((userId + timeStamp).hashCode());
		answer(callback, 1, "userId", userId, "timeStamp", timeStamp, "sign", sign, "dev", Build.MODEL,
				"gameCode", activity.getPackageName(), "channelId", platform.name());
	}

	public void sqSDKLogout(Activity activity, SDKCallback callback) {
		log("sqSDKLogout", activity);
		answer(callback, 1);
	}

	public void sqSDKInAppPurchase(Activity activity, String roleId, String roleName, String roleLevel,
			String serverId, String offerId, String orderId, String callBackInfo, SDKCallback callback) {
		log("sqSDKInAppPurchase", roleId, roleName, roleLevel, serverId, offerId, orderId, callBackInfo);
		if (paidForTests) {
			answer(callback, 1, "productId", offerId);
		} else {
			answer(callback, 0, "msg", "not paid: no store here");
		}
	}

	public void sqSDKReportServerCode(Activity activity, String serverCode) {
		log("sqSDKReportServerCode", serverCode);
	}

	public void sqSDKReportFacebookEvent(Activity activity, String name, double value, String info) {
		log("sqSDKReportFacebookEvent", name, value, info);
	}

	public void sqSDKPresentUserCenterView(Activity activity, ShowViewCallback callback) {
		log("sqSDKPresentUserCenterView", activity);
		callback.onViewShow();
		callback.onViewDismiss();
	}

	public void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public void onStart(Activity activity) {
		log("onStart", activity);
	}

	public void onRestart(Activity activity) {
		log("onRestart", activity);
	}

	public void onResume(Activity activity) {
		log("onResume", activity);
	}

	public void onPause(Activity activity) {
		log("onPause", activity);
	}

	public void onStop(Activity activity) {
		log("onStop", activity);
	}

	public void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode, data);
	}
}
