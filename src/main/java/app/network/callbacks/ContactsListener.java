/*
 * Forwards the outcome of the contacts content-group request to the contacts presenter of the
 * given ContactsModel. A failure goes with its message and error object, a success with the full
 * Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

public final class ContactsListener implements BaseModel.BaseModelInterface<ResponseContentGroup> {
    public final ContactsModel model;

    public ContactsListener(ContactsModel contactsModel) {
        this.model = contactsModel;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        // The presenter is looked up on the model at callback time, not stored in this listener.
        this.model.contactsPresenter.onGetContactsFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseContentGroup> call, retrofit2.Response<ResponseContentGroup> response) {
        this.model.contactsPresenter.onGetContactsSuccess(response);
    }
}
