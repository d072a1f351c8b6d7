/*
 * Drives MainActivity under Robolectric against the stubbed SDKs. Each test checks what the game
 * is sent through UnityPlayer, which dialogs and toasts appear, and whether the app closes. setUp
 * clears the stubs' static flags and message list before building each activity, so every test
 * starts unpaid, with no ad screens shown and nothing heard.
 */
package velnerel.game.wcc.Google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.metaps.Exchanger;
import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayer;

import google.billing.util.IabHelper;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.metaps.sdk.Factory;
import net.metaps.sdk.Offer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import velnerel.lib.BillingActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	/**
	 * sharedChartboost hands out one static instance, so cb sees every showInterstitial and
	 * onBackPressed made on it.
	 */
	Chartboost cb = Chartboost.sharedChartboost();

	@Before
	public void setUp() {
		UnityPlayer.messages.clear();
		IabHelper.bPaid = false;
		Exchanger.bFinishScreenShown = false;
		Factory.bOfferWallShown = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Idles the main looper first so posted work, such as the billing stub's inventory query, has
	 * run. It then compares the exact ordered list and clears it. With no arguments it asserts
	 * that nothing was sent.
	 */
	void assertGameHeard(String... messages) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(messages), UnityPlayer.messages);
		UnityPlayer.messages.clear();
	}

	/**
	 * After checking the latest alert dialog's text, presses OK and idles the looper, so any
	 * finish the click triggers is seen afterwards.
	 */
	void assertDialogShown(String strMsg) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(strMsg, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsUnityPlayerAndConnectsServices() {
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertSame(activity, TapjoyConnect.getTapjoyConnectInstance().earnedPointsNotifier);
		assertSame(activity, Factory.receiver);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void paidPurchaseReachesGameAndEndsAds() {
		// With payment allowed the game hears item 2. After that no interstitial shows, and back
		// closes the app without the exit screen.
		IabHelper.bPaid = true;
		activity.MakeMoney(2);
		assertGameHeard("Script:Game dighehsqjfdjTek 2");
		activity.ShowChartboost();
		assertFalse(cb.bShowing);
		activity.onBackPressed();
		assertFalse(Exchanger.bFinishScreenShown);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedPurchasesShowErrorAndGameHearsMinusOne() {
		String strFailed = "In-Apps billing failed.\r\nTry again later,please.";
		// The stub answers unpaid, so the game hears -1 and the error dialog shows.
		activity.MakeMoney(0);
		assertGameHeard("Script:Game dighehsqjfdjTek -1");
		assertDialogShown(strFailed);

		IabHelper.bPaid = true;
		// Even with payment allowed, having this package installed in the shadow package manager
		// makes the purchase fail the same way.
		PackageInfo cheat = new PackageInfo();
		cheat.packageName = "cc.cz.madkite.freedom";
		shadowOf(activity.getPackageManager()).installPackage(cheat);
		activity.MakeMoney(1);
		assertGameHeard("Script:Game dighehsqjfdjTek -1");
		assertDialogShown(strFailed);
	}

	@Test
	public void purchaseWhileAnotherRunsIsRefused() {
		IabHelper.bPaid = true;
		// The second call is refused and heard as -1 before the first purchase's 0. The stub's
		// inventory query is only posted to the main looper and completes when assertGameHeard
		// idles it.
		activity.MakeMoney(0);
		activity.MakeMoney(1);
		assertGameHeard("Script:Game dighehsqjfdjTek -1", "Script:Game dighehsqjfdjTek 0");
	}

	@Test
	public void rootedDeviceGetsBriefMessageAndNoBilling() {
		// These tags make isRooted true, so the purchase stops before billing: nothing reaches the
		// game and a toast is shown instead.
		ShadowBuild.setTags("test-keys");
		IabHelper.bPaid = true;
		activity.MakeMoney(0);
		assertGameHeard();
		assertEquals("System is rooted.\r\nInApps-Billing is NOT Available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marketIsGooglePlay() {
		assertEquals(def.BT_GooglePlay, activity.getMarket());
	}

	@Test
	public void updateOpensStorePage() {
		activity.UpdateGame();
		assertEquals("market://details?id=velnerel.game.wcc.Google", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void interstitialAtMostOncePerIntervalAndBackClosesItThenShowsExitScreen() {
		// The first call shows the interstitial, and back only closes it. A second call within the
		// interval shows nothing, so the next back opens the exit screen and the app stays open.
		activity.ShowChartboost();
		assertTrue(cb.bShowing);
		activity.onBackPressed();
		assertFalse(cb.bShowing);
		assertFalse(Exchanger.bFinishScreenShown);
		activity.ShowChartboost();
		assertFalse(cb.bShowing);
		activity.onBackPressed();
		assertTrue(Exchanger.bFinishScreenShown);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void metapsOfferWallPointsReachGame() {
		activity.UseMeTapsCoin();
		assertTrue(Factory.bOfferWallShown);
		assertTrue(Factory.receiver.retrieve(3, new Offer()));
		assertGameHeard("Script:Game TapJoyEarn 3", "Script:Game TapJoyResult + 3 Star(s)");
	}

	@Test
	public void tapjoyBalanceIsSpentElseOfferWallOpens() {
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		tapjoy.nBalance = 5;
		// A balance of 5 is spent in full and reported. With 0 left, the second call sends nothing
		// and opens the offer wall instead.
		activity.UseTapJoy();
		assertGameHeard("Script:Game TapJoyEarn 5", "Script:Game TapJoyResult + 5 Star(s)");
		assertEquals(0, tapjoy.nBalance);
		assertFalse(tapjoy.bOffersShown);
		activity.UseTapJoy();
		assertGameHeard();
		assertTrue(tapjoy.bOffersShown);
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showOfferOpensTapjoyOfferWall() {
		activity.ShowOffer();
		assertTrue(TapjoyConnect.getTapjoyConnectInstance().bOffersShown);
	}

	@Test
	public void earnedPointsAreSpentAndFailureReachesGame() {
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		tapjoy.nBalance = 4;
		tapjoy.earnedPointsNotifier.earnedTapPoints(4);
		assertGameHeard("Script:Game TapJoyEarn 4", "Script:Game TapJoyResult + 4 Star(s)");
		// Spending 2 against the balance of 0 left fails, and the stub's failure text reaches the
		// game.
		tapjoy.earnedPointsNotifier.earnedTapPoints(2);
		assertGameHeard("Script:Game TapJoyResult Balance too low: 0 Star(s)");
	}

	@Test
	public void refusedLicenceClosesApp() throws Exception {
		// runArmService is not public and is declared on BillingActivity, so it is looked up there
		// and opened by reflection. The licence stub always refuses.
		Method runArmService = BillingActivity.class.getDeclaredMethod("runArmService");
		runArmService.setAccessible(true);
		runArmService.invoke(activity);
		assertDialogShown("Not proper installation.");
		assertTrue(activity.isFinishing());
	}
}
