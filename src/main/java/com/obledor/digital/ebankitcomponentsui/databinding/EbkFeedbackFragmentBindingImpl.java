/*
 * Binds the feedback layout. It maps the seven views that have ids, plus the root ScrollView, into
 * the parent's fields, and writes the message and title variables into their text views. Each
 * setter stores its value, sets its own dirty bit under the lock, notifies property observers and
 * requests a rebind. executeBindings later takes and clears all the bits at once and updates only
 * the views whose inputs changed. setVariable routes a BR id to the matching setter so that
 * callers can set values by id.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkFeedbackFragmentBindingImpl extends EbkFeedbackFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 belong to the views with ids. Slot 0 is the root, cast to ScrollView in the
        // constructor.
        sViewsWithIds.put(R.id.feedbackMainCl, 1);
        sViewsWithIds.put(R.id.feedbackIcon, 2);
        sViewsWithIds.put(R.id.feedbackTitleTv, 3);
        sViewsWithIds.put(R.id.feedbackMessageTv, 4);
        sViewsWithIds.put(R.id.feedbackViewMoreOrLessCl, 5);
        sViewsWithIds.put(R.id.feedbackViewMoreOrLessTv, 6);
        sViewsWithIds.put(R.id.feedbackDivider, 7);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EbkFeedbackFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EbkFeedbackFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // slot 7 is the divider and comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // feedbackScrollView is the root. Its binding tag is cleared before setRootTag stores this
        // binding on the root.
        this.feedbackScrollView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the full-rebind flag. Both text masks in executeBindings include
                // it, so each text view is set after invalidateAll.
                mDirtyFlags = 0x8L;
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
        // An unmatched id leaves variableSet false, telling the caller that this binding does not
        // take it. A value of the wrong type fails the cast with ClassCastException.
        if (BR.isExpanded == variableId) {
            setIsExpanded((java.lang.Boolean) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsExpanded(@Nullable java.lang.Boolean IsExpanded) {
        // The field is written before the flag is set. executeBindings reads the fields after
        // taking the flags, so it sees this value.
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding. requestRebind then
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 marks the message as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 marks the title as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed inside the lock. A setter that runs during the pass
            // sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        // The fields are read after the flags were taken, so the values applied are at least as
        // new as the bits.
        java.lang.String message = mMessage;
        java.lang.String title = mTitle;
        // 0xa is the message bit 0x2 plus the full-rebind bit 0x8. After setMessage alone, 0x2 &
        // 0xa = 0x2, so the message view updates. After a title-only change, 0x4 & 0xa = 0, so it
        // is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackMessageTv, message);
        }
        // 0xc is the title bit 0x4 plus 0x8. After invalidateAll, 0x8 & 0xc = 0x8, so the title is
        // written even if it is still null.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackTitleTv, title);
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isExpanded
        flag 1 (0x2L): message
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
