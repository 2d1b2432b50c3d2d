/*
 * Serves two unrelated roles with the same two fields. As a service callback, owner must be a
 * ReleaseNotesModel and the request a BaseInput, and the latest update notes are fetched under
 * that input's tag. As a button listener, owner must be a MessagesSentListFragment and the request
 * a String passed to confirmDeleteMessage.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.ebankitdemo.Private.messages.MessagesSentListFragment;

import app.alert.ButtonClickListener;
import retrofit2.Call;
import java.io.Serializable;

public final class LatestUpdateNotesTask implements NetworkService.ServiceCallback, ButtonClickListener {
    public final Object owner;
    public final Serializable requestObject;

    public LatestUpdateNotesTask(Object owner, Serializable request) {
        this.owner = owner;
        this.requestObject = request;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // Only the service role may reach this; an instance built with a fragment owner throws
        // ClassCastException here.
        ReleaseNotesModel model = (ReleaseNotesModel) owner;
        Call<ResponseLatestUpdateNotes> call = bankingApi
                .getLatestUpdateNotes();
        model.executeTask(((BaseInput) requestObject).getComponentTag(), call,
                model.callback);
    }

    @Override
    public void buttonClicked() {
        MessagesSentListFragment.confirmDeleteMessage((MessagesSentListFragment) owner, (String) requestObject);
    }
}
