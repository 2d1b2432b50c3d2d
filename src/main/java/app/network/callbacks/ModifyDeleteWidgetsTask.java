/*
 * Either sends a pre-login widget modify request through the model's modifyWidgetsCallback, or, on
 * a button click, runs the bulk operation manager's cancel action with the stored Integer and
 * Operation. The method that is invoked decides how the untyped fields are cast, so each instance
 * must be built for exactly one role.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.request.widgets.RequestPreLoginWidgetsModifyOrDelete;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.ebankitdemo.Private.bulkOperation.BulkOperationManagerFragment;

import app.alert.ButtonClickListener;
import retrofit2.Call;
import java.io.Serializable;

/**
 * Two roles share these fields. As a service callback, owner is a PreLoginWidgetsModel with widget
 * request and input. As a button listener, owner is a BulkOperationManagerFragment, request an
 * Integer and input an Operation.
 */
public final class ModifyDeleteWidgetsTask implements NetworkService.ServiceCallback, ButtonClickListener {

    public final Object owner;
    public final Serializable requestObject;
    public final Serializable inputObject;

    public ModifyDeleteWidgetsTask(Object owner, Serializable request, Serializable input) {
        this.owner = owner;
        this.requestObject = request;
        this.inputObject = input;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // Casting owner first means an instance built for the button role fails here before any
        // request is built.
        PreLoginWidgetsModel model = (PreLoginWidgetsModel) owner;
        Call<ResponsePreLoginWidgets> call = bankingApi
                .modifyWidget((RequestPreLoginWidgetsModifyOrDelete) requestObject);
        // The request object supplies the body sent to modifyWidget, while the component tag comes
        // from the separate input object.
        model.executeTask(((ModifyDeleteWidgetsInput) inputObject).getComponentTag(), call,
                model.modifyWidgetsCallback);
    }

    @Override
    public void buttonClicked() {
        // All three casts run before the call, so a wrong type in any field throws
        // ClassCastException and the cancel action never starts; a null request is passed on as a
        // null Integer.
        BulkOperationManagerFragment.runCancelOperationLambda((BulkOperationManagerFragment) owner, (Integer) requestObject, (Operation) inputObject);
    }
}
