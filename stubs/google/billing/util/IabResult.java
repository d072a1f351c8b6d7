// Stand-in for Google Play billing's result (billing service, not rebuilt).
package google.billing.util;

public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int nResponse, String strMessage) {
		mResponse = nResponse;
		mMessage = strMessage;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
