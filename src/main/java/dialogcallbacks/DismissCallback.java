package dialogcallbacks;

import app.alert.ButtonClickListener;

/**
 * Alert button that only dismisses the alert (the dialog closes itself after the click). kind
 * tells the alerts apart; none of them does more.
 */
public final class DismissCallback implements ButtonClickListener {
    public final int kind;

    public DismissCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void buttonClicked() {
    }
}
