/*
 * Saves the quick actions the user selected into the data cache under a fixed key and reports the
 * save result to the QuickActionsPresenter on the Android main thread. The interface below
 * declares the result methods for reading and saving a selection.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Model for handling requests regarding the quick actions list operations
 */
public final class QuickActionsModel extends BaseModel {

    public final QuickActionsPresenter presenter;

    public QuickActionsModel(QuickActionsPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * A null list is saved as an empty list under the same key, so null and empty clear the
     * selection alike. observeOn makes the presenter call run on the main thread, wherever the
     * save itself runs.
     */
    public final void saveSelectedQuickActions(ArrayList<QuickAction> quickActionsList) {

        (quickActionsList == null ? DataCacheData.saveListAsync("dataCacheQuickActionsList", new ArrayList<QuickAction>()) : DataCacheData.saveListAsync("dataCacheQuickActionsList", quickActionsList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> presenter.onSetSelectedQuickActionsResult((Boolean) b));
    }

    /**
     * Callback for the results of reading and saving the quick actions selected by the user
     */
    public interface QuickActionsCallback {

        /**
         * Not invoked from this class, which only saves. Reading the selection happens elsewhere.
         */
        void onGetSelectedQuickActionsSuccess(ArrayList<QuickAction> quickActionsList);

        /**
         * Receives the value emitted by the save in saveSelectedQuickActions.
         */
        void onSetSelectedQuickActionsResult(boolean result);
    }
}
