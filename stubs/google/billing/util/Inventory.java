// Stand-in for Google Play billing's inventory (billing service, not rebuilt): the purchases owned and not yet consumed.
package google.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String strSku) {
		return mPurchaseMap.containsKey(strSku);
	}

	public Purchase getPurchase(String strSku) {
		return mPurchaseMap.get(strSku);
	}
}
