/*
 * Fetches the contacts content group. getContacts validates its input, records the component tag
 * and shows loading unless tasks are already pending for that tag. It then sends an empty request
 * through ConsentOrContentGroupCallback. The model reports back to onGetContactsSuccess or
 * onGetContactsFailed, which hide loading under the same pending-task test and forward the result
 * to the view state.
 */
package com.obledor.android.core.features.presenters.contacts;

import app.network.callbacks.ConsentOrContentGroupCallback;
import app.network.callbacks.ContactsListener;
import app.network.callbacks.ContactsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.contacts.ContactsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Loads the bank's contacts (a content group) for the pre-login contacts screen and the watch.
 * A null input fails at once with error code "5", shows no loading and sends nothing.
 */
@InjectViewState
public class ContactsPresenter<T extends ContactsView> extends BasePresenter<T> implements ContactsModel.ContactsListener {

    /**
     * Selects the contacts request of ConsentOrContentGroupCallback (0 deletes a consent).
     */
    private static final int REQUEST_CONTACTS = 1;

    /**
     * Set by getContacts and read by both result handlers, so calling getContacts again before a
     * reply arrives changes the tag those handlers check.
     */
    private Integer componentTag;

    public void getContacts(BaseInput input) {
        if (input == null) {
            String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            getViewState().onGetContactsFailed(message, new ErrorObj("5", null, message, null, false));
            return;
        }
        componentTag = input.getComponentTag();
        ContactsModel contactsModel = new ContactsModel(this);
        // Loading is shown only when nothing is pending for this tag, so a spinner another task
        // already shows is not shown again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // No base headers are passed; only the input's custom extra headers go to mergeMaps.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The request carries only the input's extended properties, and REQUEST_CONTACTS selects
        // the contacts call in the shared callback.
        NetworkService.getInstance().createWithCallback(headers, true, new ConsentOrContentGroupCallback(contactsModel,
                new RequestEmpty(input.getExtendedProperties()), input, new ContactsListener(contactsModel), REQUEST_CONTACTS));
    }

    @Override
    public void onGetContactsSuccess(Response<ResponseContentGroup> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null body on the success path, not as a failure.
        getViewState().onGetContactsSuccess(response != null ? response.body() : null);
    }

    @Override
    public void onGetContactsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The model's message and ErrorObj go to the view unchanged.
        getViewState().onGetContactsFailed(message, errorObj);
    }
}
