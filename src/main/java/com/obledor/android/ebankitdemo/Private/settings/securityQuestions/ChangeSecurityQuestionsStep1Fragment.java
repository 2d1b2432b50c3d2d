/*
 * First page of the change-security-questions flow. On creation it finds its parent manager,
 * registers as the manager's base view and asks the manager for question groups. The answer
 * arrives through a stored callback and fills a non-scrolling RecyclerView whose height fits every
 * group. When confirm is pressed and the adapter's fields are valid, it builds the input from the
 * chosen answers and a summary list, hands both to the manager and moves to the next page. A
 * failed load shows an alert offering a retry or a return to the dashboard.
 */
package com.obledor.android.ebankitdemo.Private.settings.securityQuestions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import decoration.ContactItemDecoration;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.securityQuestions.SecurityQuestionsListAdapter;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.List;

public class ChangeSecurityQuestionsStep1Fragment extends BaseTransactionStep1Fragment {
    private static String pageTitle = "SecurityQuestions";
    private static String contentKey = "SecurityQuestions";
    private static String contentModule = "SETTINGS";
    private SuperRelativeLayout rootView;
    private SecurityQuestionsListAdapter adapter;
    private List<QuestionGroup> questionGroups;
    private RecyclerView securityQuestionsLv;
    private ChangeSecurityQuestionsManagerFragment managerFragment;
    /**
     * Created when the field is initialised, so the same instance serves the first request and any
     * retry from the failure alert.
     */
    private ResponseManagerResult<List<QuestionGroup>> getRecoverQuestionGroupManagerResult = onGetRecoverQuestionGroup();

    public static ChangeSecurityQuestionsStep1Fragment newInstance() {
        ChangeSecurityQuestionsStep1Fragment fragment = new ChangeSecurityQuestionsStep1Fragment();
        return fragment;
    }

    @Override
    public void fillWithData(BaseTransactionInput transactionInput) {

    }

    @Override
    public void formatSchedulingFragment(List items) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        managerFragment = ((ChangeSecurityQuestionsManagerFragment) getParentFragment());
        if (managerFragment != null)
            managerFragment.setBaseView(this);

        formatToolbarIcons();
        // A retained instance keeps the adapter and questionGroups across configuration changes,
        // so the question groups are not requested again after rotation.
        setRetainInstance(true);
        requestData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_security_questions_step1, container, false);
        initializeElementsFromUI();
        // When the view is rebuilt after the data has loaded, the existing adapter is reattached
        // and the list gets the same fixed height that formatListView sets.
        if (adapter != null) {
            securityQuestionsLv.setAdapter(adapter);
            securityQuestionsLv.getLayoutParams().height = questionGroups.size() * (int) getResources().getDimension(R.dimen.security_question_item_height);
        }
        return rootView;
    }

    private void formatListView(List<QuestionGroup> securityQuestionsList) {
        adapter = new SecurityQuestionsListAdapter(R.layout.item_security_question, securityQuestionsList);
        securityQuestionsLv.setAdapter(adapter);
        int itemHeight = (int) getResources().getDimension(R.dimen.security_question_item_height);
        // The height is the number of groups times the item height. For example, 3 groups with an
        // item height of 60 px give a 180 px list, so every row shows without the list scrolling
        // itself.
        securityQuestionsLv.getLayoutParams().height = securityQuestionsList.size() * itemHeight;
    }

    private void initializeElementsFromUI() {
        securityQuestionsLv = (RecyclerView) rootView.findViewById(R.id.securityQuestionsLv);
        // Vertical scrolling is turned off; with the fixed height above, all rows are laid out at
        // once.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        securityQuestionsLv.setLayoutManager(mLayoutManager);
        securityQuestionsLv.addItemDecoration(new ContactItemDecoration(getContext()));
        Button bserd1_step1Bt = (Button) rootView.findViewById(R.id.bsq1_step1Bt);
        bserd1_step1Bt.setOnClickListener(getConfirmTransactionClickEventListener());
    }

    private View.OnClickListener getConfirmTransactionClickEventListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Goes ahead only when the data has loaded and the adapter's validation passes. In
                // every other case, including before any groups arrive, the no-changes warning is
                // shown.
                if (adapter != null && adapter.validateCommonFields()) {
                    DefineRecoverQuestionsInput defineRecoverQuestionsInput = new DefineRecoverQuestionsInput(adapter.getFilledData());
                    // If isTransactionAvailable is false, the click does nothing and shows no
                    // message.
                    if (isTransactionAvailable) {
                        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildChangeSecurityQuestionsObject(generateDetailsList(defineRecoverQuestionsInput), getResources().getString(R.string.change_security_questions_operation_title), R.drawable.ic_operation_security_questions);
                        // The workflow object and the input must be set on the manager before
                        // nextPage, so that the later steps and the execute methods can read them.
                        managerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
                        managerFragment.getTransactionWorkflowPresenter().setTransactionInput(defineRecoverQuestionsInput);
                        managerFragment.nextPage();
                    }
                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.no_changes_warning_message));
                }
            }
        };
    }

    /**
     * Builds the summary rows by index: question i of the input is looked up in
     * questionGroups.get(i), so the input list must not be longer than the group list. For each i
     * it first adds the matched question text, if one is found, under the answer label plus the
     * number i + 1 (for example, " 1" when i is 0). It then adds the input question's own
     * description under the question label, if that is non-empty. Two answers therefore give at
     * most four rows.
     */
    private ArrayList<Object> generateDetailsList(DefineRecoverQuestionsInput defineRecoverQuestionsInput) {
        ArrayList<Object> details = new ArrayList<>();
        for (int i = 0; i < defineRecoverQuestionsInput.getQuestionsList().size(); i++) {
            Question question = defineRecoverQuestionsInput.getQuestionsList().get(i);
            // Looks up the text of the chosen question in its group
            String description = "";
            for (Question q : questionGroups.get(i).getListOfQuestion()) {
                // If several questions match, the last one wins. If none matches, the description
                // stays empty and that row is skipped.
                if (q.getValue().equals(question.getValue()))
                    description = q.getDescription();
            }
            if (!TextUtils.isEmpty(description)) {
                details.add(new ObjectDetailValue(getActivity().getString(R.string.change_security_questions_answer_label) + " " + (i + 1), description));
            }
            if (!TextUtils.isEmpty(defineRecoverQuestionsInput.getQuestionsList().get(i).getDescription())) {
                details.add(new ObjectDetailValue(getActivity().getString(R.string.change_security_questions_question_label) , defineRecoverQuestionsInput.getQuestionsList().get(i).getDescription()));
            }

        }
        return details;
    }

    private ResponseManagerResult<List<QuestionGroup>> onGetRecoverQuestionGroup() {
        return new ResponseManagerResult<List<QuestionGroup>>() {

            @Override
            public void onInterfaceResultSuccess(List<QuestionGroup> questionGroup) {
                // A null list is ignored, so the previous groups and adapter stay in place.
                if (questionGroup != null) {
                    questionGroups = questionGroup;
                    formatListView(questionGroup);
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // Retry reuses the same callback, so a later success still lands in
                // onInterfaceResultSuccess above.
                ButtonClickListener retryClickListener = () -> managerFragment.getRecoverQuestionGroup(COMPONENT_TAG, getRecoverQuestionGroupManagerResult);
                ButtonClickListener dashboardClickListener = () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                showAlertWithTwoButtons(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.alert_retry_button), retryClickListener), new AlertButtonObject(getResources().getString(R.string.go_to_dashboard_button), dashboardClickListener), 1, true);
            }
        };
    }

    private void requestData() {
        // Called from onCreate, so it depends on managerFragment having been set from
        // getParentFragment just before.
        managerFragment.getRecoverQuestionGroup(BaseTransactionStep1Fragment.COMPONENT_TAG, getRecoverQuestionGroupManagerResult);
    }
}
