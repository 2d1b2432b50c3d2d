/*
 * Holder that keeps one EbkEditText reference in a final field.
 */
package android.ebankit.com.uicomponents.editTextView;

public final class EbkEditTextHolder {
    public final EbkEditText editText;

    public EbkEditTextHolder(final EbkEditText editText) {
        super();
        this.editText = editText;
    }
}
