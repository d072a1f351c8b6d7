/*
 * Connects to Tapjoy at creation and turns the user's Tapjoy point balance into game currency.
 * UseTapJoy shows a wait dialog and asks for the balance. getUpdatePoints then spends the whole
 * balance, or, when the balance is zero, hides the dialog and opens the offer wall. The spend
 * response reports the spent difference to Unity, and nCurrentTabPoint carries the balance between
 * these callbacks.
 */
package velnerel.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.unity3d.player.UnityPlayer;

import java.util.Hashtable;

public class TapJoyPublisher extends Activity implements TapjoyNotifier,TapjoySpendPointsNotifier,TapjoyEarnedPointsNotifier {
	public String TapJoy_AppID;
	public String TapJoy_SKey;
	/**
	 * Last balance seen from Tapjoy; getSpendPointsResponse subtracts the new total from it to
	 * find how much was spent.
	 */
	public static int nCurrentTabPoint = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		Hashtable<String, String> connectFlagsMap = new Hashtable<String, String>();
		connectFlagsMap.put("enable_logging", "false");
		
		try{
			TapjoyConnect.requestTapjoyConnect(this, TapJoy_AppID, TapJoy_SKey,
				connectFlagsMap, new TapjoyConnectNotifier() {
					@Override
					public void connectSuccess() {
						// Earned-point callbacks are registered only after a successful connect; a
						// failed connect leaves them unset.
						TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(
								TapJoyPublisher.this);
					}
		
					@Override
					public void connectFail() {
					}
				});
		}catch(Exception e){
			Log.e("Tapjoy","Initialization Error");
		}
	}

	public void UseTapJoy() {
		ArmActivity.showWaitDialog(true,"");
        if(TapjoyConnect.getTapjoyConnectInstance()!=null)
            TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	}
	public void ShowOffer() {
        if(TapjoyConnect.getTapjoyConnectInstance()!=null)
            TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	/**
	 * Called when earned Tap Points are received
	 */
	 @Override
     public void earnedTapPoints(int nEarnedTabPoint){ 
		 nCurrentTabPoint = nEarnedTabPoint;
		 if (nCurrentTabPoint > 0)
			 SpendTapPoint(nEarnedTabPoint);
	 }

	 /**
		 * Spend points
		 */
	 boolean bSpending = false;
	 /**
	  * bSpending blocks a second spend request until a response or failure clears it, so the
	  * earned and update callbacks cannot both spend one balance.
	  */
	 public void SpendTapPoint(int nAmount){
		 if (!bSpending){
			 bSpending = true;
			 TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(nAmount, this);
		 }
	 }
	 
    @Override
    public void getSpendPointsResponse(String strCurrency, int pointTotal) {
		 bSpending = false;
		 ArmActivity.showWaitDialog(false,"");
		 // For example, a balance of 30 spent in full returns a total of 0, so "30" and "+ 30"
		 // plus the currency name go to Unity and the stored balance drops to 0. If nothing was
		 // removed, no message is sent.
		 if (nCurrentTabPoint - pointTotal > 0){
	        UnityPlayer.UnitySendMessage("Script:Game", "TapJoyEarn", Integer.toString(nCurrentTabPoint - pointTotal));
	        UnityPlayer.UnitySendMessage("Script:Game", "TapJoyResult", "+ " + (nCurrentTabPoint - pointTotal) + strCurrency);
	        nCurrentTabPoint = pointTotal;
		 }
    }
	  
	@Override
    public void getSpendPointsResponseFailed(String message) {
		bSpending = false;
		ArmActivity.showWaitDialog(false,"");
        UnityPlayer.UnitySendMessage("Script:Game", "TapJoyResult", message);
    }

	@Override
    public void getUpdatePoints(String strCurrency, int nEarnedTabPoint){ 
		//점수 업데이트 성공
		nCurrentTabPoint = nEarnedTabPoint;
		if (nCurrentTabPoint > 0)
			SpendTapPoint(nEarnedTabPoint);
		else{
			ArmActivity.showWaitDialog(false,"");
			ShowOffer();
		 }
    }
		   
	@Override
    public void getUpdatePointsFailed(String message){ 
		//점수 업데이트 실패
		ArmActivity.showWaitDialog(false,"");
        UnityPlayer.UnitySendMessage("Script:Game", "TapJoyResult", message);

      }
}
