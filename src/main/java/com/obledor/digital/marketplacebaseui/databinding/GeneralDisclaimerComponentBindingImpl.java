/*
 * Drives the disclaimer's expand/collapse toggle from the isExpanded value. setIsExpanded stores
 * the value, sets dirty bit 0x1 and requests a rebind; executeBindings then picks the toggle label
 * and icon and writes them to the views. invalidateAll sets bit 0x2, so a full refresh also passes
 * the 0x3 test. mDirtyFlags is read and written inside synchronized(this) blocks.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obledor.digital.marketplacebaseui.BR;
import com.obledor.digital.marketplacebaseui.R;

public class GeneralDisclaimerComponentBindingImpl extends GeneralDisclaimerComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps six view IDs to slots 3 to 8. Slot 0 is the root, and slots 1 and 2 are the toggle
        // text and icon, which carry binding expressions and are located without this table.
        sViewsWithIds.put(R.id.disclaimerMainCl, 3);
        sViewsWithIds.put(R.id.disclaimerIcon, 4);
        sViewsWithIds.put(R.id.disclaimerMessage, 5);
        sViewsWithIds.put(R.id.feedbackViewMoreOrLessCl, 6);
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.lineView, 8);
    }

    public GeneralDisclaimerComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the two expression-bound views and the six ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GeneralDisclaimerComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[2]
                , (View) bindings[8]
                , (ImageView) bindings[7]
        );
        // Clears the tags used to locate these three views; the root is then tagged with this
        // binding.
        this.disclaimerFullArea.setTag(null);
        this.disclaimerViewMoreOrLessTv.setTag(null);
        this.feedbackViewMoreOrLessIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from the 0x1 variable bit; both fall
                // inside the 0x3 mask tested in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the isExpanded ID is accepted. Any other ID returns false and leaves the binding
        // unchanged, and a non-Boolean value for isExpanded throws ClassCastException.
        if (BR.isExpanded == variableId) {
            setIsExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpanded(@Nullable Boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            // OR keeps any pending invalidate bit; notifyPropertyChanged then informs observers of
            // BR.isExpanded before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during this pass sets a
            // fresh bit and schedules another rebind, so that call is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String isExpandedJavaLangObjectNullTrueBooleanTrueViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackCollapseButtonViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackExpandButton = null;
        java.lang.Boolean isExpanded = mIsExpanded;
        android.graphics.drawable.Drawable isExpandedFeedbackViewMoreOrLessIvAndroidDrawableIcFeedbackMinusFeedbackViewMoreOrLessIvAndroidDrawableIcFeedbackPlus = null;
        boolean isExpandedBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read isExpanded
                    isExpandedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isExpanded);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isExpandedBoolean) {
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }


                    // safeUnbox maps null to false. With isExpanded true the text is
                    // general_feedbackCollapseButton, and with false or null it is
                    // general_feedbackExpandButton, read from the text view's resources.
                    isExpandedJavaLangObjectNullTrueBooleanTrueViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackCollapseButtonViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackExpandButton = ((androidx.databinding.ViewDataBinding.safeUnbox(isExpanded)) ? (disclaimerViewMoreOrLessTv.getResources().getString(R.string.general_feedbackCollapseButton)) : (disclaimerViewMoreOrLessTv.getResources().getString(R.string.general_feedbackExpandButton)));
                    // The icon follows the same choice: true gives ic_feedback_minus and false or
                    // null gives ic_feedback_plus, loaded through AppCompatResources with the icon
                    // view's context.
                    isExpandedFeedbackViewMoreOrLessIvAndroidDrawableIcFeedbackMinusFeedbackViewMoreOrLessIvAndroidDrawableIcFeedbackPlus = (((androidx.databinding.ViewDataBinding.safeUnbox(isExpanded)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(feedbackViewMoreOrLessIv.getContext(), R.drawable.ic_feedback_minus)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(feedbackViewMoreOrLessIv.getContext(), R.drawable.ic_feedback_plus))));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is set only when the build SDK is at least 4; it reuses the
            // label, so the spoken description follows the expanded state.
            if (getBuildSdkInt() >= 4) {
                this.disclaimerViewMoreOrLessTv.setContentDescription(isExpandedJavaLangObjectNullTrueBooleanTrueViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackCollapseButtonViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackExpandButton);
            }
            TextViewBindingAdapter.setText(this.disclaimerViewMoreOrLessTv, isExpandedJavaLangObjectNullTrueBooleanTrueViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackCollapseButtonViewDisclaimerViewMoreOrLessTvAndroidStringGeneralFeedbackExpandButton);
            // Text and icon are written in the same pass from the same unboxed value, so they
            // cannot show opposite states.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.feedbackViewMoreOrLessIv, isExpandedFeedbackViewMoreOrLessIvAndroidDrawableIcFeedbackMinusFeedbackViewMoreOrLessIvAndroidDrawableIcFeedbackPlus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
