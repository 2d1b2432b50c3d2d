/*
 * Shows a loyalty card's barcode in a full-screen dialog, with the code's text beneath it and a
 * close button. newInstance puts the barcode and format into the arguments, and onCreateView reads
 * them back, raises screen brightness through the dialog's window, and then defers drawing until
 * the root view has a size. The barcode image is generated once, on the first layout pass, sized
 * to the root view minus margins, after which the loading view is hidden.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obledor.android.ebankitdemo.Private.loyaltyCards.utils.LoyaltyCardUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

public class LoyaltyCardsFullScreenBarcodeDialog extends DialogFragment {

    public static final String BARCODE = "barcode";
    public static final String BARCODE_FORMAT = "barcode_format";

    private ImageView cardBarCodeIv;
    private TextView cardBarCodeTv;

    private String barcode;
    private String barcodeFormat;

    private SuperRelativeLayout rootView;

    private Dialog dialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate the dialog;
     * data travels only through the arguments set in newInstance.
     */
    public LoyaltyCardsFullScreenBarcodeDialog(){
    }

    public static LoyaltyCardsFullScreenBarcodeDialog newInstance(String barcode, String barcodeFormat) {
        LoyaltyCardsFullScreenBarcodeDialog dialogLoyaltyCardsFullScreenBarcodeDialog = new LoyaltyCardsFullScreenBarcodeDialog();
        Bundle args = new Bundle();
        args.putString(BARCODE, barcode);
        args.putString(BARCODE_FORMAT, barcodeFormat);
        dialogLoyaltyCardsFullScreenBarcodeDialog.setArguments(args);
        return dialogLoyaltyCardsFullScreenBarcodeDialog;
    }

    private void setupBarcode() {
            // The root view has no width or height until it is laid out, so generation waits for
            // the first global layout and then unregisters itself to run only once.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The space left for the barcode is the root's height minus the
                            // vertical margin dimension and its width minus the horizontal margin
                            // dimension.
                            int height = rootView.getHeight() - getResources().getDimensionPixelSize(R.dimen.loyalty_card_full_screen_barcode_margin);
                            int width = rootView.getWidth() - getResources().getDimensionPixelSize(R.dimen.loyalty_card_full_screen_barcode_margin_horizontal);

                            LoyaltyCardUtils.startBarCodeGenerator(cardBarCodeIv, height, width, barcode, barcodeFormat, -90);

                            rootView.hideLoadingView();
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

        // The text is set at once and does not wait for layout.
        cardBarCodeTv.setText(barcode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if(getContext() != null){
            // A full-screen theme without an action bar gives the barcode the whole display; with
            // no context the default dialog is used instead.
            dialog = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        }
        else{
            dialog = super.onCreateDialog(savedInstanceState);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(
                R.layout.dialog_loyalty_cards_full_screen_barcode, container, false);

        cardBarCodeIv = rootView.findViewById(R.id.loyalty_card_barcode_iv);
        cardBarCodeTv = rootView.findViewById(R.id.loyalty_card_barcode_tv);

        // Relies on onCreateDialog having already run and set the dialog field, which the
        // DialogFragment lifecycle does before onCreateView.
        LoyaltyCardUtils.changeDeviceScreenBrightness(dialog.getWindow());

        rootView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Without arguments, barcode and format stay null and are passed on that way.
        if(getArguments() != null){
            barcode = getArguments().getString(BARCODE);
            barcodeFormat = getArguments().getString(BARCODE_FORMAT);
        }

        setupBarcode();

        return rootView;
    }
}
