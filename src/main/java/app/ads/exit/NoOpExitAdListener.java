package app.ads.exit;

import com.elnenia.write.writenote.onscreen.localad.AdViewExitActivity;

/**
 * No-op AdMob listener for the exit screen.
 */
public class NoOpExitAdListener extends c.b.b.b.a.b_2 {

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
