/*
 * Shows a full-screen dialog that holds a ConsentFragment for the list of consents to go through,
 * and passes the caller's ConsentAction down to it. The list arrives in the arguments Bundle.
 * onCreateDialog first sets an empty list, and onCreateView then replaces it with the argument
 * list when arguments exist. If the list is empty, the dialog reports all consents finished and
 * dismisses itself instead of adding the child fragment. The close icon notifies the ConsentAction
 * before it dismisses the dialog.
 */
package com.obledor.android.ebankitdemo.Private.consentsManagement;

import app.ui.helpers.DialogFragmentHelper;
import zalvinor.FragmentTransactionUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.PublicActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;

public class ConsentContentDialogFragment extends DialogFragment {

    private static final String USER_CONTENT_TAG = "userContent";
    private ArrayList<Consent> userConsents;
    private ConsentAction consentAction;

    public static ConsentContentDialogFragment newInstance(ArrayList<Consent> userContent) {

        Bundle args = new Bundle();
        args.putSerializable(USER_CONTENT_TAG, userContent);

        ConsentContentDialogFragment fragment = new ConsentContentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        if (getArguments() != null) {
            userConsents = (ArrayList<Consent>) getArguments().getSerializable(USER_CONTENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This keeps setupContentUI from ever seeing a null list when there are no arguments. The
        // androidx DialogFragment creates the dialog before onCreateView, where initData may
        // overwrite this value.
        userConsents = new ArrayList<>();
        // Theme_Black_NoTitleBar makes the dialog fill the screen with no title bar. Without a
        // context, the default dialog is built instead.
        return getContext() != null ? new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar) :
                super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.consent_dialog_layout, container, false);

        TextView txtViewTitle = rootView.findViewById(R.id.txtViewTitle);
        txtViewTitle.setText(getString(R.string.consents_dialog_title));

        View closeImage = rootView.findViewById(R.id.closeDialog);
        closeImage.setOnClickListener(v -> closeDialog(v));

        // This must run before setupContentUI, which reads userConsents.
        initData();

        setupContentUI();

        return rootView;
    }

    private void closeDialog(View view) {
        if (consentAction != null) {
            consentAction.closeConsent();
        }
        // The dialog is dismissed even when no ConsentAction is set.
        getDialog().dismiss();
    }

    private void setupContentUI() {
        // An empty list dismisses the dialog only when a ConsentAction is set. With none, the
        // dialog stays open and shows no child content.
        if (userConsents.size() == 0) {
            if (consentAction != null) {
                consentAction.finishAllConsents();
                getDialog().dismiss();
            }
            return;
        }

        hideLoading();

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);

        // The child gets the same list and the same ConsentAction. Its accept and decline choices
        // and its completion therefore go straight to the caller, not through this dialog.
        ConsentFragment consentFragment = ConsentFragment.newInstance(userConsents)
                .setConsentAction(consentAction);

        fragmentTransaction.replace(R.id.dialogContentFrame, consentFragment, null);
        fragmentTransaction.commit();
    }

    private void hideLoading() {
        // The loading state belongs to the host activity, which is found through the application
        // singleton. Any other type of context is left unchanged.
        Context ctx = MobileApplicationClass.getInstance().getContext();
        if (ctx instanceof PublicActivity) {
            ((PublicActivity) ctx).hideLoading();
        } else if (ctx instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) ctx).hideLoading();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogFragmentHelper.attach(getParentFragmentManager(), this, false);
    }

    /**
     * This returns this so it can be chained after newInstance. Until it is called, consentAction
     * is null, and the close, empty-list and child callbacks are skipped.
     */
    public ConsentContentDialogFragment setConsentAction(ConsentAction consentAction) {
        this.consentAction = consentAction;
        return this;
    }

    public interface ConsentAction {
        void insertConsent(Consent consentToUpdate, boolean acceptConsent, ResponseManagerResult<Boolean> result);

        void closeConsent();

        void finishAllConsents();
    }
}
