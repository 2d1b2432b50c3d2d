package app.network.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.obledor.android.ebankitdemo.Private.devicesManagement.DevicesManagementManagerFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpDialogFragment;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.Input;
import components.Key;
import components.Mapper;
import dispatch.Dispatcher;
import events.Event;
import functional.Consumer;
import app.alert.ButtonClickListener;

import java.util.ArrayList;

/**
 * One class serves five interfaces, and each method casts target to a different type. An instance
 * works only for the interface whose target type it was built with; any other pairing throws
 * ClassCastException.
 */
public final class DelegatingCallback implements Consumer, ButtonClickListener, Toolbar.OnMenuItemClickListener, Mapper, Dispatcher.Callback {
    public final Object target;

    @Override
    public void buttonClicked() {
        DevicesManagementManagerFragment.retryGetDevices((DevicesManagementManagerFragment) this.target);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return LoginOtpDialogFragment.handleToolbarItemClick((LoginOtpDialogFragment) this.target, item);
    }

    public DelegatingCallback(Object target2) {
        this.target = target2;
    }

    /**
     * handler and id are not stored. Only the target is kept.
     */
    public DelegatingCallback(Event.EventHandler handler, Object target2, long id) {
        this.target = target2;
    }

    @Override
    public void accept(Object o) {
        // Both listeners may receive the same list instance. Either, both or neither may be set,
        // and a missing one is skipped.
        PreLoginWidgetsModel model = (PreLoginWidgetsModel) this.target;
        ArrayList list = (ArrayList) o;
        PreLoginWidgetsModel.FavouriteWidgetsListener favouritesListener = model.favouritesListener;
        if (favouritesListener != null) {
            favouritesListener.onGetFavouritesIdWidgetsFromDatabaseResult(list);
        }
        PreLoginWidgetsModel.PublicWidgetsListener publicWidgetsListener = model.publicWidgetsListener;
        if (publicWidgetsListener != null) {
            publicWidgetsListener.onGetPublicFavouritesIdWidgetsFromDatabaseResult(list);
        }
    }

    @Override
    public void handle(Object t) {
        // Only checks that the argument is a non-null event.
        ((Event) t).getClass();
    }

    @Override
    public Object map(Input input) {
        // target must be a Key, or the cast throws ClassCastException.
        return FirebaseMessagingRegistrar.a((Key) this.target, input);
    }
}
