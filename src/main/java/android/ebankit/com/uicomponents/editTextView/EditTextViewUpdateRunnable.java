package android.ebankit.com.uicomponents.editTextView;

/**
 * Posted after the password toggle changes the field's input type: puts the cursor back at the end
 * of the text, where changing the input type leaves it at the start.
 */
public final class EditTextViewUpdateRunnable implements Runnable {

    public final EbkEditTextView editTextView;

    public EditTextViewUpdateRunnable(EbkEditTextView editTextView) {
        this.editTextView = editTextView;
    }

    @Override
    public void run() {
        editTextView.setSelection(editTextView.editText.editText.getText().length());
    }
}
