package app.ui.click;

import android.ebankit.com.uicomponents.editTextView.EditTextHelper;
import android.view.View;


/**
 * Payload is untyped: every index needs an EditTextHelper (the components sample sets lambdas of
 * its own). A mismatch throws ClassCastException.
 */
public final class EditTextInputTypeClickListener implements View.OnClickListener {
    public final int index;
    public final Object payload;

    public EditTextInputTypeClickListener(int index, Object payload) {
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default:
                {
                    EditTextHelper helper = (EditTextHelper) payload;
                    // Text keyboard before the third character, numeric keyboard from there on
                    if (helper.editText.getSelectionEnd() < 2) {
                        helper.editText.setInputType(1);
                    } else {
                        helper.editText.setInputType(2);
                    }
                    break;
                }
        }
    }
}
