package app.ads.exit;

/**
 * AdMob banner shown in place of a native ad that failed to load.
 */
public class AdIds {
    public static String bannerId = "admob-banner-id";
}
