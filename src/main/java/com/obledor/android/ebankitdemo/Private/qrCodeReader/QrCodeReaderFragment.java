/*
 * Reads QR codes, either live from the camera or from an image picked from the gallery, and acts
 * on the payload according to a qrCodeType taken from the page data. onCreateView builds a QR-only
 * detector and a camera source for the surface view. Once the surface exists, the camera
 * permission is checked and, if granted, the camera starts; detections are then posted to the UI
 * thread into dataLoaded. openGallery starts a chooser whose result is decoded to a bitmap and
 * scanned with a separate, short-lived detector. Loan payloads open the loan page once per resume,
 * and a missing type in onResume sends the user to the root page.
 */
package com.obledor.android.ebankitdemo.Private.qrCodeReader;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.security.CryptoSecurity;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningCallbackListener;
import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationPageArgs;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.objects.loanCalculation.LoanCalculationQrCodeObject;
import com.obledor.android.ebankitdemo.objects.sameBankTransfer.SameBankQrCodeObject;
import com.obledor.android.ebankitdemo.utils.permissions.EnablePermissionOnDeviceSettingsFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bottomsheet.BottomSheetItem;
import bottomsheet.BottomSheetMenuDialogFragment;

public class QrCodeReaderFragment extends BaseFragment {

    /**
     * This is the key in the page data's other-data map; its String value must equal one of the
     * two tags below exactly, case included.
     */
    public static final String QR_CODE_TYPE_TAG = "qrCodeType";
    public static final String SAME_BANK_TRANSFER_TAG = "sameBankTransfer";
    public static final String LOAN_CALCULATION_TAG = "LoanCalculation";

    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private SurfaceView cameraView;
    private TextView barcodeInfo;
    private String title;
    private String qrCodeType;
    /**
     * Stops repeated camera detections of the same code from opening the loan page more than once.
     * onResume clears it.
     */
    private boolean loanPageOpened;

    public static QrCodeReaderFragment newInstance() {
        QrCodeReaderFragment fragment = new QrCodeReaderFragment();
        return fragment;
    }

    //region EVENT LISTENERS
    private ValidatePermissions.ValidatePermissionsListener permissionsListener() {
        return new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // Starting draws the preview on the surface holder. An IOException or
                // SecurityException is only printed, which leaves the preview blank with no
                // message.
                try {
                    cameraSource.start(cameraView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMandatoryPermissionDenied(String method, List<String> deniedMandatoryPermissions) {
                // The first denied permission is passed to the settings page together with the
                // current title. The title stays null if onResume matched neither tag.
                goToPage(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, true, true,
                        null,
                        new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(deniedMandatoryPermissions.get(0),
                                getTitleText(QrCodeReaderFragment.this),
                                null),
                        EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class,
                        null);
            }
        };
    }
    //endregion

    public void dataLoaded(String data) {
        // A null qrCodeType throws NullPointerException here. A type matching neither tag does
        // nothing.
        if (qrCodeType.equals(SAME_BANK_TRANSFER_TAG)) {
            // Same-bank payloads are decrypted before parsing. A JsonParseException in this branch
            // is not caught and propagates to the caller.
            data = CryptoSecurity.decryptString(data);
            SameBankQrCodeObject qrCode = new Gson().fromJson(data, SameBankQrCodeObject.class);
            if (qrCode != null) {
                qrCode.getOperation();
            }
        } else if (qrCodeType.equals(LOAN_CALCULATION_TAG)) {
            LoanCalculationQrCodeObject qrCode;
            try {
                // Malformed JSON ends the call quietly, so the camera keeps scanning and the next
                // frame gets another try.
                qrCode = new Gson().fromJson(data, LoanCalculationQrCodeObject.class);
            } catch (JsonParseException e) {
                return;
            }
            // Gson returns null for empty input, which this check skips.
            if (qrCode != null) {
                // For example, the first frame carrying a loan-simulation code sets the flag and
                // navigates. Later frames with the same code are ignored until returning to this
                // page runs onResume.
                if (!loanPageOpened && qrCode.getOperation() != null && qrCode.getOperation().equals(LoanCalculationQrCodeObject.QRCodeLoanSimulationOperation)) {

                    loanPageOpened = true;
                    LoanCalculationPageArgs args = new LoanCalculationPageArgs(qrCode);
                    goToPage(ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG, args, LoanCalculationPageArgs.class);
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 888 ties this result to the chooser from openGallery. A cancelled pick, or a result
        // without a URI, is ignored.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // The whole image is decoded into memory. An IOException is printed and an error
                // message is shown.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getApplicationContext().getContentResolver(), uri);
                readFromAnImage(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
                showDialogTopErrorMessage(getString(R.string.generic_error_message));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The commit is asynchronous, so the replace into R.id.bottomSheet runs later, when the
        // child fragment manager executes its pending transactions.
        formatBottomMenu();
        // The retained instance survives configuration changes, so qrCodeType and the other fields
        // persist while onCreate is skipped and only the views are rebuilt.
        setRetainInstance(true);
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            HashMap<String, Object> otherData = pageData.getOtherData();
            if (otherData != null) {
                // A value that is not a String throws ClassCastException. A missing key leaves
                // qrCodeType null, which onResume answers by navigating to root.
                qrCodeType = (String) otherData.get(QR_CODE_TYPE_TAG);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_qr_code_reader, container, false);

        cameraView = rootview.findViewById(R.id.camera_view);
        barcodeInfo = rootview.findViewById(R.id.code_info);
        // cameraView and barcodeInfo must already be set, because the camera setup registers on
        // cameraView's holder and posts results through barcodeInfo.
        readQrUsingCamera();
        return rootview;

    }

    @Override
    public void onDestroyView() {
        // The camera source is released with each view. The next onCreateView builds a new
        // detector and camera source.
        cameraSource.release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset lets a return to this page open the loan page again for the next scan.
        loanPageOpened = false;
        if (qrCodeType != null) {
            if (qrCodeType.equals(QrCodeReaderFragment.SAME_BANK_TRANSFER_TAG)) {
                // The same string goes to the toolbar and into title, which is later handed to the
                // permission-settings page.
                applicationPage.getToolbarPageConfigs().setCustomTitle(getString(R.string.same_bank_transfer_qr_code_generate_title));
                title = getString(R.string.same_bank_transfer_qr_code_generate_title);
            } else if (qrCodeType.equals(QrCodeReaderFragment.LOAN_CALCULATION_TAG)) {
                applicationPage.getToolbarPageConfigs().setCustomTitle(getString(R.string.qr_code_reader_loan_calculation_qr_code_reader));
                title = getString(R.string.qr_code_reader_loan_calculation_qr_code_reader);
            }

            updateToolbarMenuForExistingFragment();
        } else {
            // Without a type, scanned codes cannot be interpreted, so the page is left at once.
            navigateToRoot();
        }
    }

    private void formatBottomMenu() {
        ArrayList<BottomSheetItem> bottomSheetItems = new ArrayList<>();

        AccountOpeningCallbackListener onClickListener = new AccountOpeningCallbackListener(2, this);

        // The single menu item offers opening a QR image from the gallery, shown with a gallery
        // drawable.
        bottomSheetItems.add(new BottomSheetItem(getResources().getString(R.string.qr_code_reader_open_qr_code_image_from_gallery), onClickListener, Integer.valueOf(R.drawable.qr_code_gallery)));
        BottomSheetMenuDialogFragment bottomSheetCustomFragment = BottomSheetMenuDialogFragment.newInstance(bottomSheetItems);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.bottomSheet, bottomSheetCustomFragment, null);
        transaction.commit();

    }

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // The request code must match the 888 checked in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, ""), 888);
    }

    /**
     * Builds a new detector for each image and releases it once the image is read, leaving the one
     * set up for the camera.
     */
    public void readFromAnImage(Bitmap mediaBitmap) {
        FragmentActivity activity = getActivity();
        // 256 = QR codes only
        BarcodeDetector imageDetector = new BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.QR_CODE).build();


        Frame frame = new Frame.Builder().setBitmap(mediaBitmap).build();
        // The detection runs synchronously on the calling thread, so the detector can be released
        // right after it.
        SparseArray<Barcode> barcodes = imageDetector.detect(frame);
        imageDetector.release();
        // When the image holds several codes, only the first entry of the array is used. If it
        // holds none, an error message is shown instead.
        if (barcodes.size() != 0) {
            dataLoaded(barcodes.valueAt(0).rawValue);
        } else {
            String errorMessage = getString(R.string.qr_code_reader_qr_code_image_gallery_no_qr_code_error_message);
            showDialogTopErrorMessage(errorMessage);
        }
    }

    public void readQrUsingCamera() {
        FragmentActivity currentActivity = getActivity();
        // The detector is kept in a field so that the processor attached at the end of this method
        // is the one that receives the camera's frames.
        barcodeDetector = new BarcodeDetector.Builder(currentActivity).setBarcodeFormats(Barcode.QR_CODE).build();

        // Camera source with a 640x480 preview feeding frames to the detector
        FragmentActivity context = getActivity();
        BarcodeDetector detector = barcodeDetector;
        // A fragment that is not attached to an activity fails here with IllegalArgumentException.
        // The camera source's frame processor hands its frames to the detector.
        cameraSource = new CameraSource.Builder(context, detector)
                .setRequestedPreviewSize(640, 480)
                .setAutoFocusEnabled(true)
                .build();

        // The camera can only start once the surface exists, so the permission check and the start
        // wait for surfaceCreated.
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Each surface creation builds a new listener through the static accessor. When
                // the permission is granted, that listener starts cameraSource on cameraView's
                // holder.
                new ValidatePermissions.Builder(Manifest.permission.CAMERA)
                        .setListener(getPermissionsListener(QrCodeReaderFragment.this))
                        .checkPermissions();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops frame processing and releases the camera: the processing thread is
                // joined, the preview is detached and the camera released; buffers are cleared
                // whether or not a camera was open.
                getCameraSource(QrCodeReaderFragment.this).stop();
            }
        });

        BarcodeDetector baseDetector = barcodeDetector;
        Detector.Processor<Barcode> resultProcessor = new Detector.Processor<Barcode>() {

            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Posting through barcodeInfo runs dataLoaded on the UI thread. Every batch that
                // contains a code posts again; the loan page is opened only once per resume.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // The array is captured as final so that the posted runnable can read it after
                // this method has returned.
                if (barcodes.size() != 0) {
                    barcodeInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            dataLoaded(barcodes.valueAt(0).rawValue);
                        }
                    });
                }
            }
        };
        // Replaces the detector's processor, releasing the previous one
        baseDetector.setProcessor(resultProcessor);
    }

    //region STATIC ACCESSORS
    public static SurfaceView getCameraView(QrCodeReaderFragment fragment) {
        return fragment.cameraView;
    }

    public static CameraSource getCameraSource(QrCodeReaderFragment fragment) {
        return fragment.cameraSource;
    }

    public static TextView getBarcodeInfo(QrCodeReaderFragment fragment) {
        return fragment.barcodeInfo;
    }

    public static String getTitleText(QrCodeReaderFragment fragment) {
        return fragment.title;
    }

    /**
     * Each call returns a new listener object, not a cached one.
     */
    public static ValidatePermissions.ValidatePermissionsListener getPermissionsListener(QrCodeReaderFragment fragment) {
        return fragment.permissionsListener();
    }
    //endregion
}
