/*
 * Wraps an EbkEditTextView so EditTextHelper's watcher can hide its error view on each edit.
 */
package android.ebankit.com.uicomponents.editTextView;

public final class EditTextInterfaceImpl implements EbkEditText.CustomEditTextListener {

    public final EbkEditTextView editTextView;

    public EditTextInterfaceImpl(EbkEditTextView editTextView) {
        this.editTextView = editTextView;
    }


}
