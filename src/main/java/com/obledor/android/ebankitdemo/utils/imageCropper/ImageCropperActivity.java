/*
 * Shows the image crop screen: a toolbar with a back button and the crop title, and an
 * ImageCropperFragment in the content container. The image Uri, target width and height, circle
 * flag and save flag are read from the launching Intent and passed unchanged to the fragment,
 * which sets the activity result and finishes it. The fragment is added only on first creation.
 * Every touch restarts the session countdown timer kept in MobileSessionInformation.
 */
package com.obledor.android.ebankitdemo.utils.imageCropper;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

public class ImageCropperActivity extends BaseActivity{

    public static final String IMAGE_PATH_TAG = "imagePath";
    public static final String IMAGE_WIDTH_TAG = "imageWidth";
    public static final String IMAGE_HEIGHT_TAG = "imageHeight";
    public static final String CROP_AS_CIRCLE_TAG = "cropAsCircle";
    public static final String IMAGE_IS_TO_SAVE = "imageIsToSave";
    private static final String TAG = ImageCropperActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_cropper_viewer);
        View generalToolbarView = this.findViewById(R.id.general_toolbar);
        generalToolbarView.findViewById(R.id.general_toolbar_back_button).setOnClickListener(this::handleBackClick);
        generalToolbarView.setVisibility(View.VISIBLE);
        ((TextView) generalToolbarView.findViewById(R.id.general_toolbar_title_textview)).setText(this.getString(R.string.general_toolbar_title_crop_image));
        this.formatToolbarIcons();

        //Retrieve arguments
        Uri imagePath = this.getIntent().getParcelableExtra(IMAGE_PATH_TAG);
        // Missing extras fall back to -1 for both sizes, false for the circle crop and true for
        // saving. These defaults go straight into the fragment arguments.
        int imageWidth = this.getIntent().getIntExtra(IMAGE_WIDTH_TAG, -1);
        int imageHeight = this.getIntent().getIntExtra(IMAGE_HEIGHT_TAG, -1);
        boolean cropAsCircle = this.getIntent().getBooleanExtra(CROP_AS_CIRCLE_TAG, false);
        boolean isToSave = this.getIntent().getBooleanExtra(IMAGE_IS_TO_SAVE, true);

        //Create fragment
        if (savedInstanceState == null) {
            // Runs only when savedInstanceState is null. After recreation the fragment manager
            // restores the fragment already in the container, so this avoids stacking a second
            // copy on top of it.
            ImageCropperFragment imageCropperFragment = ImageCropperFragment.newInstance(imagePath, imageWidth, imageHeight, cropAsCircle, isToSave);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.content_container, imageCropperFragment)
                    .commit();
        }
    }

    /**
     * The toolbar back button takes the same path as the system back key.
     */
    private void handleBackClick(View view){
        onBackPressed();
    }


    /** Accessor the click listeners call. */

    public static void handleBackClick(ImageCropperActivity screen, View view) {

        // Delegates to the private instance handler, so a caller holding the activity gets
        // identical back behaviour.
        screen.handleBackClick(view);

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The timer may not exist, so the restart is skipped then. Cancelling and then starting
        // the timer runs the countdown again from its full length.
        if(MobileSessionInformation.getSingleton().getCountDownTimer() != null){
            MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
            MobileSessionInformation.getSingleton().getCountDownTimer().start();
        }
    }

}
