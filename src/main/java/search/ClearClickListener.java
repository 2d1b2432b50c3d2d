/*
 * Empties the fragment's search input on click; setText fires the attached text watcher, which
 * restores the full list.
 */
package search;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.searchInput.setText("");
    }
}
