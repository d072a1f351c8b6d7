// Stand-in for the Tapjoy SDK (offer-wall and points service, not rebuilt): the balance is a plain field, set only by a test as Tapjoy's server would hold it.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	static final String CURRENCY = " Star(s)";
	public int nBalance = 0;
	public boolean bOffersShown = false;
	public TapjoyEarnedPointsNotifier earnedPointsNotifier;

	public static void requestTapjoyConnect(Context context, String strAppID, String strSecretKey, Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, nBalance);
	}

	public void spendTapPoints(int nAmount, TapjoySpendPointsNotifier notifier) {
		if (nAmount > nBalance) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + nBalance + CURRENCY);
		} else {
			nBalance -= nAmount;
			notifier.getSpendPointsResponse(CURRENCY, nBalance);
		}
	}

	public void showOffers() {
		bOffersShown = true;
		System.out.println("Tapjoy: offer wall opens");
	}
}
