/*
 * Switches the session to a chosen user profile. selectProfile clears the network cache, records
 * the profile and a skip flag, and sends the selection request through a request object that
 * returns the result here. On success the login accounts, last-profile preference and selected
 * profile are always updated. Customer, corporate, configuration, permission and social banking
 * data are copied into the session singleton only when a body arrived and the flag is off. The
 * listener is notified last, so it sees the updated state.
 */
package app.network.callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.request.login.RequestSelectProfile;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.SubscriptionsUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import com.google.gson.Gson;

public final class SelectProfileModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseSelectProfile> {
    public static final int DEFAULT_STATE;

    public final SelectProfileListener listener;
    // When set, the session data of the selected profile is not updated.
    public boolean skipSessionUpdate;

    /**
     * Holds the profile from the latest selectProfile call. onTaskSuccess saves and selects it, so
     * it must be set before the response arrives.
     */
    public UserProfile profile;

    static {
        DEFAULT_STATE = 0;
    }

    public interface SelectProfileListener {
        void onSelectProfileFailed(String str, ErrorObj errorObj);
        void onSelectProfileSuccess(Response<ResponseSelectProfile> responseWrapper);
    }

    public SelectProfileModel(SelectProfileListener selectProfileListener) {
        this.listener = selectProfileListener;
    }

    // Stores the profile, serialized and encrypted, in the default shared preferences.
    public static void saveLastProfile(UserProfile userProfile) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(CoreApplicationClass.getInstance().getContext());
        String json = new Gson().toJson(userProfile);
        // The value stored under PREF_LAST_PROFILE is the output of encryptBody, not the raw JSON.
        json = FetchSecretTask.encryptBody(json);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString("PREF_LAST_PROFILE", json);
        edit.apply();
    }

    public final void selectProfile(SelectProfileInput selectProfileInput, boolean z) {
        // The cache is cleared before the request is built, so this happens even if the request
        // then fails.
        NetworkService.cleanCache();
        this.skipSessionUpdate = z;
        // Both fields are stored before the request starts because onTaskSuccess reads them when
        // the result returns.
        this.profile = selectProfileInput.getUserProfile();
        RequestSelectProfile requestSelectProfile = new RequestSelectProfile(selectProfileInput.getUserProfile().getContractNumber(), selectProfileInput.getSelectProfileExtendedProperties());
        // Extra headers are merged onto a null base map. The request object routes the call back
        // with this model as the result callback.
        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, selectProfileInput.getCustomExtraHeaders()), false, new SelectProfileRequest(this, requestSelectProfile, selectProfileInput));
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.listener.onSelectProfileFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseSelectProfile> call, Response<ResponseSelectProfile> responseWrapper) {
        // If any link from the response down to its accounts is missing, the stored login accounts
        // are cleared rather than keeping the previous profile's.
        if (((responseWrapper == null || responseWrapper.body() == null) || responseWrapper.body().getResult() == null || responseWrapper.body().getResult().getAccounts() == null)) {
            ConfigData.setLoginAccounts(null);
        } else {
            ConfigData.setLoginAccounts(responseWrapper.body().getResult().getAccounts());
        }
        // These steps run even when skipSessionUpdate is set or the body is null: the picture is
        // cleared, and the profile is persisted and marked selected.
        SessionInformation.getSingleton().setProfilePicture(null);
        saveLastProfile(this.profile);
        SessionInformation.getSingleton().setUserProfileSelected(this.profile);
        if (!(responseWrapper == null || responseWrapper.body() == null || this.skipSessionUpdate)) {
            ConfigData.setCustomerDataId(this.profile.getCustomerDataId());
            if (responseWrapper.body().getResult() != null) {
                if (responseWrapper.body().getResult().getUserType().getCorporate() != null) {
                    SessionInformation.getSingleton().setIsCorporate(responseWrapper.body().getResult().getUserType().getCorporate());
                }
                if (responseWrapper.body().getResult().getConfigIds() != null) {
                    // The lists are copied into new ArrayLists, so the session does not share the
                    // response's list objects.
                    SessionInformation.getSingleton().setConfigsIds(new ArrayList(responseWrapper.body().getResult().getConfigIds()));
                }
                if (responseWrapper.body().getResult().getTransactionsPermissions() != null) {
                    SessionInformation.getSingleton().setTransactionPermissions(new ArrayList(responseWrapper.body().getResult().getTransactionsPermissions()));
                }
                // A null or empty subscription list leaves the existing social banking data
                // unchanged.
                if (!(responseWrapper.body().getResult().getSubscriptionObjects() == null || responseWrapper.body().getResult().getSubscriptionObjects().isEmpty())) {
                    SessionInformation.getSingleton().setSocialBankingData(SubscriptionsUtils.getSocialBankingSubscriptionData(responseWrapper.body().getResult().getSubscriptionObjects()));
                }
            }
        }
        // Failures reach onTaskFailed instead, which leaves session and preferences untouched.
        this.listener.onSelectProfileSuccess(responseWrapper);
    }
}
