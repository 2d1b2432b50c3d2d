/*
 * Shows a survey in a dialog made of a question page, an optional comment box and buttons to
 * submit or decline, followed by a loading, error or thanks state. newInstance stores the survey
 * content and the noResponse flag in the arguments. onCreateView binds the views, reads those
 * arguments and then calls populateViews, which needs both. The public view fields are shared with
 * LabelTextWatcher, SurveyStateObserver and SurveyEventListener, which switch the primary button
 * and the status views as the answer, the comment text or the presenter's state changes.
 */
package survey.ui;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.loadingView.LoadingView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.ebankitdemo.Private.timeBasedOTP.SwitchClickListener;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.ActionClickListener;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.SubmitClickListener;
import com.obledor.android.ebankitdemo.R;

import survey.callback.DismissListener;
import survey.callback.SubmitPresenter;
import survey.content.SurveyContent;
import survey.page.SurveyPage;
import survey.question.QuestionBuilder;
import survey.question.SurveyQuestion;

import java.util.Arrays;


import survey.stars.StarsScreen;


import ui.toggle.ToggleScreen;

public final class SurveyFragment extends DialogFragment
{
    public SubmitPresenter presenter;

    public LoadingView loadingView;
    public LinearLayout statusContainer;
    public LinearLayout errorContainer;
    public EbkButton tertiaryButton;

    public DismissListener stateHolder;

    /**
     * Error text that SurveyEventListener shows when a submit fails; when it is empty, the
     * survey_submit_error_message string is used instead.
     */
    public String message;

    public TextView titleView;
    public TextView descriptionView;
    public EbkEditTextView commentField;
    public EbkButton primaryButton;
    public EbkButton secondaryButton;

    public SurveyContent surveyInfo;

    // Determines which secondary button label will be shown
    public Boolean noResponse;

    /**
     * Sets the text and accessibility description of one button. The primary button always reads
     * survey_primary_button. The secondary button reads survey_no_response_button when noResponse
     * is true and survey_close_button otherwise. noResponse is unboxed for both buttons, so it
     * must be non-null before any call.
     */
    public final void updateButtons(boolean isPrimary)
    {
        EbkButton ebkButton = isPrimary ? primaryButton : secondaryButton;
        String id;
        String copies;

        id = noResponse ? getString(R.string.survey_no_response_button) :
                getString(R.string.survey_close_button);
        copies = isPrimary ? getString(R.string.survey_primary_button) : id;
        ebkButton.setText(copies);
        ebkButton.setContentDescription(copies);
    }

    /**
     * Create a new {@link SurveyFragment} using the provided parameters.
     *
     * @return A new instance of fragment {@link SurveyFragment}.
     */
    public static SurveyFragment newInstance(SurveyContent surveyInfo, Boolean noResponse)
    {
        // The keys must match the ones onCreateView reads back.
        Bundle args = new Bundle();
        args.putSerializable("SurveyTypeInfo", surveyInfo);
        args.putSerializable("NoResponse", noResponse);
        SurveyFragment instance = new SurveyFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * An empty public constructor lets the framework recreate the fragment, which then gets its
     * state back from the arguments.
     */
    public SurveyFragment()
    {
    }

    public final void setPresenter(SubmitPresenter presenter)
    {
        this.presenter = presenter;
        // From here on, presenter state changes reach this dialog through SurveyEventListener,
        // which may show the loading, error or thanks views or dismiss the dialog.
        this.presenter.registerObserver(new SurveyEventListener(this));
    }

    public final void populateViews()
    {
        SurveyQuestion resources = surveyInfo.getModel();

        titleView.setText(resources.title);
        titleView.setContentDescription(resources.title);
        titleView.setVisibility(TextUtils.isEmpty(resources.title) ? View.GONE : View.VISIBLE);

        descriptionView.setText(resources.description);
        descriptionView.setContentDescription(resources.description);
        descriptionView.setVisibility(TextUtils.isEmpty(resources.description) ? View.GONE : View.VISIBLE);

        updateButtons(true);
        // Submit starts disabled; SurveyStateObserver or LabelTextWatcher enables it once the page
        // reports an answer.
        primaryButton.disable();

        updateButtons(false);

        if (surveyInfo != null)
        {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Puts this survey type's question page into surveyContainer, replacing any page
            // already there.
            transaction.replace(R.id.surveyContainer, surveyInfo.getPage(), null);
            transaction.commit();
        }

        // Hide or show the optional comments field
        commentField.setVisibility(resources.showComments ? View.VISIBLE : View.GONE);
        String commentFieldHint = getString(R.string.survey_comment_hint);
        // The same hint string is passed to LabelTextWatcher below, which restores it whenever the
        // comment is blank.
        commentField.setLabelText(commentFieldHint);

        // Caps the comment at the model's maxCommentLength characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(resources.maxCommentLength);
        commentField.setFilters(Arrays.asList(lengthFilter).toArray(new InputFilter[0]));

        commentField.editText.editText.addTextChangedListener(new LabelTextWatcher(this, commentFieldHint));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_survey, container, false);

        titleView = view.findViewById(R.id.surveyTitle);
        descriptionView = view.findViewById(R.id.surveyDescription);
        primaryButton = view.findViewById(R.id.surveyPrimaryButton);
        secondaryButton = view.findViewById(R.id.surveySecondaryButton);
        tertiaryButton = view.findViewById(R.id.surveyTertiaryButton);
        commentField = view.findViewById(R.id.surveyCommentField);
        errorContainer = view.findViewById(R.id.surveyErrorContainer);
        statusContainer = view.findViewById(R.id.surveyStatusContainer);
        loadingView = view.findViewById(R.id.surveyLoadingView);

        if (getArguments() != null)
        {
            surveyInfo = (SurveyContent) getArguments().getSerializable("SurveyTypeInfo");
            noResponse = (Boolean) getArguments().getSerializable("NoResponse");
        }
        // Must come after the findViewById calls and the argument reads, since populateViews uses
        // both.
        populateViews();

        SurveyPage response = surveyInfo.getPage();
        SurveyStateObserver observer = new SurveyStateObserver(this);
        // Answer changes on the page now enable or disable the primary button through
        // SurveyStateObserver.
        response.answerState.addObserver(observer);
        primaryButton.
                setOnClickListener(new SubmitClickListener(2, this));
        secondaryButton.setOnClickListener(new ActionClickListener(this, 1));

        return view;
    }

    /**
     * Replaces the status area with a result panel: it hides the status and loading views, then
     * shows errorContainer with the given icon and text. SurveyEventListener uses it both for a
     * failed submit and for the thanks message.
     */
    public static void showError(SurveyFragment fragment, String errorText, int icon)
    {
        fragment.statusContainer.setVisibility(View.GONE);

        fragment.loadingView.hide();
        fragment.loadingView.setVisibility(View.GONE);
        fragment.errorContainer.setVisibility(View.VISIBLE);

        ImageView iconView = fragment.errorContainer.findViewById(R.id.surveyErrorIcon);
        iconView.setImageResource(icon);

        TextView errorTextView = fragment.errorContainer.findViewById(R.id.surveyErrorText);
        errorTextView.setText(errorText);

        fragment.tertiaryButton.setText(fragment.getString(R.string.survey_rate_in_store_button));

        // action button inside the error container
        EbkButton primaryButton = fragment.errorContainer.findViewById(R.id.surveyErrorButton);
        primaryButton.setText(fragment.getString(R.string.survey_close_status_button));
        primaryButton.setOnClickListener(new SwitchClickListener(2, fragment));
    }

    /**
     * Maps numeric survey type codes to the factory that builds that type's question screen.
     */
    public enum SurveyType
    {
        THUMBS_UP_THUMBS_DOWN(1, new ToggleScreen.Factory()),
        FIVE_STARS(2, new StarsScreen.Factory());
        public final int value;
        public final QuestionBuilder strategy;

        SurveyType(int value, QuestionBuilder strategy)
        {
            this.value = value;
            this.strategy = strategy;
        }

        /**
         * Searches the constants in order. For example, 2 returns the StarsScreen factory, and an
         * unknown code such as 3 returns null. Each constant holds one factory instance, which is
         * returned on every lookup.
         */
        public static QuestionBuilder fromValue(int value)
        {
            for (SurveyType type : values())
            {
                if (type.value == value)
                {
                    return type.strategy;
                }
            }
            return null;
        }
    }

}
