// Stand-in for Google Play licensing's obfuscator (licence service, not rebuilt): it only takes what it is given.
package com.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String strApplicationId, String strDeviceId) {
	}
}
