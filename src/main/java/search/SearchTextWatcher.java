/*
 * Filters the fragment's items on every text change. It toggles the clear and search icons, keeps
 * each item whose normalized text has a matching word for every query keyword, shows the empty
 * view when none match, and rebuilds the list through formatListView.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import android.ebankit.com.uicomponents.carousel.CarouselItem;

import util.StringUtils;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        if (text.toString().isEmpty()) {
            fragment.clearButton.setVisibility(View.GONE);
            fragment.searchIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.searchIcon.setVisibility(View.GONE);
        }
        String filter = text.toString();

        fragment.emptyView.setVisibility(View.GONE);
        fragment.resultList.setVisibility(View.VISIBLE);

        // normalize input query string
        final String normalizedQuery = StringUtils.normalize(filter);

        // An empty normalized query makes filteredItems the same list as allItems, so click
        // positions map one to one.
        fragment.filteredItems = new ArrayList<>();
        if (normalizedQuery.isEmpty()) {
            fragment.filteredItems = fragment.allItems;
        } else if (fragment.allItems != null) {
            // query string is not blank, search: every keyword must match some word of the title
            outerloop:
            for (CarouselItem item : fragment.allItems) {
                // An item is kept only if every keyword finds a word for which matches returns
                // true; a single unmatched keyword jumps straight to the next item.
                keywordloop:
                for (String keyword : normalizedQuery.split(" ")) {
                    for (String component : StringUtils.normalize(item.text).split(" ")) {
                        if (StringUtils.matches(component, keyword)) {
                            continue keywordloop;
                        }
                    }
                    continue outerloop;
                }
                fragment.filteredItems.add(item);
            }
            // If allItems is null while the query is not empty, filteredItems stays an empty new
            // list and the empty view is not shown.
            if (fragment.filteredItems.isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.resultList.setVisibility(View.GONE);
            }
        }

        fragment.formatListView(fragment.filteredItems);

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
