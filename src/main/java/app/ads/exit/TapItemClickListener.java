package app.ads.exit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnenia.write.writenote.onscreen.localad.StartActivity;
import com.elnenia.write.writenote.onscreen.localad.TapToStartActivity;

/**
 * OnItemClickListener implementation for tap-to-start activity list.
 * Passes the clicked item's name and link to the activity.
 */
public class TapItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final TapToStartActivity activity;

    public TapItemClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        // Reads from StartActivity.appList, so this list shares its contents and order with the
        // start screen, and position must be in range.
        TapToStartActivity.openApp(this.activity,
                StartActivity.appList.get(position).name,
                StartActivity.appList.get(position).link);
    }
}
