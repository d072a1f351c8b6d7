// Stand-in for a Google Play purchase (billing service, not rebuilt).
package google.billing.util;

public class Purchase {
	String mSku;
	String mDeveloperPayload;

	public Purchase(String strSku, String strDeveloperPayload) {
		mSku = strSku;
		mDeveloperPayload = strDeveloperPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
