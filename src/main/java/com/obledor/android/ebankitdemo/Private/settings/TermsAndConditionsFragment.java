/*
 * Shows terms and conditions in a base dialog and reports the user's choice to the callback
 * carried in TermsAndConditionsPageArgs. onCreate casts the inherited page arguments, and
 * onCreateView reads title, description and URL from them to fill the views. Accept, decline and
 * the dialog's close option each report to the callback when one is set, then close the dialog.
 * The know-more button appears only for a URL that Android's web-URL pattern accepts and opens it
 * in a browser.
 */
package com.obledor.android.ebankitdemo.Private.settings;

import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.WidgetClickListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public class TermsAndConditionsFragment extends BaseFragment {

    public static String TAG = "TermsAndConditionsFragment";

    private TermsAndConditionsPageArgs termsAndConditionsPageArgs;

    public static TermsAndConditionsFragment newInstance() {
        return new TermsAndConditionsFragment();
    }

    public static void onAcceptClicked(TermsAndConditionsFragment targetView, View view) {
        targetView.acceptTerms(view);
    }

    public static void onDeclineClicked(TermsAndConditionsFragment targetView, View view) {
        targetView.declineTerms(view);
    }

    public static void onKnowMoreClicked(TermsAndConditionsFragment targetView, View view) {
        targetView.openKnowMoreUrl(view);
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pageArgs must be a TermsAndConditionsPageArgs or this cast throws; onCreateView relies
        // on the field being set here.
        termsAndConditionsPageArgs = (TermsAndConditionsPageArgs) pageArgs;

    }

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        rootView.hideLoadingView();

        TextView descriptionTv = rootView.findViewById(R.id.tv_terms_and_conditions_description);
        EbkButton knowMoreButton = rootView.findViewById(R.id.btnKnowMore);
        EbkButton acceptButton = rootView.findViewById(R.id.btn_accept);
        EbkButton declineButton = rootView.findViewById(R.id.btn_decline);

        applicationPage.getToolbarPageConfigs().setCustomTitle(termsAndConditionsPageArgs.getTitle());
        updateToolbarMenuForExistingFragment();
        descriptionTv.setText(termsAndConditionsPageArgs.getDescription());

        // The know-more button and its listener are set only when the URL matches; otherwise the
        // button keeps the visibility given by the layout. FragmentClickDispatcher type 0 calls
        // onKnowMoreClicked.
        if (Patterns.WEB_URL.matcher(termsAndConditionsPageArgs.getKnowMoreUrl()).matches()) {
            knowMoreButton.setVisibility(View.VISIBLE);
            knowMoreButton.setOnClickListener(new FragmentClickDispatcher(
                    TermsAndConditionsFragment.this, 0
            ));
        }

        // Any toolbar option closes the dialog, but only the close option counts as a decline.
        getCurrentBaseDialogFragment().setToolbarOptionSelectedInterface((optionId, toolbarData) -> {
            if (optionId == R.id.baseDialogClose && termsAndConditionsPageArgs.getTermsAndConditionsInterface() != null) {
                termsAndConditionsPageArgs.getTermsAndConditionsInterface().onDecline();
            }

            closeBaseDialog();
        });

        // FragmentViewClickDispatcher type 0 calls onAcceptClicked, which leads to acceptTerms.
        acceptButton.setOnClickListener(new FragmentViewClickDispatcher(this, 0));
        declineButton.setOnClickListener(new WidgetClickListener(this, 1));

        return rootView;
    }

    /**
     * Without a callback, accepting only closes the dialog.
     */
    private void acceptTerms(View view) {
        if (termsAndConditionsPageArgs.getTermsAndConditionsInterface() != null) {
            termsAndConditionsPageArgs.getTermsAndConditionsInterface().onAccept();
        }
        closeBaseDialog();
    }

    private void declineTerms(View view) {
        if (termsAndConditionsPageArgs.getTermsAndConditionsInterface() != null) {
            termsAndConditionsPageArgs.getTermsAndConditionsInterface().onDecline();
        }
        closeBaseDialog();
    }

    private void openKnowMoreUrl(View view) {
        String knowMoreUrl = termsAndConditionsPageArgs.getKnowMoreUrl();
        if (!knowMoreUrl.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            knowMoreUrl = "http://" + knowMoreUrl;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(knowMoreUrl));
        startActivity(browserIntent);
    }

    /**
     * Extends Serializable so that it can be stored in the serializable
     * TermsAndConditionsPageArgs.
     */
    public interface TermsAndConditionsInterface extends Serializable {
        void onAccept();

        void onDecline();
    }
}
