/*
 * Shows pre-login widgets as rows that can be reordered and dismissed in edit mode, and also
 * restored. It keeps mInitialData, a snapshot taken at construction and each time edit mode is
 * turned on, so undoChanges can bring back that order. Each row shows the name, the id, and a
 * visibility label built from two nullable flags. It also shows a warning icon when the widget's
 * account is marked removed. A click reads the id back from the row's text and passes it, not the
 * position, to the listener. isInEditMode and hasDataChanged are static, shared by all instances.
 */
package com.obledor.android.ebankitdemo.adapters.widgets;

import inflater.LayoutInflaterHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.ItemTouchHelperAdapter;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.ItemTouchHelperViewHolder;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductsWidgetListAdapter extends RecyclerView.Adapter<ProductsWidgetListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {
    /**
     * Static: set or reset by any instance, including the constructor.
     */
    private static boolean isInEditMode;
    private static boolean hasDataChanged;
    private Context context;
    private final OnStartDragListener mDragStartListener;
    private List<PreLoginWidgets> mItems;
    /**
     * Shallow snapshot: it is a separate list, but its elements are the same objects as in mItems.
     */
    private ArrayList<PreLoginWidgets> mInitialData;
    private ArrayList<PreLoginWidgets> mEditableData = new ArrayList<>();
    private OnItemActionPerformedInterface onItemClickListener;

    public ProductsWidgetListAdapter(Context context, OnStartDragListener dragLlistener, List<PreLoginWidgets> mItems, OnItemActionPerformedInterface itemClickListener) {
        mDragStartListener = dragLlistener;
        this.context = context;
        this.mItems = mItems;
        // Copied so later swaps and removals in mItems do not change the snapshot.
        mInitialData = new ArrayList<>(mItems);
        this.onItemClickListener = itemClickListener;
        isInEditMode = false;

        updateEditableItems();
    }

    /**
     * A new copy each time, so undo can be repeated without the edits reaching mInitialData.
     * hasDataChanged is left as it was.
     */
    public void undoChanges() {
        mItems = new ArrayList<>(mInitialData);
        notifyDataSetChanged();
    }

    /**
     * Takes the list without copying and leaves mInitialData and mEditableData unchanged, so a
     * later undo restores the older snapshot.
     */
    public void updateData(List<PreLoginWidgets> newData) {
        mItems = newData;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_product_widget, parent, false);
        return new ItemViewHolder(view, onItemClickListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final PreLoginWidgets item = mItems.get(position);
        disableBottomEmptyFields(holder, position);
        holder.position = position;
        holder.accountNameTv.setText(item.getName());
        holder.openIb.setContentDescription(item.getName() + System.lineSeparator() + context.getResources().getString(R.string.content_description_open_account_action));
        holder.widgetVisibilityTv.setText(getWidgetVisibilityText(holder.itemView.getContext(), item));
        // The text written here is what onClick parses back into the id.
        holder.widgetIdTv.setText(String.valueOf(item.getId()));
        holder.handleView.setOnTouchListener((View v, MotionEvent event) -> {
            if (isInEditMode) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                    hasDataChanged = true;
                }
            }
            return false;
        });
        // getWidgetAccount() must not be null here. Setting both branches also resets the icon on
        // recycled rows.
        if (item.getWidgetAccount().getRemoved()) {
            holder.warningIv.setVisibility(View.VISIBLE);

        } else {
            holder.warningIv.setVisibility(View.GONE);
        }
    }

    private void disableBottomEmptyFields(ItemViewHolder holder, int position) {
        holder.item.setEnabled(true);
        holder.item.setAlpha(1.0f);
    }

    /**
     * Boolean.TRUE.equals treats null as false. Both flags true gives the accMobile label; only
     * the system-widget flag gives widgetMobile; the pre-login flag alone, or neither flag, gives
     * the mobile label.
     */
    private String getWidgetVisibilityText(Context context, PreLoginWidgets item) {
        boolean visibleInPreLogin = Boolean.TRUE.equals(item.getVisibleInPreLogin());
        boolean visibleInSystemWidget = Boolean.TRUE.equals(item.getVisibleInSystemWidget());
        if (visibleInPreLogin && visibleInSystemWidget) {
            return context.getString(R.string.account_widget_visibility_accMobile);
        } else if (visibleInSystemWidget && !visibleInPreLogin) {
            return context.getString(R.string.account_widget_visibility_widgetMobile);
        } else {
            return context.getString(R.string.account_widget_visibility_mobile);
        }

    }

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

    public List<PreLoginWidgets> getItems() {
        return mItems;
    }

    public boolean hasDataChanged() {
        return hasDataChanged;
    }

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

    public void setHasDataChanged(boolean hasChanged) {
        hasDataChanged = hasChanged;
    }

    /**
     * The snapshot is taken before mItems is swapped for the editable copy, so undoChanges goes
     * back to the order at the start of this edit session.
     */
    public void setIsInEditMode(boolean mode) {
        isInEditMode = mode;
        if (isInEditMode) {
            mInitialData = new ArrayList<>(mItems);
            updateEditableItems();
            mItems = mEditableData;
        }
        notifyDataSetChanged();
    }

    public interface OnItemActionPerformedInterface {
        /**
         * The second argument is the widget id parsed from the row, not its adapter position.
         */
        void onClick(View v, int accountId);

        void onItemMoved(int fromPosition, int toPosition);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder, View.OnClickListener {
        final LinearLayout openIb;
        final LinearLayout item;
        final TextView accountNameTv;
        final TextView widgetVisibilityTv;
        final TextView widgetIdTv;
        final ImageView handleView;
        /**
         * Unlike the other views, this one is not final.
         */
        ImageView warningIv;
        public int position;
        private OnItemActionPerformedInterface onItemClickListener;

        @SuppressLint("ClickableViewAccessibility")
        public ItemViewHolder(View itemView, OnItemActionPerformedInterface itemClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);

            this.onItemClickListener = itemClickListener;

            accountNameTv = (TextView) itemView.findViewById(R.id.fav_name_tv);
            widgetVisibilityTv = (TextView) itemView.findViewById(R.id.widgets_visibility_tv);
            widgetIdTv = (TextView) itemView.findViewById(R.id.fav_id_tv);
            handleView = (ImageView) itemView.findViewById(R.id.handle);

            openIb = (LinearLayout) itemView.findViewById(R.id.open_ib);
            openIb.setOnClickListener(this);

            item = (LinearLayout) itemView.findViewById(R.id.item);
            item.setOnClickListener(this);

            warningIv = (ImageView) itemView.findViewById(R.id.warning_iv);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                int accountId;
                try {
                    // Reads the id from this row's own TextView; for example, the text "42" gives
                    // 42. Empty or non-numeric text throws NumberFormatException, which is caught
                    // and logged, so the listener is not called. Exceptions thrown by the listener
                    // are swallowed the same way.
                    accountId = Integer.parseInt(((TextView) itemView.findViewById(R.id.fav_id_tv)).getText().toString());
                    onItemClickListener.onClick(v, accountId);
                } catch (Exception e) {
                    LogUtils.v("ProdWidgetListAdapter", e.toString());
                }
            }
        }

        /**
         * Both drag callbacks are empty, so a drag adds no visual change to the row.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }


}
