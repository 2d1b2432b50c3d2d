package com.obledor.android.ebankitdemo.Private.genericDetails;

import app.alert.ButtonClickListener;

/**
 * The "no" button of the details screen's cancel alert, rebuilt from its one use: it only closes
 * the alert.
 */
public final class FlacExtractorProvider implements ButtonClickListener {

    @Override
    public void buttonClicked() {
        GenericDetailsFragment.noOp();
    }
}
