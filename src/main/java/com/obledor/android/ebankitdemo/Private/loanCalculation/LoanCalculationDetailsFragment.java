/*
 * Shows a selected loan product's title, HTML description and image, and places a bottom action
 * menu with Calculate and Share entries in a child container. onCreate reads the page args and
 * then builds the menu from them, so pageArgs must already hold LoanCalculationDetailsPageArgs
 * before onCreate runs. onCreateView fills the views from the same args. Calculate opens the rates
 * dialog with the product and the account. Share turns the label/value rows collected in
 * formatBottomMenu into PDF and email payloads for a share sheet. The public static invoke methods
 * give outside listener classes a way into the private handlers.
 */
package com.obledor.android.ebankitdemo.Private.loanCalculation;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.Private.transactions.CalculateButtonClickListener;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.MultiActionClickHandler;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.BottomTabsController;
import com.obledor.android.ebankitdemo.components.bottomMenu.BottomTabsMenuGenericDialogFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.AllApplicationPages;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.ArrayList;

import bottomsheet.BottomSheetItem;
import bottomsheet.BottomSheetMenuDialogFragment;

public class LoanCalculationDetailsFragment extends BaseFragment {
    private static final String TAG = LoanCalculationDetailsFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = LoanCalculationDetailsFragment.class.hashCode();

    private LoanCalculationDetailsPageArgs loanCalculationDetailsPageArgs;
    /**
     * Null until showShareMenu runs, which rebuilds this and emailAttachmentObject on every call
     * from the current detailsList.
     */
    private PDFAccountDetailsObject pdfAccountDetailsObject = null;
    private EmailAttachmentObject emailAttachmentObject = null;
    /**
     * Label/value rows for the loan type and description, appended once in formatBottomMenu and
     * read by both share payloads.
     */
    private ArrayList<ObjectDetailValue> detailsList = new ArrayList<>();

    public static LoanCalculationDetailsFragment newInstance() {
        return new LoanCalculationDetailsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance survives configuration changes without onCreate running again, so
        // formatBottomMenu does not append its two rows to detailsList a second time.
        setRetainInstance(true);

        // A null pageArgs stays null here and makes formatBottomMenu throw on the next line; args
        // of any other type throw ClassCastException.
        loanCalculationDetailsPageArgs = (LoanCalculationDetailsPageArgs) pageArgs;
        // Runs after the args are read because it pulls the product title and text from them.
        formatBottomMenu();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_calculation_details, container, false);

        TextView loanMessageTitle = view.findViewById(R.id.title_text_view);
        TextView loanMessageDescription = view.findViewById(R.id.description_text_view);

        loanMessageTitle.setText(loanCalculationDetailsPageArgs.getLoanProductSelected().getTitle());
        // Whether the description is empty decides if the HTML value is rendered; when it is empty
        // the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(loanCalculationDetailsPageArgs.getLoanProductSelected().getDescription())) {
            loanMessageDescription.setText(Html.fromHtml(loanCalculationDetailsPageArgs.getLoanProductSelected().getValueAsHtml()));
        }

        // The image is loaded only while the fragment has a context and the product has a content
        // image; getUrl() and getLarge() are used without their own null checks.
        if (getContext() != null && loanCalculationDetailsPageArgs.getLoanProductSelected().getContentImage() != null) {
            ImageView loanMessageImageView = view.findViewById(R.id.img_view);
            String absoluteImgUrl = loanCalculationDetailsPageArgs.getLoanProductSelected().getContentImage().getUrl().getLarge();
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(absoluteImgUrl, loanMessageImageView, R.drawable.contactless_card_image, R.drawable.contactless_card_image));
        }
        return view;
    }

    /**
     * Passes null as the third argument, so the rates page opens with no QR object, unlike the QR
     * path on the list screen.
     */
    private void calculateButtonClick() {
        LoanCalculationCalculateRatesPageArgs loanCalculationCalculateRatesPageArgs = new LoanCalculationCalculateRatesPageArgs(loanCalculationDetailsPageArgs.getLoanProductSelected(),
                loanCalculationDetailsPageArgs.getAccountSelected(), null);
        showDialogFragment(ApplicationPageTag.LOANS_CALCULATION_CALCULATE_RATES_PAGE_TAG, loanCalculationCalculateRatesPageArgs, LoanCalculationCalculateRatesPageArgs.class);
    }

    /**
     * Builds the share rows, then a two-item bottom sheet: Calculate with a
     * CalculateButtonClickListener and Share with a MultiActionClickHandler. Both listeners are
     * given this fragment.
     */
    private void formatBottomMenu() {
        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loanCalculationLoanTypeLabel), loanCalculationDetailsPageArgs.getLoanProductSelected().getTitle()));
        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loanCalculationLoanDescriptionLabel), loanCalculationDetailsPageArgs.getLoanProductSelected().getValueAsText()));
        CalculateButtonClickListener calculateButtonClickListener = new CalculateButtonClickListener(LoanCalculationDetailsFragment.this);
        MultiActionClickHandler multiActionClickHandler = new MultiActionClickHandler(this, 1);

        final ArrayList<BottomSheetItem> listItems1 = new ArrayList<>();
        listItems1.add(new BottomSheetItem(getResources().getString(R.string.texts_txtcalculate),
                calculateButtonClickListener, R.drawable.calculate));
        listItems1.add(new BottomSheetItem(getResources().getString(R.string.widget_menu_share),
                multiActionClickHandler, R.drawable.share));

        BottomSheetMenuDialogFragment bottomSheetMenuDialogFragment1 = BottomSheetMenuDialogFragment.newInstance(listItems1);

        // place the bottom menu in its container
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction1 = childFragmentManager.beginTransaction();
        // replace drops any fragment already in R.id.container, so only one bottom menu is hosted
        // at a time.
        fragmentTransaction1.replace(R.id.container, bottomSheetMenuDialogFragment1, null);
        fragmentTransaction1.commit();
    }

    /**
     * A public static wrapper, so listener classes in other packages can trigger the private
     * calculate handler.
     */
    public static void invokeCalculateButtonClick(LoanCalculationDetailsFragment loanCalculationDetailsFragment) {
        loanCalculationDetailsFragment.calculateButtonClick();
    }

    public static void invokeShowShareMenu(LoanCalculationDetailsFragment loanCalculationDetailsFragment) {
        loanCalculationDetailsFragment.showShareMenu();
    }

    /**
     * Each call builds fresh email and PDF objects from detailsList, with the product id as a PDF
     * argument. It looks up the loan calculation page in the global page map and opens a share
     * sheet offering PDF, email and system share, tagged with TAG in the child fragment manager.
     */
    private void showShareMenu() {
        emailAttachmentObject = new EmailAttachmentObject(null, getString(R.string.loanCalculationDetails), detailsList);
        pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, loanCalculationDetailsPageArgs.getLoanProductSelected().getProductId(), getString(R.string.loanCalculationDetails));
        ApplicationPage applicationPage = ((ApplicationPage) AllApplicationPages.getAllApplicationPageMap().get(ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG));

        ArrayList<Integer> visibleButtons = new ArrayList<>();
        visibleButtons.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        visibleButtons.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        visibleButtons.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        BottomTabsMenuGenericDialogFragment.newInstance(applicationPage,
                BottomTabsMenuGenericDialogFragment.MenuType.Share.id(), BottomTabsController.BottomBarPDFType.DetailsPDF,
                BottomTabsController.BottomBarEmailType.AttachmentEmail, null, pdfAccountDetailsObject, null, null, emailAttachmentObject, visibleButtons, null)
                .show(getChildFragmentManager(), TAG);
    }
}
