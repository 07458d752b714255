package app.notes.ui.ads;

/**
 * AdMob settings read by the notes gallery, the editor and the start screens.
 */
public class AdConfig {
    public static boolean admobEnabled = true;
    public static String admobAppId = "admob-app-id";
    public static String admobNativeId = "admob-native-id";
    public static String admobInterstitialId = "admob-interstitial-id";
}
