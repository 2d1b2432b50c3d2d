package inflater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list item or page layout with the inflater of the parent's context, as the adapters
 * and fragments do in their create-view methods.
 */
public final class LayoutInflaterHelper {

    private LayoutInflaterHelper() {
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
