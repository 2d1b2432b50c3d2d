/*
 * Declares the typed fields for the add-contact security section layout: three EbkTextField
 * inputs, two TextViews and the RelativeLayout that holds them. It also provides static inflate
 * and bind entry points. The public overloads fetch the default component from DataBindingUtil and
 * delegate. The deprecated ones take the component directly and call inflateInternal with this
 * layout's resource.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class AddContactSecuritySectionBinding extends ViewDataBinding {
    @NonNull
    public final EbkTextField answerField;
    @NonNull
    public final EbkTextField questionField;
    @NonNull
    public final EbkTextField reenterAnswerField;
    @NonNull
    public final RelativeLayout securityLayoutContainer;
    @NonNull
    public final TextView securityMessage;
    @NonNull
    public final TextView securityTitle;

    /**
     * The three EbkTextField parameters share a type, so the subclass must pass answer, question
     * and reenter-answer in exactly this order. A swap would still compile but bind the wrong
     * field.
     */
    protected AddContactSecuritySectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EbkTextField answerField
        , EbkTextField questionField
        , EbkTextField reenterAnswerField
        , RelativeLayout securityLayoutContainer
        , TextView securityMessage
        , TextView securityTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerField = answerField;
        this.questionField = questionField;
        this.reenterAnswerField = reenterAnswerField;
        this.securityLayoutContainer = securityLayoutContainer;
        this.securityMessage = securityMessage;
        this.securityTitle = securityTitle;
    }
    /**
     * attachToRoot controls whether the inflated view is added to the given root.
     */
    @NonNull
    public static AddContactSecuritySectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactSecuritySectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; the explicit component replaces the default one in the
        // inflateInternal call.
        return (AddContactSecuritySectionBinding)androidx.databinding.ViewDataBinding.<AddContactSecuritySectionBinding>inflateInternal(inflater, R.layout.add_contact_security_section, root, attachToRoot, component);
    }
    @NonNull
    public static AddContactSecuritySectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactSecuritySectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag leave the returned view detached.
        return (AddContactSecuritySectionBinding)androidx.databinding.ViewDataBinding.<AddContactSecuritySectionBinding>inflateInternal(inflater, R.layout.add_contact_security_section, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static AddContactSecuritySectionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddContactSecuritySectionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes this layout's id to the inherited bind, then narrows the result to this type.
        return (AddContactSecuritySectionBinding)bind(component, view, R.layout.add_contact_security_section);
    }
}
