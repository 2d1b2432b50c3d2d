/*
 * Debounces typing in a search field. Each text change cancels the pending search and schedules a
 * new one after debounceDelayMs, so only text left unchanged for that long is searched. The
 * scheduled runnable lowercases the query and passes it to the products fragment held by the
 * listener. The handler is bound to the looper of the constructing thread, so the constructor has
 * to run on a thread that has a Looper.
 */
package app.ui.helpers;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;

import search.ProductSearchListener;

import java.lang.ref.WeakReference;

public final class SearchDebouncer {
    public final Handler handler = new Handler(Looper.myLooper());
    /**
     * Placeholder with no target, so the first cancellation has a runnable to remove and it would
     * do nothing if run.
     */
    public DebouncedSearch pendingSearch = new DebouncedSearch("", null);
    public int debounceDelayMs = 300;
    /**
     * Read at each text change, so a listener set after construction applies to later typing.
     * While it is null, scheduled searches do nothing.
     */
    public ProductSearchListener listener;

    public SearchDebouncer(EditText searchEditText) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancel the previous pending search
                SearchDebouncer.this.handler.removeCallbacks(SearchDebouncer.this.pendingSearch);

                // Create a new pending search and schedule it after the debounce delay
                SearchDebouncer.this.pendingSearch = new DebouncedSearch(
                        s.toString(), SearchDebouncer.this.listener
                );
                // For example, if "a" and then "ab" are typed within 300 ms, the "a" search is
                // removed before it runs, and only "ab" runs, 300 ms after the last keystroke.
                SearchDebouncer.this.handler.postDelayed(SearchDebouncer.this.pendingSearch, SearchDebouncer.this.debounceDelayMs);
            }
        };

        WeakReference reference = new WeakReference(searchEditText);

        EditText view = (EditText) reference.get();
        if (view != null) {
            view.addTextChangedListener(textWatcher);
        }
    }

    public static final class DebouncedSearch implements Runnable {

        public final String query;
        public final ProductSearchListener target;

        public DebouncedSearch(String query, ProductSearchListener target) {
            this.query = query;
            this.target = target;
        }

        @Override
        public void run() {
            // The target is captured when the search is scheduled, so later changes to listener do
            // not affect searches already posted.
            if (target != null) {
                // toLowerCase() uses the default locale.
                String searchQueryLowerCase = this.query.toLowerCase();
                MyProductsFragment.onSearchTextChanged((MyProductsFragment) target.fragment, searchQueryLowerCase);
            }
        }
    }
}
