// Stand-in for Google Play licensing's callback (licence service, not rebuilt).
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	enum ApplicationErrorCode {
	}

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);
}
