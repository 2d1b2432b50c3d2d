/*
 * Holds typed references to the views of the toggle sample screen layout, so callers reach them as
 * fields instead of looking them up by id. The abstract class only stores the views. A concrete
 * subclass finds them and passes them to the protected constructor. Callers get an instance in one
 * of two ways: an inflate overload inflates the layout, or bind attaches to a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component.
 * Most sample groups share one naming pattern: a sample label, the toggle itself, an in-XML label,
 * and a snippet container holding a snippet text view.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;
import com.obledor.digital.ebankituisamples.R;

/**
 * Abstract so that a subclass decides how the views are located. Every field below is final and
 * assigned once in the constructor, so no reference can be replaced after construction.
 */
public abstract class FragmentUiSampleEbkToggleViewBinding extends ViewDataBinding {
    /**
     * Eight fields of this type hold the EbkToggleView samples. The other fields are TextView
     * labels and snippets, and the ConstraintLayout containers around the snippets.
     */
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView bigSizeLabelToggle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bigSizeLabelToggleCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView bigSizeLabelToggleCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView bigSizeLabelToggleInXmlLabelTv;
    @NonNull
    public final android.widget.TextView bigSizeLabelToggleSampleLabelTv;
    /**
     * No toggle, container or snippet field shares this disabledChecked prefix. The
     * leftDisabledChecked group below has no SampleLabelTv field of its own.
     */
    @NonNull
    public final android.widget.TextView disabledCheckedSampleLabelTv;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView disabledUncheckedToggle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout disabledUncheckedToggleCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView disabledUncheckedToggleCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView disabledUncheckedToggleInXmlLabelTv;
    @NonNull
    public final android.widget.TextView disabledUncheckedToggleSampleLabelTv;
    /**
     * No container or toggle field shares this enabledChecked prefix; like every other field, it
     * is located by its own id.
     */
    @NonNull
    public final android.widget.TextView enabledCheckedToggleCodeSnippetXmlTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout leftDisabledCheckedCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView leftDisabledCheckedCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView leftDisabledCheckedInXmlLabelTv;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView leftDisabledCheckedToggle;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView leftEnabledCheckedToggle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout leftEnabledCheckedToggleCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView leftEnabledCheckedToggleCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView leftEnabledCheckedToggleInXmlLabelTv;
    @NonNull
    public final android.widget.TextView leftEnabledCheckedToggleSampleLabelTv;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView leftEnabledToggle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout leftEnabledToggleCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView leftEnabledToggleCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView leftEnabledToggleInXmlLabelTv;
    @NonNull
    public final android.widget.TextView leftEnabledToggleSampleLabelTv;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView rightToggle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rightToggleCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView rightToggleCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView rightToggleInXmlLabelTv;
    @NonNull
    public final android.widget.TextView rightToggleSampleLabelTv;
    /**
     * This group has a toggle, a container and two labels but no CodeSnippetXmlTv field, so code
     * that sets snippet text for each group must not expect one here.
     */
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView withoutTextCheckedToggle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout withoutTextCheckedToggleCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView withoutTextCheckedToggleInXmlLabelTv;
    @NonNull
    public final android.widget.TextView withoutTextCheckedToggleSampleLabelTv;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView withoutTextToggle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout withoutTextToggleCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView withoutTextToggleCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView withoutTextToggleInXmlLabelTv;
    @NonNull
    public final android.widget.TextView withoutTextToggleSampleLabelTv;

    /**
     * Arguments come in the same alphabetical order as the fields, not in layout order. A subclass
     * must pass each view in exactly this position. Neighbouring parameters often share a type,
     * for example four TextViews in a row after bigSizeLabelToggleCodeSnippetXmlCl, so a swapped
     * pair would still compile and point fields at the wrong views.
     */
    protected FragmentUiSampleEbkToggleViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EbkToggleView bigSizeLabelToggle,
        ConstraintLayout bigSizeLabelToggleCodeSnippetXmlCl,
        TextView bigSizeLabelToggleCodeSnippetXmlTv, TextView bigSizeLabelToggleInXmlLabelTv,
        TextView bigSizeLabelToggleSampleLabelTv, TextView disabledCheckedSampleLabelTv,
        EbkToggleView disabledUncheckedToggle,
        ConstraintLayout disabledUncheckedToggleCodeSnippetXmlCl,
        TextView disabledUncheckedToggleCodeSnippetXmlTv,
        TextView disabledUncheckedToggleInXmlLabelTv,
        TextView disabledUncheckedToggleSampleLabelTv,
        TextView enabledCheckedToggleCodeSnippetXmlTv,
        ConstraintLayout leftDisabledCheckedCodeSnippetXmlCl,
        TextView leftDisabledCheckedCodeSnippetXmlTv, TextView leftDisabledCheckedInXmlLabelTv,
        EbkToggleView leftDisabledCheckedToggle, EbkToggleView leftEnabledCheckedToggle,
        ConstraintLayout leftEnabledCheckedToggleCodeSnippetXmlCl,
        TextView leftEnabledCheckedToggleCodeSnippetXmlTv,
        TextView leftEnabledCheckedToggleInXmlLabelTv,
        TextView leftEnabledCheckedToggleSampleLabelTv, EbkToggleView leftEnabledToggle,
        ConstraintLayout leftEnabledToggleCodeSnippetXmlCl,
        TextView leftEnabledToggleCodeSnippetXmlTv, TextView leftEnabledToggleInXmlLabelTv,
        TextView leftEnabledToggleSampleLabelTv, EbkToggleView rightToggle,
        ConstraintLayout rightToggleCodeSnippetXmlCl,
        TextView rightToggleCodeSnippetXmlTv, TextView rightToggleInXmlLabelTv,
        TextView rightToggleSampleLabelTv, EbkToggleView withoutTextCheckedToggle,
        ConstraintLayout withoutTextCheckedToggleCodeSnippetXmlCl,
        TextView withoutTextCheckedToggleInXmlLabelTv,
        TextView withoutTextCheckedToggleSampleLabelTv, EbkToggleView withoutTextToggle,
        ConstraintLayout withoutTextToggleCodeSnippetXmlCl,
        TextView withoutTextToggleCodeSnippetXmlTv, TextView withoutTextToggleInXmlLabelTv,
        TextView withoutTextToggleSampleLabelTv) {
        // Java requires the parent call to run before any field is assigned. It passes
        // ViewDataBinding the binding component, the root view and the count of observed local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bigSizeLabelToggle = bigSizeLabelToggle;
        this.bigSizeLabelToggleCodeSnippetXmlCl = bigSizeLabelToggleCodeSnippetXmlCl;
        this.bigSizeLabelToggleCodeSnippetXmlTv = bigSizeLabelToggleCodeSnippetXmlTv;
        this.bigSizeLabelToggleInXmlLabelTv = bigSizeLabelToggleInXmlLabelTv;
        this.bigSizeLabelToggleSampleLabelTv = bigSizeLabelToggleSampleLabelTv;
        this.disabledCheckedSampleLabelTv = disabledCheckedSampleLabelTv;
        this.disabledUncheckedToggle = disabledUncheckedToggle;
        this.disabledUncheckedToggleCodeSnippetXmlCl = disabledUncheckedToggleCodeSnippetXmlCl;
        this.disabledUncheckedToggleCodeSnippetXmlTv = disabledUncheckedToggleCodeSnippetXmlTv;
        this.disabledUncheckedToggleInXmlLabelTv = disabledUncheckedToggleInXmlLabelTv;
        this.disabledUncheckedToggleSampleLabelTv = disabledUncheckedToggleSampleLabelTv;
        this.enabledCheckedToggleCodeSnippetXmlTv = enabledCheckedToggleCodeSnippetXmlTv;
        this.leftDisabledCheckedCodeSnippetXmlCl = leftDisabledCheckedCodeSnippetXmlCl;
        this.leftDisabledCheckedCodeSnippetXmlTv = leftDisabledCheckedCodeSnippetXmlTv;
        this.leftDisabledCheckedInXmlLabelTv = leftDisabledCheckedInXmlLabelTv;
        this.leftDisabledCheckedToggle = leftDisabledCheckedToggle;
        this.leftEnabledCheckedToggle = leftEnabledCheckedToggle;
        this.leftEnabledCheckedToggleCodeSnippetXmlCl = leftEnabledCheckedToggleCodeSnippetXmlCl;
        this.leftEnabledCheckedToggleCodeSnippetXmlTv = leftEnabledCheckedToggleCodeSnippetXmlTv;
        this.leftEnabledCheckedToggleInXmlLabelTv = leftEnabledCheckedToggleInXmlLabelTv;
        this.leftEnabledCheckedToggleSampleLabelTv = leftEnabledCheckedToggleSampleLabelTv;
        this.leftEnabledToggle = leftEnabledToggle;
        this.leftEnabledToggleCodeSnippetXmlCl = leftEnabledToggleCodeSnippetXmlCl;
        this.leftEnabledToggleCodeSnippetXmlTv = leftEnabledToggleCodeSnippetXmlTv;
        this.leftEnabledToggleInXmlLabelTv = leftEnabledToggleInXmlLabelTv;
        this.leftEnabledToggleSampleLabelTv = leftEnabledToggleSampleLabelTv;
        this.rightToggle = rightToggle;
        this.rightToggleCodeSnippetXmlCl = rightToggleCodeSnippetXmlCl;
        this.rightToggleCodeSnippetXmlTv = rightToggleCodeSnippetXmlTv;
        this.rightToggleInXmlLabelTv = rightToggleInXmlLabelTv;
        this.rightToggleSampleLabelTv = rightToggleSampleLabelTv;
        this.withoutTextCheckedToggle = withoutTextCheckedToggle;
        this.withoutTextCheckedToggleCodeSnippetXmlCl = withoutTextCheckedToggleCodeSnippetXmlCl;
        this.withoutTextCheckedToggleInXmlLabelTv = withoutTextCheckedToggleInXmlLabelTv;
        this.withoutTextCheckedToggleSampleLabelTv = withoutTextCheckedToggleSampleLabelTv;
        this.withoutTextToggle = withoutTextToggle;
        this.withoutTextToggleCodeSnippetXmlCl = withoutTextToggleCodeSnippetXmlCl;
        this.withoutTextToggleCodeSnippetXmlTv = withoutTextToggleCodeSnippetXmlTv;
        this.withoutTextToggleInXmlLabelTv = withoutTextToggleInXmlLabelTv;
        this.withoutTextToggleSampleLabelTv = withoutTextToggleSampleLabelTv;
    }

    /**
     * Inflates with the default component. The root supplies layout parameters, and when
     * attachToRoot is true it also becomes the inflated view's parent, following LayoutInflater
     * rules.
     */
    @NonNull
    public static FragmentUiSampleEbkToggleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets the caller pass its own binding component in place of the default one. The component
     * may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkToggleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_ui_sample_ebk_toggle_view and returns the
        // binding created for it, cast to this type by the type argument.
        return ViewDataBinding.<FragmentUiSampleEbkToggleViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_toggle_view, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the returned root has no parent-derived layout parameters
     * until the caller adds it to a hierarchy.
     */
    @NonNull
    public static FragmentUiSampleEbkToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkToggleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null as root and false as attachToRoot makes the result detached. The caller
        // must add the root view to a hierarchy itself.
        return ViewDataBinding.<FragmentUiSampleEbkToggleViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_toggle_view, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one. It
     * uses the default component.
     */
    public static FragmentUiSampleEbkToggleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUiSampleEbkToggleViewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout's id, then casts the
        // returned binding to this type.
        return (FragmentUiSampleEbkToggleViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_toggle_view);
    }
}
