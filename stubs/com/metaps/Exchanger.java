// Stand-in for the Metaps exit-screen ad SDK (ad service, not rebuilt): the exit screen is printed.
package com.metaps;

import android.app.Activity;

public class Exchanger {
	public static boolean bFinishScreenShown = false;

	public static void start(Activity activity, String strAppId, int nMode, boolean bTest) {
	}

	public static void showFinishScreen(Activity activity, ExchangerListener listener, boolean bTest) {
		listener.onStartWaiting(activity);
		bFinishScreenShown = true;
		System.out.println("Metaps: exit screen shows");
		listener.onShow(activity);
	}
}
