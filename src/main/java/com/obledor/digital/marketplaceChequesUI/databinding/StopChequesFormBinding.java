/*
 * Gives typed access to the eight input views of the stop-cheques form layout and offers the
 * static ways to get one. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.stop_cheques_form, and both bind overloads end in ViewDataBinding.bind with the same
 * layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the instance returned is always
 * a subclass, and this type only holds the view references the constructor receives.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceChequesUI.R;

public abstract class StopChequesFormBinding extends ViewDataBinding {



    /**
     * All eight view fields are final and set once by the constructor, so each keeps pointing at
     * the view found when the binding was created.
     */
    public final EbkTextField amountEbkTxtField;

    public final EbkDateSelectorView chequeDate;

    public final EbkTextField chequeNumber;

    public final EbkTextField description;

    public final EbkTextField firstCheque;

    public final EbkTextField lastCheque;

    public final EbkTextField payeeEbkTxtField;

    /**
     * reasonPicker is the only EbkPickerView here; six fields are EbkTextField and chequeDate is
     * the single date selector.
     */
    public final EbkPickerView reasonPicker;

    /**
     * Takes views already located by the subclass, in the same order as the fields;
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected StopChequesFormBinding(Object _bindingComponent, View _root, int _localFieldCount,   EbkTextField amountEbkTxtField, EbkDateSelectorView chequeDate, EbkTextField chequeNumber, EbkTextField description, EbkTextField firstCheque, EbkTextField lastCheque,  EbkTextField payeeEbkTxtField,  EbkPickerView reasonPicker) {
        super(_bindingComponent, _root, _localFieldCount);

        this.amountEbkTxtField = amountEbkTxtField;

        this.chequeDate = chequeDate;

        this.chequeNumber = chequeNumber;

        this.description = description;

        this.firstCheque = firstCheque;

        this.lastCheque = lastCheque;

        this.payeeEbkTxtField = payeeEbkTxtField;

        this.reasonPicker = reasonPicker;

    }








    /**
     * Uses the default binding component; root and attachToRoot are passed on exactly as given.
     */
    @NonNull
    public static StopChequesFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopChequesFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // Both parent-aware paths reach this layout id; a non-null component is handed to the
        // binding along with the inflated view.
        return ViewDataBinding.<StopChequesFormBinding>inflateInternal(inflater, R.layout.stop_cheques_form, root, attachToRoot, component);
    }

    @NonNull
    public static StopChequesFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopChequesFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return ViewDataBinding.<StopChequesFormBinding>inflateInternal(inflater, R.layout.stop_cheques_form, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from stop_cheques_form, using the default
     * component.
     */
    public static StopChequesFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StopChequesFormBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding for this layout; the cast only holds
        // when the view really came from stop_cheques_form.
        return (StopChequesFormBinding)bind(component, view, R.layout.stop_cheques_form);
    }
}
