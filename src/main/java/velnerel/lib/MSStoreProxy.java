/*
 * Carries one pending purchase and reports its end to Unity: success blocks the "CB" and "Ex" ads
 * and sends nType, and onClose(false) sends "-1" under the same message name.
 */
package velnerel.lib;

import com.unity3d.player.UnityPlayer;


public class MSStoreProxy {
	public int nType;
	public int nPrice;
	public String strPID; 	// 마켓에 등록된 Product ID
	public String strItemName = "";
	public boolean bSuccess = false;
	public void onItemPurchaseComplete() {
		ArmActivity.blockAds("CB", true); // 비활성화
		ArmActivity.blockAds("Ex", true); // 비활성화
		UnityPlayer.UnitySendMessage("Script:Game", "dighehsqjfdjTek", Integer.toString(nType));
	}
	
	public void onClose(boolean bSuccess){
		if (!bSuccess)
			UnityPlayer.UnitySendMessage("Script:Game", "dighehsqjfdjTek", "-1");
	}
}
