/*
 * Adds Google Play license checking and an in-app purchase flow on top of the Tapjoy activity.
 * runArmService starts a license check whose callback either clears ArmActivity.bRunLock or shows
 * dialog 0 with resMsg. runBillService keeps the caller's MSStoreProxy in the static tmpProxy and
 * chains asynchronous steps: query inventory, then consume an owned item or launch a purchase,
 * then consume the new purchase. Each listener ends the helper's async flag, and most outcomes
 * finish in releaseBillconn, which notifies the proxy and clears tmpProxy. onCreate builds the
 * helper with CID, so CID must be set beforehand.
 */
package velnerel.lib;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

import google.billing.util.IabHelper;
import google.billing.util.IabResult;
import google.billing.util.Inventory;
import google.billing.util.Purchase;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class BillingActivity extends TapJoyPublisher {
	/**
	 * Text for the error dialogs, shared by the license and billing callbacks and set before each
	 * showDialog call.
	 */
	static String resMsg; 
	
	protected boolean runArmService(){
		// The cached license response is encrypted with the salt, package name and this device's
		// ANDROID_ID, so it is tied to this device and package.
		String deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		mChecker = new LicenseChecker(
		    this, new ServerManagedPolicy(this,
		        new AESObfuscator(SALT, getPackageName(), deviceId)),
		    CID);
		mChecker.checkAccess(mLicenseCheckerCallback);
		return true;
	}
	

	private LicenseCheckerCallback mLicenseCheckerCallback;
	private LicenseChecker mChecker;
    public static String AID = "";
    public static String CID = "";
    public static String PID = "";
	
	// 라이센스 확인을 위핸 값들.
	private static final byte[] SALT = "YOUR_SALT".getBytes();

	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {	

		public void allow() {
			if (!isFinishing()) {
				ArmActivity.bRunLock = false;
			}
		}
	
		public void dontAllow() {
			if (!isFinishing()) {
				resMsg = "Not proper installation.";
				showDialog(0);
			}
		}

		public void applicationError(ApplicationErrorCode errorCode) {
			if (!isFinishing()) {
				resMsg = "인증과정에서 오류가 발생했습니다.(" + errorCode + ")";
				showDialog(0);

		    }
		}
	}	

//////////////////////////////////////////////////////////////////////////////////////////////////////

	public static MSStoreProxy tmpProxy = null;
	public static boolean bInitChecked = false;

	// 여기에 출시할 스토어에 따라 결제창을 연결하면됨
	protected boolean runBillService(Object proxy){
		boolean bResult = false;
		// Only one billing flow runs at a time: while the helper is busy this returns false and
		// leaves tmpProxy untouched.
		if (!mHelper.mAsyncInProgress) {
			String[] strExclude = { "com.", "velnerel." }; // 종료에 계외할 항목 이름
			String[] strInclude = { ".freedom" }; // 강제종료할 항목 이름
			killBackgroundProcess(strExclude,strInclude);
			try{
				
				tmpProxy = (MSStoreProxy) proxy;
				tmpProxy.bSuccess = false;
				// A fresh random UUID becomes the developer payload, which
				// mPurchaseFinishedListener compares with the payload of the returned purchase.
				tmpProxy.strItemName = UUID.randomUUID().toString();
				// Preset so dialog 3 shows this text unless debug logging replaces it with the
				// result.
				resMsg = "In-Apps billing failed.\r\nTry again later,please.";
				mHelper.queryInventoryAsync(mGotInventoryListener);
				bResult = true;
			}catch (IllegalStateException e) {
			}

		}
		return bResult;
	}
	
	private void releaseBillconn(){
		if (tmpProxy != null) {
			tmpProxy.onClose(tmpProxy.bSuccess);
			tmpProxy = null;
		}
	}
	
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (mHelper != null)
				mHelper.flagEndAsync();

			if (result.isFailure()) {
				if (mHelper.mDebugLog) {
					resMsg = "Error purchasing: " + result;
				}
				showDialog(3);
				releaseBillconn();
			} else {
				// A product that is already owned is consumed at once instead of launching a new
				// purchase.
				if (inventory.hasPurchase(tmpProxy.strPID)) {
					mHelper.consumeAsync(inventory.getPurchase(tmpProxy.strPID),
							mConsumeFinishedListener);
				} else {
					mHelper.launchPurchaseFlow(BillingActivity.this,
							tmpProxy.strPID, 10001, mPurchaseFinishedListener,
							tmpProxy.strItemName);
				}
			}
		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mHelper != null)
				mHelper.flagEndAsync();
			if (result.isFailure()) {
				// A -1005 response shows no dialog and skips releaseBillconn, so tmpProxy stays
				// set.
				if (result.getResponse() == -1005) {
				} else {
					if (mHelper.mDebugLog) {
						resMsg = "Error purchasing: " + result;
					}
					showDialog(3);
					releaseBillconn();
				}
			} else {
				if (tmpProxy != null) {
					// The purchase counts only if both its SKU and its payload match the pending
					// proxy. On a mismatch the flow ends with bSuccess still false, so the proxy
					// reports failure.
					if (purchase.getSku().equals(tmpProxy.strPID) && purchase.getDeveloperPayload().equals(tmpProxy.strItemName)) {
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					} else {
						releaseBillconn();
					}
				}
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper != null)
				mHelper.flagEndAsync();

			boolean bOK = result.isSuccess();
			// Even a successful consume is treated as failed if this package is installed or a
			// process name contains ".freedom" or "cc.cz.".
			if (ArmActivity.isInstalledPackage("cc.cz.madkite.freedom")||
				ArmActivity.isNamedProcessRunning(".freedom")||
				ArmActivity.isNamedProcessRunning("cc.cz."))
			bOK = false;			
			if (bOK) {
				if (tmpProxy != null){
					tmpProxy.bSuccess = true;
					tmpProxy.onItemPurchaseComplete();
					releaseBillconn();
				}
			} else {
				if (mHelper.mDebugLog) {
					resMsg = "Error purchasing: " + result;
				}
				showDialog(3);
				releaseBillconn();
			}
		}
	};


	IabHelper mHelper;

	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		mHelper = new IabHelper(this, CID);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					resMsg = "Problem setting up in-app billing: " + result;
					showDialog(3);
				}
			}
		});
	}

	protected void onDestroy() {
		// mChecker exists only after runArmService has run, hence the null check.
		if (mChecker != null) mChecker.onDestroy();		
		if (mHelper != null) {
			mHelper.flagEndAsync();
			mHelper.dispose();
		}
		mHelper = null;
		super.onDestroy();
	}

    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
		
	/**
	 * Names are compared upper-cased, by substring. A process matching an exclude entry is spared
	 * unless it also matches an include entry; includes win because they are checked second. For
	 * example, "com.x.freedom" matches "com." and ".freedom", so its packages are killed. With
	 * both arrays null, every listed process is targeted.
	 */
	public void killBackgroundProcess(String[] strExclude, String[] strInclude){
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> listRAP = am.getRunningAppProcesses();
		if(listRAP != null) {
		  for(ActivityManager.RunningAppProcessInfo lRAP : listRAP) {
			String strProcess = lRAP.processName.toUpperCase(Locale.ENGLISH);
			boolean bKill = true;
	        if (strExclude != null) {
				for (String ex : strExclude) {
					if (strProcess.contains(ex.toUpperCase(Locale.ENGLISH))){
						bKill = false;
						break;
					}
				}
	        }
	        if (strInclude != null) {
				for (String ex : strInclude) {
					if (strProcess.contains(ex.toUpperCase(Locale.ENGLISH))){
						bKill = true;
						break;
					}
				}
	        }
	        if (bKill){
	        	for (String d : lRAP.pkgList) {
					am.killBackgroundProcesses(d);
	        	}
	        }
	      }
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper takes results for its purchase request code 10001; any other result goes to
		// the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
