// Stand-in for a Tapjoy notifier (offer-wall and points service, not rebuilt).
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String strCurrency, int nPointTotal);

	void getUpdatePointsFailed(String strError);
}
