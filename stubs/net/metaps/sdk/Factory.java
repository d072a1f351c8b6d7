// Stand-in for the Metaps offer-wall SDK (offer-wall service, not rebuilt): points reach the app only through the kept receiver.
package net.metaps.sdk;

import android.app.Activity;

public class Factory {
	public static Receiver receiver;
	public static boolean bOfferWallShown = false;

	public static void initialize(Activity activity, Receiver r, String strCID, String strAID, String strKey, int nMode) throws Exception {
		receiver = r;
	}

	public static void runInstallReport() {
	}

	public static void launchOfferWall(Activity activity, String strEndUserID, String strTitle) {
		bOfferWallShown = true;
		System.out.println("Metaps: offer wall opens for " + strEndUserID);
	}
}
