/*
 * Lets the user replace or reset two pictures, the profile picture and the app background. Each
 * button records in editingCustomerPicture which one is edited, checks camera or storage
 * permission and asks LoadPhotoHelper for a photo; onActivityResult feeds the result back to the
 * helper, and the captured or selected callbacks request a crop sized by that flag. A cropped
 * background is saved as a PNG file, its path stored through the background presenter, then read
 * back and drawn with Glide. A cropped profile picture is sent Base64-encoded, and is displayed
 * and kept in the session only once the update succeeds.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.obledor.android.ebankitdemo.utils.ImagePersonalizationUtils;
import com.obledor.android.ebankitdemo.utils.LoadPhotoHelper;
import com.obledor.android.ebankitdemo.utils.PermissionsUtils;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;
import com.obledor.android.ebankitdemo.utils.permissions.EnablePermissionOnDeviceSettingsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

public class CustomizePicturesFragment extends BaseFragment implements BackgroundImageManagementView, CustomerImageManagementView, SettingsConfigurationView, LoadPhotoHelper.LoadPhotoListener {

    /**
     * Profile crop size in dp; onImageCropped then stretches the cropped result to 300x300 pixels.
     */
    public static final int PROFILE_DEFAULT_HEIGHT_DP = 60;
    public static final int PROFILE_DEFAULT_WIDTH_DP = 60;
    private static final String TAG = CustomizePicturesFragment.class.getSimpleName();
    /**
     * Hash of the Class object, so every instance in one process passes the same tag in each
     * presenter input.
     */
    private static final Integer COMPONENT_TAG = CustomizePicturesFragment.class.hashCode();

    /**
     * Chooses both the crop size in cropSelectedImage and the destination in onImageCropped; each
     * of the six button actions sets it first, so a pending crop follows the last button pressed.
     */
    private boolean editingCustomerPicture = false;
    /**
     * Profile picture waiting for the server's answer; onUpdateCustomerImageSuccess displays it
     * and copies it into the session, so it must be set before each updateCustomerImage call.
     */
    private Bitmap customerProfilePicture = null;
    private LoadPhotoHelper loadPhotoHelper;
    private SuperRelativeLayout rootView;
    private CircleImageView profilePictureCiv;
    private ImageView backgroundImageIv;
    /**
     * Used only to build the background file name, and set only by the two background capture and
     * upload actions.
     */
    private ImagePersonalizationUtils.ImageType imageType;
    /**
     * Read lazily on the first background crop, then reused.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Filled by Moxy through CustomizePicturesFragment$$PresentersBinder, which assigns these
     * package-private fields directly.
     */
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;

    @InjectPresenter
    BackgroundImageManagementPresenter backgroundImageManagementPresenter;
    /**
     * Locale received in onGetLanguageRegionDefinitionSuccess and applied in onResume.
     */
    private LanguageRegionDefinition languageRegionDefinition;

    /**
     * Last path reported by the background presenter; null selects the placeholder in
     * setBackgroundImageLayout.
     */
    private String backgroundImagePath;
    @InjectPresenter
    CustomerImageManagementPresenter customerImageManagementPresenter;

    public static CustomizePicturesFragment newInstance() {
        CustomizePicturesFragment fragment = new CustomizePicturesFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the locale request; its answer is stored by onGetLanguageRegionDefinitionSuccess
        // and read in onResume.
        settingsConfigurationsPresenter.getLocale(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_pictures, container, false);

        // Passing the fragment lets the helper report back through this class's LoadPhotoListener
        // methods.
        loadPhotoHelper = new LoadPhotoHelper(getActivity(), this, this);

        // Must run before the two loaders: setCustomerProfilePicture writes into profilePictureCiv
        // at once, and the background result is drawn into backgroundImageIv.
        initLayoutUI();

        // The stored path arrives later in onGetBackgroundImagePathResult.
        getBackgroundImage();
        setCustomerProfilePicture();
        return rootView;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are only forwarded; the helper answers through the listener
        // callbacks below.
        loadPhotoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCameraPermissionMissing() {
        // Unlike the denial dialogs in the picture actions, this navigates to the permission page
        // as a full page for CAMERA.
        goToPage(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, true, true,
                null, new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(android.Manifest.permission.CAMERA, applicationPage.getToolbarPageConfigs().getTitle(), null),
                EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class, null);
    }

    @Override
    public void onImageCaptured(Uri imagePath) {
        // The Uri is not passed on; the crop is requested from loadPhotoHelper and its result
        // arrives in onImageCropped.
        cropSelectedImage();
    }

    @Override
    public void onImageSelected(Uri imagePath) {
        cropSelectedImage();
    }

    /**
     * Crops the selected picture to the profile picture size or to the screen size.
     */
    private void cropSelectedImage() {

        Point imageSize;

        //Default image crop size (width and height).
        if (editingCustomerPicture) {
            imageSize = new Point(PROFILE_DEFAULT_WIDTH_DP, PROFILE_DEFAULT_HEIGHT_DP);
            loadPhotoHelper.cropPicture(imageSize.x, imageSize.y, true);
        } else {
            // Cached so later background crops skip reading the resources again.
            if (displayMetrics == null) {
                displayMetrics = getResources().getDisplayMetrics();
            }

            // The background crop matches the screen: its pixel width and height are converted to
            // dp and rounded to whole numbers, keeping the screen's aspect ratio.
            imageSize = new Point(Math.round(UnitConverterClass.convertPxToDp(displayMetrics.widthPixels, getActivity())), Math.round(UnitConverterClass.convertPxToDp(displayMetrics.heightPixels, getActivity())));
            loadPhotoHelper.cropPicture(imageSize.x, imageSize.y, false);
        }
    }

    @Override
    public void onImageCropped(Bitmap bitmap) {
        // The same flag that chose the crop size decides where the bitmap goes.
        if (!editingCustomerPicture) {
            setBackgroundImage(bitmap);
        } else {
            // Whatever size the crop returns, for example 120x90, is stretched to exactly 300x300
            // pixels; false skips bilinear filtering.
            bitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, false);
            setCustomerProfileImage(bitmap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh Configuration with only the locale set, taken from the definition stored by
        // onGetLanguageRegionDefinitionSuccess.
        Configuration configuration = new Configuration();
        configuration.setLocale(languageRegionDefinition.getLocale());
        getActivity().getApplicationContext().createConfigurationContext(configuration);

        NetworkService.cleanCache();
    }

    /**
     * Wires the six buttons; each listener delegates to an action that sets editingCustomerPicture
     * before anything else.
     */
    private void initLayoutUI() {
        backgroundImageIv = rootView.findViewById(R.id.iv_background_image);
        profilePictureCiv = rootView.findViewById(R.id.civ_profile_picture);
        rootView.findViewById(R.id.button_customer_take_picture).setOnClickListener(getCustomerTakePictureListener());
        rootView.findViewById(R.id.button_customer_upload_picture).setOnClickListener(getCustomerUploadPictureListener());
        rootView.findViewById(R.id.button_customer_reset_picture).setOnClickListener(getCustomerResetPictureListener());
        rootView.findViewById(R.id.button_background_take_picture).setOnClickListener(getBackgroundTakePictureListener());
        rootView.findViewById(R.id.button_background_upload_picture).setOnClickListener(getBackgroundUploadPictureListener());
        rootView.findViewById(R.id.button_background_reset_picture).setOnClickListener(getBackgroundResetPictureListener());
    }

    private View.OnClickListener getBackgroundResetPictureListener(){
        return v -> {

            // Marks the background as the picture being edited; the reset itself needs no crop and
            // goes through clearBackgroundImage.
            editingCustomerPicture = false;

            ButtonClickListener confirmAlertListener = () -> clearBackgroundImage();

            // Answering no does nothing.
            ButtonClickListener dismissListener = () -> {
            };

            showAlertWithTwoButtons(getResources().getString(R.string.reset_app_background_title), getResources().getString(R.string.reset_app_background),
                    new AlertButtonObject(getResources().getString(R.string.yes_alert_message), confirmAlertListener),
                    new AlertButtonObject(getResources().getString(R.string.no_alert_message), dismissListener),
                    0, false);
        };
    }

    /**
     * Resets the view first, then stores a null path; if that succeeds,
     * onSetBackgroundImagePathResult reads the path again.
     */
    private void clearBackgroundImage() {
        // Resource id 0 removes any image Glide drew into the view, so the placeholder set as
        // background shows.
        backgroundImageIv.setImageResource(0);
        backgroundImageIv.setBackgroundResource(R.drawable.ic_background_free);
        // Sends null as the path, where setBackgroundImage sends a file's absolute path.
        BackgroundImageSetPathInput backgroundImageSetPathInput = new BackgroundImageSetPathInput(COMPONENT_TAG, null, null);
        backgroundImageManagementPresenter.setBackgroundImagePath(backgroundImageSetPathInput);
    }

    private View.OnClickListener getBackgroundTakePictureListener(){
        return v -> {
            takeBackgroundPictureAction(v);
        };
    }

    private View.OnClickListener getBackgroundUploadPictureListener(){
        return v -> {
            uploadBackgroundPictureAction(v);
        };
    }

    private View.OnClickListener getCustomerResetPictureListener(){
        return v -> {
            confirmCustomerResetAction(v);
        };
    }

    private View.OnClickListener getCustomerTakePictureListener(){
        return v -> {
            takeCustomerPictureAction(v);
        };
    }

    private View.OnClickListener getCustomerUploadPictureListener(){
        return v -> {
            uploadCustomerPictureAction(v);
        };
    }

    private void takeBackgroundPictureAction(View v){
        editingCustomerPicture = false;
        imageType = ImagePersonalizationUtils.ImageType.Background;

        ValidatePermissions.ValidatePermissionsListener listener= new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(@NonNull String permission, @NonNull List<String> missingMandatoryPermissions) {
                // Only the first missing permission is handed to the settings dialog.
                showDialogFragment(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(missingMandatoryPermissions.get(0),  applicationPage.getToolbarPageConfigs().getTitle(), null),
                        EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class);
            }

            @Override
            public void onPermissionsValid() {
                loadPhotoHelper.capturePicture();
            }
        };

        // The camera check builds its own ValidatePermissions for CAMERA, while the upload actions
        // use the customer presenter's instance with storage permissions.
        new ValidatePermissions.Builder(android.Manifest.permission.CAMERA)
                .setListener(listener)
                .checkPermissions();
    }

    private void uploadBackgroundPictureAction(View v){
        editingCustomerPicture = false;
        imageType = ImagePersonalizationUtils.ImageType.Background;

        ValidatePermissions.ValidatePermissionsListener listener= new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(@NonNull String permission, @NonNull List<String> missingMandatoryPermissions) {
                showDialogFragment(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(missingMandatoryPermissions.get(0),  applicationPage.getToolbarPageConfigs().getTitle(), null),
                        EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class);
            }

            @Override
            public void onPermissionsValid() {
                loadPhotoHelper.selectPicture();
            }
        };

        // Storage permissions are added as mandatory, so a denial goes to
        // onMandatoryPermissionDenied and the picker is not opened.
        customerImageManagementPresenter.getValidatePermissions()
                .addMandatoryPermissions(PermissionsUtils.getValidateStoragePermissions())
                .setListener(listener)
                .checkPermissions();
    }

    private void confirmCustomerResetAction(View v){
        editingCustomerPicture = true;

        ButtonClickListener confirmAlertListener = () -> applyCustomerReset();

        // NoOpButtonCallback's buttonClicked only calls the empty emptyCustomerReset, so answering
        // no changes nothing.
        ButtonClickListener dismissListener = new NoOpButtonCallback();

        showAlertWithTwoButtons(getResources().getString(R.string.reset_app_background_title), getResources().getString(R.string.reset_profile_picture),
                new AlertButtonObject(getResources().getString(R.string.yes_alert_message), confirmAlertListener),
                new AlertButtonObject(getResources().getString(R.string.no_alert_message), dismissListener),
                0, false);
    }

    private void applyCustomerReset() {
        // The placeholder bitmap is staged in customerProfilePicture so
        // onUpdateCustomerImageSuccess shows it once the reset is accepted.
        customerProfilePicture = BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.ic_profile_default_placeholder);
        resetCustomerProfileImage();
    }

    // Nothing to do when the profile picture reset is cancelled.
    public static void emptyCustomerReset() {
    }

    /**
     * Same flow as takeBackgroundPictureAction, but marks the profile picture as edited and leaves
     * imageType untouched, since only background files use it.
     */
    private void takeCustomerPictureAction(View v){
        editingCustomerPicture = true;

        ValidatePermissions.ValidatePermissionsListener listener= new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(@NonNull String permission, @NonNull List<String> missingMandatoryPermissions) {
                showDialogFragment(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(missingMandatoryPermissions.get(0),  applicationPage.getToolbarPageConfigs().getTitle(), null),
                        EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class);
            }

            @Override
            public void onPermissionsValid() {
                loadPhotoHelper.capturePicture();
            }
        };

        new ValidatePermissions.Builder(android.Manifest.permission.CAMERA)
                .setListener(listener)
                .checkPermissions();
    }

    /**
     * Same flow as uploadBackgroundPictureAction, routed to the profile picture by the flag.
     */
    private void uploadCustomerPictureAction(View v){
        editingCustomerPicture = true;

        ValidatePermissions.ValidatePermissionsListener listener= new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(@NonNull String permission, @NonNull List<String> missingMandatoryPermissions) {
                showDialogFragment(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(missingMandatoryPermissions.get(0),  applicationPage.getToolbarPageConfigs().getTitle(), null),
                        EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class);
            }

            @Override
            public void onPermissionsValid() {
                loadPhotoHelper.selectPicture();
            }
        };

        customerImageManagementPresenter.getValidatePermissions()
                .addMandatoryPermissions(PermissionsUtils.getValidateStoragePermissions())
                .setListener(listener)
                .checkPermissions();
    }

    private void getBackgroundImage() {
        // Carries only the component tag; the result arrives in onGetBackgroundImagePathResult.
        BaseInput backgroundImagePathBaseInput = new BaseInput(COMPONENT_TAG, null);
        backgroundImageManagementPresenter.getBackgroundImagePath(backgroundImagePathBaseInput);

    }

    private void setBackgroundImage(Bitmap bitmap) {
        // Backgrounds are written to the app's internal files directory.
        File dir = getActivity().getFilesDir();

        DateTime dateTime = new DateTime();
        // The current time in milliseconds is appended to the name, so each saved background gets
        // a distinct file name.
        String timeMilli = String.valueOf(dateTime.getMillis());

        File filePath = new File(dir, imageType.getFilename() + timeMilli);
        try (FileOutputStream fOut = new FileOutputStream(filePath)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (IOException e) {
            LogUtils.e(TAG, "Error saving background: " + e.getMessage());
            // On a write failure no path is sent and the screen keeps its current background.
            return;
        }

        // The absolute path is stored; if that succeeds, the path is read back and loaded into
        // backgroundImageIv.
        BackgroundImageSetPathInput backgroundImageSetPathInput = new BackgroundImageSetPathInput(COMPONENT_TAG, null, filePath.getAbsolutePath());
        backgroundImageManagementPresenter.setBackgroundImagePath(backgroundImageSetPathInput);
    }

    private void setBackgroundImageLayout(){
        String bgImage = backgroundImagePath;
        // A null path shows the bundled placeholder; any other value is handed to Glide to load.
        if (bgImage == null) {
            backgroundImageIv.setBackgroundResource(R.drawable.ic_background_free);
        }else{
            // The application context ties the Glide request to the app's lifecycle rather than
            // this fragment's.
            Glide.with(MobileApplicationClass.getInstance().getApplicationContext())
                    .load(bgImage)
                    .into(backgroundImageIv);
        }
    }

    private void resetCustomerProfileImage(){
        // An empty image string is sent for a reset; customerProfilePicture already holds the
        // placeholder to show if it succeeds.
        UpdateCustomerImageInput updateCustomerImageInput = new UpdateCustomerImageInput(COMPONENT_TAG, null, "");
        customerImageManagementPresenter.updateCustomerImage(updateCustomerImageInput);
    }

    private void setCustomerProfileImage(Bitmap bitmap) {
        // Staged before sending so the success callback shows and stores exactly this bitmap.
        customerProfilePicture = bitmap;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // Base64.DEFAULT wraps lines, adding a line break after every 76 output characters.
        String encodedProfilePicture = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

        UpdateCustomerImageInput updateCustomerImageInput = new UpdateCustomerImageInput(COMPONENT_TAG, null, encodedProfilePicture);
        customerImageManagementPresenter.updateCustomerImage(updateCustomerImageInput);
    }

    private void setCustomerProfilePicture() {
        // Reads the picture cached in the session, which onUpdateCustomerImageSuccess updates; a
        // null entry falls back to the placeholder drawable.
        Bitmap profilePicture = SessionInformation.getSingleton().getProfilePicture();
        if (profilePicture != null) {
            profilePictureCiv.setImageBitmap(profilePicture);
        }else{
            profilePictureCiv.setImageResource(R.drawable.ic_profile_default_placeholder);
        }
    }

    //region SettingsConfigurationView
    @Override
    public void onGetOfflineModeSuccess(boolean offlineModeActive) {

    }

    @Override
    public void onSetOfflineModeSuccess(Boolean success) {

    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean success) {

    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // The only SettingsConfigurationView callback here that keeps state; onResume reads this
        // value.
        this.languageRegionDefinition = languageRegionDefinition;
    }

    @Override
    public void onGetEndpointSuccess(String endpoints) {

    }

    @Override
    public void onSetEndpointSuccess(Boolean success) {

    }

    @Override
    public void onGetOAuthSuccess(boolean enabled) {

    }

    @Override
    public void onSetOAuthSuccess(Boolean success) {

    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean success) {

    }

    @Override
    public void onGetEncryptedBodySuccess(boolean enabled) {

    }

    @Override
    public void onSetBackgroundImagePathResult(Boolean success) {
        // A successful save or clear triggers a fresh read of the path, so the view shows what was
        // stored; on failure nothing is reloaded.
        if(success){
            getBackgroundImage();
        }
    }

    @Override
    public void onGetBackgroundImagePathResult(String imagePath){
        // Kept in a field and drawn by setBackgroundImageLayout.
        backgroundImagePath = imagePath;

        setBackgroundImageLayout();
    }

    //endregion

    @Override
    public void onUpdateCustomerImageSuccess(ResponseGeneric responseGeneric) {
        // A null response counts as no update, so neither the view nor the session changes.
        if(responseGeneric != null){
            profilePictureCiv.setImageBitmap(customerProfilePicture);
            SessionInformation singleton = SessionInformation.getSingleton();
            // setCustomerProfilePicture reads this session copy when the screen is opened again.
            singleton.setProfilePicture(customerProfilePicture);
        }
    }

    @Override
    public void onUpdateCustomerImageFailed(String errorMessage, ErrorObj error) {
        // The server message and error object are ignored; a fixed localized text is shown
        // instead.
        showErrorMessage(getResources().getString(R.string.error_updating_profile_picture_message));
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 responseGeneric) {

    }

    @Override
    public void onCustomerImageFailed(String errorMessage, ErrorObj error) {

    }

    private void showErrorMessage(String errorMessage) {
        showDialogTopErrorMessage(errorMessage);
    }

    private void showSuccessMessage(String successMessage) {
        showDialogTopSuccessMessage(successMessage);
    }

    /**
     * These public static wrappers let the shared listener classes reach the picture buttons'
     * private actions through a fragment reference.
     */
    public static void resetBackgroundPicture(CustomizePicturesFragment fragment, View view) {
        // Runs the same listener the reset button uses, so the confirmation alert still appears.
        fragment.getBackgroundResetPictureListener().onClick(view);
    }

    public static void takeBackgroundPicture(CustomizePicturesFragment fragment, View view) {
        // Calls the private action directly, so the flag is still set and the permission check
        // still runs; the three wrappers below work the same way.
        fragment.takeBackgroundPictureAction(view);
    }

    public static void uploadBackgroundPicture(CustomizePicturesFragment fragment, View view) {
        fragment.uploadBackgroundPictureAction(view);
    }

    public static void takeCustomerPicture(CustomizePicturesFragment fragment, View view) {
        fragment.takeCustomerPictureAction(view);
    }

    public static void uploadCustomerPicture(CustomizePicturesFragment fragment, View view) {
        fragment.uploadCustomerPictureAction(view);
    }

    public static void onRetryDownloadButtonClicked(CustomizePicturesFragment fragment) {
        // Clears the background immediately, without the confirmation alert that
        // resetBackgroundPicture shows.
        fragment.clearBackgroundImage();
    }
}
