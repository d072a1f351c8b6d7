/*
 * Shows the Unity player as the whole screen, forwards lifecycle and focus calls to it, and runs
 * the licence check from onCreate when bDoArmAuthentication is set. A static reference to the
 * latest instance backs the static helpers: ad timing kept in a private preferences file, one wait
 * dialog, and package and process checks.
 */
package velnerel.lib;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.List;

import velnerel.game.wcc.Google.R;

public class ArmActivity extends BillingActivity {
	public boolean bDoArmAuthentication = true; // ARM인증 설정
	public static boolean bRunLock = false;
	/**
	 * Every static helper reads this, so calling one before any onCreate has run throws
	 * NullPointerException.
	 */
	static ArmActivity mActivity;
	static ProgressDialog mWaitDialog = null;
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so static helpers called during the superclass's setup already
		// find this instance.
		mActivity = this;
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		if (bDoArmAuthentication) {
			bRunLock = true;
			runArmService();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// 0: 인증 실패 (OK로 종료), 3: 결제 실패
	@Override
	protected Dialog onCreateDialog(final int id) {
		// Only id 0 finishes the activity when OK is pressed; any other id just closes the dialog.
		return new AlertDialog.Builder(this).setMessage(resMsg)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (id == 0)
							finish();
					}
				}).create();
	}

	/**
	 * The legacy dialog API reuses the dialog built for an id, so the current resMsg is set again
	 * before each showing.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		((AlertDialog) dialog).setMessage(resMsg);
	}

	static SharedPreferences getAdPrefs() {
		return mActivity.getSharedPreferences("ArmActivity", MODE_PRIVATE);
	}

	/**
	 * A blocked key never expires. Otherwise, with nInterval 60, a stamp 30 s old gives 30000 <
	 * 60000, so the result is false and nothing is written. A key never stamped counts from 0, so
	 * it passes and is stamped now. 1000L keeps the product in long.
	 */
	public boolean isAdExpired(String strKey, int nInterval) {
		SharedPreferences pref = getAdPrefs();
		long lNow = System.currentTimeMillis();
		if (pref.getBoolean("block" + strKey, false) || lNow - pref.getLong("time" + strKey, 0) < nInterval * 1000L)
			return false;
		pref.edit().putLong("time" + strKey, lNow).commit();
		return true;
	}

	public static void blockAds(String strKey, boolean bBlock) {
		getAdPrefs().edit().putBoolean("block" + strKey, bBlock).commit();
	}

	public boolean isRooted() {
		for (String strPath : new String[] { "/system/bin/su", "/system/xbin/su", "/sbin/su" }) {
			if (new File(strPath).exists())
				return true;
		}
		return Build.TAGS != null && Build.TAGS.contains("test-keys");
	}

	public void showBriefMsg(final String strMsg) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(ArmActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * If runBillService reports false, the proxy is closed at once with false.
	 */
	public void showPurchaseDialog(final MSStoreProxy proxy) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (!runBillService(proxy))
					proxy.onClose(false);
			}
		});
	}

	public void goDownload(String strPID) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strPID)));
	}

	/**
	 * Any open wait dialog is dismissed first, so bShow false just hides it. An empty message
	 * falls back to the loading string resource.
	 */
	public static void showWaitDialog(final boolean bShow, final String strMsg) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mWaitDialog != null)
					mWaitDialog.dismiss();
				mWaitDialog = null;
				if (bShow)
					mWaitDialog = ProgressDialog.show(mActivity, "",
							strMsg.length() > 0 ? strMsg : mActivity.getString(R.string.ms_msg_Loading), true);
			}
		});
	}

	public static boolean isInstalledPackage(String strPackage) {
		try {
			mActivity.getPackageManager().getPackageInfo(strPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isNamedProcessRunning(String strName) {
		ActivityManager am = (ActivityManager) mActivity.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> listRAP = am.getRunningAppProcesses();
		if (listRAP != null) {
			for (ActivityManager.RunningAppProcessInfo lRAP : listRAP) {
				// This is a substring match, so the name matches any process whose name contains
				// it.
				if (lRAP.processName.contains(strName))
					return true;
			}
		}
		return false;
	}
}
