// Stand-in for the Metaps exit-screen listener (ad service, not rebuilt).
package com.metaps;

import android.app.Activity;

public interface ExchangerListener {
	void onDismiss(Activity activity, int nReason);

	void onShow(Activity activity);

	boolean onShowNotPossible(Activity activity, int nReason);

	void onStartWaiting(Activity activity);
}
