/*
 * Model for in-app surveys that holds one of two presenters and declares listeners for fetching an
 * available survey and for submitting a survey response. Both request methods follow the same
 * order: create a result callback bound to this model, build the request from the input plus the
 * mobile channel id, merge caller and input headers, then hand a dispatcher to NetworkService,
 * which runs the call later. They return before any response arrives.
 */
package app.network.callbacks;

import com.obledor.android.core.features.constants.ChannelEnum;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.userEngagementHub.UserEngagementHubPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.userEngagementHub.AvailableSurveyInput;
import com.obledor.android.core.model.input.userEngagementHub.SetSurveyResponseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.userEngagementHub.RequestAvailableSurvey;
import com.obledor.android.core.model.network.request.userEngagementHub.RequestSetSurveyResponse;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseAvailableSurvey;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseSetSurvey;

import java.util.HashMap;

import retrofit2.Response;

public final class UserEngagementHubModel extends BaseModel {

    public interface SurveyAvailableListener {
        void onGetAvailableSurveyFailed(
            String message,
            ErrorObj errorObj
        );

        void onGetAvailableSurveySuccess(Response<ResponseAvailableSurvey> responseAvailableSurvey);
    }

    public interface SurveyResponseListener {
        void onSetSurveyResponseFailed(String message, ErrorObj errorObj);

        void onSetSurveyResponseSuccess(Response<ResponseSetSurvey> responseSetSurvey);
    }

    public UserEngagementHubPresenter presenter;
    public UserEngagementHubPresenter alternatePresenter;

    /**
     * The int is not stored; it only routes the presenter into alternatePresenter rather than
     * presenter, leaving the other field null.
     */
    public UserEngagementHubModel(UserEngagementHubPresenter alternatePresenter, int type) {
        this.alternatePresenter = alternatePresenter;
    }

    public UserEngagementHubModel(UserEngagementHubPresenter presenter) {
        this.presenter = presenter;
    }

    public final void requestAvailableSurvey(
        HashMap<String, String> extraHeaders,
        AvailableSurveyInput input
    ) {
        AvailableSurveyTaskCallback listener = new AvailableSurveyTaskCallback(this);

        // The segment id is read from the session's selected user profile at call time; if
        // getUserProfileSelected returns null, this line throws NullPointerException.
        final RequestAvailableSurvey request = new RequestAvailableSurvey(
            input.getExtendedProperties(),
            ChannelEnum.MOBILE.getChannelId(),
            input.getBasedOn(),
            SessionInformation
                .getSingleton()
                .getUserProfileSelected()
                .getSegmentId(),
            input.getTrx(),
            input.getResultType(),
            input.getAllAvailableSurveys()
        );

        // Caller-supplied extraHeaders are merged with the input's own custom headers before the
        // request is sent.
        HashMap<String, String> headers = BaseModel.mergeMaps(
            extraHeaders,
            input.getCustomExtraHeaders()
        );

        // The request, input and listener travel together in the dispatcher with API cookie use
        // off; the constant 1 is its selector argument.
        NetworkService.getInstance()
            .createWithCallback(
                headers,
                false,
                new AccountTransactionsOrSurveyCallback(this, request, input, listener, 1)
            );
    }

    public final void sendSurveyResponse(
        HashMap<String, String> extraHeaders,
        SetSurveyResponseInput input
    ) {
        SetSurveyCallback listener = new SetSurveyCallback(this);

        // Unlike the availability request, no segment id is read from the session, so this request
        // depends only on the input and the channel.
        final RequestSetSurveyResponse request = new RequestSetSurveyResponse(
            input.getExtendedProperties(),
            input.getSurveyId(),
            ChannelEnum.MOBILE.getChannelId(),
            input.getTrx(),
            input.getResultType(),
            input.getUserResponse(),
            input.getUserComment(),
            input.getNoResponse(),
            input.getResolution(),
            input.getAppVersion()
        );

        HashMap<String, String> headers = BaseModel.mergeMaps(
            extraHeaders,
            input.getCustomExtraHeaders()
        );

        // Submission goes through a different dispatcher class than the availability lookup, again
        // with cookie use off and selector 1.
        NetworkService.getInstance()
            .createWithCallback(
                headers,
                false,
                new AccountDetailsOrSurveyCallback(this, request, input, listener, 1)
            );
    }
}
