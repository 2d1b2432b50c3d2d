package survey.ui;

import android.text.TextUtils;
import android.text.Editable;
import android.text.TextWatcher;

import survey.page.SurveyPage;
import app.demo.ui.ToggleFragment;

/**
 * Text Watcher for the text state in the survey optional comments field
 * When there is text in the field the floating label text is cleared
 * When the field is empty or only has whitespace the label text is shown
 * <p>
 * When there is no character inserted by the user in the field we disable the submit button
 * In order to send the feedback to BE, all responses except toggle must be made
 */

public final class LabelTextWatcher implements TextWatcher
{
    public final String labelText;
    public final SurveyFragment fragment;

    public LabelTextWatcher(SurveyFragment fragment, String text)
    {
        this.fragment = fragment;
        this.labelText = text;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        String source = s.toString();
        int length = source.length();

        for (int offset = 0; offset < length; )
        {
            int codepoint = source.codePointAt(offset);

            if (!Character.isWhitespace(codepoint))
            {
                fragment.commentField.setLabelText("");
                return;
            }
            offset += Character.charCount(codepoint);
        }
        fragment.commentField.setLabelText(labelText);
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        if (TextUtils.isEmpty(s.toString()))
        {
            fragment.primaryButton.disable();
        }
        else
        {
            SurveyPage response = fragment.surveyInfo.getPage();

            if (response instanceof ToggleFragment
                    || (response.answerState.value != null && (Boolean) response.answerState.value))
            {
                fragment.primaryButton.enable();
            }
            else
            {
                fragment.primaryButton.disable();
            }

        }
    }
}
