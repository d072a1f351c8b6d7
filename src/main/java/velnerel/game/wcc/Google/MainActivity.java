/*
 * Hosts the Unity game and connects store purchases, Chartboost interstitials and two Metaps
 * services (the Exchanger screen and the point offer wall) to it. onCreate fills inherited IDs,
 * runs the superclass setup, then starts the Chartboost session, the Exchanger and the offer
 * factory, and the lifecycle overrides keep Chartboost informed. Public methods start a purchase
 * dialog, an interstitial or the offer wall. The Exchanger callbacks share one progress dialog,
 * and earned points go to the "Script:Game" object through UnitySendMessage.
 */
package velnerel.game.wcc.Google;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.metaps.Exchanger;
import com.metaps.ExchangerListener;
import com.unity3d.player.UnityPlayer;

import velnerel.lib.ArmActivity;
import velnerel.lib.MSStoreProxy;

import net.metaps.sdk.Factory;
import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

public class MainActivity extends ArmActivity implements ExchangerListener, Receiver {
	/**
	 * End-user ID handed to the Metaps offer wall in UseMeTapsCoin.
	 */
	static public String strEndUserID = "unknown"; 
	private Chartboost cb;
	/**
	 * Stays null until onStartWaiting first runs, so the other callbacks check for null before
	 * dismissing it.
	 */
	private ProgressDialog progressDialog = null;
	
	
	public void onCreate(Bundle savedInstanceState) {
		// These inherited fields are assigned before super.onCreate so that setup done there can
		// read them.
		bDoArmAuthentication = false;
		AID = "";
		PID = "velnerel.game.wcc.Google";
		CID = "YOUR_LICENSE_KEY";
		TapJoy_AppID = def.TapJoy_AppID;
		TapJoy_SKey = def.TapJoy_SecretKey;
		super.onCreate(savedInstanceState);
		
		
		cb = Chartboost.sharedChartboost();
		
		cb.onCreate(this, def.Chartboost_AppID, def.Chartboost_Signature, null);        

		cb.startSession();
		
		// The result is discarded; it touches the same "Ex" key that onBackPressed checks later.
		isAdExpired("Ex", 0);
		Exchanger.start(this, def.MeTaps_AppID, 3, false);
		// Any exception from offer-wall setup is dropped so onCreate still completes.
		try {
			Factory.initialize(this, this, def.MeTaps_Coin_CID, def.MeTaps_Coin_AID, def.MeTaps_Coin_KEY, 0);

		} catch (Exception e) {
		}

	}

	/**
	 * nType indexes the parallel arrays in def, so it must be 0 to 3; nType 1 builds a proxy with
	 * price 10000 and product "wcc_2013_002". On a rooted device only a message appears and no
	 * proxy is built.
	 */
	public void MakeMoney(int nType) {
		if (isRooted()){
			showBriefMsg("System is rooted.\r\nInApps-Billing is NOT Available.");		
		}else{
			MSStoreProxy proxy = new MSStoreProxy();
			proxy.nType = nType;
			proxy.nPrice = def.nPriceCashItem[nType] ;
			proxy.strPID = def.strCodeCashItem[nType];
			showPurchaseDialog(proxy);
		}
	}

	public int getMarket(){
		return def.TargetMarket;
	}

	public void UpdateGame(){
		goDownload(PID);
	}
	
	public void ShowChartboost(){
		if (isAdExpired("CB", def.ChartBoostInterval)){
			cb.showInterstitial();			
		}
	}
	
	
    protected void onDestroy() {
        super.onDestroy();

        // Notify the Chartboost SDK of the destruction of the activity.
        cb.onDestroy(this); 
    }
    

    protected void onStart() {
        super.onStart();
        
        // Notify the Chartboost SDK of the activity starting.
        cb.onStart(this); 
    }
    
    
    protected void onStop() {
        super.onStop();
        
        // Notify the Chartboost SDK of the activity stopping.
        cb.onStop(this); 
    }
    

    public void onBackPressed(){
    	// If Chartboost returns true, it has used the press; otherwise the Exchanger finish screen
    	// replaces the normal back action whenever isAdExpired reports the "Ex" interval passed.
    	if (!cb.onBackPressed()){ 
    		if (isAdExpired("Ex", def.ExchangerInterval)){
    			Exchanger.showFinishScreen(this, this, false);
    		}else{
    			super.onBackPressed();
    		}
    	}

    };      
    

    public void onDismiss(Activity activity, int reason) {

    	
    }

    @Override
    public void onShow(Activity activity) {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The spinner is dismissed both when the screen shows and when it cannot, so a failed load
     * does not leave it up.
     */
    @Override
    public boolean onShowNotPossible(Activity activity, int reason) {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        return false;
    }

    @Override
    public void onStartWaiting(Activity activity) {
        // A new non-cancelable dialog is built only when none is showing, so repeated waiting
        // callbacks never stack spinners.
        if(progressDialog == null || !progressDialog.isShowing()){
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);       
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);                
            progressDialog.show();
        }               
    }
    
    
    
	@Override
	public boolean finalizeOnError(Offer offer) {
		return false;
		
	}    

	// 포인트획득 처리 구현 ( for MeTaps)
	@Override
	public boolean retrieve(int addedPoints, Offer offer) {
		// For example, 5 points send "5" and "+ 5 Star(s)". Zero or negative points send nothing,
		// and false is returned only when sending throws.
		if(addedPoints > 0) {
			try{
				UnityPlayer.UnitySendMessage("Script:Game", "TapJoyEarn", Integer.toString(addedPoints));
				UnityPlayer.UnitySendMessage("Script:Game", "TapJoyResult", "+ " + addedPoints + " Star(s)");				
			}catch(Exception e){
				return false;
			}
		}
		return true;
	}
	
	
	public void UseMeTapsCoin() { // Offer Wall
		Factory.runInstallReport();
		Factory.launchOfferWall(this, strEndUserID, "get free star");
	}
	
}
