/*
 * Feeds a list of carousel items into a RecyclerView, where each row shows the item's image or a
 * placeholder, its text and optional color, and is dimmed and disabled when the item is off.
 * SearchFragment fills the public fields before setting the adapter, and row clicks go back to it
 * by adapter position.
 */
package search;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;

import android.ebankit.com.uicomponents.carousel.CarouselItem;

import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter {

    public float disabledAlpha;
    public int itemLayoutId;
    public List<CarouselItem> items;
    public SearchFragment host;
    public int placeholderId;

    public final class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        private final ColorStateList defaultTitleColors;

        public ResultHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.result_item_icon);
            title = (TextView) itemView.findViewById(R.id.result_item_title);
            // Keeps the inflated layout's own text colors so a row recycled from a colored item
            // can be restored.
            defaultTitleColors = title.getTextColors();
            itemView.setOnClickListener(this);
        }

        public final void onClick(View view) {
            // Reports the position in this adapter's list, which the fragment maps back to its
            // full item list.
            host.onItemClicked(getAdapterPosition());
        }

    }

    public final int getItemCount() {
        // A null list shows as empty instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public final long getItemId(int i) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return (long) i;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultHolder holder2 = (ResultHolder) holder;
        CarouselItem item = items.get(position);
        Bitmap image = item.image;
        if (image != null) {
            holder2.icon.setImageBitmap(image);
        } else {
            holder2.icon.setImageResource(placeholderId);
        }
        holder2.title.setText(item.text);
        holder2.title.setTextSize(16.0f);
        // A color of 0 means none is set; reapplying the saved default colors keeps a recycled
        // view from showing an older item's color.
        if (item.color != 0) {
            holder2.title.setTextColor(item.color);
        } else {
            holder2.title.setTextColor(holder2.defaultTitleColors);
        }
        // Both branches set the enabled state and alpha, so a recycled view never carries over
        // another item's state.
        if (!item.enabled) {
            holder2.itemView.setEnabled(false);
            holder2.itemView.setAlpha(disabledAlpha);
        } else {
            holder2.itemView.setEnabled(true);
            holder2.itemView.setAlpha(1.0f);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }


}
