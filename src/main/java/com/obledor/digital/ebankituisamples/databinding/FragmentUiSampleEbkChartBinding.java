/*
 * Holds typed references to the chart sample screen's views and creates them from the
 * fragment_ui_sample_ebk_chart layout. Each inflate and bind path ends in a ViewDataBinding call
 * that returns a binding for that layout, and the result is cast to this type. Overloads without a
 * component argument use the default component from DataBindingUtil and pass it to their
 * deprecated counterparts.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkLineChartView;
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkChartBinding extends ViewDataBinding {

    /**
     * Each field is set once in the constructor and is declared non-null, so callers can use it
     * without checks for as long as the binding lives.
     */
    @NonNull
    public final TextView chartLineCodeSnippetImportKotlinTv;
    @NonNull
    public final ConstraintLayout chartLineCodeSnippetKotlinCl;
    @NonNull
    public final TextView chartLineCodeSnippetKotlinTv;
    @NonNull
    public final ConstraintLayout chartLineImportKotlinCl;
    @NonNull
    public final TextView chartLineInKotlinLabelTv;
    @NonNull
    public final TextView chartLineInXmlLabelTv;
    @NonNull
    public final TextView chartLineSampleLabelTv;
    @NonNull
    public final ConstraintLayout chartLineXmlSnippetCodeCl;
    @NonNull
    public final TextView chartLineXmlSnippetCodeTv;
    /**
     * The chart view the sample shows; the other fields are labels and the containers and text
     * views for the XML and Kotlin snippets.
     */
    @NonNull
    public final EbkLineChartView chartLines;

    /**
     * Called by the concrete binding with the views already found in the inflated tree; the
     * argument order must match the field assignments below.
     */
    protected FragmentUiSampleEbkChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView chartLineCodeSnippetImportKotlinTv
        , @NonNull ConstraintLayout chartLineCodeSnippetKotlinCl
        , @NonNull TextView chartLineCodeSnippetKotlinTv
        , @NonNull ConstraintLayout chartLineImportKotlinCl
        , @NonNull TextView chartLineInKotlinLabelTv
        , @NonNull TextView chartLineInXmlLabelTv
        , @NonNull TextView chartLineSampleLabelTv
        , @NonNull ConstraintLayout chartLineXmlSnippetCodeCl
        , @NonNull TextView chartLineXmlSnippetCodeTv
        , @NonNull EbkLineChartView chartLines
    ) {
        // Passes the component, root and observed-field count to ViewDataBinding, which sets up
        // rebinding for this root.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartLineCodeSnippetImportKotlinTv = chartLineCodeSnippetImportKotlinTv;
        this.chartLineCodeSnippetKotlinCl = chartLineCodeSnippetKotlinCl;
        this.chartLineCodeSnippetKotlinTv = chartLineCodeSnippetKotlinTv;
        this.chartLineImportKotlinCl = chartLineImportKotlinCl;
        this.chartLineInKotlinLabelTv = chartLineInKotlinLabelTv;
        this.chartLineInXmlLabelTv = chartLineInXmlLabelTv;
        this.chartLineSampleLabelTv = chartLineSampleLabelTv;
        this.chartLineXmlSnippetCodeCl = chartLineXmlSnippetCodeCl;
        this.chartLineXmlSnippetCodeTv = chartLineXmlSnippetCodeTv;
        this.chartLines = chartLines;
    }

    @NonNull
    public static FragmentUiSampleEbkChartBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one; with attachToRoot false, a
        // non-null root only supplies layout parameters, following LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkChartBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding class registered for this
        // layout id.
        return (FragmentUiSampleEbkChartBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.fragment_ui_sample_ebk_chart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUiSampleEbkChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Fixed null parent and false attach, matching the single-argument overload.
        return (FragmentUiSampleEbkChartBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.fragment_ui_sample_ebk_chart, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentUiSampleEbkChartBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUiSampleEbkChartBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding check the view's layout before it returns a binding;
        // the result is cast to this type.
        return (FragmentUiSampleEbkChartBinding) bind(bindingComponent, view
            , R.layout.fragment_ui_sample_ebk_chart);
    }

}
