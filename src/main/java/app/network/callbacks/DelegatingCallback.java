package app.network.callbacks;

import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;
import com.obledor.android.ebankitdemo.Private.devicesManagement.DevicesManagementManagerFragment;

import io.reactivex.rxjava3.functions.Consumer;
import app.alert.ButtonClickListener;

import java.util.ArrayList;

/**
 * One class serves two interfaces, and each method casts target to a different type. An instance
 * works only for the interface whose target type it was built with; any other pairing throws
 * ClassCastException.
 */
public final class DelegatingCallback implements Consumer, ButtonClickListener {
    public final Object target;

    @Override
    public void buttonClicked() {
        DevicesManagementManagerFragment.retryGetDevices((DevicesManagementManagerFragment) this.target);
    }

    public DelegatingCallback(Object target2) {
        this.target = target2;
    }

    @Override
    public void accept(Object o) {
        // Both listeners may receive the same list instance. Either, both or neither may be set,
        // and a missing one is skipped.
        PreLoginWidgetsModel model = (PreLoginWidgetsModel) this.target;
        ArrayList list = (ArrayList) o;
        ManageWidgetsPresenter favouritesListener = model.widgetsPresenter;
        if (favouritesListener != null) {
            favouritesListener.onGetFavouritesIdWidgetsFromDatabaseResult(list);
        }
        PreLoginWidgetsModel.PublicWidgetsListener publicWidgetsListener = model.publicWidgetsListener;
        if (publicWidgetsListener != null) {
            publicWidgetsListener.onGetPublicFavouritesIdWidgetsFromDatabaseResult(list);
        }
    }
}
