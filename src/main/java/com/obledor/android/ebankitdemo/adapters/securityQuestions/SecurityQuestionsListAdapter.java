package com.obledor.android.ebankitdemo.adapters.securityQuestions;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.PickerItem;

import validation.ValidationBinder;

import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.ebankitdemo.R;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

/**
 * One row per QuestionGroup, each with a picker of that group's question descriptions and an
 * answer field. Every created holder is kept in allViews so validation and data collection can
 * walk all of them.
 */
public class SecurityQuestionsListAdapter extends RecyclerView.Adapter<SecurityQuestionsListAdapter.ViewHolder> {

    private int layoutId;
    /**
     * The number in each picker label comes from the adapter position; this counter only labels a
     * new holder before its first bind. It starts at 1 and goes up by one on every bind.
     */
    private int currentQuestionGroupPosition = 1;
    private List<QuestionGroup> questionGroupList;
    /**
     * Holders are stored in creation order. getFilledData reads the group at each holder's
     * adapter position.
     */
    private ArrayList<ViewHolder> allViews = new ArrayList<>();

    public SecurityQuestionsListAdapter(int layoutId, List<QuestionGroup> questionGroupList) {
        this.layoutId = layoutId;
        this.questionGroupList = questionGroupList;
    }

    @NonNull
    @Override
    public SecurityQuestionsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(v);
        allViews.add(holder);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The position indexes questionGroupList directly.
        List<Question> list = questionGroupList.get(position).getListOfQuestion();

        List<PickerItem> pickerItems = new ArrayList<>();
        for (Question item : list) {
            PickerItem pickerItem = new PickerItem(item.getDescription());
            pickerItems.add(pickerItem);
        }
        holder.changeSecurityQuestionPicker.setListItems(pickerItems);
        // The dialog title and the floating label both read "<security_question_general> N", using
        // the position plus one.
        holder.changeSecurityQuestionPicker.setPickerDialogToolbarTitle(holder.itemView.getContext().getString(R.string.security_question_general) + " " + (position + 1));
        holder.changeSecurityQuestionPicker.setPickerFloatingLabelText(holder.itemView.getContext().getString(R.string.security_question_general) + " " + (position + 1));
        holder.changeSecurityQuestionPicker.refresh();

        // The counter goes up by one on every bind; the labels above no longer read it.
        currentQuestionGroupPosition++;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        questionGroupList.size();
        return questionGroupList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        EbkPickerView changeSecurityQuestionPicker;
        EbkEditTextView answerCetv;

        public ViewHolder(View itemView) {
            super(itemView);

            changeSecurityQuestionPicker = itemView.findViewById(R.id.changeSecurityQuestionPicker);
            // This label is set before any bind. onBindViewHolder sets it again from the bound
            // position.
            changeSecurityQuestionPicker.setPickerFloatingLabelText(itemView.getContext().getString(R.string.security_question_general) + " " + currentQuestionGroupPosition);
            changeSecurityQuestionPicker.refresh();

            answerCetv = itemView.findViewById(R.id.answerCetv);

            // One StringLengthValidationConstraint (GreaterThan, 0) is bound to the answer field. validateCommonFields
            // checks it through validateEditText.
            ValidationBinder.bind(CollectionsKt.arrayListOf(
                    new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)
            ), answerCetv);
            answerCetv.refreshEditText();
        }

    }

    /**
     * Returns the number the next bound row would get, which is one more than the binds so far.
     */
    public static int getCurrentQuestionGroupPosition(SecurityQuestionsListAdapter securityQuestionsListAdapter) {
        return securityQuestionsListAdapter.currentQuestionGroupPosition;
    }

    /**
     * This currently delegates only to cleanAnswerError.
     */
    private void cleanAllErrors() {
        cleanAnswerError();
    }

    private void cleanAnswerError() {
        for (int i = 0; i < allViews.size(); i++) {
            allViews.get(i).answerCetv.hideError();
        }
    }

    /**
     * The size is read before clearing so the removal notification covers every former row.
     */
    public void clear() {
        final int size = questionGroupList.size();
        questionGroupList.clear();
        notifyItemRangeRemoved(0, size);

    }

    /**
     * A holder with no picker selection is skipped, so the result can hold fewer entries than
     * there are groups, as is a holder not bound to any position. The first selected position picks
     * the question value from the group at the holder's adapter position, and it is paired with that
     * holder's answer text.
     */
    public List<Question> getFilledData() {
        List<Question> questions = new ArrayList<>();

        for (int i = 0; i < allViews.size(); i++) {
            int groupPosition = allViews.get(i).getAdapterPosition();
            if (groupPosition != RecyclerView.NO_POSITION && !allViews.get(i).changeSecurityQuestionPicker.getSelectedPositions().isEmpty()) {
                Integer integer = allViews.get(i).changeSecurityQuestionPicker.getSelectedPositions().get(0);
                Question question = new Question(questionGroupList.get(groupPosition).getListOfQuestion().get(integer).getValue(), allViews.get(i).answerCetv.getText());
                questions.add(question);
            }
        }

        return questions;
    }

    /**
     * Answer errors are cleared first. Every holder is checked without stopping early, so all
     * invalid fields show their errors at once. A null or empty picker selection marks the picker
     * in error.
     */
    public boolean validateCommonFields() {
        cleanAllErrors();
        boolean isValid = true;

        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i).changeSecurityQuestionPicker.getSelectedItems() == null) {
                allViews.get(i).changeSecurityQuestionPicker.showError();
                isValid = false;
            } else {
                if (allViews.get(i).changeSecurityQuestionPicker.getSelectedItems().isEmpty()) {
                    allViews.get(i).changeSecurityQuestionPicker.showError();
                    isValid = false;
                }
            }
            if (!allViews.get(i).answerCetv.validateEditText()) {
                isValid = false;
            }
        }
        return isValid;
    }
}
