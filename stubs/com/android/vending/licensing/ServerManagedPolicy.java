// Stand-in for Google Play licensing's policy (licence service, not rebuilt): it only takes what it is given.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
