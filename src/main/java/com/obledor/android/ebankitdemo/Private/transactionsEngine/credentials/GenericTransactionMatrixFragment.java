/*
 * Collects a matrix-card credential by showing which card cells the user must type. When the view
 * is created it loads the transaction's authentication credentials and asks the manager fragment
 * for the required positions. On success it builds the grid adapter and a MatrixPinSequenceHelper
 * that owns the input fields, and getInputToken later reads the typed sequence from that helper.
 * On failure an alert offers a retry plus either alternative options or cancel. The manager
 * fragment is dereferenced in onCreateView, so it must be set through newInstance or the setter
 * before the fragment is shown.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import actions.ActionDispatcher;
import app.alert.AlertButtonObject;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.adapters.transactions.credentials.CardMatrixGridViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.utils.MatrixPinSequenceHelper;

import java.util.ArrayList;
import java.util.List;

public class GenericTransactionMatrixFragment extends BaseFragment implements GenericTransactionValidation {

    private static final String TAG = GenericTransactionMatrixFragment.class.getSimpleName();

    /**
     * Sent with every positions request to identify this component. It comes from the class
     * hashCode, so all instances share the same value.
     */
    protected static Integer COMPONENT_TAG = GenericTransactionMatrixFragment.class.hashCode();

    private View rootView;
    private GridView matrixGridView;
    private CardMatrixGridViewAdapter gridViewAdapter;

    /**
     * Built only after the positions arrive and null until then; getInputToken relies on that null
     * check to return an empty string.
     */
    private MatrixPinSequenceHelper matrixPinSequenceHelper;
    private BaseTransactionManagerFragment baseTransactionManagerFragment;
    private List<TransactionCredential> transactionAuthenticationServiceCredentials;

    /**
     * The manager is kept in a plain field rather than in the arguments Bundle, so it exists only
     * on instances created through this factory or given it through the setter.
     */
    public static GenericTransactionMatrixFragment newInstance(BaseTransactionManagerFragment baseTransactionManagerFragment) {
        GenericTransactionMatrixFragment fragment = new GenericTransactionMatrixFragment();
        fragment.setBaseTransactionManagerFragment(baseTransactionManagerFragment);
        return fragment;
    }

    /**
     * Each entry is split on a literal dot into a column part and a row part. For example "B.3"
     * gives the adapter's index for "B" and the row text "3". An entry without a dot makes
     * positionData[1] throw ArrayIndexOutOfBoundsException.
     */
    private void createMatrixAskedPositionsLayout(ArrayList<String> positionsString) {

        ArrayList<Integer> position = new ArrayList<>();
        ArrayList<String> rowValues = new ArrayList<>();
        String[] positionData;
        for (String pos : positionsString) {
            positionData = pos.split("\\.");
            position.add(CardMatrixGridViewAdapter.getPositionForString(positionData[0]));
            rowValues.add(positionData[1]);
        }

        gridViewAdapter = new CardMatrixGridViewAdapter(getActivity(), R.layout.item_matrix_grid_element, position, rowValues);

        if (matrixGridView != null) {
            matrixGridView.setAdapter(gridViewAdapter);
        }

        // Exactly three prompts are built, so the response must hold at least three positions;
        // fewer throws IndexOutOfBoundsException and extra ones are ignored. Each prompt is the
        // column label, a newline, the localized matrixWith text and the row value.
        ArrayList<String> matrixValuesAsked = new ArrayList<>();

        matrixValuesAsked.add(gridViewAdapter.getStringForPosition(position.get(0)) + "\n" + getResources().getString(R.string.matrixWith) + " " + rowValues.get(0));
        matrixValuesAsked.add(gridViewAdapter.getStringForPosition(position.get(1)) + "\n" + getResources().getString(R.string.matrixWith) + " " + rowValues.get(1));
        matrixValuesAsked.add(gridViewAdapter.getStringForPosition(position.get(2)) + "\n" + getResources().getString(R.string.matrixWith) + " " + rowValues.get(2));

        // rootView is assigned in onCreateView before the request starts, so the container exists
        // when the response is handled.
        LinearLayout tokenContainer = rootView.findViewById(R.id.tokenContainer);
        matrixPinSequenceHelper = new MatrixPinSequenceHelper(getActivity(), matrixValuesAsked, tokenContainer,
                gridViewAdapter, position);
        // Fields are formatted first so that requestFocus has an input to focus.
        matrixPinSequenceHelper.formatValidationFields();
        matrixPinSequenceHelper.requestFocus();

    }

    private void getMatrixTokenRequiredPositions() {
        // Success builds the matrix layout from the returned position strings; failure routes the
        // message to the retry alert.
        baseTransactionManagerFragment.getMatrixTokenRequiredPositions(COMPONENT_TAG, new ResponseManagerResult<ArrayList<String>>() {
            @Override
            public void onInterfaceResultSuccess(ArrayList<String> result) {
                initializeElementsFromUI(result);
            }

            @Override
            public void onInterfaceResultFailed(String messageException, ErrorObj error) {
                onMatrixTokenRequiredPositionsFailed(messageException);
            }
        });
    }

    private void initializeElementsFromUI(ArrayList<String> positionsString) {
        createMatrixAskedPositionsLayout(positionsString);
    }

    /**
     * Linear scan of the credential list loaded in onCreateView, returning on the first credential
     * whose access code type matches.
     */
    private boolean isCredentialPresentInAuthenticationsList(int credentialType) {
        for (TransactionCredential transactionCredential : transactionAuthenticationServiceCredentials) {
            if (transactionCredential.getAccessCodeType() == credentialType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both alerts offer a retry that re-issues the positions request. The second button differs:
     * when the matrix card is among the credentials and there is more than one credential, it
     * leads to alternative options; otherwise it is a cancel action.
     */
    public void onMatrixTokenRequiredPositionsFailed(String messageException) {
        if (isCredentialPresentInAuthenticationsList(CredentialType.MATRIX_CARD.getTypeId())
                && transactionAuthenticationServiceCredentials.size() > 1) {
            showAlertWithTwoButtons(null, messageException,
                    new AlertButtonObject(getResources().getString(R.string.tryAgain), this::getMatrixTokenRequiredPositions),
                    new AlertButtonObject(getResources().getString(R.string.alternative_options), new CredentialsActionHandler(0)),
                    1, false);
        } else {
            ActionDispatcher cancelClick = new ActionDispatcher(4, this);
            showAlertWithTwoButtons(null, messageException,
                    new AlertButtonObject(getResources().getString(R.string.tryAgain), this::getMatrixTokenRequiredPositions),
                    new AlertButtonObject(getResources().getString(R.string.cancel), cancelClick),
                    1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_matrix_grid, container, false);

        // Read before the request starts so that the failure handler can inspect the credential
        // list.
        transactionAuthenticationServiceCredentials = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionAuthenticationServiceCredentials();
        getMatrixTokenRequiredPositions();

        return rootView;
    }

    @Override
    public String getInputToken() {
        // Empty string while the positions have not loaded; otherwise the helper's assembled
        // validation string.
        if (matrixPinSequenceHelper != null) {
            return matrixPinSequenceHelper.getValidationString();
        }
        return "";
    }

    @Override
    public void showEmptyError() {
    }

    @Override
    public void update(Bundle bundle) {
    }

    public void setBaseTransactionManagerFragment(BaseTransactionManagerFragment baseTransactionManagerFragment) {
        this.baseTransactionManagerFragment = baseTransactionManagerFragment;
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void onDialogButtonClicked(GenericTransactionMatrixFragment fragment) {
        fragment.getMatrixTokenRequiredPositions();
    }
}
