/*
 * Builds the request-money form binding by collecting the form's views in one pass over the view
 * tree, casting them into the parent's final fields and requesting a first binding pass. The state
 * shared across methods is mDirtyFlags, read and written under synchronized(this). invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports whether it is nonzero. No
 * variables or observable fields drive the views, so each binding pass only resets that flag.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public class RequestMoneyInputFormFragmentBindingImpl extends RequestMoneyInputFormFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 23 of the bindings array, and slot 0 is reserved for the
        // root, giving mapBindings a size of 24. A view that gets an id in the layout needs a new
        // entry here and a larger size before it can be reached as a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.requestMoneyFromTitle, 1);
        sViewsWithIds.put(R.id.contacts_title_label, 2);
        sViewsWithIds.put(R.id.contactPicker, 3);
        sViewsWithIds.put(R.id.errorMessageLayout, 4);
        sViewsWithIds.put(R.id.errorIcon, 5);
        sViewsWithIds.put(R.id.errorText, 6);
        sViewsWithIds.put(R.id.legalNameValue, 7);
        sViewsWithIds.put(R.id.legalNameLabel, 8);
        sViewsWithIds.put(R.id.legalNameHelper, 9);
        sViewsWithIds.put(R.id.emailValue, 10);
        sViewsWithIds.put(R.id.emailLabel, 11);
        sViewsWithIds.put(R.id.phoneValue, 12);
        sViewsWithIds.put(R.id.phoneLabel, 13);
        sViewsWithIds.put(R.id.requestAmountField, 14);
        sViewsWithIds.put(R.id.invoiceNumberTextField, 15);
        sViewsWithIds.put(R.id.invoiceDateTextField, 16);
        sViewsWithIds.put(R.id.requestDateTextField, 17);
        sViewsWithIds.put(R.id.descriptionTextField, 18);
        sViewsWithIds.put(R.id.yourDetailsTitle, 19);
        sViewsWithIds.put(R.id.accountNumberPicker, 20);
        sViewsWithIds.put(R.id.remittance_details_component, 21);
        sViewsWithIds.put(R.id.acknowledgeCheckBox, 22);
        sViewsWithIds.put(R.id.disclaimerBottomView, 23);
    }

    public RequestMoneyInputFormFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private RequestMoneyInputFormFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a slot from sViewsWithIds in the parent's alphabetical parameter order.
        // For example, slot 20 goes first to accountNumberPicker and slot 0, the root, goes to
        // sourceAccountsCl. Pairing a slot with the wrong type fails with ClassCastException when
        // the binding is built.
        super(bindingComponent, root, 0
            , (EbkPickerView) bindings[20]
            , (EbkCheckBox) bindings[22]
            , (EbkSelectorView) bindings[3]
            , (TextView) bindings[2]
            , (EbkTextField) bindings[18]
            , (RelativeLayout) bindings[23]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (AppCompatImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[6]
            , (EbkDateSelectorView) bindings[16]
            , (EbkTextField) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (FrameLayout) bindings[21]
            , (EbkTextField) bindings[14]
            , (EbkDateSelectorView) bindings[17]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[19]
            );
        // Clears the tag that mapBindings used to identify the root; setRootTag then stores this
        // binding on that view.
        this.sourceAccountsCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit in use. requestRebind schedules executeBindings
                // rather than running it inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id, so setting a variable reports success but
        // changes no view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
