/*
 * Holds the two presenters used for password recovery without credentials, and declares the
 * listener interfaces for defining security questions and for loading a question group.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

public final class SecurityQuestionsModel extends BaseModel {
    /**
     * Both fields have the same presenter type and may refer to the same object.
     */
    public final SecurityQuestionsNoCredentialsPresenter defineQuestionsPresenter;
    public final SecurityQuestionsNoCredentialsPresenter questionsPresenter;

    public interface DefineSecurityQuestionsListener {
        void onDefineSecurityQuestionsFailed(String str, ErrorObj errorObj);

        void onDefineSecurityQuestionsSuccess(retrofit2.Response<ResponseGeneric> responseWrapper);
    }

    /**
     * RecoverQuestionGroupRequest takes a listener of this type and passes it to executeTask for
     * the question-group call.
     */
    public interface SecurityQuestionsGroupListener {
        void onGetSecurityQuestionsGroupFailed(String str, ErrorObj errorObj);

        void onGetSecurityQuestionsGroupSuccess(retrofit2.Response<ResponseRecoverQuestionGroup> responseWrapper);
    }

    /**
     * The order of the arguments matters, and the compiler cannot catch a swap: the first
     * presenter becomes questionsPresenter and the second becomes defineQuestionsPresenter.
     */
    public SecurityQuestionsModel(SecurityQuestionsNoCredentialsPresenter securityQuestionsNoCredentialsPresenter, SecurityQuestionsNoCredentialsPresenter securityQuestionsNoCredentialsPresenter2) {
        this.questionsPresenter = securityQuestionsNoCredentialsPresenter;
        this.defineQuestionsPresenter = securityQuestionsNoCredentialsPresenter2;
    }
}
