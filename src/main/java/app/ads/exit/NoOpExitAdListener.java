package app.ads.exit;

import com.google.android.gms.ads.AdListener;
import com.elnenia.write.writenote.onscreen.localad.AdViewExitActivity;

/**
 * No-op AdMob listener for the exit screen.
 */
public class NoOpExitAdListener extends AdListener {

    /**
     * The activity argument is ignored. This listener holds no state.
     */
    public NoOpExitAdListener(AdViewExitActivity activity) {
        // No-op
    }

    /**
     * Load failures are swallowed and nothing is shown.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // No-op - intentionally empty
    }
}
