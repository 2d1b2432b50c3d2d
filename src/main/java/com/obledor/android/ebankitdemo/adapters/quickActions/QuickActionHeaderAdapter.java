/*
 * Supplies sticky section headers for the quick-action list through the StickyHeadersAdapter
 * interface of a RecyclerView sticky-headers library. Each position maps to one of two header ids,
 * depending on whether the item's object is a Favourite. onBindViewHolder applies the same test to
 * choose the header title. The item list is held by reference from the caller, and addAll and
 * clear change that same list.
 */
package com.obledor.android.ebankitdemo.adapters.quickActions;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class QuickActionHeaderAdapter implements StickyHeadersAdapter<QuickActionHeaderAdapter.ViewHolder> {

    private Context context;
    private List<QuickAction> quickActionsItemList;

    public QuickActionHeaderAdapter(Context context, List<QuickAction> quickActionsItemList) {
        this.context = context;
        this.quickActionsItemList = quickActionsItemList;
    }

    /**
     * Appends to the end of the shared list. Nothing is added when the list is null.
     */
    public void addAll(List<QuickAction> quickActionList) {
        if (quickActionsItemList != null) {
            int itemCount = quickActionsItemList.size();
            // Inserting at index size is the same as appending after the last item.
            quickActionsItemList.addAll(itemCount, quickActionList);
        }
    }

    public void clear() {
        quickActionsItemList.clear();
    }

    // Favourites and other quick actions are grouped under separate headers
    @Override
    public long getHeaderId(int position) {
        // For example, a favourite at position 0 gets id 100 and a navigation action at position 5
        // gets 200. Positions that share an id share a header title.
        if (quickActionsItemList.get(position).getQuickActionObject() instanceof Favourite) {
            return 100;
        } else {
            return 200;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.quick_action_list_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the same Favourite test as getHeaderId, so a header's title always agrees with its
        // id.
        if (quickActionsItemList.get(position).getQuickActionObject() instanceof Favourite) {
            holder.letter.setText(context.getString(R.string.userFavorites_header));
        } else {
            holder.letter.setText(context.getString(R.string.userQuickActions_header));
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Despite its name, this holds the section title text.
         */
        TextView letter;

        public ViewHolder(View view) {
            super(view);
            letter = view.findViewById(R.id.quick_action_header);
        }
    }
}
