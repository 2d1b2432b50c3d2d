/*
 * Hosts a camera barcode scanner inside a loyalty-cards parent fragment, which it expects to be a
 * LoyaltyCardsManagerFragment. onCreateView checks the camera permission; when it is granted, the
 * view is set up for a single decode. onResume and onPause start and stop the view together with a
 * 10-second timeout timer. A successful scan cancels the timer, beeps, writes the text and format
 * into the parent's temporary card, and returns to the previous screen. If the timer expires while
 * not paused, an alert offers manual entry or a retry. The paused and permission flags are static,
 * so they are shared by every instance of this class.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.utils;

import com.google.zxing.ResultPoint;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.zxing.client.android.BeepManager;

import app.alert.ButtonClickListener;
import app.alert.AlertButtonObject;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.Private.PrivateActivity;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;
import java.util.Objects;

public class BarCodeScannerFragment extends BaseFragment {
    /**
     * Hash of the class object; it is the same value for every instance during one process run.
     */
    private final static Integer COMPONENT_TAG = BarCodeScannerFragment.class.hashCode();
    protected final static String TAG = BarCodeScannerFragment.class.getSimpleName();
    /**
     * Static, so pausing one instance is seen by any other; it is cleared only by startScanner.
     */
    private static boolean isPaused = false;
    private static boolean permissionIsValid = false;
    BaseLoyaltyCardsManagerFragment managerFragment;
    private DecoratedBarcodeView decoratedBarcodeView;
    private BeepManager beepManager;
    private ButtonClickListener firstButtonInterface = new ButtonClickListener() {
        @Override
        public void buttonClicked() {
            navigateToAddCardFragment(BarCodeScannerFragment.this);
        }
    };
    /**
     * Counts down 10 000 ms with 1 000 ms ticks; only onFinish acts, meaning no barcode arrived
     * within 10 s of the last start.
     */
    private CountDownTimer scanCountDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Skips the alert once a result has paused the scanner or after the fragment has lost
            // its context, because getResources needs an attached fragment.
            if (!isPaused() && getContext() != null) {
                showAlertWithTwoButtons(getResources().getString(R.string.LoyaltyCardsGenericNotFoundTitle),
                        getResources().getString(R.string.LoyaltyCardsScanNotFoundDescription),
                        new AlertButtonObject(getResources().getString(R.string.LoyaltyCardsInsertManuallyButton), firstButtonInterface),
                        new AlertButtonObject(getResources().getString(R.string.Retry), secondButtonInterface),
                        1, true);
            }
        }
    };
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Paused first, so a timer finish racing with this result cannot show the not-found
            // alert.
            setPaused();
            scanCountDownTimer.cancel();
            if (beepManager != null)
                beepManager.playBeepSoundAndVibrate();
            // The cast requires the parent to be a LoyaltyCardsManagerFragment; any other parent
            // type throws ClassCastException.
            if (getParentFragment() != null) {
                ((LoyaltyCardsManagerFragment) getParentFragment()).getTempLoyaltyCard().setBarcode(result.getText());
                ((LoyaltyCardsManagerFragment) getParentFragment()).getTempLoyaltyCard().setBarcodeFormat(result.getBarcodeFormat().toString());
                navigateToAddCardFragment(BarCodeScannerFragment.this);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public static BarcodeCallback getBarcodeCallback(BarCodeScannerFragment barCodeScannerFragment) {
        return barCodeScannerFragment.barcodeCallback;
    }

    public static BeepManager getBeepManager(BarCodeScannerFragment barCodeScannerFragment) {
        return barCodeScannerFragment.beepManager;
    }

    public static ButtonClickListener getFirstButtonInterface(BarCodeScannerFragment barCodeScannerFragment) {
        return barCodeScannerFragment.firstButtonInterface;
    }

    public static CountDownTimer getScanCountDownTimer(BarCodeScannerFragment barCodeScannerFragment) {
        return barCodeScannerFragment.scanCountDownTimer;
    }

    public static ButtonClickListener getSecondButtonInterface(BarCodeScannerFragment barCodeScannerFragment) {
        return barCodeScannerFragment.secondButtonInterface;
    }

    /**
     * Retry restarts only the timeout timer; it does not reset isPaused or call decodeSingle
     * again.
     */
    private ButtonClickListener secondButtonInterface = new ButtonClickListener() {
        @Override
        public void buttonClicked() {
            getScanCountDownTimer(BarCodeScannerFragment.this).start();
        }
    };

    public static DecoratedBarcodeView getDecoratedBarcodeView(BarCodeScannerFragment barCodeScannerFragment) {
        return barCodeScannerFragment.decoratedBarcodeView;
    }

    public static boolean isPaused() {
        return isPaused;
    }

    public static void setPaused() {
        isPaused = true;
    }

    public static void setPermissionIsValid(boolean permissionIsValid) {
        BarCodeScannerFragment.permissionIsValid = permissionIsValid;
    }

    public static BarCodeScannerFragment newInstance() {
        return new BarCodeScannerFragment();
    }

    /**
     * Pauses the camera and cancels the timer together, so no timeout alert appears while the
     * screen is not active.
     */
    private void pauseScanner() {
        isPaused = true;
        decoratedBarcodeView.pause();
        scanCountDownTimer.cancel();
    }

    /**
     * Each call restarts the 10-second window from zero.
     */
    private void startScanner() {
        isPaused = false;
        decoratedBarcodeView.resume();
        scanCountDownTimer.start();
    }

    public static void navigateToAddCardFragment(BarCodeScannerFragment barCodeScannerFragment) {
        barCodeScannerFragment.goToLoyaltyCardsAddCardFragment();
    }

    public static void stopScanner(BarCodeScannerFragment barCodeScannerFragment) {
        barCodeScannerFragment.pauseScanner();
    }

    /**
     * Both the scan path and the manual path set INSERT_BARCODE_MANUALLY_STATE before returning to
     * the previous screen.
     */
    private void goToLoyaltyCardsAddCardFragment() {
        if (getParentFragment() != null) {
            ((LoyaltyCardsManagerFragment) getParentFragment()).setAddEditCardScreenBarcodeState(LoyaltyCardsAddEditCardFragment.CardCodeState.INSERT_BARCODE_MANUALLY_STATE);
            ((LoyaltyCardsManagerFragment) getParentFragment()).callPreviousScreen();
        }
    }

    private void initDecoratedBarcodeView() {
        ValidatePermissions.ValidatePermissionsListener validatePermissionsListenerCamera = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                permissionIsValid = true;
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the permission result arrives.
                decoratedBarcodeView.initializeFromIntent(Objects.requireNonNull(getActivity()).getIntent());
                // decodeSingle delivers at most one result to barcodeCallback.
                decoratedBarcodeView.decodeSingle(getBarcodeCallback(BarCodeScannerFragment.this));
                getDecoratedBarcodeView(BarCodeScannerFragment.this).resume();
            }

            @Override
            public void onMandatoryPermissionDenied(String title, List<String> permission) {
                permissionIsValid = false;
                pauseScanner();
                // Uses only the first denied permission, so the list must not be empty.
                setupMissingPermissionScreen(R.id.missingPermissionContainer, permission.get(0), getString(R.string.LoyaltyCardsScanTitle));
            }
        };

        new ValidatePermissions.Builder(Manifest.permission.CAMERA).setListener(validatePermissionsListenerCamera).checkPermissions();
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // managerFragment is assigned in onCreate and may be null if there was no
                    // parent fragment.
                    managerFragment.callPreviousScreen();
                }
            });
        }
        hideCart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so fields such as managerFragment survive a
        // rotation.
        setRetainInstance(true);
        // Registers this screen with the parent as its current fragment.
        managerFragment = (BaseLoyaltyCardsManagerFragment) getParentFragment();
        if (managerFragment != null)
            managerFragment.setActualFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_barcode_scanner, container, false);
        decoratedBarcodeView = view.findViewById(R.id.decorated_barcode_view);
        // Must follow the findViewById call, because the permission callbacks use
        // decoratedBarcodeView.
        initDecoratedBarcodeView();

        Button insertBarCode = view.findViewById(R.id.btnInsertManualy);
        insertBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToAddCardFragment(BarCodeScannerFragment.this);
            }
        });
        // Without an activity beepManager stays null, and barcodeCallback then skips the beep.
        if (getActivity() != null)
            this.beepManager = new BeepManager(getActivity());
        view.hideLoadingView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseScanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.LoyaltyCardsScanTitle));
        // On the first resume before a permission result, the flag may still be false;
        // onPermissionsValid then resumes the view itself.
        if (permissionIsValid) {
            startScanner();
        }
    }

}
