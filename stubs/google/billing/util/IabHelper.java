// Stand-in for Google Play's in-app billing helper (billing service, not rebuilt): it answers unpaid unless a test sets bPaid.
package google.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	public static boolean bPaid = false;
	public boolean mAsyncInProgress = false;
	public boolean mDebugLog = false;
	Inventory mInventory = new Inventory();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String strPublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mAsyncInProgress = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(0, "Inventory refreshed."), mInventory);
			}
		});
	}

	/**
	 * In this stub the result reaches the listener within this call. The real helper starts Play's
	 * purchase screen and reports only later, through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity activity, String strSku, int nRequestCode, OnIabPurchaseFinishedListener listener, String strPayload) {
		mAsyncInProgress = true;
		if (!bPaid) {
			listener.onIabPurchaseFinished(new IabResult(6, "Payment declined."), null);
			return;
		}
		Purchase purchase = new Purchase(strSku, strPayload);
		mInventory.mPurchaseMap.put(strSku, purchase);
		listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		mAsyncInProgress = true;
		mInventory.mPurchaseMap.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
	}

	public void flagEndAsync() {
		mAsyncInProgress = false;
	}

	public void dispose() {
	}

	/**
	 * Always false in this stub. The real helper handles its own request code and returns true for
	 * it.
	 */
	public boolean handleActivityResult(int nRequestCode, int nResultCode, Intent data) {
		return false;
	}
}
