// Stand-in for the UJoy channel SDK's callback, which no registry serves.
package com.atlas.gamesdk.callback;

import java.util.Map;

public interface SDKCallback {
	void onResult(int type, Map<String, String> result);
}
