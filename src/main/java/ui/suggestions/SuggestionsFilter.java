/*
 * Runs search-suggestion queries for the adapter held in the adapter field, which must be set
 * before filtering. performFiltering queries only while the search view and its window are
 * visible, and publishResults hands a new cursor to the adapter.
 */
package ui.suggestions;

import search.SearchSuggestionsAdapter;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionsFilter extends Filter {

    public BaseCursorAdapter adapter;

    @Override
    public CharSequence convertResultToString(final Object resultValue) {
        return ((SearchSuggestionsAdapter) adapter).convertToString((Cursor) resultValue);
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        final SearchSuggestionsAdapter filterAdapter = (SearchSuggestionsAdapter) adapter;
        // A null constraint is queried as an empty string.
        final String s = (constraint == null) ? "" : constraint.toString();
        Filter.FilterResults results = new Filter.FilterResults();
        Cursor cursor = null;
        // Suggestions are only queried while the search view is actually shown.
        if ((filterAdapter.searchView.getVisibility() == View.VISIBLE) && (filterAdapter.searchView.getWindowVisibility() == View.VISIBLE)) {
            try {
                cursor = filterAdapter.querySuggestions(filterAdapter.searchable, s);
                if (cursor != null) {
                    // Calling getCount inside the try means an exception it throws is logged and
                    // the cursor becomes null.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        // No cursor reports zero results and null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        BaseCursorAdapter mAdapter = adapter;
        Cursor oldCursor = mAdapter.cursor;
        // Null values or the same cursor leave the adapter untouched, so a failed query keeps the
        // previous suggestions.
        if (results.values != null && results.values != oldCursor) {
            ((SearchSuggestionsAdapter) mAdapter).changeCursor((Cursor) results.values);
        }
    }
}
