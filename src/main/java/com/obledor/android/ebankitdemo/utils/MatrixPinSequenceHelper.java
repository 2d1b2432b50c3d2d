package com.obledor.android.ebankitdemo.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The matrix card step: one field per cell the bank asked for, labelled with the cell, in the
 * token container. The answer is the fields' values in order.
 */
public class MatrixPinSequenceHelper {

    /** Digits a matrix card cell holds. */
    private static final int CELL_LENGTH = 3;

    private final Context context;
    private final List<String> valuesAsked;
    private final LinearLayout tokenContainer;
    private final Object gridViewAdapter;
    private final List<Integer> positions;
    private final List<EditText> fields = new ArrayList<>();

    public MatrixPinSequenceHelper(Context context, List<String> valuesAsked, LinearLayout tokenContainer,
                                   Object gridViewAdapter, List<Integer> positions) {
        this.context = context;
        this.valuesAsked = valuesAsked;
        this.tokenContainer = tokenContainer;
        this.gridViewAdapter = gridViewAdapter;
        this.positions = positions;
    }

    /** Builds the fields, replacing any built before. */
    public void formatValidationFields() {
        tokenContainer.removeAllViews();
        fields.clear();
        for (String valueAsked : valuesAsked) {
            EditText field = new EditText(context);
            field.setHint(valueAsked);
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CELL_LENGTH)});
            tokenContainer.addView(field, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            fields.add(field);
        }
    }

    public void requestFocus() {
        if (!fields.isEmpty()) {
            fields.get(0).requestFocus();
        }
    }

    /** The values typed, in the order the cells were asked. */
    public String getValidationString() {
        StringBuilder sb = new StringBuilder();
        for (EditText field : fields) {
            sb.append(field.getText().toString().trim());
        }
        return sb.toString();
    }
}
