/*
 * Routes taps on RecyclerView rows to a single position-based callback. The constructor tags the
 * RecyclerView with itself under item_click_support and registers a child attach listener, which
 * installs the shared click and long-click handlers on every row view as it is attached. A click
 * finds the row's ViewHolder and passes its adapter position to itemClickListener when one is set;
 * getOrCreate returns the tagged instance so a RecyclerView keeps one helper.
 */
package app.ads.exit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnenia.write.writenote.onscreen.R;

/**
 * Enables item click events on RecyclerView items.
 * Provides callback interfaces for click handling.
 */
public class ItemClickSupport {

    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ItemClickSupport.this.itemClickListener != null) {
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(view);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter change
                // is pending; the value is passed on unchecked.
                ItemClickSupport.this.itemClickListener.onItemClick(
                        ItemClickSupport.this.recyclerView, holder.getAdapterPosition(), view);
            }
        }
    };

    public View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            view.setOnClickListener(ItemClickSupport.this.viewClickListener);
            view.setOnLongClickListener(ItemClickSupport.this.viewLongClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    public static ItemClickSupport getOrCreate(RecyclerView view) {
        // The tag set in the constructor is what lets repeated calls return the same instance.
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support == null ? new ItemClickSupport(view) : support;
    }

    /**
     * Interface for item click callbacks.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    /**
     * Interface for item long click callbacks.
     */
    public interface OnItemLongClickListener {}
}
