/*
 * Callback that the alert's click handlers run before dismissing the dialog.
 */
package app.alert;

public interface ButtonClickListener {
    void buttonClicked();
}
