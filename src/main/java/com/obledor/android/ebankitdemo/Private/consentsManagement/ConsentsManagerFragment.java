/*
 * Loads the user's consents for an area through ConsentsPresenter as soon as the fragment is
 * created. It then shows them either in a ConsentContentDialogFragment or inline as a
 * ConsentFragment. In both cases this class is the ConsentAction: each choice becomes a one-item
 * insert request, and the presenter's reply goes back to the caller through the stored callback.
 * Completion, closing and load failures are passed on to an optional ConsentManageActions listener
 * set by the host. An empty result skips the UI and reports completion directly.
 */
package com.obledor.android.ebankitdemo.Private.consentsManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.ebankitdemo.Public.PublicActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Arrays;

import moxy.presenter.InjectPresenter;

public class ConsentsManagerFragment extends BaseFragment implements ConsentContentDialogFragment.ConsentAction, ConsentsView {

    /**
     * An integer tag taken from the class's hash code and sent with every request this fragment
     * makes.
     */
    private static final int COMPONENT_TAG = ConsentsManagerFragment.class.hashCode();
    private static final String DEFAULT_AREA_KEY_TAG = "defaultAreaKey";
    private static final String DEFAULT_AREA = "DefaultArea";
    private static final String SHOW_DIALOG_TAG = "showDialog";
    /**
     * True selects the dialog and false the inline fragment once the consents arrive.
     */
    private Boolean isToShowADialog;
    private String defaultArea;
    /**
     * Only the latest callback is kept, since each insertConsent call replaces it. A pending reply
     * for an earlier request would therefore reach the newer callback.
     */
    private ResponseManagerResult<Boolean> insertConsentResult;
    private ArrayList<Consent> consentContentList;
    private ConsentManageActions consentManageActions;
    private ConsentContentDialogFragment consentContentDialogFragment;

    @InjectPresenter
    ConsentsPresenter consentsPresenter;

    /**
     * This defaults to the DefaultArea area, shown in a dialog.
     */
    public static ConsentsManagerFragment newInstance() {
        Bundle args = new Bundle();
        args.putString(DEFAULT_AREA_KEY_TAG, DEFAULT_AREA);
        args.putBoolean(SHOW_DIALOG_TAG, true);
        ConsentsManagerFragment fragment = new ConsentsManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ConsentsManagerFragment newInstance(String defaultArea, Boolean requestDialog) {
        Bundle args = new Bundle();
        args.putString(DEFAULT_AREA_KEY_TAG, defaultArea);
        args.putBoolean(SHOW_DIALOG_TAG, requestDialog);
        ConsentsManagerFragment fragment = new ConsentsManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initValues() {
        if (getArguments() != null) {
            defaultArea = getArguments().getString(DEFAULT_AREA_KEY_TAG);
            // getBoolean returns false when the key is absent, so arguments without it give the
            // inline fragment.
            isToShowADialog = getArguments().getBoolean(SHOW_DIALOG_TAG);
            return;
        }
        // With no arguments, the same defaults as the no-argument newInstance apply.
        defaultArea = DEFAULT_AREA;
        isToShowADialog = true;
    }

    private void requestInitialData() {
        // The arguments are read first because the request needs defaultArea.
        initValues();
        GetConsentsInput getConsentsInput = new GetConsentsInput(ConsentsManagerFragment.COMPONENT_TAG, null, null, defaultArea);
        consentsPresenter.getConsents(getConsentsInput);
    }

    private void showConsentDialog() {
        // The list goes to the dialog through its arguments, and the dialog is shown in this
        // fragment's child manager.
        consentContentDialogFragment = ConsentContentDialogFragment.newInstance(consentContentList);
        consentContentDialogFragment.setConsentAction(this)
                .show(getChildFragmentManager(), ConsentsManagerFragment.class.getName());
    }

    private void showConsentFragment() {
        hideLoading();

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        ConsentFragment consentFragment = ConsentFragment.newInstance(consentContentList)
                .setConsentAction(this);

        // This needs a view with id dialogContentFrame in this fragment's hierarchy when the
        // transaction runs.
        fragmentTransaction.replace(R.id.dialogContentFrame, consentFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.consent_manager_fragment_layout, container, false);
        return root;

    }

    @Override
    public void insertConsent(Consent consentToUpdate, boolean acceptConsent, ResponseManagerResult<Boolean> result) {
        insertConsentResult = result;
        // One consent's id, version and choice are wrapped in a one-element list for the manage
        // request.
        ArrayList<ConsentInput> inputs = new ArrayList<>(Arrays.<ConsentInput>asList(new ConsentInput(
                consentToUpdate.getConsentId(),
                consentToUpdate.getVersionId(),
                acceptConsent)));
        ManageConsentsInput manageConsentsInput = new ManageConsentsInput(ConsentsManagerFragment.COMPONENT_TAG, null, null, inputs, null, null, null, null);
        consentsPresenter.insertConsents(manageConsentsInput);
    }

    @Override
    public void closeConsent() {
        if (consentManageActions != null) {
            consentManageActions.closeConsent();
        }
    }

    @Override
    public void finishAllConsents() {
        if (consentManageActions != null) {
            consentManageActions.finishAllConsents();
        }

        // The dialog is dismissed here only when the host is a PublicActivity. Under any other
        // host, this method leaves it open.
        if (getActivity() instanceof PublicActivity && consentContentDialogFragment != null) {
            consentContentDialogFragment.dismiss();
        }
    }

    @Override
    public void onGetConsentsSuccess(ConsentsListOutput getConsentsOutput) {
        // The cast assumes the output holds an ArrayList. Any other List type would throw
        // ClassCastException.
        consentContentList = (ArrayList<Consent>) getConsentsOutput.getListConsents();

        // A null or empty list never opens any UI.
        if (hasConsents()) {
            if (isToShowADialog) {
                showConsentDialog();
            } else {
                showConsentFragment();
            }
        } else if (consentManageActions != null) {
            consentManageActions.finishAllConsents();
        }
    }

    @Override
    public void onInsertConsentsSuccess(GenericOutput genericOutput) {
        if (insertConsentResult != null) {
            // The server's boolean result decides whether ConsentFragment moves on to the next
            // consent.
            insertConsentResult.onInterfaceResultSuccess(genericOutput.isResult());
        }
    }

    @Override
    public void onGetConsentsFailed(String message, ErrorObj errorObj) {
        // The error message is shown even when no listener is set.
        showDialogTopErrorMessage(getString(R.string.consents_cannot_load));
        if (consentManageActions != null) {
            consentManageActions.onGetConsentsFailed(message, errorObj);
        }
    }

    @Override
    public void onInsertConsentsFailed(String message, ErrorObj errorObj) {
        if (insertConsentResult != null) {
            insertConsentResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts once each time the fragment is created, before its view exists.
        requestInitialData();
    }

    public boolean hasConsents() {
        return consentContentList != null && !consentContentList.isEmpty();
    }

    public void setConsentManageActions(ConsentManageActions consentManageActions) {
        this.consentManageActions = consentManageActions;
    }

    public interface ConsentManageActions {
        void finishAllConsents();

        void closeConsent();

        void onGetConsentsFailed(String message, ErrorObj errorObj);
    }
}
