// Stand-in for a Tapjoy notifier (offer-wall and points service, not rebuilt).
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int nAmount);
}
