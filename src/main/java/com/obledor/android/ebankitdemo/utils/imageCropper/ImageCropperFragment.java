/*
 * Lets the user crop an image and returns the result to the hosting activity. The image at the
 * given Uri is loaded through EbkGlideHelper and shown in a CropImageView, framed as a circle or
 * as a reduced width:height ratio. Because this fragment is the Glide listener, the load callbacks
 * show or hide the root layout's loading view, and a successful load enables the confirm button.
 * Confirm saves the cropped bitmap on a background task and finishes the activity with RESULT_OK
 * and the saved Uri under "cropResult". Cancel sets RESULT_CANCELED and goes back.
 */
package com.obledor.android.ebankitdemo.utils.imageCropper;

import android.app.Activity;
import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.alert.AlertButtonObject;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.LoadPhotoHelper;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideCustomTargetBitmapListener;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;
import com.isseiaoki.simplecropview.CropImageView;

public class ImageCropperFragment extends BaseFragment implements EbkGlideCustomTargetBitmapListener {

    private static final String TAG = ImageCropperFragment.class.getSimpleName();

    private Uri imageToCropUri;
    private int desiredWidth;
    private int desiredHeight;
    private boolean cropAsCircle;
    private CropImageView cropImageView;
    private SuperRelativeLayout rootView;
    private boolean imageIsToSave;
    private EbkButton confirmBtn;
    private boolean canEnabled;

    /**
     * Stores the five values under the activity's extra keys. onCreate reads them back into
     * fields.
     */
    public static ImageCropperFragment newInstance(Uri imagePath, int imageWidth, int imageHeight, boolean cropAsCircle, boolean imageIsToSave) {
        ImageCropperFragment fragment = new ImageCropperFragment();
        Bundle args = new Bundle();
        args.putParcelable(ImageCropperActivity.IMAGE_PATH_TAG, imagePath);
        args.putInt(ImageCropperActivity.IMAGE_WIDTH_TAG, imageWidth);
        args.putInt(ImageCropperActivity.IMAGE_HEIGHT_TAG, imageHeight);
        args.putBoolean(ImageCropperActivity.CROP_AS_CIRCLE_TAG, cropAsCircle);
        args.putBoolean(ImageCropperActivity.IMAGE_IS_TO_SAVE, imageIsToSave);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null) {
            imageToCropUri = args.getParcelable(ImageCropperActivity.IMAGE_PATH_TAG);
            desiredWidth = args.getInt(ImageCropperActivity.IMAGE_WIDTH_TAG);
            desiredHeight = args.getInt(ImageCropperActivity.IMAGE_HEIGHT_TAG);
            cropAsCircle = args.getBoolean(ImageCropperActivity.CROP_AS_CIRCLE_TAG, false);
            imageIsToSave = args.getBoolean(ImageCropperActivity.IMAGE_IS_TO_SAVE, true);
        }
        // The retained instance survives configuration changes, so the parsed arguments and
        // canEnabled stay set when onCreateView runs again on the same object.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_image_cropper_viewer, container, false);
        rootView.hideLoadingView();
        cropImageView = rootView.findViewById(R.id.image_cropper_img);
        // The minimum frame is the rounded square root of width plus height, in dp. For example,
        // 300 and 200 give sqrt(500) ≈ 22.36, so 22 dp.
        cropImageView.setMinFrameSizeInDp((int) Math.round(Math.sqrt(desiredWidth + desiredHeight)));

        if (this.cropAsCircle) {
            cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        } else {
            //Crop in to custom ratio
            cropImageView.setCropMode(CropImageView.CropMode.CUSTOM);
            // Reduces the target size to its smallest ratio, so the crop frame keeps the requested
            // proportions.
            calculateAndSetCustomRatio();
        }
        // Starts the asynchronous load. The result arrives through onLoadingStarted,
        // onResourceReady, onLoadFailed or onLoadingCancelled.
        EbkGlideHelper.loadBitmapFromResource(imageToCropUri.toString(), this);

        confirmBtn = rootView.findViewById(R.id.image_cropper_confirm_btn);
        // canEnabled is set to true only by onResourceReady, so a view rebuilt after a successful
        // load starts with confirm enabled. Clearing it afterwards means only a later
        // onResourceReady enables it again.
        if (canEnabled) {
            confirmBtn.enable();
        } else {
            confirmBtn.disable();
        }
        canEnabled = false;
        confirmBtn.setOnClickListener(this::handleConfirmClick);

        EbkButton cancelBtn = rootView.findViewById(R.id.image_cropper_cancel_btn);
        cancelBtn.setOnClickListener(this::handleCancelClick);

        return rootView;
    }

    private void handleCancelClick(View view) {
        if (this.getActivity() != null) {
            this.getActivity().setResult(Activity.RESULT_CANCELED);
            this.getActivity().onBackPressed();
        }
    }

    private void handleConfirmClick(View view) {
        OnImageCroppedAsyncTask asyncTask = new OnImageCroppedAsyncTask();
        // The crop is taken on the main thread. The resulting bitmap becomes the task's single
        // parameter.
        asyncTask.execute(cropImageView.getCroppedBitmap());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView.hideLoadingView();
    }


    private void calculateAndSetCustomRatio() {
        // Example: 300 by 200 gives gcd(300, 200), then gcd(200, 100), then gcd(100, 0) = 100.
        // That sets a 3:2 ratio.
        int divider = desiredWidth > desiredHeight ? gcd(desiredWidth, desiredHeight) : gcd(desiredHeight, desiredWidth);
        cropImageView.setCustomRatio(desiredWidth / divider, desiredHeight / divider);
    }

    /**
     * Euclid's algorithm. It recurses on (b, a mod b) until the remainder is zero and returns the
     * last non-zero value.
     */
    private int gcd(int a, int b) {
        if (b == 0) return a;
        return gcd(b, a % b);
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        cropImageView.setImageBitmap(resource);
        rootView.hideLoadingView();
        // If this callback runs before onCreateView has assigned the button, the button is looked
        // up from rootView here.
        if(confirmBtn == null) confirmBtn = rootView.findViewById(R.id.image_cropper_confirm_btn);
        // Records the successful load so a later rebuild of the view enables confirm straight
        // away.
        canEnabled = true;
        confirmBtn.enable();
    }

    @Override
    public void onLoadingCancelled(Drawable placeholder) {
        rootView.hideLoadingView();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        rootView.hideLoadingView();
        AlertButtonObject leftBtnObj = new AlertButtonObject(
                getResources().getString(R.string.general_retry),
                () -> { });
        AlertButtonObject rightBtnObj = new AlertButtonObject(
                getResources().getString(R.string.general_go_back),
                () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG));

        this.showAlertWithTwoButtons(null,
                getResources().getString(R.string.generic_image_loading_error_message),
                leftBtnObj, rightBtnObj, 1, true);
    }

    @Override
    public void onLoadingStarted() {
        rootView.showLoadingView();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * Confirm is disabled before the save, so further taps cannot start another task while it
     * runs.
     */
    public class OnImageCroppedAsyncTask extends AsyncTask<Bitmap, Void, Intent> {

        @Override
        public void onPreExecute() {
            rootView.showLoadingView();
            confirmBtn.disable();
        }

        @Override
        public Intent doInBackground(Bitmap... voids) {
            Intent data = new Intent();
            // The imageIsToSave flag is passed through to LoadPhotoHelper. The returned Uri is put
            // under "cropResult", the key the caller reads the crop from.
            Uri resultUri = LoadPhotoHelper.saveBitmapAsFile(getActivity(), voids[0], imageIsToSave);
            data.putExtra("cropResult", resultUri);
            return data;
        }

        @Override
        public void onPostExecute(Intent data) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the save finishes.
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().finish();
        }
    }

}
