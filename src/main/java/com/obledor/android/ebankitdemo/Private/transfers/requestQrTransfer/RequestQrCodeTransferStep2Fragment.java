/*
 * Second step of the QR-code request: it turns the request from step 1 into encrypted QR content,
 * shows it as an image with the amount header and description, and offers a share action. The
 * request and workflow object arrive as fragment arguments read in onCreate. onCreateView finds
 * the views and builds the QR content and image. onActivityCreated then fills the header, icon and
 * description and adds the bottom menu. qrCodeContent is computed in buildDetailsUI and read later
 * by the share button, which renders it again as a PNG file and shares that file through a
 * FileProvider URI.
 */
package com.obledor.android.ebankitdemo.Private.transfers.requestQrTransfer;

import app.ui.helpers.NumberParser;

import com.google.gson.Gson;

import com.google.zxing.BarcodeFormat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.request.qrCode.RequestQrCodeGenerator;
import com.obledor.android.core.security.CryptoSecurity;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.settings.widgets.WidgetActionHandler;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.GenericTransactionStep4CampaignFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.objects.sameBankTransfer.SameBankQrCodeDataObject;
import com.obledor.android.ebankitdemo.objects.sameBankTransfer.SameBankQrCodeObject;
import com.obledor.android.ebankitdemo.utils.QrCodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import bottomsheet.BottomSheetItem;
import app.alert.ButtonClickListener;
import bottomsheet.BottomSheetMenuDialogFragment;

public class RequestQrCodeTransferStep2Fragment extends BaseFragment {

    private TransactionWorkflowObject transactionWorkflowObject;
    private ImageView imageDescriptionOperationTransaction;
    private TextView transactionDetailDescription;
    private ImageView qrCodeIv;
    private GenericTransactionStep4CampaignFragment genericTransactionStep4CampaignFragment;
    /**
     * Encrypted JSON payload set in buildDetailsUI and reused by the share action.
     */
    private String qrCodeContent;
    /**
     * Request built in step 1; it supplies the account number, currency, description and amount
     * for the QR payload.
     */
    RequestQrCodeGenerator requestQrCodeGenerator;
    private SuperRelativeLayout rootView;

    public static RequestQrCodeTransferStep2Fragment newInstance(TransactionWorkflowObject transactionWorkflowObject, RequestQrCodeGenerator requestQrCodeObject) {
        RequestQrCodeTransferStep2Fragment step4Fragment = new RequestQrCodeTransferStep2Fragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putSerializable("genericOperationRequestObject", requestQrCodeObject);
        args.putSerializable("genericOperationBundleObject", transactionWorkflowObject);
        step4Fragment.setArguments(args);
        return step4Fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildDetailsUI and formatHeader dereference both fields, so the arguments are required
        // for this fragment to render.
        if (getArguments() != null) {
            transactionWorkflowObject = (TransactionWorkflowObject) getArguments().getSerializable("genericOperationBundleObject");
            requestQrCodeGenerator = (RequestQrCodeGenerator) getArguments().getSerializable("genericOperationRequestObject");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_operation_step_3, container, false);
        // The loading view is hidden straight away, because the content below is built
        // synchronously before this method returns.
        rootView.hideLoadingView();

        // Views must be looked up first, because buildDetailsUI writes the QR bitmap into
        // qrCodeIv.
        initializeElementsFromUI();
        buildDetailsUI();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView and the fields set there are available to the calls
        // below.
        super.onActivityCreated(savedInstanceState);

        formatHeader();
        setImageTransactionField();
        setDescriptionField();
        createNavigateToBottomMenu();
    }

    private void createNavigateToBottomMenu() {
        ArrayList<BottomSheetItem> buttons = new ArrayList<>();

        // The listener reads qrCodeContent at click time, after buildDetailsUI has set it.
        ButtonClickListener shareBtnListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                shareQrCode2(qrCodeContent);
            }
        };

        buttons.add(new BottomSheetItem(getResources().getString(R.string.share_qr_code_message), shareBtnListener, R.drawable.upload));
        BottomSheetMenuDialogFragment bottomSheetFragment = BottomSheetMenuDialogFragment.newInstance(buttons);

        // The child fragment manager ties the menu's lifetime to this fragment.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragTransaction = fm.beginTransaction();
        // place the bottom menu in its container and commit
        fragTransaction.replace(R.id.flBottomFrameLayout, bottomSheetFragment, null);
        fragTransaction.commit();
    }

    private void formatHeader() {
        TextView serviceHeaderAmountTv = rootView.findViewById(R.id.serviceHeaderAmountTv);
        // The header amount string is parsed with the header currency's DecimalFormat and
        // formatted again with that currency's pattern. It is then shown using the h1 and h3 pixel
        // sizes.
        if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderAmount())) {
            String amount = transactionWorkflowObject.getHeaderAmount();
            DecimalFormat decimalFormat = GlobalizationAmountUtils.getDecimalFormat(transactionWorkflowObject.getHeaderCurrency(), Boolean.TRUE);
            try {
                amount = CurrencyUtils.formatCurrencyWithPattern(transactionWorkflowObject.getHeaderCurrency(),
                        NumberParser.parseNumber(transactionWorkflowObject.getHeaderAmount(), decimalFormat, false));
                serviceHeaderAmountTv.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(amount, transactionWorkflowObject.getHeaderCurrency(),
                        getResources().getDimensionPixelSize(R.dimen.h1_size),
                        getResources().getDimensionPixelSize(R.dimen.h3_size)));
            } catch (NullPointerException | NumberFormatException e) {
                // If parsing or formatting throws, the amount string is shown as it came.
                serviceHeaderAmountTv.setText(amount);
            }
        } else {
            // With no header amount, the whole header description block is hidden.
            rootView.findViewById(R.id.serviceHeaderDescriptionLl).setVisibility(View.GONE);
        }
    }

    private void initializeElementsFromUI() {
        qrCodeIv = rootView.findViewById(R.id.QrCodeIv);
        imageDescriptionOperationTransaction = rootView.findViewById(R.id.imageDescriptionOperationTransaction);
    }

    /**
     * Builds the QR payload. Account number, currency, description and amount go into a
     * SameBankQrCodeObject tagged with the same-bank transfer operation, which is serialised to
     * JSON with Gson and then encrypted with CryptoSecurity.
     */
    public void buildDetailsUI() {
        ArrayList<Object> response = transactionWorkflowObject.getDetailsList();

        SameBankQrCodeDataObject sameBankQrCodeDataObject = new SameBankQrCodeDataObject(requestQrCodeGenerator.getAccountNumber(),
                requestQrCodeGenerator.getCurrency(), requestQrCodeGenerator.getDescription(), requestQrCodeGenerator.getAmount());
        SameBankQrCodeObject sameBankQrCodeObject = new SameBankQrCodeObject(SameBankQrCodeObject.QRCodeSameBankTransferOperation, sameBankQrCodeDataObject);
        qrCodeContent = CryptoSecurity.encryptString(new Gson().toJson(sameBankQrCodeObject));

        // The image is drawn and the status set to SUCCESS only when the workflow's details list
        // has entries. qrCodeContent above is set either way, so sharing does not depend on this
        // branch. Step 1 adds a details row only for a non-empty description.
        if (response != null && response.size() > 0) {
            try {
                Bitmap bmp = QrCodeUtils.encodeQRAsBitmap(qrCodeContent, BarcodeFormat.QR_CODE,
                        getResources().getDimensionPixelSize(R.dimen.qr_code_large_size),
                        getResources().getDimensionPixelSize(R.dimen.qr_code_large_size));
                // A null bitmap leaves the image view unchanged but still marks success.
                if (bmp != null)
                    qrCodeIv.setImageBitmap(bmp);
                transactionWorkflowObject.setProgressStatusCode(ProgressStatusCode.SUCCESS.getCode());
            } catch (Exception e) {
                // Encoding errors are only logged, and the status is not set in that case.
                e.printStackTrace();
            }
        }
    }

    private void setDescriptionField() {
        transactionDetailDescription = rootView.findViewById(R.id.transactionDescription);
        // Text is set only for a non-null, non-empty description; otherwise the layout's own text
        // stays.
        if (requestQrCodeGenerator != null) {
            if (requestQrCodeGenerator.getDescription() != null && !requestQrCodeGenerator.getDescription().isEmpty())
                transactionDetailDescription.setText(requestQrCodeGenerator.getDescription());
        }
    }

    private void setImageTransactionField() {
        imageDescriptionOperationTransaction.setImageResource(R.drawable.custom_qr_code_ic);
    }

    /**
     * Shares the QR code as a PNG: it encodes qrCodeData again at the large QR size, writes it to
     * qrCode.png in internal storage and sends a FileProvider content URI to a chooser.
     */
    private void shareQrCode2(String qrCodeData) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The type matches the PNG file written below.
        shareIntent.setType("image/png");
        Bitmap bmp = null;
        try {
            bmp = QrCodeUtils.encodeQRAsBitmap(qrCodeData, BarcodeFormat.QR_CODE,
                    getResources().getDimensionPixelSize(R.dimen.qr_code_large_size),
                    getResources().getDimensionPixelSize(R.dimen.qr_code_large_size));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A fixed file name means each share overwrites the previous image; imagesFolder holds the
        // file path itself.
        File imagesFolder = new File(WidgetActionHandler.concat(FileUtils.getInternalStoragePath(), "/qrCode.png"));
        OutputStream out;

        try {
            out = new FileOutputStream(imagesFolder);
            // Quality 100 is passed, but PNG is lossless, so this value does not change the
            // output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The authority is the application package name plus ".provider". It must equal the authority
        // of a declared FileProvider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile
                (getActivity(), getActivity().getPackageName() + ".provider", imagesFolder);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the receiving app; its title is the literal "Share via".
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
