package search;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * The screen a debounced product search reports to (SearchDebouncer hands it the query once the
 * typing stops). fragment is the products screen that set it up.
 */
public final class ProductSearchListener {
    public final BaseFragment fragment;

    public ProductSearchListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
