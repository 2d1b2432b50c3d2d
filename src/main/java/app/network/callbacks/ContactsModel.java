/*
 * Holds the contacts presenter and declares the listener that receives the contacts result, as a
 * content group response on success or a message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import retrofit2.Response;

public final class ContactsModel extends BaseModel {


    public final ContactsPresenter contactsPresenter;

    public ContactsModel(ContactsPresenter contactsPresenter) {
        this.contactsPresenter = contactsPresenter;
    }


    /**
     * ConsentOrContentGroupCallback casts its listener to this type for every request type other
     * than consent deletion.
     */
    public interface ContactsListener{

        void onGetContactsSuccess(
                Response<ResponseContentGroup> responseBody
        );

        void onGetContactsFailed(String message, ErrorObj errorObj);
    }
}
