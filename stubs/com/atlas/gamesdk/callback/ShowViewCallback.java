// Stand-in for the UJoy channel SDK's view callback, which no registry serves.
package com.atlas.gamesdk.callback;

public interface ShowViewCallback {
	void onViewShow();

	void onViewDismiss();
}
