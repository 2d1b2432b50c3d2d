/*
 * Shows favourites as rows that can be reordered by dragging and removed by dismissing. Dragging
 * starts only from a row's handle while edit mode is on. The ItemTouchHelperAdapter callbacks
 * change mItems directly and set the hasDataChanged flag. Turning edit mode on swaps mItems for a
 * fresh copy (mEditableData), so later edits change the copy rather than the list passed in.
 * isInEditMode and hasDataChanged are static, so every instance of this adapter shares them.
 * Clicks go to OnItemActionPerformedInterface with the adapter position.
 */
package com.obledor.android.ebankitdemo.adapters.widgets;

import inflater.LayoutInflaterHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.ItemTouchHelperAdapter;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.ItemTouchHelperViewHolder;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavouritesWidgetListAdapter extends RecyclerView.Adapter<FavouritesWidgetListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Static: the constructor's reset to false and setIsInEditMode affect all instances.
     */
    private static boolean isInEditMode;
    private static boolean hasDataChanged;
    private Context context;
    private final OnStartDragListener mDragStartListener;
    private List<Favourite> mItems;
    /**
     * Copy of mItems, refreshed by updateEditableItems; it becomes the shown list when edit mode
     * is turned on.
     */
    private ArrayList<Favourite> mEditableData = new ArrayList<>();
    private OnItemActionPerformedInterface onItemClickListener;


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_favourite_widget, parent, false);
        return new ItemViewHolder(view, onItemClickListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final Favourite item = mItems.get(position);
        // Ignores position and always re-enables the row and makes it fully opaque, clearing any
        // state a recycled view carried over.
        disableBottomEmptyFields(holder, position);
        // Stored for reference only; the click handler uses getAdapterPosition instead.
        holder.position = position;
        ItemViewHolder.getAccountNameTv(holder).setText(item.getName());
        ItemViewHolder.getAccountIdTv(holder).setText(item.getiD());

        ItemViewHolder.getOpenIb(holder).setContentDescription(item.getName() + System.lineSeparator() + context.getResources().getString(R.string.content_description_open_account_action));


        // Returns false so the touch still reaches other handlers. Only ACTION_DOWN in edit mode
        // starts a drag, and that marks the data changed even if the row is never moved.
        ItemViewHolder.getHandleView(holder).setOnTouchListener((View v, MotionEvent event) -> {
            if (isInEditMode) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                    hasDataChanged = true;
                }
            }
            return false;
        });
    }

    public FavouritesWidgetListAdapter(Context context, OnStartDragListener dragLlistener, List<Favourite> mItems, OnItemActionPerformedInterface itemClickListener) {
        this.mDragStartListener = dragLlistener;

        this.context = context;
        this.mItems = mItems;
        this.onItemClickListener = itemClickListener;
        isInEditMode = false;

        updateEditableItems();
    }

    private void disableBottomEmptyFields(ItemViewHolder holder, int position) {
        ItemViewHolder.getItem(holder).setEnabled(true);
        ItemViewHolder.getItem(holder).setAlpha(1.0f);
    }

    /**
     * A filled list is replaced rather than cleared. Once mItems points at mEditableData, clearing
     * would empty mItems before addAll copies from it.
     */
    private void updateEditableItems() {
        if (mEditableData.size() > 0) {
            mEditableData = new ArrayList<>();
        }
        mEditableData.addAll(mItems);
    }

    public boolean getIsInEditMode() {
        return isInEditMode;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public List<Favourite> getItems() {
        return mItems;
    }

    public boolean hasDataChanged() {
        return hasDataChanged;
    }

    /**
     * Before edit mode is on, mItems is the caller's list, so the removal reaches that list too.
     */
    @Override
    public void onItemDismiss(int position) {
        mItems.remove(position);
        hasDataChanged = true;
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        if (onItemClickListener != null) {
            onItemClickListener.onItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * Writes the static flag, so the reset applies to every instance.
     */
    public void setHasDataChanged(boolean hasChanged) {
        this.hasDataChanged = hasChanged;
    }


    /**
     * Turning edit mode off does not switch back to the original list; mItems keeps the edited
     * copy. The full rebind is still needed so rows pick up the new mode.
     */
    public void setIsInEditMode(boolean mode) {
        isInEditMode = mode;
        if (isInEditMode) {
            updateEditableItems();
            mItems = mEditableData;
        }
        notifyDataSetChanged();
    }

    public interface OnItemActionPerformedInterface {
        void onClick(View v, int position);

        void onItemMoved(int fromPosition, int toPosition);
    }


    /**
     * The static getters let the enclosing adapter reach the holder's private views.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder, View.OnClickListener {

        private final TextView accountNameTv;
        private final TextView accountIdTv;
        private final ImageView handleView;
        private final LinearLayout item;
        private final ImageButton openIb;
        public int position;
        private OnItemActionPerformedInterface onItemClickListener;

        public static LinearLayout getItem(ItemViewHolder vh) {
            return vh.item;
        }

        public static ImageButton getOpenIb(ItemViewHolder vh) {
            return vh.openIb;
        }

        public static TextView getAccountNameTv(ItemViewHolder vh) {
            return vh.accountNameTv;
        }

        public static TextView getAccountIdTv(ItemViewHolder vh) {
            return vh.accountIdTv;
        }

        public static ImageView getHandleView(ItemViewHolder vh) {
            return vh.handleView;
        }

        public ItemViewHolder(View itemView, OnItemActionPerformedInterface itemClickListener) {
            super(itemView);
            // The root, the open button and the item layout all route to the same onClick; the
            // listener gets the clicked view to tell them apart.
            itemView.setOnClickListener(this);

            this.onItemClickListener = itemClickListener;

            accountNameTv = (TextView) itemView.findViewById(R.id.fav_name_tv);
            accountIdTv = (TextView) itemView.findViewById(R.id.fav_id_tv);
            handleView = (ImageView) itemView.findViewById(R.id.handle);

            openIb = (ImageButton) itemView.findViewById(R.id.open_ib);
            openIb.setOnClickListener(this);

            item = (LinearLayout) itemView.findViewById(R.id.item);
            item.setOnClickListener(this);
        }

        /**
         * Passes the adapter position, not the stored position field. Any exception thrown by the
         * listener is logged at verbose level and swallowed.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                try {
                    onItemClickListener.onClick(v, getAdapterPosition());
                } catch (Exception e) {
                    LogUtils.v("FavWidgetListAdapter", e.toString());
                }
                return;
            }
        }

        /**
         * Left empty, so a drag gives no extra visual feedback on the row.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }
}
