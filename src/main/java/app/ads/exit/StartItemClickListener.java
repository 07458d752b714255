package app.ads.exit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnenia.write.writenote.onscreen.localad.StartActivity;

/**
 * OnItemClickListener implementation for start activity list.
 * Passes the clicked item's link to the start activity.
 */
public class StartItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final StartActivity activity;

    public StartItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        // position indexes the static StartActivity.appList, so it must be within that list's
        // size.
        this.activity.openLink(StartActivity.appList.get(position).link);
    }
}
