/*
 * Hosts a searchable list of carousel items. onCreateView inflates one of two layouts, wires the
 * input, clear button and empty message, and shows the full list. Typing then goes through
 * SearchTextWatcher, which filters into filteredItems and rebuilds the adapter through
 * formatListView. Clicks come back through onItemClicked, which turns a position in the shown list
 * into one in allItems before telling listener. allItems, searchHint, emptyMessage and
 * compactLayout are read when the view is created, so they need to be set before that.
 */
package search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import android.ebankit.com.uicomponents.carousel.CarouselItem;

import decoration.ContactItemDecoration;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import java.util.List;

public class SearchFragment extends Fragment implements ItemClickListener {
    public RecyclerView resultList;

    public ImageButton clearButton;
    public ImageButton searchIcon;
    public TextView emptyView;
    public AutoCompleteTextView searchInput;

    public RelativeLayout rootView;
    public String searchHint;
    public String emptyMessage;
    public BaseFragment listener;
    public List<CarouselItem> filteredItems;
    public List<CarouselItem> allItems;
    public boolean compactLayout;
    /**
     * Builds a fresh adapter on every call; compactLayout picks the small row layout and
     * placeholder, otherwise the regular ones, and disabled rows are drawn at alpha 0.4.
     */
    public final void formatListView(List<CarouselItem> items) {
        if (compactLayout) {
            ResultAdapter adapter = new ResultAdapter();
            adapter.disabledAlpha = 0.4F;
            adapter.itemLayoutId = R.layout.item_search_result_compact;
            adapter.items = items;
            adapter.host = this;
            adapter.placeholderId = R.drawable.placeholder_image_small;
            this.resultList.setAdapter(adapter);
        } else {
            ResultAdapter adapter = new ResultAdapter();
            adapter.disabledAlpha = 0.4F;
            adapter.itemLayoutId = R.layout.item_search_result;
            adapter.items = items;
            adapter.host = this;
            adapter.placeholderId = R.drawable.placeholder_image;
            this.resultList.setAdapter(adapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the lists and settings across configuration changes instead
        // of losing them with a recreated fragment.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (compactLayout) {
            rootView = (RelativeLayout) inflater.inflate(R.layout.search_layout, container, false);
        } else {
            rootView = (RelativeLayout) inflater.inflate(R.layout.search_layout_trans, container, false);
        }

        searchInput = rootView.findViewById(R.id.search_input);
        searchInput.setHint(searchHint);
        resultList = rootView.findViewById(R.id.search_result_list);
        resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultList.addItemDecoration(new ContactItemDecoration((Context) getActivity()));

        searchIcon = rootView.findViewById(R.id.search_icon);

        clearButton = rootView.findViewById(R.id.search_clear);
        clearButton.setOnClickListener(new ClearClickListener(this));

        emptyView = rootView.findViewById(R.id.search_empty_view);
        emptyView.setText(emptyMessage);

        // The list is filled before the watcher is attached, so this first display does not go
        // through filtering.
        formatListView(allItems);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        return rootView;
    }

    @Override
    public final void onItemClicked(int position) {
        // filteredItems stays null until the first text change, and until then the shown list is
        // allItems, so the position passes through unchanged.
        if (filteredItems != null) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // find in allitems
            for (int i = 0; i < allItems.size(); i++) {
                // Matching is by id. With items A(1), B(2), C(3) and a filter showing only C,
                // position 0 maps to index 2; if no id matches, nothing is reported.
                if (allItems.get(i).id == filteredItems.get(position).id) {
                    ((ItemClickListener) listener).onItemClicked(i);
                    return;
                }
            }
        } else {
            ((ItemClickListener) listener).onItemClicked(position);
        }
    }
}
