/*
 * Enrolls, activates or deactivates one biometric credential and checks the permissions it needs.
 * changeBiometricStatus stores the tag, credential type, base64 data and requested status in
 * fields and shows loading. It then passes the cached settings map through
 * BiometricSettingsModel's listener to onGetBiometricSettingsItemMap, which switches on the stored
 * status. Enroll and activate go through registerNewBiometricAccessCode and are answered in
 * onRegisterNewBiometricAccess*, while deactivate goes through DeleteBiometricAccessModel and
 * onDeleteBiometricAccess*. Those callbacks update the shared biometricsMap, write it back to
 * DataCacheData and report to the view, using error code "19" for registration and "20" for
 * deletion. checkBiometricPermission is separate and reports its result to the view directly.
 */
package com.obledor.android.core.features.presenters.biometric;

import app.network.callbacks.BiometricSettingsModel;
import app.network.callbacks.DeleteBiometricAccessModel;
import app.network.callbacks.RegisterBiometricAccessCodeModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.settings.ChangeBiometricStatusInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthState;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import org.json.JSONObject;

import retrofit2.Response;

@InjectViewState
public class BiometricSettingsDetailsPresenter<T extends BiometricSettingsDetailsView> extends BasePresenter<T>
  implements BiometricSettingsModel.BiometricSettingsCallback, RegisterBiometricAccessCodeModel.RegisterBiometricAccessCallback, DeleteBiometricAccessModel.DeleteBiometricAccessListener
{
  public static final String TAG = BiometricSettingsDetailsPresenter.class.getSimpleName();
  /**
   * Set from each changeBiometricStatus input, and read only by activateBiometric for
   * non-fingerprint credential types.
   */
  private String activateBiometricData = null;
  
  /**
   * Null until onGetBiometricSettingsItemMap receives a non-null map, and the later callbacks
   * dereference it on that assumption.
   */
  private HashMap<CredentialType, BiometricSettingsItem> biometricsMap;
  
  private BiometricSettingsModel biometricSettingsManagerModel;
  
  private Integer componentTag;
  /**
   * Chooses the branch in onGetBiometricSettingsItemMap, where a null value would make the enum
   * switch throw NullPointerException.
   */
  private ChangeBiometricStatusInput.BiometricStatusType biometricStatusType;
  private CredentialType credentialType;
  
  public BiometricSettingsDetailsPresenter() {}
  
  /**
   * Fingerprint with OAuth stores the auth state, then registers with the OAuth key; success is
   * reported after registration. Fingerprint without OAuth makes sure its key exists, then
   * registers. Other types register their encrypted base64 input data. The map is cached again
   * after every branch.
   */
  private void activateBiometric()
  {
    if (credentialType == CredentialType.FINGERPRINT) {
      if (SessionInformation.getSingleton().isOauthEnable()) {
        // The view hears of success through onRegisterNewBiometricAccessSuccess, after registration.
        AuthManager.getInstance(new AuthManager.GetInstanceCallBack()
        {
          @Override
          public void onError(ErrorObj errorObj, String message)
          {
            BiometricSettingsDetailsPresenter.this.onRegisterNewBiometricAccessFailed(message, errorObj);
          }
          
          @Override
          public void onGetInstance(AuthManager authManager)
          {
            // Registration runs only once an AuthManager instance is obtained and the state stored.
            authManager.getAuthState().encryptAndStoreAuthStateObject();
            registerNewBiometricAccessCode(FetchSecretTask.encryptPasswordInteractionIDPublicKey(KeyStoreType.FINGERPRINT_OAUTH_KEY));
          }
        });
      }
      else {
        // Registration goes ahead even if key creation failed, because checkKeyStoreTypeExistence
        // only logs that error.
        checkKeyStoreTypeExistence(KeyStoreType.FINGERPRINT_KEY);
        registerNewBiometricAccessCode(FetchSecretTask.encryptPasswordInteractionIDPublicKey(KeyStoreType.FINGERPRINT_KEY));
      }
    }
    else {
      registerNewBiometricAccessCode(FetchSecretTask.encryptPasswordInteractionID(activateBiometricData));
    }
    
    DataCacheData.setBiometricSettingsMap(biometricsMap);
  }
  
  private void checkForPermissions(final CredentialType credentialType) {
    ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener()
    {
      @Override
      public void onMandatoryPermissionDenied(String message, List<String> permissions) {
        // Code "13" marks a denied mandatory permission, set apart from "5" for invalid input and
        // "19"/"20" for registration and deletion.
        ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
        ((BiometricSettingsDetailsView)getViewState()).onMandatoryPermissionsFailed(message, errorObj, permissions);
      }
      
      @Override
      public void onPermissionsValid()
      {
        ((BiometricSettingsDetailsView)getViewState()).onMandatoryPermissionsSuccess(credentialType);
      }
    };
    getValidatePermissions().setListener(listener).checkPermissions();
  }
  
  /**
   * A key is created only when keyExists reports none, and any creation error is logged and
   * swallowed, so the caller can't tell whether the key now exists.
   */
  private void checkKeyStoreTypeExistence(KeyStoreType keyStoreType) {
    if (!NewKeyStoreHelper.getInstance().keyExists(keyStoreType)) {
      try {
        NewKeyStoreHelper.getInstance().createKeys(keyStoreType);
      }
      catch (Exception e) {
        LogUtils.e(TAG, e.toString());
      }
    }
  }
  
  private void deactivateBiometric() {
    DeleteBiometricAccessModel model = new DeleteBiometricAccessModel(this);
    // Deletion is identified only by the device id and the credential's type id, and no
    // access-code data is sent.
    DeleteBiometricAccessCodeInput input = new DeleteBiometricAccessCodeInput(componentTag, null, ConfigData.getDeviceId(), credentialType.getTypeId());
    model.deleteBiometricAccess(input);
  }
  
  /**
   * This needs a fingerprint entry in the map, which onDeleteBiometricAccessSuccess checks before
   * calling. The stored OAuth state is deleted only when OAuth is enabled, which matches where
   * activateBiometric stores it.
   */
  private void deactivateFingerPrintLocalData() {
    biometricsMap.get(CredentialType.FINGERPRINT).setActive(false);
    if (biometricsMap.get(CredentialType.FINGERPRINT).isDefault()) {
      biometricsMap.get(CredentialType.FINGERPRINT).setDefault(false);
    }
    if (SessionInformation.getSingleton().isOauthEnable()) {
      EbkAuthState.deleteStoredData();
    }
    NewKeyStoreHelper.getInstance().deleteCheckKey();
  }
  
  /**
   * Returns null when data isn't a JSON object with a string "Token" and a boolean "Activate",
   * because every parse error is caught. For example {"Token":"t","Activate":true} yields token
   * "t" and activate true.
   */
  private AccessCodeResultObject parseResultToObject(String data) {
    AccessCodeResultObject accessCodeResultObject = null;
    try {
      JSONObject jsonObject = new JSONObject(data);
      accessCodeResultObject = new AccessCodeResultObject(jsonObject.getString("Token"), jsonObject.getBoolean("Activate"));
    }
    catch (Throwable localThrowable) {}
    
    return accessCodeResultObject;
  }
  
  private void registerNewBiometricAccessCode(String newAccessCodeInformation) {
    RegisterBiometricAccessCodeModel model = new RegisterBiometricAccessCodeModel(this);
    RegisterNewBiometricAccessCodeInput input = new RegisterNewBiometricAccessCodeInput(componentTag, null, newAccessCodeInformation, ConfigData.getDeviceId(), credentialType);
    model.registerNewBiometricAccessCode(input);
  }
  
  private boolean registerResponseBodyIsNotNullAndSuccessful(Response<ResponseRegisterNewBiometricAccessCode> responseRegisterNewBiometricAccessCodeRestResponse) {
    // The checks short-circuit left to right, so each null test guards the next call, and a
    // missing response, body or result gives false.
    return (responseRegisterNewBiometricAccessCodeRestResponse != null) && (responseRegisterNewBiometricAccessCodeRestResponse.body() != null) && (((ResponseRegisterNewBiometricAccessCode)responseRegisterNewBiometricAccessCodeRestResponse.body()).getResult() != null) && (((ResponseRegisterNewBiometricAccessCode)responseRegisterNewBiometricAccessCodeRestResponse.body()).getResult().getIsSuccess());
  }
  
  private void setBiometricAsDefault(CredentialType credentialType)
  {
    // Every entry is overwritten, not just the chosen one, so an entry that was default before
    // becomes non-default unless its type id matches.
    for (BiometricSettingsItem item : biometricsMap.values()) {
      item.setDefault(item.getBiometricType().getTypeId() == credentialType.getTypeId());
    }
  }
  
  public void changeBiometricStatus(ChangeBiometricStatusInput changeBiometricStatusInput) {
    // A null input reports code "5" with the invalid-input message and leaves every field and the
    // loading state untouched.
    if (changeBiometricStatusInput == null) {
      ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
      ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }
    else {
      componentTag = changeBiometricStatusInput.getComponentTag();
      credentialType = changeBiometricStatusInput.getBiometricType();
      activateBiometricData = changeBiometricStatusInput.getBase64Data();
      
      biometricStatusType = changeBiometricStatusInput.getBiometricStatusType();
      if (!BaseModel.existPendingTasks(componentTag))
      {
        ((BiometricSettingsDetailsView)getViewState()).showLoading();
      }
      
      // A new model is built on every call, and its callback runs on this presenter and depends on
      // the fields set just above.
      biometricSettingsManagerModel = new BiometricSettingsModel(this);
      // The cached map is read right away and reported through the model's callback
      biometricSettingsManagerModel.listener.onGetBiometricSettingsItemMap(DataCacheData.getBiometricSettingsMap());
    }
  }
  
  public void checkBiometricPermission(CheckBiometricPermissionInput checkBiometricPermissionInput) {
    // A null input is reported through the status-change failure method, because this flow has no
    // failure method of its own.
    if (checkBiometricPermissionInput == null) {
      ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
      ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }
    else {
      componentTag = checkBiometricPermissionInput.getComponentTag();
      checkForPermissions(checkBiometricPermissionInput.getBiometricType());
    }
  }
  
  @Override
  public void onDeleteBiometricAccessFailed(String message, ErrorObj error) {
    // A code from the model is replaced with "20", and a null error is replaced with a new
    // ErrorObj, so the view always gets an error object.
    if (error != null) {
      error.setCode("20");
    }
    else {
      error = new ErrorObj("20", null, null, null, false);
    }
    ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusFailed(message, error);
  }
  
  @Override
  public void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> responseGenericConfirmationRestResponse) {
    // The response itself must be non-null. Any non-null body counts as success, and the default
    // login type is reset to PASSWORD whichever credential was deleted.
    if (responseGenericConfirmationRestResponse.body() != null) {
      if ((credentialType == CredentialType.FINGERPRINT) && (biometricsMap.get(CredentialType.FINGERPRINT) != null)) {
        deactivateFingerPrintLocalData();
      }
      
      SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.PASSWORD);
      DataCacheData.setBiometricSettingsMap(biometricsMap);
      ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusSuccess(new ChangeBiometricStatusOutput(false, "", credentialType));
    }
    else {
      // A null body is reported as code "20" with an empty message and the invalid-input text
      // inside the error.
      ErrorObj errorObj = new ErrorObj("20", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
      ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusFailed("", errorObj);
    }
  }
  
  @Override
  public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricsMap)
  {
    // With a null map nothing further happens, and this class sends no result to the view and
    // never hides the loading it showed.
    if (biometricsMap != null) {
      this.biometricsMap = biometricsMap;
      switch (biometricStatusType) {
      case ENROLL: 
        // Enrolling registers an empty access-code string rather than encrypted data.
        registerNewBiometricAccessCode("");
        break;
      case ACTIVATE: 
        activateBiometric();
        break;
      // The switch has no default branch, so any other status type does nothing.
      case DEACTIVATE: 
        deactivateBiometric();
      }
    }
  }
  
  /**
   * Default-biometric results are ignored, because this presenter picks the default itself in
   * setBiometricAsDefault.
   */
  @Override
  public void onGetDefaultBiometric(CredentialType credentialType) {}
  
  /**
   * Besides the registration model, this is also reached from the OAuth AuthManager error path in
   * activateBiometric.
   */
  @Override
  public void onRegisterNewBiometricAccessFailed(String message, ErrorObj error)
  {
    if (error != null) {
      error.setCode("19");
    }
    else {
      error = new ErrorObj("19", null, null, null, false);
    }
    ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusFailed(message, error);
  }
  
  @Override
  public void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> responseRegisterNewBiometricAccessCodeRestResponse) {
    // Only a fingerprint registration can succeed here. For any other credential type, even a
    // successful response falls through to the code "19" failure below.
    if ((registerResponseBodyIsNotNullAndSuccessful(responseRegisterNewBiometricAccessCodeRestResponse)) && 
      (credentialType == CredentialType.FINGERPRINT)) {
      // This assumes the map holds a fingerprint entry. The following steps unlock the biometric,
      // make fingerprint the only default and cache the map again.
      biometricsMap.get(CredentialType.FINGERPRINT).setActive(true);
      ConfigData.setBiometricIsLocked(false);
      setBiometricAsDefault(CredentialType.FINGERPRINT);
      DataCacheData.setBiometricSettingsMap(biometricsMap);
      ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusSuccess(new ChangeBiometricStatusOutput(true, null, credentialType));
      return;
    }
    
    ErrorObj errorObj = new ErrorObj("19", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
    ((BiometricSettingsDetailsView)getViewState()).onChangeBiometricStatusFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
  }
  
  /**
   * Holds the token and activate flag parsed by parseResultToObject. It isn't static, so each
   * instance keeps a reference to its enclosing presenter.
   */
  public class AccessCodeResultObject
  {
    private Boolean activate;
    private String token;
    
    public AccessCodeResultObject(String token, Boolean activate) {
      this.token = token;
      this.activate = activate;
    }
    
    public Boolean getActivate() {
      return activate;
    }
    
    public String getToken() {
      return token;
    }
    
    public void setActivate(Boolean activate) {
      this.activate = activate;
    }
    
    public void setToken(String token) {
      this.token = token;
    }
  }
}
