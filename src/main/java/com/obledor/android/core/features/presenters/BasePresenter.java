package com.obledor.android.core.features.presenters;

import com.obledor.android.core.model.permissions.ValidatePermissions;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * The Moxy presenter every feature presenter extends. Results reach the screen through
 * getViewState(), the view's $$State, which keeps them until a view is attached.
 */
public class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    /**
     * A fresh permission check with no mandatory permissions of its own: callers add theirs
     * (addMandatoryPermissions / setOptionalPermissions), set a listener and run checkPermissions().
     */
    public ValidatePermissions.Builder getValidatePermissions() {
        return new ValidatePermissions.Builder();
    }
}
