/*
 * Walks a list of consents one at a time, showing each consent's HTML text in a WebView with agree
 * and decline buttons. actualIndex marks the consent on screen. A button sends that consent and
 * the user's choice to the ConsentAction, and the result callback advances the index and redraws
 * only when the reply is true. Once the index equals the list size, finishAllConsents is called,
 * so with an empty list it is called at once. Loading is shown both on the fragment's own root
 * layout and on the host activity, and it is cleared when a result arrives.
 */
package com.obledor.android.ebankitdemo.Private.consentsManagement;

import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.PublicActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;

public class ConsentFragment extends BaseFragment {

    private static final String USER_CONTENT_TAG = "userContent";
    private ArrayList<Consent> userConsents;
    /**
     * Position of the consent now on screen. It only grows, and only after an insert is confirmed.
     */
    private int actualIndex = 0;
    private SuperRelativeLayout rootView;
    private ConsentContentDialogFragment.ConsentAction consentAction;

    public static ConsentFragment newInstance(ArrayList<Consent> userContent) {

        Bundle args = new Bundle();
        args.putSerializable(USER_CONTENT_TAG, userContent);

        ConsentFragment fragment = new ConsentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        if (getArguments() != null) {
            userConsents = (ArrayList<Consent>) getArguments().getSerializable(USER_CONTENT_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.consent_fragment_layout, container, false);

        initData();

        setupContentUI();

        return rootView;
    }

    private void setupContentUI() {
        // The end test is equality because the index grows by one per confirmed consent. With
        // three consents, the finish call follows the third success, when actualIndex becomes 3.
        if (actualIndex == userConsents.size()) {
            if (consentAction != null) {
                consentAction.finishAllConsents();
            }
            return;
        }

        hideLoading();

        ScrollView scrollView = rootView.findViewById(R.id.consentContentScrollView);
        AnimationSet animation = getFadeOutAndFadeInAnimation();
        scrollView.startAnimation(animation);
        // The scroll is posted so it runs after the new content is laid out. Each consent then
        // starts at its top.
        scrollView.post(() -> {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        });

        Consent consent = userConsents.get(actualIndex);
        WebView webView = rootView.findViewById(R.id.ConsentWebView);
        // This clears the previous consent's page before the next HTML is loaded.
        webView.loadUrl("about:blank");
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The consent's content string is placed inside a body with fixed text styling. A null
        // base URL loads it with no origin.
        webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body{color: #555555; font-style: normal; font-size: 15px; font-family: " + "\"Open Sans\"" + ";}</style></head><body>" + consent.getContent().getContent() + "</body></html>", "text/html; charset=utf-8", "UTF-8", null);
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        // WRAP_CONTENT lets the WebView grow with its text, so the outer ScrollView does the
        // scrolling.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(lp);

        EbkButton btnYes = rootView.findViewById(R.id.consentAgree);
        EbkButton btnNo = rootView.findViewById(R.id.consentDecline);

        // Without a ConsentAction, the buttons get no listeners and no choice can be sent.
        if (consentAction != null) {
            btnYes.setOnClickListener(getButtonAction(true));
            btnNo.setOnClickListener(getButtonAction(false));
        }

        // A mandatory consent can only be accepted, so its decline button is hidden.
        btnNo.setVisibility(consent.getMandatory() ? View.GONE : View.VISIBLE);

        TextView txtAccept = rootView.findViewById(R.id.txtAccept);
        TextView txtDecline = rootView.findViewById(R.id.txtDecline);

        if (consent.getContent().getAcceptContent() != null) {
            txtAccept.setText(consent.getContent().getAcceptContent());
            txtAccept.setVisibility(View.VISIBLE);
        } else {
            txtAccept.setVisibility(View.GONE);
        }
        // For a mandatory consent, the decline text is hidden even when it exists, which matches
        // the hidden decline button.
        if (consent.getMandatory() || consent.getContent().getDeclineContent() == null) {
            txtDecline.setVisibility(View.GONE);
        } else {
            txtDecline.setText(consent.getContent().getDeclineContent());
            txtDecline.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener getButtonAction(boolean choice) {
        return v -> {
            showLoading();

            // This guards against clicks once the index has passed the end of the list.
            if (actualIndex < userConsents.size()) {
                consentAction.insertConsent(userConsents.get(actualIndex), choice, getInsertConsentResult(choice));
            }
        };
    }

    private AnimationSet getFadeOutAndFadeInAnimation() {
        // The content fades out over 10 ms, then fades in from 10 ms to 110 ms, so it blinks
        // briefly when the next consent appears.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(10);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setStartOffset(10);
        fadeIn.setDuration(100);

        // Passing false gives each child animation its own interpolator instead of a shared one.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOut);
        animation.addAnimation(fadeIn);

        return animation;
    }

    private ResponseManagerResult<Boolean> getInsertConsentResult(boolean isAcceptingConsent) {
        // The message shown on failure depends on whether the user was accepting or declining.
        int errorMessageKey = isAcceptingConsent ? R.string.consents_dialog_accept : R.string.consents_dialog_decline;
        return new ResponseManagerResult<Boolean>() {
            @Override
            public void onInterfaceResultSuccess(Boolean result) {
                hideLoading();
                // On false, the index stays the same, so the same consent remains on screen for
                // another try.
                if (result) {
                    actualIndex++;
                    setupContentUI();
                } else {
                    showDialogTopErrorMessage(getString(errorMessageKey));
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                hideLoading();
                showDialogTopErrorMessage(getString(errorMessageKey));
            }
        };
    }

    public ConsentFragment setConsentAction(ConsentContentDialogFragment.ConsentAction consentAction) {
        this.consentAction = consentAction;
        return this;
    }

    @Override
    public void showLoading() {
        // The local loading view is shown, and so is the host activity's indicator when the host
        // is one of the two known activity types.
        rootView.showLoadingView();

        Context ctx = MobileApplicationClass.getInstance().getContext();
        if (ctx instanceof PublicActivity) {
            ((PublicActivity) ctx).showLoading();
        } else if (ctx instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) ctx).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();

        Context ctx = MobileApplicationClass.getInstance().getContext();
        if (ctx instanceof PublicActivity) {
            ((PublicActivity) ctx).hideLoading();
        } else if (ctx instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) ctx).hideLoading();
        }
    }
}
