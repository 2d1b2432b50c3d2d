/*
 * Edits one favourite: its thumbnail, its visibility and its name. The thumbnail can be removed,
 * picked from the gallery or taken with the camera, and a new picture is cropped and scaled before
 * being stored as Base64. Photo changes and toggle changes are written straight into the Favourite
 * held by the page args, while the name stays in the text field until a save succeeds. Save sends
 * an update through FavoritesManagementPresenter. Success writes the name and image back and
 * notifies the optional callback, and failure shows the returned process code. onStop and onStart
 * work as a pair: they hide unsaved image and visibility edits from the shared Favourite while the
 * page is stopped and put them back when it starts again.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.LoadPhotoHelper;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;
import com.obledor.android.ebankitdemo.utils.permissions.EnablePermissionOnDeviceSettingsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import moxy.presenter.InjectPresenter;

public class CustomizeFavouritesEditFragment extends BaseFragment implements FavoritesManagementView, LoadPhotoHelper.LoadPhotoListener, SettingsConfigurationView {

    private static final String TAG = "CustomizeFavouritesEditFragment";
    /**
     * Passed as the first argument of every update request that this page builds.
     */
    private static final Integer COMPONENT_TAG = CustomizeFavouritesEditFragment.class.hashCode();

    /**
     * Values for pendingOperation, which records the photo action that was waiting on a
     * permission. The value -1 means nothing is pending.
     */
    private static final int SELECT_PICTURE = 0;
    private static final int CAPTURE_PICTURE = 1;

    private static final int BENEFICIARY_DEFAULT_WIDTH_DP = 60;
    private static final int BENEFICIARY_DEFAULT_HEIGHT_DP = 60;

    private LoadPhotoHelper loadPhotoHelper;
    private CircleImageView favouriteThumbnail;
    private EbkEditTextView nameValueCetv;
    private SuperRelativeLayout rootView;
    private LanguageRegionDefinition languageRegionDefinition;

    private CustomizeFavouritesEditPageArgs favouritesEditPageArgs;


    /**
     * Taken in onCreate before any edit, and used by onStop to roll back.
     */
    private String customizeFavouriteOriginalImage;
    private boolean customizeFavouriteOriginalVisibility;
    private String customizeFavouriteEditedImage;
    /**
     * Boxed so that null can mean "nothing stashed". onStop sets it and onStart consumes it.
     */
    private Boolean customizeFavouriteEditedVisibility;

    /**
     * Set only once a save request is sent, and cleared on failure. While it is true, onStop
     * leaves the shared Favourite as edited.
     */
    private boolean clickedButtonSave = false;
    /**
     * Set by a photo delete, a new picture or a toggle change, and cleared after a successful
     * update. saveAction uses it to send a request even when the name is unchanged.
     */
    private boolean changesToSave = false;

    /**
     * Written by the permission-denied callbacks. executePendingOperation runs the stored action
     * once and then resets this to -1.
     */
    private int pendingOperation;

    /**
     * Built by the field initializers at construction time. The lambdas only read other fields
     * when they are clicked, which happens after onCreate and onViewCreated have run.
     */
    private View.OnClickListener deletePhotoListener = getDeletePhotoListener();
    private View.OnClickListener loadPhotoListener = getLoadPhotoListener();
    private View.OnClickListener takePhotoListener = getTakePhotoListener();

    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;

    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;

    public CustomizeFavouritesEditFragment() {
    }


    /**
     * Resetting to -1 afterwards means a second call does nothing until another denial records a
     * new action.
     */
    private void executePendingOperation() {
        if (pendingOperation == SELECT_PICTURE) {
            loadPhotoHelper.selectPicture();
        } else if (pendingOperation == CAPTURE_PICTURE) {
            loadPhotoHelper.capturePicture();
        }
        pendingOperation = -1;
    }

    private View.OnClickListener getDeletePhotoListener() {
        return this::deletePhotoAction;
    }

    private View.OnClickListener getLoadPhotoListener() {
        return (View.OnClickListener) view -> loadPhotoAction(view);
    }

    private View.OnClickListener getTakePhotoListener() {
        return (View.OnClickListener) view -> takePhotoAction(view);
    }

    private void deletePhotoAction(View v) {
        // The image is cleared to null while the thumbnail is redrawn, then set to "", so the next
        // update request carries an empty image rather than null.
        favouritesEditPageArgs.getFavourite().setImage(null);
        FavouriteOperationsHelper.setFavouriteImage(favouriteThumbnail, getActivity(), favouritesEditPageArgs.getFavourite(), false, false);
        favouritesEditPageArgs.getFavourite().setImage("");
        changesToSave = true;
    }

    private void loadPhotoAction(View v) {

        // No mandatory permission is added before this check, unlike in takePhotoAction. A denial
        // is only logged and remembered as SELECT_PICTURE.
        ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                loadPhotoHelper.selectPicture();
            }

            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> planedTasks) {
                LogUtils.v(TAG, "onPermissionsDenied: WRITE_EXTERNAL_STORAGE");
                pendingOperation = SELECT_PICTURE;
            }

        };

        // The presenter supplies the permission checker, and the listener is attached before
        // checkPermissions so it receives the outcome.
        favoritesManagementPresenter.getValidatePermissions()
                .setListener(listener)
                .checkPermissions();
    }

    private void takePhotoAction(View v) {

        ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                loadPhotoHelper.capturePicture();
            }

            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> planedTasks) {
                // Opens the page that explains how to enable the camera in device settings, then
                // records CAPTURE_PICTURE.
                showDialogFragment(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(Manifest.permission.CAMERA, CustomizeFavouritesEditFragment.this.getString(R.string.camera_permission_denied_message), null), EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class);
                pendingOperation = CAPTURE_PICTURE;
                //Save the fact we need to call capture

            }

        };

        // CAMERA is made mandatory, so refusing it leads to onMandatoryPermissionDenied.
        favoritesManagementPresenter.getValidatePermissions()
                .setListener(listener)
                .addMandatoryPermissions(Manifest.permission.CAMERA)
                .checkPermissions();

    }

    /**
     * No request is sent when the name is invalid, or when nothing is pending and the name is
     * unchanged. An empty name shows an error and keeps the page open. Otherwise the dialog just
     * closes.
     */
    private void saveAction(View v) {

        // Compares the Favourite's stored name with the current text. The stored name changes only
        // in onUpdateFavoriteSuccess.
        boolean nameNotChanged = favouritesEditPageArgs.getFavourite().getName().equals(nameValueCetv.getText());

        // Example: renaming "Rent" to "Home" with nothing else changed makes nameNotChanged false,
        // validation passes, and the request is sent.
        if (!nameValueCetv.validateEditText() || (!changesToSave && nameNotChanged)) {
            if (TextUtils.isEmpty(nameValueCetv.getText())) {
                nameValueCetv.setErrorState();
                showDialogTopErrorMessage(getResources().getString(R.string.customize_favourites_error_message));
            } else {
                closeBaseDialog();
            }
            return;
        }
        // Set before the request so that an onStop during the round trip keeps the edited image
        // and visibility.
        clickedButtonSave = true;
        setFavourite();
    }

    public static CustomizeFavouritesEditFragment newInstance() {
        return new CustomizeFavouritesEditFragment();
    }

    private void setFavourite() {
        UpdateCustomerFavoriteInput updateCustomerFavoriteInput;

        // The name comes from the text field, while the image and visibility come from the
        // Favourite. The image is a Base64 string after a new picture and "" after a delete.
        updateCustomerFavoriteInput = new UpdateCustomerFavoriteInput(COMPONENT_TAG,
                null,
                favouritesEditPageArgs.getFavourite().getiD(),
                favouritesEditPageArgs.getFavourite().getImage(),
                nameValueCetv.getText(),
                favouritesEditPageArgs.getFavourite().getVisible());

        favoritesManagementPresenter.updateCustomerFavorite(updateCustomerFavoriteInput);

    }

    private void setPicture(Bitmap bitmap) {



        // The thumbnail is set first, so the Base64 string is encoded from its drawable rather
        // than from the raw bitmap.
        favouriteThumbnail.setImageBitmap(bitmap);
        String imageBase64 = UnitConverterClass.drawableToBase64(favouriteThumbnail.getDrawable());
        favouritesEditPageArgs.getFavourite().setImage(imageBase64);
        changesToSave = true;
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is created in onCreate. Results are forwarded so it can report back through
        // this fragment's LoadPhotoListener callbacks.
        if (loadPhotoHelper != null) {
            loadPhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCameraPermissionMissing() {
        showDialogFragment(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(Manifest.permission.CAMERA, CustomizeFavouritesEditFragment.this.getString(R.string.camera_permission_denied_message), null), EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the original and stashed values, across configuration
        // changes.
        setRetainInstance(true);
        loadPhotoHelper = new LoadPhotoHelper(getActivity(), this, this);
        // The locale comes back through onGetLanguageRegionDefinitionSuccess, the only place
        // languageRegionDefinition is assigned. onResume then reads it.
        settingsConfigurationsPresenter.getLocale(getActivity());

        // pageArgs comes from BaseFragment. The originals are captured here, once, before the view
        // exists or any edit is made.
        favouritesEditPageArgs = (CustomizeFavouritesEditPageArgs) pageArgs;

        customizeFavouriteOriginalImage = favouritesEditPageArgs.getFavourite().getImage();
        customizeFavouriteOriginalVisibility = favouritesEditPageArgs.getFavourite().getVisible();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customize_favourites_edit, container, false);
        rootView = (SuperRelativeLayout) view;
        // The page starts without the loading overlay. showLoading and hideLoading toggle it
        // during requests.
        rootView.hideLoadingView();
        return rootView;
    }

    /**
     * This page sends no delete request, so the delete callbacks have nothing to do.
     */
    @Override
    public void onDeleteFavoriteFailed(String processCode, ErrorObj errorObj) {

    }

    @Override
    public void onDeleteFavoriteSuccess(ResponseGeneric response) {

    }

    /**
     * The settings view callbacks below are empty, except for the language one, because this page
     * only asks for the locale.
     */
    @Override
    public void onGetEncryptedBodySuccess(boolean encyptedBody) {

    }

    @Override
    public void onGetEndpointSuccess(String endpoint) {

    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegion) {
        languageRegionDefinition = languageRegion;
    }

    @Override
    public void onGetOAuthSuccess(boolean encyptedBody) {

    }

    @Override
    public void onGetOfflineModeSuccess(boolean offlineModeEnabled) {

    }

    @Override
    public void onImageCaptured(Uri folder) {
        // Both the gallery and the camera lead to the same crop at 60 by 60 dp. The folder Uri is
        // not used.
        loadPhotoHelper.cropPicture(BENEFICIARY_DEFAULT_WIDTH_DP, BENEFICIARY_DEFAULT_HEIGHT_DP, true);
    }

    @Override
    public void onImageCropped(Bitmap bitmap) {
        // The crop is always rescaled to 300 by 300 pixels. Passing false turns off bilinear
        // filtering.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, false);
        setPicture(scaledBitmap);

    }

    @Override
    public void onImageSelected(Uri folder) {
        loadPhotoHelper.cropPicture(BENEFICIARY_DEFAULT_WIDTH_DP, BENEFICIARY_DEFAULT_HEIGHT_DP, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a Configuration carrying the locale received from the settings presenter.
        Configuration config = new Configuration();
        config.setLocale(languageRegionDefinition.getLocale());
        getActivity().getApplicationContext().createConfigurationContext(config);
        NetworkService.cleanCache();
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean success) {

    }

    @Override
    public void onSetEndpointSuccess(Boolean success) {

    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean success) {

    }

    @Override
    public void onSetOAuthSuccess(Boolean success) {

    }

    @Override
    public void onSetOfflineModeSuccess(Boolean success) {

    }

    /**
     * Restores the shared Favourite when the page stops without a save, and onStart puts the edits
     * back when the page returns, e.g. from the camera or gallery. The name is written only after a
     * successful update, so it needs no rollback.
     */
    @Override
    public void onStop() {
        if (!clickedButtonSave) {
            // Example: visibility starts true and the user switches it off, then opens the camera.
            // onStop stashes false and restores true, and onStart later sets false again.
            customizeFavouriteEditedImage = favouritesEditPageArgs.getFavourite().getImage();
            customizeFavouriteEditedVisibility = favouritesEditPageArgs.getFavourite().getVisible();
            favouritesEditPageArgs.getFavourite().setImage(customizeFavouriteOriginalImage);
            favouritesEditPageArgs.getFavourite().setVisible(customizeFavouriteOriginalVisibility);
        }

        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the marker stops a later start from applying an old stash again.
        if (customizeFavouriteEditedVisibility != null) {
            favouritesEditPageArgs.getFavourite().setImage(customizeFavouriteEditedImage);
            favouritesEditPageArgs.getFavourite().setVisible(customizeFavouriteEditedVisibility);
            customizeFavouriteEditedVisibility = null;
        }
    }

    @Override
    public void onUpdateFavoriteFailed(String processCode, ErrorObj errorObj) {
        // Clearing this lets a later stop roll back again and allows a retry. The process code is
        // what gets shown to the user.
        clickedButtonSave = false;
        showDialogTopErrorMessage(processCode);
    }

    @Override
    public void onUpdateFavoriteSuccess(ResponseGeneric response) {
        // A vector thumbnail is first rasterised at its intrinsic size into an ARGB_8888 bitmap so
        // it can be Base64-encoded. Any other drawable is encoded directly.
        if (favouriteThumbnail.getDrawable() instanceof VectorDrawable) {
            Bitmap bitmap = null;

            try {
                Drawable drawable = favouriteThumbnail.getDrawable();

                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                // Setting the bounds to the whole canvas makes the drawable fill the bitmap.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (OutOfMemoryError e) {
            }

            favouritesEditPageArgs.getFavourite().setImage(UnitConverterClass.bitmapToBase64(bitmap));
        } else {
            String drawableToBase64 = UnitConverterClass.drawableToBase64(favouriteThumbnail.getDrawable());
            favouritesEditPageArgs.getFavourite().setImage(drawableToBase64);
        }

        // The name reaches the shared Favourite only here, after the server has accepted the
        // update.
        favouritesEditPageArgs.getFavourite().setName(nameValueCetv.getText());
        changesToSave = false;
        // The callback is optional. When present, it receives the same updated Favourite object.
        if (favouritesEditPageArgs.getCustomizeFavouriteInterface() != null){
            favouritesEditPageArgs.getCustomizeFavouriteInterface().onUpdateFavourite(favouritesEditPageArgs.getFavourite());
        }

        // Drops the cached response stored under this path, so a later request for it is not
        // answered from the cache.
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        favouriteThumbnail = (CircleImageView) view.findViewById(R.id.imageView_beneficiary_photo);

        // Draws the current image without marking any change.
        FavouriteOperationsHelper.setFavouriteImage(favouriteThumbnail, getActivity(), favouritesEditPageArgs.getFavourite(), false, false);

        view.findViewById(R.id.button_customize_favorite_remove).setOnClickListener(deletePhotoListener);
        view.findViewById(R.id.button_customize_favorite_gallery).setOnClickListener(loadPhotoListener);
        view.findViewById(R.id.button_customize_favorite_photo).setOnClickListener(takePhotoListener);

        EbkToggle favouriteVisibility = view.findViewById(R.id.customize_favourite_show_toggle);

        // The toggle is set before its listener is attached, so the initial state does not set
        // changesToSave.
        if (favouritesEditPageArgs.getFavourite().getVisible()) {
            favouriteVisibility.setChecked(true);
        } else {
            favouriteVisibility.setChecked(false);
        }

        // Each change writes straight into the shared Favourite, and onStop rolls it back unless a
        // save was sent.
        favouriteVisibility.setOnCheckedChangeListener((buttonView, isChecked) -> {
            favouritesEditPageArgs.getFavourite().setVisible(isChecked);
            changesToSave = true;
        });

        EbkButton saveButton = view.findViewById(R.id.button_customize_favorite_save);
        saveButton.setOnClickListener(this::saveAction);


        // saveAction's validateEditText checks the length rule bound below.
        nameValueCetv = view.findViewById(R.id.edittext_customize_favourite);

        // the name must not be empty
        ValidationBinder.setValidations(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)), nameValueCetv);

        // The text is filled only after the validations are bound, starting from the saved name.
        nameValueCetv.setText(favouritesEditPageArgs.getFavourite().getName());


    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * These public static wrappers let the shared listener classes reach the photo and save
     * buttons' private actions through a fragment reference.
     */
    public static void onViewClicked(CustomizeFavouritesEditFragment fragment, View view) {
        // Routes a tap on the remove button to deletePhotoAction.
        fragment.deletePhotoAction(view);
    }

    public static void loadPhotoClicked(CustomizeFavouritesEditFragment fragment, View view) {
        fragment.loadPhotoAction(view);
    }

    public static void takePhotoClicked(CustomizeFavouritesEditFragment fragment, View view) {
        fragment.takePhotoAction(view);
    }

    public static void saveClicked(CustomizeFavouritesEditFragment fragment, View view) {
        fragment.saveAction(view);
    }
}
