// Stand-in for a Tapjoy notifier (offer-wall and points service, not rebuilt).
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String strCurrency, int nPointTotal);

	void getSpendPointsResponseFailed(String strError);
}
