/*
 * Runs two security-question requests: fetching the recover-question group and submitting the
 * chosen questions. Each method builds a request from its input and merges headers. It then passes
 * NetworkService a service-call wrapper holding this model, the request, the input and a new
 * callback. The constructors decide which of the two presenter fields are filled, and a field left
 * unset stays null.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions.SecurityQuestionsPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import java.util.HashMap;

public final class DefineRecoverQuestionsModel extends BaseModel {
    /**
     * Filled by the first two constructors; the third leaves it null.
     */
    public BasePresenter presenter;
    /**
     * Filled by the first and third constructors; the second leaves it null.
     */
    public BasePresenter recoverPresenter;

    public interface DefineRecoverQuestionsListener {
        void onDefineRecoverQuestionsFailed(String str, ErrorObj errorObj);

        void onDefineRecoverQuestionsSuccess(retrofit2.Response<ResponseGeneric> responseWrapper);
    }

    public interface RecoverQuestionsGroupListener {
        void onGetRecoverQuestionsGroupFailed(String str, ErrorObj errorObj);

        void onGetRecoverQuestionsGroupSuccess(retrofit2.Response<ResponseRecoverQuestionGroup> responseWrapper);
    }

    /**
     * Takes two presenters, storing the first in presenter and the second in recoverPresenter.
     */
    public DefineRecoverQuestionsModel(SecurityQuestionsPresenter passwordRecoveryPresenter,
            SecurityQuestionsPresenter defineSecurityQuestionsPresenter) {
        this.presenter = passwordRecoveryPresenter;
        this.recoverPresenter = defineSecurityQuestionsPresenter;
    }

    public DefineRecoverQuestionsModel(DefineSecurityQuestionsPresenter defineSecurityQuestionsPresenter) {
        this.presenter = defineSecurityQuestionsPresenter;
    }

    // The int parameter only selects this overload.
    public DefineRecoverQuestionsModel(DefineSecurityQuestionsPresenter defineSecurityQuestionsPresenter, int i) {
        this.recoverPresenter = defineSecurityQuestionsPresenter;
    }

    /**
     * The request body holds only the input's extended properties. This method takes no caller
     * headers, and null is passed to mergeMaps in their place alongside the input's custom extra
     * headers.
     */
    public final void getRecoverQuestionsGroup(BaseInput baseInput) {
        RecoverQuestionsCallback recoverQuestionsGroupCallback = new RecoverQuestionsCallback(this);
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        HashMap mergeMaps = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMaps, false, new GenericServiceCall(this, requestEmpty, baseInput, recoverQuestionsGroupCallback, 0));
    }

    /**
     * Caller headers in hashMap are merged with the input's extra headers, and the request carries
     * the input's extended properties and question list. The call goes through
     * RecoveryAndBranchesRequestCallback, not the GenericServiceCall used for the group fetch.
     */
    public final void defineRecoverQuestions(HashMap hashMap, DefineRecoverQuestionsInput defineRecoverQuestionsInput) {
        DefineRecoverQuestionsCallback defineRecoverQuestionsCallback = new DefineRecoverQuestionsCallback(this);
        RequestDefineRecoverQuestions requestDefineRecoverQuestions = new RequestDefineRecoverQuestions(defineRecoverQuestionsInput.getExtendedProperties(), defineRecoverQuestionsInput.getQuestionsList());
        HashMap mergeMaps = BaseModel.mergeMaps(hashMap, defineRecoverQuestionsInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMaps, false, new RecoveryAndBranchesRequestCallback(this, requestDefineRecoverQuestions, defineRecoverQuestionsInput, defineRecoverQuestionsCallback, 0));
    }
}
