/*
 * Declares the lookups a data-binding mapper supplies: ids to names, layout names to ids, and one
 * or more views to a GenericDataBinder. collectDependencies returns an empty list unless a
 * subclass overrides it.
 */
package databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract String convertBrIdToString(int i);

    public abstract GenericDataBinder getDataBinder(BindingComponent component, View view, int i);

    public abstract GenericDataBinder getDataBinder(BindingComponent component, View[] viewArr, int i);

    public abstract int getLayoutId(String str);
}
