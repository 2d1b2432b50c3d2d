/*
 * Turns a list of transaction configurations into the credential type needed for one transaction.
 * On success it scans the response items for the one whose contact transaction ID matches the
 * model's transactionId. It maps that item's credential and credential type, together with the
 * access code flags in ConfigData, to a CredentialType id. It then notifies the model's listener
 * first with that id and then with the full response. Failure is forwarded unchanged.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

/**
 * {@link BaseModel.BaseModelInterface} Callback for Getting Transaction configurations request.
 *
 */
public final class TransactionCredentialTypeListener implements BaseModel.BaseModelInterface<ResponseAllTransactionConfiguration> {

    public final TransactionConfigurationModel model;

    public TransactionCredentialTypeListener(TransactionConfigurationModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.listener.onTransactionConfigurationFailed(message, error);
    }

    /**
     * Picks a credential for model.transactionId from the configuration items, then reports
     * that choice and the raw response.
     */
    @Override
    public void onTaskSuccess(Call<ResponseAllTransactionConfiguration> call, Response<ResponseAllTransactionConfiguration> apiResponse) {
        // Stays UNKNOWN_AUTHENTICATION_TYPE when the body, result or item list is null, when no
        // item matches, or when a matching item cannot be served by the enabled access codes.
        int credentialToUse = CredentialType.UNKNOWN_AUTHENTICATION_TYPE.getTypeId();

        ResponseAllTransactionConfiguration object = apiResponse.body();
        // Any null along body, result and items skips the loop, yet the listener still receives a
        // success carrying the unknown id.
        if (object != null && object.getResult() != null && object.getResult().getItems() != null)
            for (TransactionConfigurationItem item : object.getResult().getItems()) {
                // A matching Positions or OTP item whose access code is disabled does not break,
                // so a later item with the same ID can still decide the result.
                if (model.transactionId == item.getContactTransactionID()) {
                    // A credential of Ok in any letter case means no authentication; any other
                    // value calls for the requirement named by getCredentialType.
                    if (!item.getCredential().equalsIgnoreCase("Ok")) {
                        if (item.getCredentialType().equals("PositionsAndOTP")) {
                            // Example: matrix and SMS both on give SMS_TOKEN_AND_MATRIX_CARD, only
                            // matrix gives MATRIX_CARD, only SMS gives OTP, and neither leaves the
                            // unknown id.
                            if (ConfigData.getAccessCodeTypeMatriz() && ConfigData.getAccessCodeTypeSms())
                                credentialToUse = CredentialType.SMS_TOKEN_AND_MATRIX_CARD.getTypeId();
                            else if (ConfigData.getAccessCodeTypeMatriz() && !ConfigData.getAccessCodeTypeSms())
                                credentialToUse = CredentialType.MATRIX_CARD.getTypeId();
                            else if (!ConfigData.getAccessCodeTypeMatriz() && ConfigData.getAccessCodeTypeSms())
                                credentialToUse = CredentialType.OTP.getTypeId();
                            // Unlike the Positions and OTP branches, this break always ends the
                            // scan, even when neither access code is enabled.
                            break;
                        } else if (item.getCredentialType().equals("Positions")) {
                            if (ConfigData.getAccessCodeTypeMatriz()) {
                                credentialToUse = CredentialType.MATRIX_CARD.getTypeId();
                                break;
                            }
                        } else if (item.getCredentialType().equals("OTP")) {
                            if (ConfigData.getAccessCodeTypeSms()) {
                                credentialToUse = CredentialType.OTP.getTypeId();
                                break;
                            }
                        } else {
                            // unsupported credential type
                            break;
                        }
                    } else if (item.getCredential().equalsIgnoreCase("Ok")) {
                        // Reached only when the credential equals Ok ignoring case, the exact
                        // complement of the outer check.
                        credentialToUse = CredentialType.NOT_REQUIRED_AUTHENTICATION.getTypeId();
                        break;
                    }
                }
            }

        // The chosen id is delivered before the raw response, so a listener handling both sees the
        // credential choice first.
        model.listener.onTransactionConfigurationSuccess(credentialToUse);

        model.listener.onTransactionConfigurationSuccess(apiResponse);
    }
}
