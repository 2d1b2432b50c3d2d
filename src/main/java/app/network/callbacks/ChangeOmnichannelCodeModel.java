/*
 * Changes a user's alias and declares the listener contracts for that change and for fetching all
 * user aliases. changeAlias builds the request from the input and merges the headers. It then
 * gives the network service an OmnichannelCodeCallback that carries this model, the request, the
 * input and a ChangeOmnichannelCodeCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.changeOmnichannelCode.ChangeOmnichannelCodePresenter;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeOmnichannelCode.RequestChangeOmnichannelCode;
import com.obledor.android.core.model.network.response.changeOmnichannelCode.ResponseAllUserAlias;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import retrofit2.Response;

/**
 * The presenter constructor sets both presenter and listener; the listener constructor sets only
 * listener, so presenter stays null.
 */
public final class ChangeOmnichannelCodeModel extends BaseModel {

    public ChangeOmnichannelCodePresenter presenter;
    /**
     * Set by both constructors, so it is the field to rely on when presenter may be null.
     */
    public ChangeOmnichannelCodeListener listener;

    public ChangeOmnichannelCodeModel(ChangeOmnichannelCodePresenter listener) {
        presenter = listener;
        this.listener = listener;
    }

    public ChangeOmnichannelCodeModel(ChangeOmnichannelCodeListener listener) {
        this.listener = listener;
    }

    /**
     * extraParams is a raw HashMap that mergeMaps combines with the input's custom headers, and
     * the merged map is what createWithCallback receives.
     */
    public void changeAlias(HashMap extraParams, ChangeOmnichannelCodeInput input) {

        BaseModel.BaseModelInterface<ResponseGeneric> callerOwner = new ChangeOmnichannelCodeCallback(this);

        // The request carries only the input's extended properties and the new alias value.
        RequestChangeOmnichannelCode request = new RequestChangeOmnichannelCode(input.getExtendedProperties(), input.getNewAliasValue());

        HashMap<String, String> headers = mergeMaps(extraParams, input.getCustomExtraHeaders());

        // The literals false and 1 are passed through unchanged, and this method gives them no
        // meaning of its own.
        NetworkService.getInstance().createWithCallback(headers, false, new OmnichannelCodeCallback(this, request, input, callerOwner, 1));
    }

    public interface ChangeOmnichannelCodeListener {
        void onChangeOmnichannelCodeSuccess(Response<ResponseGeneric> response);
        void onChangeOmnichannelCodeFailed(String message, ErrorObj errorObj);
    }

    public interface GetAllUserAliasListener {
        void onGetAllUserAliasSuccess(Response<ResponseAllUserAlias> response);
        void onGetAllUserAliasFailed(String message, ErrorObj errorObj);
    }

}
