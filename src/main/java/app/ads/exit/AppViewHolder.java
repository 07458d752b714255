package app.ads.exit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnenia.write.writenote.onscreen.R;

/**
 * ViewHolder for an app list item.
 * Holds references to icon and name views.
 */
public class AppViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView name;

    public AppViewHolder(View view) {
        super(view);
        // Both ids must exist in the item layout, otherwise these fields are null.
        this.icon = view.findViewById(R.id.appicon);
        this.name = view.findViewById(R.id.appname);
    }
}
