/*
 * Builds the sticky month-and-year headers for a timeline of operations, one header per calendar
 * month. On tablets the constructor works out a side padding that centres each header inside a
 * fixed-width block. onCreateViewHolder inflates the header and stores the parent's context, and
 * onBindViewHolder later reads that context for the wide right-to-left tablet case, so a header
 * must be created before any bind. getHeaderId groups positions by the month and year of each
 * operation's creation date, and onBindViewHolder writes the short month name and the year. The
 * list is held by reference, so addAll and clear change the caller's list too.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsHistory;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

import org.joda.time.base.AbstractDateTime;

import java.util.List;

import org.joda.time.DateTime;

public class TimelineHeaderAdapter  implements StickyHeadersAdapter<TimelineHeaderAdapter.ViewHolder> {

    private List<Operation> latestTransactionsList;
    /**
     * Set only in onCreateViewHolder, so it is null until the first header has been created.
     */
    private Context context;
    /**
     * Left and right padding in pixels for each header. It stays 0 on phones and can be replaced
     * through setHorizontalMargin.
     */
    private int horizontalMargin = 0;

    public TimelineHeaderAdapter(List<Operation> latestTransactionsList) {
        this.latestTransactionsList = latestTransactionsList;

        // On tablets the headers are centered inside a fixed-width block
        if (!CoreApplicationClass.isDeviceTypePhone()) {
            int blockWidth;
            if (CoreApplicationClass.isDeviceTypeTabletSW600()) {
                blockWidth = MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.timeline_block_width_tablet);
            } else {
                blockWidth = MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.timeline_block_width);
            }
            Point point = new Point();
            MobileApplicationClass.getInstance().getTopActivity().getWindowManager().getDefaultDisplay().getSize(point);
            // This is half the space left beside the block: a 1280 px wide display with an 800 px
            // block gives 240 px on each side. The result is negative when the block is wider than
            // the display.
            horizontalMargin = (point.x - blockWidth) / 2;
        }
    }

    @Override
    public TimelineHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_timeline_header, parent, false);
        context = parent.getContext();

        return new TimelineHeaderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first header's line is pushed down by timeline_line_margin_top while the whole
        // header is pulled up by the same amount. The header's top edge moves up, but the line
        // stays in the same place on screen.
        if (position == 0) {
            if (holder.lineView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.lineView.getLayoutParams();
                p.setMargins(0, (int) holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.timeline_line_margin_top), 0, 0);
                holder.lineView.setLayoutParams(p);
            }
            if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                p.setMargins(0, (int) -holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.timeline_line_margin_top), 0, 0);
                holder.itemView.setLayoutParams(p);
            }
        }
        if (CoreApplicationClass.isDeviceTypePhone() && CoreApplicationClass.isRtl()) {
            holder.mainLayoutLl.setGravity(Gravity.END);
        }
        // The empty spacer is widened only on right-to-left small tablets whose display is at
        // least 1280 px wide. The context used here is the one stored by onCreateViewHolder.
        if (CoreApplicationClass.isDeviceTypeTabletSW600() && CoreApplicationClass.isRtl() && (context.getResources().getDisplayMetrics().widthPixels >= 1280)) {
            ViewGroup.LayoutParams layoutParams = holder.emptyView.getLayoutParams();
            layoutParams.width = (int)context.getResources().getDimension(R.dimen.timeline_empty_width);
            holder.emptyView.setLayoutParams(layoutParams);
        }

        if (!CoreApplicationClass.isDeviceTypePhone()) {
            holder.itemView.setPadding(horizontalMargin, 0, horizontalMargin, 0);
        }

        // Month and year are formatted in the app's current locale, so the label follows the
        // user's language.
        AbstractDateTime abstractDateTime = new DateTime(latestTransactionsList.get(position).getCreationDate());
        holder.month.setText(abstractDateTime.toString("MMM", LocaleUtils.getCurrentLocale().getLocale()));
        holder.year.setText(abstractDateTime.toString("yyyy", LocaleUtils.getCurrentLocale().getLocale()));
    }

    public void addAll(List<Operation> latestTransactionsList) {
        // Inserting at the current size appends the new operations after the last one. No change
        // notification is sent from here.
        int lastPosition = this.latestTransactionsList.size();
        this.latestTransactionsList.addAll(lastPosition, latestTransactionsList);
    }

    public void clear() {
        latestTransactionsList.clear();
    }

    // Operations of the same month share one header
    @Override
    public long getHeaderId(int position) {
        // The id is the hash of the month and year text, so every operation in the same month maps
        // to the same header. This text uses the default locale, unlike the labels set in
        // onBindViewHolder.
        return new DateTime(latestTransactionsList.get(position).getCreationDate()).toString("MMM yyyy").hashCode();
    }

    /**
     * Replaces the padding computed in the constructor; the new value is applied at the next bind.
     */
    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    /**
     * Holds the header views, looked up once per inflated header so that binds avoid repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayoutLl;
        View emptyView;
        TextView month, year;
        View lineView;

        public ViewHolder(View view) {
            super(view);
            mainLayoutLl = (LinearLayout) view.findViewById(R.id.mainLayoutLl);
            emptyView = view.findViewById(R.id.emptyView);
            month = (TextView) view.findViewById(R.id.month);
            year = (TextView) view.findViewById(R.id.year);
            lineView = view.findViewById(R.id.lineView);
        }
    }
}
