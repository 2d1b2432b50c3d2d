/*
 * Dialog offering to take a photo or pick one, then crop it, with all camera, picker and crop work
 * done by a LoadPhotoHelper. newInstance stores the crop size in the arguments. onCreateView reads
 * the size back, builds the helper with the current listener and wires the two buttons, whose
 * clicks reach takePhoto or choosePhoto through the static entry points. Activity results go to
 * the helper, and cropPicture asks it for a crop at the stored size.
 */
package com.obledor.android.ebankitdemo.components;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.obledor.android.ebankitdemo.Private.settings.socialBanking.FragmentClickListener;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.ClickDispatcher;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.LoadPhotoHelper;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

public class AddPhotoDialogFragment extends DialogFragment {
    public static final String PHOTO_CROP_WIDTH = "photoCropWidth";
    public static final String PHOTO_CROP_HEIGHT = "photoCropHeight";
    /**
     * Crop size in pixels, read from the arguments in onCreateView; it stays 0 when the fragment
     * has no arguments.
     */
    private int cropWidth;
    private int cropHeight;
    private LoadPhotoHelper loadPhotoHelper;
    /**
     * Wrapper around the caller's listener, built by addPhotoListener. It is null until that
     * method runs, and this is the value handed to LoadPhotoHelper.
     */
    private LoadPhotoHelper.LoadPhotoListener listener;


    private void choosePhoto() {
        // Needs the helper built in onCreateView, as does takePhoto; before that, loadPhotoHelper
        // is null.
        loadPhotoHelper.selectPicture();
    }

    // Entry points invoked by the shared click listeners set in onCreateView
    public static void onTakePhotoClick(AddPhotoDialogFragment fragment, View view) {
        fragment.handleTakePhotoClick(view);
    }

    public static void onChoosePhotoClick(AddPhotoDialogFragment fragment, View view) {
        fragment.handleChoosePhotoClick(view);
    }

    private void handleTakePhotoClick(View view) {
        takePhoto();
    }

    private void handleChoosePhotoClick(View view) {
        choosePhoto();
    }

    /**
     * Get a new instance of the fragment.
     *
     * @param photoCropHeight crop photo height
     * @param photoCropWidth  crop photo width
     * @return the fragment
     */
    public static AddPhotoDialogFragment newInstance(int photoCropHeight, int photoCropWidth) {
        AddPhotoDialogFragment addPhotoDialogFragment = new AddPhotoDialogFragment();

        Bundle args = new Bundle();
        // Height is the first parameter and width the second, the reverse of the order cropPicture
        // passes them on.
        args.putInt(PHOTO_CROP_HEIGHT, photoCropHeight);
        args.putInt(PHOTO_CROP_WIDTH, photoCropWidth);
        addPhotoDialogFragment.setArguments(args);

        return addPhotoDialogFragment;
    }

    private void takePhoto() {
        loadPhotoHelper.capturePicture();
    }

    /**
     * Add the provided listener
     *
     * @param listener listener
     */
    public AddPhotoDialogFragment addPhotoListener(LoadPhotoHelper.LoadPhotoListener listener) {
        // Each callback forwards to the caller's listener. Only the missing-camera-permission case
        // dismisses this dialog first, so the dialog is gone before the caller reacts.
        this.listener = new LoadPhotoHelper.LoadPhotoListener() {
            @Override
            public void onCameraPermissionMissing() {
                AddPhotoDialogFragment.this.dismiss();
                listener.onCameraPermissionMissing();
            }

            @Override
            public void onImageCaptured(Uri imageUri) {
                listener.onImageCaptured(imageUri);
            }

            @Override
            public void onImageCropped(Bitmap bitmap) {
                listener.onImageCropped(bitmap);
            }

            @Override
            public void onImageSelected(Uri imageUri) {
                listener.onImageSelected(imageUri);
            }
        };
        return this;
    }

    /**
     * Crop picture
     */
    public void cropPicture() {
        // Both pixel sizes are converted to dp and rounded to whole numbers. The pair goes to the
        // helper as the crop aspect ratio, width first; with no arguments both are 0.
        Point aspectRatio = new Point(Math.round(UnitConverterClass.convertPxToDp(cropWidth, getActivity())), Math.round(UnitConverterClass.convertPxToDp(cropHeight, getActivity())));
        loadPhotoHelper.cropPicture(aspectRatio.x, aspectRatio.y, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadPhotoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated, since a window feature
        // cannot be requested once content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_photo, container);

        if (getArguments() != null) {
            cropHeight = getArguments().getInt(PHOTO_CROP_HEIGHT);
            cropWidth = getArguments().getInt(PHOTO_CROP_WIDTH);
        }

        // The helper takes this.listener as it is at this moment, so addPhotoListener must be
        // called before the view is created for its listener to be used.
        loadPhotoHelper = new LoadPhotoHelper(getActivity(), this, listener)
                .isToSaveFileOnCrop(false);
        LinearLayout takePhotoBT = view.findViewById(R.id.takePhotoBT);
        LinearLayout choosePhotoBT = view.findViewById(R.id.choosePhoto);

        takePhotoBT.setOnClickListener(new FragmentClickListener(this, 2));

        choosePhotoBT.setOnClickListener(new ClickDispatcher(1, this));
        return view;
    }
}
