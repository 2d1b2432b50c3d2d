/*
 * Starts camera capture, gallery picking and cropping with startActivityForResult from either a
 * BaseFragment or a plain Fragment, and passes the results to a LoadPhotoListener. The hosting
 * fragment must forward its onActivityResult to this helper, which uses the three request codes to
 * tell the flows apart. selectedImageUri is the state the flows share: capture sets it before
 * launching the camera and selection sets it when the result arrives. cropPicture then sends it to
 * the cropper, so a crop must follow a capture or a selection.
 */
package com.obledor.android.ebankitdemo.utils;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.imageCropper.ImageCropperActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoadPhotoHelper {

    private static final int CAPTURE_PICTURE = 54;
    private static final int SELECT_PICTURE = 55;
    private static final int CROP_PICTURE = 56;

    /**
     * These names are computed once, when the class is initialised, from the session's app name,
     * so that name must be set before the class is first used.
     */
    private final static String BANK_PREFIX = SessionInformation.getSingleton().getAppName() + "_";
    private final static String PICTURE_FILENAME = SessionInformation.getSingleton().getAppName() + "_pic";
    public static final String CROP_RESULT_TAG = "cropResult";

    private final static String BANK_FOLDER = SessionInformation.getSingleton().getAppName();

    /**
     * The defaults 54, 55 and 56 can be replaced through setCustomRequestCodes if the host
     * fragment already uses these codes.
     */
    private int capturePictureRequestCode = CAPTURE_PICTURE;
    private int selectPictureRequestCode = SELECT_PICTURE;
    private int cropPictureRequestCode = CROP_PICTURE;

    private Context context;
    private BaseFragment fragment;
    /**
     * Whenever this is non-null, every launch goes through it instead of fragment.
     */
    private Fragment dialogFragment;
    private LoadPhotoListener loadPhotoListener;
    /**
     * Remembered between launching an activity and handling its result, because the capture result
     * is reported from this field rather than from the returned intent.
     */
    private Uri selectedImageUri;

    /**
     * Class constructor
     *
     * @param context           - app context
     * @param fragment          - fragment instance
     * @param loadPhotoListener - callback
     */
    public LoadPhotoHelper(Context context, BaseFragment fragment, LoadPhotoListener loadPhotoListener) {
        this.context = context;
        this.fragment = fragment;
        this.loadPhotoListener = loadPhotoListener;
    }

    /**
     * Class constructor
     *
     * @param context           - app context
     * @param dialogFragment    - dialog fragment instance
     * @param loadPhotoListener - callback
     */
    public LoadPhotoHelper(Context context, Fragment dialogFragment, LoadPhotoListener loadPhotoListener) {
        this.context = context;
        this.dialogFragment = dialogFragment;
        this.loadPhotoListener = loadPhotoListener;
    }

    /**
     * Returns null if the app-name folder inside internal storage can't be created. The name uses
     * a timestamp down to the second, so two captures in the same second get the same file.
     */
    private File createImageFile() {

        File folder = new File(com.obledor.android.core.utils.FileUtils.getInternalStoragePath(), BANK_FOLDER);

        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        return new File(folder.getPath() + File.separator + BANK_PREFIX + timeStamp + ".jpg");
    }

    /**
     * Saves the bitmap as a PNG file in the app's files directory
     *
     * @param cw       - the context whose files directory is used
     * @param bitmap   - the bitmap to be saved
     * @param original - if true the bitmap is written, otherwise only the file uri is returned
     * @return The fileUri, or null on failure
     */
    public static Uri saveBitmapAsFile(Context cw, Bitmap bitmap, boolean original) {
        try {

            File directory = cw.getFilesDir();

            File imageFile = new File(directory, PICTURE_FILENAME);

            if (original) {
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
            }

            return Uri.fromFile(imageFile);
        } catch (Exception e) {
            return null;
        }

    }


    public void capturePicture() {
        // Only the CAMERA permission is checked; a denial reports onCameraPermissionMissing, if a
        // listener was given, and launches nothing.
        new ValidatePermissions.Builder(Manifest.permission.CAMERA).setListener(new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String deniedPermission, List<String> rejectedPermissions) {
                if (loadPhotoListener != null) {
                    loadPhotoListener.onCameraPermissionMissing();
                }
            }

            @Override
            public void onPermissionsValid() {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no camera app can handle the intent, the method returns without any callback,
                // and the same happens when createImageFile returns null.
                if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                    File imageFile = createImageFile();
                    if (imageFile == null) {
                        return;
                    }

                    selectedImageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", imageFile);

                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Each app that can take the capture intent gets read and write access to the
                    // content URI, since the camera writes the photo through EXTRA_OUTPUT into
                    // this app's provider.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, selectedImageUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);

                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (dialogFragment != null) {
                        dialogFragment.startActivityForResult(takePictureIntent, capturePictureRequestCode);
                    } else {
                        fragment.startActivityForResult(takePictureIntent, capturePictureRequestCode);
                    }
                }
            }
        }).checkPermissions();
    }

    /**
     * Sends whatever selectedImageUri currently holds, so the value is null if no capture or
     * selection happened earlier on this instance. The result comes back under
     * cropPictureRequestCode.
     */
    public void cropPicture(int imgWidth, int imgHeight, boolean cropAsCircle) {
        Intent cropIntent = new Intent(context, ImageCropperActivity.class);
        cropIntent.putExtra("imagePath", selectedImageUri);
        cropIntent.putExtra("imageWidth", imgWidth);
        cropIntent.putExtra("imageHeight", imgHeight);
        cropIntent.putExtra("cropAsCircle", cropAsCircle);
        if (dialogFragment != null) {
            dialogFragment.startActivityForResult(cropIntent, cropPictureRequestCode);
        } else {
            fragment.startActivityForResult(cropIntent, cropPictureRequestCode);
        }
    }

    public LoadPhotoHelper isToSaveFileOnCrop(boolean isToSaveFile) {
        return this;
    }

    /**
     * Reads the Uri stored under CROP_RESULT_TAG and decodes the file at its path; a null intent
     * gives null, and so does a file BitmapFactory cannot decode.
     */
    public Bitmap getCroppedBitmap(Intent croppedIntent) throws IOException {
        if (croppedIntent != null) {
            Uri resultUri = croppedIntent.getParcelableExtra(CROP_RESULT_TAG);
            return BitmapFactory.decodeFile(resultUri.getPath());
        }
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK, such as a cancelled picker or camera, are ignored and the
        // listener is not called.
        if (resultCode == Activity.RESULT_OK) {
            // The codes are tested in the order capture, select, crop, so if two codes are equal
            // the first match wins and the other flow never reaches its callback.
            if (requestCode == capturePictureRequestCode) {
                loadPhotoListener.onImageCaptured(selectedImageUri);
            } else if (requestCode == selectPictureRequestCode) {
                // Storing the picked Uri lets a following cropPicture call work on the selected
                // image.
                selectedImageUri = data.getData();
                loadPhotoListener.onImageSelected(selectedImageUri);
            } else if (requestCode == cropPictureRequestCode) {
                try {
                    // An IOException is reported as a null bitmap, so the listener gets a callback
                    // either way.
                    loadPhotoListener.onImageCropped(getCroppedBitmap(data));
                } catch (IOException e) {
                    loadPhotoListener.onImageCropped(null);
                }
            }
        }
    }

    /**
     * Both branches wrap the intent in a chooser titled "Select Picture" and launch it with
     * selectPictureRequestCode; the result is handled in onActivityResult.
     */
    public void selectPicture() {

        Intent intent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

            // The system photo picker where there is one (Android 13, or the SDK extension or a
            // picker app), else the document picker.
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            Context context = this.context;
            intent = new ActivityResultContracts.PickVisualMedia().createIntent(context, request);

            if (dialogFragment != null) {
                dialogFragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), selectPictureRequestCode);
            } else {
                fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), selectPictureRequestCode);
            }

        } else {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (dialogFragment != null) {
                dialogFragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), selectPictureRequestCode);
            } else {
                fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), selectPictureRequestCode);
            }
        }
    }

    /**
     * The parameter order (select, capture, crop) differs from the order of the fields, and the
     * three values should be distinct for onActivityResult to tell the results apart.
     */
    public void setCustomRequestCodes(int selectPicture, int capturePicture, int cropPicture) {
        this.selectPictureRequestCode = selectPicture;
        this.capturePictureRequestCode = capturePicture;
        this.cropPictureRequestCode = cropPicture;
    }


    /**
     * Callback interface for photo capture, selection and cropping results
     */
    public interface LoadPhotoListener extends Serializable {


        /**
         * Called when a picture was taken with the camera
         *
         * @param selectedImageUri - uri of the captured image<br>
         *                         You can save it to a permanent folder (you can use {@link LoadPhotoHelper#saveBitmapAsFile(Context, Bitmap, boolean)}
         */
        void onImageCaptured(Uri selectedImageUri);

        /**
         * Called when a picture was picked
         *
         * @param selectedImageUri - uri of the selected image<br>
         *                         You can save it to a permanent folder (you can use {@link LoadPhotoHelper#saveBitmapAsFile(Context, Bitmap, boolean)}
         */
        void onImageSelected(Uri selectedImageUri);

        /**
         * Called when cropping finished
         *
         * @param bitmap - resulted bitmap, or null if it could not be read
         */
        void onImageCropped(Bitmap bitmap);

        /**
         * When camera permission is missing this gets called
         */
        void onCameraPermissionMissing();
    }
}
