/*
 * Start screen: onCreate fills the app list from the static appList through showAppList, attaches
 * StartItemClickListener to the click support it returns, and wires the start button to
 * TapToStartActivity. showAppList is shared with TapToStartActivity, which puts its own listener
 * on its own list. Back opens AdViewExitActivity without finishing this screen.
 */
package com.elnenia.write.writenote.onscreen.localad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnenia.write.writenote.onscreen.R;

import app.ads.exit.AppViewHolder;
import app.ads.exit.ItemClickSupport;
import app.ads.exit.StartItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Start screen: the list of other apps, a start button leading to TapToStartActivity, and back
 * leading to the exit screen.
 */
public class StartActivity extends Activity {

    /**
     * One listed app: its name and the link that opens it.
     */
    public static class App {
        public String name;
        public String link;

        public App(String name, String link) {
            this.name = name;
            this.link = link;
        }
    }

    /**
     * Static and shared by every list showAppList builds; the adapter reads its size and names
     * straight from it, with no copy.
     */
    public static ArrayList<App> appList = new ArrayList<App>(Arrays.asList(
            new App("Example Notes", "https://example.com/apps/notes"),
            new App("Example Paint", "https://example.com/apps/paint"),
            new App("Example Photos", "https://example.com/apps/photos")));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        // The listener is set on the object showAppList returns, the click support got for this
        // list.
        showAppList(this, findViewById(R.id.app_list)).itemClickListener = new StartItemClickListener(this);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, TapToStartActivity.class));
            }
        });
    }

    public void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void onBackPressed() {
        // This screen stays in the back stack under the exit screen; the exit screen's
        // finishAffinity is what closes both.
        startActivity(new Intent(this, AdViewExitActivity.class));
    }

    /**
     * Fills the list with appList and returns its click support, for the caller's item listener.
     */
    public static ItemClickSupport showAppList(Activity activity, RecyclerView list) {
        // LinearLayoutManager lays the items out vertically by default.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<AppViewHolder>() {
            public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
            }

            public void onBindViewHolder(AppViewHolder holder, int position) {
                // Only the name is bound to the row; the link is left to the item click listener.
                holder.name.setText(appList.get(position).name);
            }

            public int getItemCount() {
                return appList.size();
            }
        });
        return ItemClickSupport.getOrCreate(list);
    }
}
