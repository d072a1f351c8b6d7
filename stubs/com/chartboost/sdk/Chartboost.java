// Stand-in for the Chartboost ad SDK (ad service, not rebuilt): an interstitial is printed and stays open until back.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost instance = new Chartboost();
	public boolean bShowing = false;

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String strAppId, String strSignature, Object delegate) {
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void showInterstitial() {
		bShowing = true;
		System.out.println("Chartboost: interstitial shows");
	}

	public boolean onBackPressed() {
		boolean bClosed = bShowing;
		bShowing = false;
		if (bClosed)
			System.out.println("Chartboost: interstitial closes");
		return bClosed;
	}
}
