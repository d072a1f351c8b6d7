/*
 * Build-time settings read by MainActivity: store IDs, language codes, market codes, the cash-item
 * table, SDK keys and ad intervals.
 */
package velnerel.game.wcc.Google;

public class def {
    static final boolean bDoArmAuthentication = false; // true or false (ARM인증 설정 )
    public final static String AID = "";
    public final static String CID = "YOUR_LICENSE_KEY";
    public final static String PID = "velnerel.game.wcc.Google";
    
    static final String strDefaultLanguage = "ko";
    static final String strAvailLanguage = "ko";

    public static final int BT_TStore = 1;
    public static final int BT_OZStore = 2;
    public static final int BT_OlleMarket = 3;
    public static final int BT_GooglePlay = 4;
    public static final int BT_LGSmart = 5;
    public static final int BT_LGSmartN = 6;
    public static final int BT_SamSungApps = 7;
    public static final int BT_Apple = 8;
    /**
     * Indexed in step with strCodeCashItem by purchase type, so type 2 costs 50000 and uses
     * "wcc_2013_003".
     */
    static final int[]    nPriceCashItem = { 1000, 10000, 50000, 100000 };
    static final String[] strCodeCashItem = { "wcc_2013_001", "wcc_2013_002", "wcc_2013_003", "wcc_2013_004" };
    
    /**
     * One of the BT_ codes above, returned by MainActivity.getMarket.
     */
    public static int TargetMarket = BT_GooglePlay;

    public static String TapJoy_AppID = "YOUR_TAPJOY_APP_ID";
    public static String TapJoy_SecretKey = "YOUR_TAPJOY_SECRET_KEY";
    
    /**
     * Intervals passed to isAdExpired before showing a Chartboost interstitial or the Exchanger
     * finish screen.
     */
    public static int ChartBoostInterval = 10;
    public static String Chartboost_AppID = "YOUR_CHARTBOOST_APP_ID";
    public static String Chartboost_Signature = "YOUR_CHARTBOOST_SIGNATURE";

    public static int ExchangerInterval = 0;
    public static String MeTaps_AppID = "YOUR_METAPS_APP_ID";
    public static String MeTaps_Coin_CID = "YOUR_METAPS_COIN_CID";
    public static String MeTaps_Coin_AID = "YOUR_METAPS_COIN_AID";
    public static String MeTaps_Coin_KEY = "YOUR_METAPS_COIN_KEY";
}
