package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import app.alert.ButtonClickListener;

import com.obledor.android.core.utils.collections.IPredicate;
import com.obledor.android.core.features.constants.CredentialType;

import tabs.TabItem;

/**
 * A "no" button listener that does nothing, also used as a predicate over tab items: it holds
 * for every tab but the fingerprint credential one.
 */
public final class NoOpButtonCallback implements ButtonClickListener, IPredicate {
    @Override
    public void buttonClicked() {
        CustomizePicturesFragment.emptyCustomerReset();
    }

    @Override
    public boolean apply(final Object item) {
        // The item must be a TabItem. Any other type throws ClassCastException.
        return ((TabItem) item).getTabId() != CredentialType.FINGERPRINT.getTypeId();
    }
}
