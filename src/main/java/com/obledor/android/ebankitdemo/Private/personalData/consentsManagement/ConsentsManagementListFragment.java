/*
 * Shows the user's consents in a mandatory section and an optional section, each row with an
 * accept toggle. The consents come from the parent fragment, which must be a
 * ConsentsManagementPersonalManagerFragment, through getConsentsList. Each consent goes to a list
 * by getMandatory, both lists are sorted by type id and then by sequence, and one inflated row per
 * consent is added to its section. Flipping a toggle locks it and asks the parent to update that
 * consent. Success unlocks it. Failure or a false reply puts the switch back without sending
 * another update. A failed load leaves the content hidden.
 */
package com.obledor.android.ebankitdemo.Private.personalData.consentsManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConsentsManagementListFragment extends BaseFragment {

    private LinearLayout emptyView;
    private SuperRelativeLayout loadingLayout;
    private LinearLayout optionalLl;
    private LinearLayout optionalListLl;
    private LinearLayout mandatoryLl;
    private LinearLayout mandatoryListLl;
    /**
     * Both lists are filled by the load callback in setupInitialData and then read by setupList.
     */
    private List<Consent> mandatoryList;
    private List<Consent> optionalList;

    /**
     * The parent fragment; it serves both the initial load and every toggle update.
     */
    private ConsentsManagementPersonalManagerFragment managerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_consents_management_list_layout, container, false);
        emptyView = view.findViewById(R.id.consents_empty_layout);
        loadingLayout = view.findViewById(R.id.consents_async_content_rl);

        optionalLl = view.findViewById(R.id.optional_rl);
        optionalListLl = view.findViewById(R.id.optional_consents_list_ll);

        mandatoryLl = view.findViewById(R.id.mandatory_rl);
        mandatoryListLl = view.findViewById(R.id.consents_list_ll);

        setupInitialData();

        return view;
    }

    private void setupInitialData() {
        // Content stays hidden until the consents arrive.
        loadingLayout.setVisibility(View.GONE);
        optionalList = new ArrayList<>();
        mandatoryList = new ArrayList<>();
        // The cast throws if the parent is another fragment type. With no parent it is null and
        // nothing is loaded.
        managerFragment = (ConsentsManagementPersonalManagerFragment) this.getParentFragment();

        if (managerFragment != null) {
            managerFragment.getConsentsList(new ResponseManagerResult<List<Consent>>() {
                @Override
                public void onInterfaceResultSuccess(List<Consent> consents) {
                    // The content is shown and its loading overlay hidden as soon as any result
                    // arrives, even an empty one.
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingLayout.hideLoadingView();

                    // With zero consents, the empty view shows, and setupList then hides both
                    // sections because both lists are empty.
                    if (consents.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        for (Consent consent : consents) {
                            if (consent.getMandatory())
                                mandatoryList.add(consent);
                            else
                                optionalList.add(consent);
                        }
                    }
                    setupList();
                }

                @Override
                public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                }

            });
        }
    }

    private void setupList() {
        // Sorting before rows are added makes the on-screen order follow the comparator.
        Collections.sort(mandatoryList, sortComparator());
        Collections.sort(optionalList, sortComparator());
        int optionalConsents = optionalList.size();
        int mandatoryConsents = mandatoryList.size();

        if (optionalConsents > 0) {
            optionalLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < optionalConsents; i++) {
                Consent optionalConsent = optionalList.get(i);
                // The last flag drops the row's bottom divider; with 3 optional consents only i ==
                // 2 gets true.
                View optionalItem = loadItemView(optionalConsent, false, i == optionalConsents - 1);
                optionalListLl.addView(optionalItem);
            }
        } else
            optionalLl.setVisibility(View.GONE);

        if (mandatoryConsents > 0) {
            mandatoryLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mandatoryConsents; i++) {
                Consent mandatoryConsent = mandatoryList.get(i);
                View mandatoryItem = loadItemView(mandatoryConsent, true, i == mandatoryConsents - 1);
                mandatoryListLl.addView(mandatoryItem);
            }
        } else
            mandatoryLl.setVisibility(View.GONE);

    }

    private View loadItemView(Consent consent, boolean isMandatory, boolean lastItem) {
        // Returns null when the fragment is not attached to an activity.
        if (getActivity() != null) {
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.consent_item, null);
            WebView consentWv = itemView.findViewById(R.id.consent_wb);
            consentWv.loadUrl("about:blank");
            consentWv.setBackgroundColor(getResources().getColor(R.color.white));
            // Wraps the consent's HTML body in a page with a fixed text style, then loads it with
            // no base URL.
            String htmlContent = "<html><head><style type=\"text/css\">body{color: #555555; font-style: normal; font-size: 15px; font-family: \"Open Sans\";}</style></head><body>" + consent.getContent().getContent() + "</body></html>";
            consentWv.loadDataWithBaseURL(null, htmlContent, "text/html; charset=utf-8", "UTF-8", null);
            ViewGroup.LayoutParams params = consentWv.getLayoutParams();
            // Wrap-content height lets the WebView grow to the height of its HTML instead of
            // scrolling inside the row.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            consentWv.setLayoutParams(params);

            TextView acceptButtonTv = itemView.findViewById(R.id.accept_text_tv);
            acceptButtonTv.setText(consent.getContent().getAcceptContent());
            TextView rejectButtonTv = itemView.findViewById(R.id.reject_text_tv);
            rejectButtonTv.setText(consent.getContent().getDeclineContent());

            SwitchCompat acceptConsentToggle = itemView.findViewById(R.id.accept_box_chb);
            acceptConsentToggle.setChecked(consent.getAccepted());

            // Mandatory toggles still show their accepted state, but they are dimmed and cannot be
            // clicked.
            if (isMandatory) {
                disableToggle(acceptConsentToggle);
            }

            // The listener is attached after setChecked, so setting the initial state does not
            // send an update.
            setAcceptConsentToggleOnCheckedChangeListener(consent, acceptConsentToggle);

            if (lastItem)
                itemView.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
            return itemView;
        }
        return null;
    }

    private void disableToggle(SwitchCompat acceptConsentToggle) {
        acceptConsentToggle.setClickable(false);
        acceptConsentToggle.setAlpha(0.5f);
    }

    private void setAcceptConsentToggleOnCheckedChangeListener(Consent userConsent, SwitchCompat acceptConsentToggle) {
        acceptConsentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                // Locks the toggle while the update is in flight, so a second tap cannot send
                // another request before this one answers.
                acceptConsentToggle.setClickable(false);

                // Passes this listener along, so the failure path can put it back after reverting
                // the switch.
                managerFragment.updateConsent(userConsent, checked, getUpdateConsentResponseManagerResult(acceptConsentToggle, this));
            }
        });
    }

    private ResponseManagerResult<Boolean> getUpdateConsentResponseManagerResult(SwitchCompat acceptConsentToggle, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        return new ResponseManagerResult<Boolean>() {
            @Override
            public void onInterfaceResultSuccess(Boolean response) {
                // A false reply counts as a failure; true or null counts as success.
                if (Boolean.FALSE.equals(response)) {
                    onInterfaceResultFailed(null, null);
                    return;
                }
                showDialogTopSuccessMessage(getResources().getString(R.string.consents_management_success_update));
                acceptConsentToggle.setClickable(true);
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                showDialogTopErrorMessage(getResources().getString(R.string.consents_management_error_update));
                // Detaches the listener before flipping the switch back so the revert does not
                // send another update, then reattaches it. For example, turning a consent on and
                // failing leaves it off, with no second request.
                acceptConsentToggle.setOnCheckedChangeListener(null);
                acceptConsentToggle.setChecked(!acceptConsentToggle.isChecked());
                acceptConsentToggle.setOnCheckedChangeListener(onCheckedChangeListener);
                acceptConsentToggle.setClickable(true);
            }
        };
    }

    private Comparator<Consent> sortComparator() {
        return new Comparator<Consent>() {
            @Override
            public int compare(Consent o1, Consent o2) {
                // Orders by consent type id first and by sequence within a type. For example,
                // (type 2, seq 1), (type 1, seq 3), (type 1, seq 1) sorts to (1,1), (1,3), (2,1).
                int result = o1.getConsentTypeId().compareTo(o2.getConsentTypeId());
                if (result == 0) {
                    result = o1.getSequence().compareTo(o2.getSequence());
                }
                return result;
            }
        };
    }

}
