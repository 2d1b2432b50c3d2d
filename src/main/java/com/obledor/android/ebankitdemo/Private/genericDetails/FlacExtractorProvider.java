package com.obledor.android.ebankitdemo.Private.genericDetails;

import offers.OfferSelectionHandler;

import app.alert.ButtonClickListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import contacts.ContactNameComparator;

import p3.f_2;

/**
 * Implements three unrelated callbacks.
 */
public final class FlacExtractorProvider implements ButtonClickListener, OfferSelectionHandler.Callback, f_2.a_2.a_3 {
    @Override // p3.f_2.a_2.a_3
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Resolved by reflection so the FLAC extension can be absent. Returns the int-argument
        // constructor only when FlacLibrary.isAvailable() returns TRUE, and null otherwise.
        // ClassNotFoundException propagates when the class is missing.
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(p3.i_2.class).getConstructor(new Class[]{Integer.TYPE});
        }
        return null;
    }

    @Override // offers.OfferSelectionHandler.Callback
    public void accept(Object obj) {
        // The cast throws for other types and getClass() throws NullPointerException on null.
        // These checks are all this method does.
        ContactNameComparator contactNameComparator = (ContactNameComparator) obj;
        contactNameComparator.getClass();
    }

    @Override // app.alert.ButtonClickListener
    public void buttonClicked() {
        GenericDetailsFragment.noOp();
    }
}
