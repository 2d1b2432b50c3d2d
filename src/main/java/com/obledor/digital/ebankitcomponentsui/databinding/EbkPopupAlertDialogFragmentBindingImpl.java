/*
 * Pushes the fields of an EbkPopupAlertData onto the popup's views: the title and message text
 * with their content descriptions, and the visibility of the icon, title, message and three
 * buttons. setPopupData stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock and, if
 * either low bit is set, reads every field once and applies all of them. A view becomes VISIBLE
 * only when its source value is non-null, or for the icon when getIconVisibility is true. With
 * null data all six views are GONE and both texts are set to null.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj;
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public class EbkPopupAlertDialogFragmentBindingImpl extends EbkPopupAlertDialogFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the scroll view and the inner linear layout are found by id, in slots 7 and 8;
        // mapBindings fills slots 0 to 6 from the other tagged views, and the constructor clears
        // those tags once they are read.
        sViewsWithIds.put(R.id.popupScrollView, 7);
        sViewsWithIds.put(R.id.popupAlertLl, 8);
    }

    public EbkPopupAlertDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 for the tagged views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EbkPopupAlertDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair slots with constructor parameters: for example slot 4 becomes the primary
        // button and slot 2 the title text, so a change to the layout's slot order needs matching
        // index changes here.
        super(bindingComponent, root, 0
            , (EbkButton) bindings[4]
            , (EbkButton) bindings[5]
            , (EbkButton) bindings[6]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (NestedScrollView) bindings[7]
            );
        this.popupAlertButtonPrimary.setTag(null);
        this.popupAlertButtonSecondary.setTag(null);
        this.popupAlertButtonTertiary.setTag(null);
        this.popupAlertIconIv.setTag(null);
        this.popupAlertMainLl.setTag(null);
        this.popupAlertMessageTv.setTag(null);
        this.popupAlertTitleTv.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first executeBindings apply the views even if setPopupData is never
        // called, which leaves them in the null-data state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting value; bit 0x2 alone
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // BR.popupData is the only id recognised; any other id is ignored and the method returns
        // false.
        if (BR.popupData == variableId) {
            // A non-null value of another type makes this cast throw ClassCastException.
            setPopupData((EbkPopupAlertData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPopupData(@Nullable EbkPopupAlertData PopupData) {
        // The reference is stored before bit 0x1 is set, so the rebind that the flag causes reads
        // the new value.
        this.mPopupData = PopupData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that popupData changed, then asks for a rebind; the
        // views update in a later executeBindings pass, not during this call.
        notifyPropertyChanged(BR.popupData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so there is
        // no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setPopupData that
            // runs during this pass sets a fresh bit and schedules another rebind rather than
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every view in this pass uses the same data
        // object.
        EbkPopupAlertData popupData = mPopupData;
        int popupDataMessageTextVisibility = 0;
        String popupDataMessageText = null;
        String popupDataMessageAccessibilityText = null;
        int popupDataTertiaryButtonObjVisibility = 0;
        boolean popupDataIconVisibility = false;
        String popupDataTitleText = null;
        int popupDataSecondaryButtonObjVisibility = 0;
        int popupDataButtonObjVisibility = 0;
        int popupDataTitleTextVisibility = 0;
        EbkAlertButtonObj popupDataButtonObj = null;
        EbkAlertButtonObj popupDataSecondaryButtonObj = null;
        EbkAlertButtonObj popupDataTertiaryButtonObj = null;
        int popupDataIconVisibilityViewVISIBLEViewGONE = 0;
        String popupDataTitleAccessibilityText = null;

        // Either bit 0x1 (data set) or 0x2 (invalidateAll) triggers a full recompute of every
        // view; no path updates only some of them.
        if ((dirtyFlags & 0x3L) != 0) {

                // When popupData is null, the defaults above stay in place: null strings and
                // buttons and a false icon flag.
                if (popupData != null) {
                    // read popupData.messageText
                    popupDataMessageText = popupData.getMessageText();
                    // read popupData.titleAccessibilityText
                    popupDataTitleAccessibilityText = popupData.getTitleAccessibilityText();
                    // read popupData.buttonObj
                    popupDataButtonObj = popupData.getButtonObj();
                    // read popupData.secondaryButtonObj
                    popupDataSecondaryButtonObj = popupData.getSecondaryButtonObj();
                    // read popupData.titleText
                    popupDataTitleText = popupData.getTitleText();
                    // read popupData.IconVisibility
                    popupDataIconVisibility = popupData.getIconVisibility();
                    // read popupData.messageAccessibilityText
                    popupDataMessageAccessibilityText = popupData.getMessageAccessibilityText();
                    // read popupData.tertiaryButtonObj
                    popupDataTertiaryButtonObj = popupData.getTertiaryButtonObj();
                }
            // Records in the local flag copy which branch the icon expression takes; the view
            // updates below test only the two low bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(popupDataIconVisibility) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read popupData.messageText != null
                popupDataMessageTextVisibility = (popupDataMessageText) != (null) ? 1 : 0;
                // read popupData.buttonObj != null
                popupDataButtonObjVisibility = (popupDataButtonObj) != (null) ? 1 : 0;
                // read popupData.secondaryButtonObj != null
                popupDataSecondaryButtonObjVisibility = (popupDataSecondaryButtonObj) != (null) ? 1 : 0;
                // read popupData.titleText != null
                popupDataTitleTextVisibility = (popupDataTitleText) != (null) ? 1 : 0;
                // read popupData.tertiaryButtonObj != null
                popupDataTertiaryButtonObjVisibility = (popupDataTertiaryButtonObj) != (null) ? 1 : 0;
            // The same branch bookkeeping follows for the message, primary, secondary, title and
            // tertiary values; for example, a null message sets 0x100 and a non-null one sets
            // 0x200.
            if((dirtyFlags & 0x3L) != 0) {
                if(popupDataMessageTextVisibility != 0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(popupDataButtonObjVisibility != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(popupDataSecondaryButtonObjVisibility != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(popupDataTitleTextVisibility != 0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(popupDataTertiaryButtonObjVisibility != 0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read popupData.messageText != null ? View.VISIBLE : View.GONE
                popupDataMessageTextVisibility = ((popupDataMessageText) != (null) ? View.VISIBLE : View.GONE);
                // read popupData.buttonObj != null ? View.VISIBLE : View.GONE
                popupDataButtonObjVisibility = ((popupDataButtonObj) != (null) ? View.VISIBLE : View.GONE);
                // read popupData.secondaryButtonObj != null ? View.VISIBLE : View.GONE
                popupDataSecondaryButtonObjVisibility = ((popupDataSecondaryButtonObj) != (null) ? View.VISIBLE : View.GONE);
                // read popupData.titleText != null ? View.VISIBLE : View.GONE
                popupDataTitleTextVisibility = ((popupDataTitleText) != (null) ? View.VISIBLE : View.GONE);
                // read popupData.tertiaryButtonObj != null ? View.VISIBLE : View.GONE
                popupDataTertiaryButtonObjVisibility = ((popupDataTertiaryButtonObj) != (null) ? View.VISIBLE : View.GONE);

                // read popupData.IconVisibility ? View.VISIBLE : View.GONE
                popupDataIconVisibilityViewVISIBLEViewGONE = ((popupDataIconVisibility) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: data whose title, message and buttonObj are non-null, with both other buttons
        // null, leaves the title, message and primary button VISIBLE and the secondary and
        // tertiary buttons GONE, while the icon follows getIconVisibility.
        if ((dirtyFlags & 0x3L) != 0) {

            this.popupAlertButtonPrimary.setVisibility(popupDataButtonObjVisibility);
            this.popupAlertButtonSecondary.setVisibility(popupDataSecondaryButtonObjVisibility);
            this.popupAlertButtonTertiary.setVisibility(popupDataTertiaryButtonObjVisibility);
            this.popupAlertIconIv.setVisibility(popupDataIconVisibilityViewVISIBLEViewGONE);
            // Text and visibility are set separately, so a null message both blanks the text and
            // hides the view.
            TextViewBindingAdapter.setText(this.popupAlertMessageTv, popupDataMessageText);
            this.popupAlertMessageTv.setVisibility(popupDataMessageTextVisibility);
            TextViewBindingAdapter.setText(this.popupAlertTitleTv, popupDataTitleText);
            this.popupAlertTitleTv.setVisibility(popupDataTitleTextVisibility);
            // getBuildSdkInt returns the device's SDK level, and content descriptions are set only
            // from level 4 up; a null accessibility text removes the description.
            if (getBuildSdkInt() >= 4) {
                this.popupAlertMessageTv.setContentDescription(popupDataMessageAccessibilityText);
                this.popupAlertTitleTv.setContentDescription(popupDataTitleAccessibilityText);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popupData
        flag 1 (0x2L): null
        flag 2 (0x4L): popupData.secondaryButtonObj != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): popupData.secondaryButtonObj != null ? View.VISIBLE : View.GONE
        flag 4 (0x10L): popupData.buttonObj != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): popupData.buttonObj != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): popupData.titleText != null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): popupData.titleText != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): popupData.messageText != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): popupData.messageText != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): popupData.tertiaryButtonObj != null ? View.VISIBLE : View.GONE
        flag 11 (0x800L): popupData.tertiaryButtonObj != null ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): popupData.IconVisibility ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): popupData.IconVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
