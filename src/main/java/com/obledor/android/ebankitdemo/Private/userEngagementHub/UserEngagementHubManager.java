/*
 * Fetches user-engagement surveys through UserEngagementHubPresenter and shows them one after
 * another in a single SurveyFragment dialog, then reacts to the server's store action with a store
 * button or an in-app review. Callers build it with an init factory, chain the optional setters
 * and attach it with startOnFrameLayout; onCreateView reads the arguments and the session
 * configuration and sends the first request. The presenter answers through the
 * UserEngagementHubView callbacks, which either load the next survey into the open dialog or end
 * it in a success, dismiss or error state. The submit listener is shared by the dialog and these
 * callbacks.
 */
package com.obledor.android.ebankitdemo.Private.userEngagementHub;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.userEngagementHub.UserEngagementHubPresenter;
import com.obledor.android.core.features.views.userEngagementHub.UserEngagementHubView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.database.objects.SurveyRequestedInfo;
import com.obledor.android.core.model.input.userEngagementHub.AvailableSurveyInput;
import com.obledor.android.core.model.input.userEngagementHub.SetSurveyResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.userEngagementHub.BasedOnEnum;
import com.obledor.android.core.model.network.objects.userEngagementHub.Survey;
import com.obledor.android.core.model.network.objects.userEngagementHub.TransactionResultTypeEnum;
import com.obledor.android.core.model.output.userEngagementHub.AvailableSurveyOutput;
import com.obledor.android.core.model.output.userEngagementHub.SetSurveyOutput;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.accountOpening.MultiActionClickHandler;
import com.obledor.android.ebankitdemo.Private.products.ProductsClickListener;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.ActionClickListener;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.SubmitClickListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.CloseDialogListener;
import app.alert.AlertTextObject;
import ui.alert.TopAlertFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import moxy.presenter.InjectPresenter;

import survey.callback.SubmitPresenter;
import survey.content.SurveyContent;
import survey.page.SurveyPage;
import survey.page.SurveyResult;
import survey.question.QuestionBuilder;
import survey.ui.SurveyFragment;
import survey.ui.SurveyStateObserver;

public class UserEngagementHubManager extends BaseFragment implements UserEngagementHubView {

    /**
     * Hash of the class object, constant for the process, sent as the component tag in every
     * request this fragment makes.
     */
    private static final int COMPONENT_TAG = UserEngagementHubManager.class.hashCode();
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    private static final String SET_PACKAGE = "com.android.vending";
    private static final String BASED_ON = "UEH_BASED_ON";
    private static final String TRANSACTION_ID = "UEH_TRANSACTION_ID";
    private static final String RESULT_TYPE = "UEH_RESULT_TYPE";
    /**
     * Store-action codes read from SetSurveyOutput; handleStoreAction ignores any other value,
     * including 0.
     */
    private static final int SHOW_FEEDBACK = 1;
    private static final int SHOW_STORE_FORWARD = 2;

    private BasedOnEnum basedOn;
    /**
     * Both stay null unless the three-argument init was used, and they are sent as they are in
     * every request.
     */
    private Integer transactionId;
    private Integer resultType;
    private CloseDialogListener dismissAction;
    private NoSurveysListener noSurveysListener;
    private OnSubmitAction submitAction;
    /**
     * These flags keep their false defaults when the session has no UEH configuration, because
     * onCreateView copies them only when one exists.
     */
    private Boolean isUehEnable = false;
    private Boolean isNoResponseActive = false;
    private boolean isMultipleSurveysActive = false;

    /**
     * Set by dismiss when a no-response answer is sent, so onSetSurveyResponseSuccess ends the
     * dialog in DISMISS instead of SUCCESS.
     */
    private Boolean dismissSurveySelected = false;
    /**
     * Stays 1 unless multiple surveys are enabled, in which case each available-survey response
     * overwrites it with the server total. A value above 1 makes a successful answer fetch the
     * next survey.
     */
    private Integer totalSurveysAvailable = 1;
    /**
     * Id of the survey now on screen, sent with both answers and dismissals.
     */
    private Integer actualSurveyDisplayedId;
    /**
     * Null until the first answer succeeds; after that it holds the first store action, or 0 once
     * two answers disagree.
     */
    private Integer storeActionResponse = null;
    private boolean isMultipleSurveysResponseEqual = true;

    @InjectPresenter
    UserEngagementHubPresenter userEngagementHubPresenter;

    /**
     * Set when the first dialog is shown, and later surveys are loaded into this same dialog.
     */
    private transient SurveyFragment ebkSurveyView;
    /**
     * Null until getSubmitListener first runs from showEbkSurvey, so getSurveys switches it to
     * LOADING only from the second request on.
     */
    private SubmitPresenter submitActionListener;

    public static UserEngagementHubManager init(BasedOnEnum basedOn) {
        Bundle args = new Bundle();
        args.putSerializable(BASED_ON, basedOn);
        UserEngagementHubManager userEngagementHubManager = new UserEngagementHubManager();
        userEngagementHubManager.setArguments(args);
        return userEngagementHubManager;
    }

    /**
     * The status code is stored as its TransactionResultTypeEnum id, so the fragment only ever
     * holds the integer.
     */
    public static UserEngagementHubManager init(BasedOnEnum basedOn, int transactionId, ProgressStatusCode resultType) {
        Bundle args = new Bundle();
        args.putSerializable(BASED_ON, basedOn);
        args.putInt(TRANSACTION_ID, transactionId);
        TransactionResultTypeEnum resultTypeEnum = TransactionResultTypeEnum.valueOf(resultType);
        args.putInt(RESULT_TYPE, resultTypeEnum.getResultTypeId());

        UserEngagementHubManager userEngagementHubManager = new UserEngagementHubManager();
        userEngagementHubManager.setArguments(args);
        return userEngagementHubManager;
    }

    /**
     * Restores what the init factories stored; with no arguments at all, basedOn stays null.
     */
    private void getFragmentInitialInfo() {

        Bundle args = getArguments();

        if (args != null) {
            basedOn = (BasedOnEnum) args.getSerializable(BASED_ON);
            // containsKey is checked because getInt returns 0 for a missing key, which would turn
            // an absent id into a real value of 0.
            if (args.containsKey(TRANSACTION_ID))
                transactionId = args.getInt(TRANSACTION_ID);
            if (args.containsKey(RESULT_TYPE))
                resultType = args.getInt(RESULT_TYPE);
        }
    }

    private SurveyRequestedInfo createSurveyRequestedInfo() {
        return new SurveyRequestedInfo(basedOn, transactionId, resultType);
    }

    /**
     * Each setter returns this so calls chain after init, for example
     * init(basedOn).setDismissAction(a).setSubmitAction(b).
     */
    public UserEngagementHubManager setDismissAction(CloseDialogListener dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public UserEngagementHubManager setNoSurveysListener(NoSurveysListener noSurveysListener) {
        this.noSurveysListener = noSurveysListener;
        return this;
    }

    public UserEngagementHubManager setSubmitAction(OnSubmitAction submitAction) {
        this.submitAction = submitAction;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getFragmentInitialInfo();

        // Without a configuration no request is made and noSurveysListener is not called; the
        // layout is returned either way.
        if (SessionInformation.getSingleton().getUehConfiguration() != null) {
            isUehEnable = SessionInformation.getSingleton().getUehConfiguration().getEnabled();
            isNoResponseActive = SessionInformation.getSingleton().getUehConfiguration().getNoResponse();
            isMultipleSurveysActive = SessionInformation.getSingleton().getUehConfiguration().getMultipleSurveys();
            getSurveys();
        }

        return inflater.inflate(R.layout.layout_user_engagement_fragment_manager, container, false);
    }

    private void getSurveys() {
        // Three outcomes: if UEH is enabled and the presenter allows it, a request is sent. If UEH
        // is disabled, no surveys are reported. If UEH is enabled but canRequestSurvey refuses,
        // nothing happens and no listener is called.
        if (isUehEnable && userEngagementHubPresenter.canRequestSurvey(createSurveyRequestedInfo())) {
            if (submitActionListener != null)
                submitActionListener.changeState(SubmitPresenter.State.LOADING);
            // basedOn must be non-null, which only the init factories set up; getBasedOnTag is
            // called on it directly.
            userEngagementHubPresenter.getAvailableSurvey(new AvailableSurveyInput(
                    COMPONENT_TAG,
                    null,
                    null,
                    basedOn.getBasedOnTag(),
                    transactionId,
                    resultType,
                    Boolean.FALSE
            ));
        } else if (!isUehEnable) {
            if (noSurveysListener != null) noSurveysListener.noSurveysToShow();
        }
    }

    /**
     * A single lazily built instance is handed to the dialog, and the callbacks below change its
     * state.
     */
    private SubmitPresenter getSubmitListener() {
        if (submitActionListener == null) {
            submitActionListener = new SubmitPresenter() {
                @Override
                public void onSubmitData(SurveyResult data) {
                    // The dialog stays in LOADING until onSetSurveyResponseSuccess or
                    // onSetSurveyResponseFailed changes the state.
                    changeState(State.LOADING);
                    userEngagementHubPresenter.setSurveyResponse(
                            new SetSurveyResponseInput(
                                    COMPONENT_TAG,
                                    null,
                                    null,
                                    actualSurveyDisplayedId,
                                    transactionId,
                                    resultType,
                                    data.value,
                                    data.comment,
                                    DeviceIdentificationUtils.getDeviceResolution(),
                                    StringUtils.getAppVersion()

                            ));
                    // submitAction runs right after the request is sent, before its result is
                    // known.
                    if (submitAction != null)
                        submitAction.onSubmit(data);
                }
            };
        }
        return submitActionListener;
    }

    // Called by the review-flow completion listener
    public static void showFeedbackPopupResult(UserEngagementHubManager manager, ReviewManager reviewManager, Task task) {
        manager.launchReviewFlow(reviewManager, task);
    }

    // Called by the rate-in-store button click listener
    public static void onRateInStoreClicked(UserEngagementHubManager manager, View view) {
        manager.onRateInStoreButtonClick(view);
    }

    // Called when the survey dialog is dismissed
    public static void onDismissed(UserEngagementHubManager manager) {
        manager.dismiss();
    }

    private void onRateInStoreButtonClick(View view) {
        showPlayStoreApplication();
    }

    /**
     * On success, the review flow is launched over the current top activity with the review info;
     * a failed task only shows an alert.
     */
    private void launchReviewFlow(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            // The review flow needs an Activity, so the application's current top activity is
            // passed.
            Activity topActivity = MobileApplicationClass.getInstance().getTopActivity();
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(topActivity, reviewInfo);
            return;
        }
        showDialogTopErrorMessage(getString(R.string.generic_error_message));
    }

    private void showEbkSurvey(AvailableSurveyOutput response) {
        // Only the first survey in the list is used; onGetAvailableSurveySuccess has already
        // checked that the list is non-empty.
        Survey availableSurvey = response.getSurveyList().get(0);
        actualSurveyDisplayedId = availableSurvey.getSurveyId();
        QuestionBuilder builder = SurveyFragment.SurveyType.fromValue(availableSurvey.getSurveyType());

        // An unknown survey type yields no builder, so no dialog is created and ebkSurveyView
        // stays null.
        if (builder != null) {
            builder.required = availableSurvey.getAllowUserComment();
            builder.title = availableSurvey.getQuestion();
            builder.description = availableSurvey.getCallOut();

            ebkSurveyView = SurveyFragment.newInstance(builder.build(), isNoResponseActive);
            ebkSurveyView.setPresenter(getSubmitListener());
            ebkSurveyView.stateHolder = new MultiActionClickHandler(this, 4);

            // The dialog is added through the child fragment manager, so it is tied to this
            // fragment.
            ebkSurveyView.show(getChildFragmentManager(), "UserEngagementHubManager");
        }
    }

    private void updateEbkSurvey(AvailableSurveyOutput response) {
        Survey availableSurvey = response.getSurveyList().get(0);
        QuestionBuilder builder = SurveyFragment.SurveyType.fromValue(availableSurvey.getSurveyType());
        // An unknown survey type cannot be shown, so the open dialog leaves its loading state on
        // the success page of the answer just sent.
        if (builder == null) {
            submitActionListener.changeState(SubmitPresenter.State.SUCCESS);
            return;
        }
        actualSurveyDisplayedId = availableSurvey.getSurveyId();
        builder.required = availableSurvey.getAllowUserComment();
        builder.title = availableSurvey.getQuestion();
        builder.description = availableSurvey.getCallOut();
        SurveyContent surveyInfo = builder.build();
        // Replacing the content, adding an answer observer and rebinding the buttons lets the next
        // survey appear without reopening the dialog.
        ebkSurveyView.surveyInfo = surveyInfo;
        ebkSurveyView.noResponse = isNoResponseActive;
        ebkSurveyView.populateViews();
        SurveyPage answerState = ebkSurveyView.surveyInfo.getPage();
        answerState.answerState.addObserver(new SurveyStateObserver(ebkSurveyView));
        ebkSurveyView.primaryButton.setOnClickListener(new SubmitClickListener(2, ebkSurveyView));
        ebkSurveyView.secondaryButton.setOnClickListener(new ActionClickListener(ebkSurveyView, 1));
        // Hiding the loading view ends the LOADING state that getSurveys set before the request.
        ebkSurveyView.loadingView.hide();
        ebkSurveyView.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onGetAvailableSurveySuccess(AvailableSurveyOutput response) {
        // Without multiple surveys the total keeps its default of 1, so a single successful answer
        // ends the flow.
        if (isMultipleSurveysActive)
            totalSurveysAvailable = response.getTotalAvailable();
        if (CollectionUtils.isNotEmpty(response.getSurveyList())) {
            if (ebkSurveyView != null) {
                updateEbkSurvey(response);
            } else {
                showEbkSurvey(response);
            }
        } else {
            // An empty list notifies the listener and leaves any open dialog as it is.
            if (noSurveysListener != null) noSurveysListener.noSurveysToShow();
        }

    }

    @Override
    public void onGetAvailableSurveyFailed(String message, ErrorObj error) {
        // An error state is shown only when a dialog is open; before the first survey, a failure
        // only records the request.
        if (ebkSurveyView != null) {
            if (isMultipleSurveysActive)
                ebkSurveyView.message = getString(R.string.user_engagement_hub_generic_reponse_error_message);
            else
                ebkSurveyView.message = "";
            submitActionListener.changeState(SubmitPresenter.State.ERROR);
        }
        userEngagementHubPresenter.saveRequestedSurvey(createSurveyRequestedInfo());
    }

    @Override
    public void onSetSurveyResponseSuccess(SetSurveyOutput response) {

        // The first success stores its store action and later ones only compare against it.
        // Example: answers returning 2 then 2 keep 2 and show the store button. Answers returning
        // 2 then 1 set the value to 0 and clear the flag, so no store action follows even if a
        // third answer returns 2.
        if (storeActionResponse == null)
            storeActionResponse = response.getStoreAction();
        else {
            if (isMultipleSurveysResponseEqual)
                if (storeActionResponse != response.getStoreAction()) {
                    isMultipleSurveysResponseEqual = false;
                    storeActionResponse = 0;
                }
        }
        // With one survey left, the store action runs and the dialog ends in SUCCESS, or in
        // DISMISS after a dismissal. With more than one, the next survey is fetched, clearing a
        // dismissal first. A total below 1 matches no branch.
        if (totalSurveysAvailable == 1 && !dismissSurveySelected) {
            handleStoreAction();
            submitActionListener.changeState(SubmitPresenter.State.SUCCESS);
        } else if (totalSurveysAvailable == 1 && dismissSurveySelected) {
            handleStoreAction();
            submitActionListener.changeState(SubmitPresenter.State.DISMISS);
        } else if (totalSurveysAvailable > 1 && !dismissSurveySelected) {
            getSurveys();
        } else if (totalSurveysAvailable > 1) {
            dismissSurveySelected = false;
            getSurveys();
        }
    }

    @Override
    public void onSetSurveyResponseFailed(String message, ErrorObj error) {
        // This callback follows a submit or a dismiss from the open dialog, so ebkSurveyView and
        // submitActionListener are expected to be set.
        if (isMultipleSurveysActive)
            ebkSurveyView.message = getString(R.string.user_engagement_hub_set_answer_error_message);
        else
            ebkSurveyView.message = "";
        submitActionListener.changeState(SubmitPresenter.State.ERROR);
        userEngagementHubPresenter.saveRequestedSurvey(createSurveyRequestedInfo());
    }


    /**
     * With no-response enabled, a dismissal is sent as a response with the true flag and finishes
     * in onSetSurveyResponseSuccess. Otherwise the request is recorded, the dialog closes locally
     * and dismissAction is told.
     */
    private void dismiss() {
        if (isNoResponseActive) {
            dismissSurveySelected = true;
            userEngagementHubPresenter.setSurveyResponse(
                    new SetSurveyResponseInput(
                            COMPONENT_TAG,
                            null,
                            null,
                            actualSurveyDisplayedId,
                            transactionId,
                            resultType,
                            true,
                            DeviceIdentificationUtils.getDeviceResolution(),
                            StringUtils.getAppVersion()));
        } else {
            userEngagementHubPresenter.saveRequestedSurvey(createSurveyRequestedInfo());
            // submitActionListener exists once a dialog has been shown, which is the only way this
            // path is reached.
            submitActionListener.changeState(SubmitPresenter.State.DISMISS);
            if (dismissAction != null) dismissAction.onClose();
        }
    }

    private void handleStoreAction() {
        // The switch unboxes the Integer, so it relies on onSetSurveyResponseSuccess having set
        // storeActionResponse first.
        switch (storeActionResponse) {
            case SHOW_STORE_FORWARD:
                enableRateInStoreButton();
                break;
            case SHOW_FEEDBACK:
                showFeedbackPopup();
                break;
            case 0:
            default:
                break;
        }
    }

    private void enableRateInStoreButton() {
        // Type 0 of UserEngagementClickListener routes the click back through onRateInStoreClicked
        // to showPlayStoreApplication.
        ebkSurveyView.tertiaryButton.setOnClickListener(new UserEngagementClickListener(this, 0));
        ebkSurveyView.tertiaryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Requests in-app review info, preferring the application context. Completion is handled by
     * ProductsClickListener together with the review manager.
     */
    private void showFeedbackPopup() {
        Context context = MobileApplicationClass.getInstance().getContext();
        Context contextApplicationContext = context.getApplicationContext();
        context = contextApplicationContext != null ? contextApplicationContext : context;

        // Without the Play Store app the review request fails (review error -1) and only the alert
        // of launchReviewFlow is shown.
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
        reviewInfoTask.addOnCompleteListener(new ProductsClickListener(this, reviewManager));

    }

    private void showPlayStoreApplication() {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        storeIntent.setData(Uri.parse(STORE_LINK + "com.obledor.mobilebanking"));
        // setPackage limits the intent to the Play Store app; if no activity matches,
        // startActivity throws ActivityNotFoundException.
        storeIntent.setPackage(SET_PACKAGE);
        startActivity(storeIntent);
    }

    public interface NoSurveysListener extends Serializable {
        void noSurveysToShow();
    }

    public interface OnSubmitAction extends Serializable {
        void onSubmit(SurveyResult result);
    }

    /**
     * Replaces whatever the frame holds with this fragment. commit is asynchronous, so
     * onCreateView and the first survey request run later.
     */
    public void startOnFrameLayout(FragmentManager fragmentManager, int frameLayoutId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameLayoutId, this, null);
        fragmentTransaction.commit();
    }

}
