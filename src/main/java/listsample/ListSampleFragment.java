/*
 * Fills a SuperRecyclerView with generated rows ("Item 1", "Item 2", ...) kept in items, which the
 * inner adapter reads directly. addPage appends pages of twenty: one on creation, then one for
 * each request for more until items reaches MAX_ITEMS. A pull to refresh clears the list back to
 * the first page. Every change to items is followed by notifyDataSetChanged so the adapter
 * redraws.
 */
package listsample;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Components sample: the list view, which shows a page of items, loads the next page near its end
 * (up to five pages) and starts again from the first page when pulled to refresh.
 */
public class ListSampleFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    /**
     * Checked before each load: with pages of 20, the fifth page brings the count to 100, and
     * later requests add nothing.
     */
    private static final int MAX_ITEMS = 100;

    private final List<String> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_sample, container, false);
        SuperRecyclerView list = view.findViewById(R.id.list_sample_recycler);
        ItemsAdapter adapter = new ItemsAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The field outlives the view, so clearing it makes a recreated view start again from Item
        // 1 instead of growing.
        items.clear();
        addPage();
        list.setRefreshListener(() -> {
            items.clear();
            addPage();
            adapter.notifyDataSetChanged();
        });
        list.setOnMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            if (items.size() < MAX_ITEMS) {
                addPage();
                adapter.notifyDataSetChanged();
            }
            // Called on every request, including those past the cap, so the more-progress
            // indicator does not stay on screen.
            list.hideMoreProgress();
        });
        return view;
    }

    private void addPage() {
        // Numbering continues from the current size: with 20 items, the next page adds Item 21 to
        // Item 40.
        int first = items.size() + 1;
        for (int i = first; i < first + PAGE_SIZE; i++) {
            items.add("Item " + i);
        }
    }

    private final class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
