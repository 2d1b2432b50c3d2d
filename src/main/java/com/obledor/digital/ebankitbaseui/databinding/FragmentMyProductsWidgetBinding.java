/*
 * Declares the typed view holder for the fragment_my_products_widget layout. It has ten public
 * final view references, each assigned once by the protected constructor and then read directly by
 * the code that drives the widget. Instances come only from the static inflate and bind entry
 * points, and these all hand the layout id to the data binding library, which creates the concrete
 * subclass. The layout declares no bindable variables, so this type holds views and nothing else.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;

public abstract class FragmentMyProductsWidgetBinding extends ViewDataBinding {
	// views
	@NonNull
	public final EbkDotView myProductsWidgetDotsView;
	@NonNull
	public final FrameLayout myProductsWidgetErrorPanel;
	@NonNull
	public final ConstraintLayout myProductsWidgetHeaderPanel;
	@NonNull
	public final TextView myProductsWidgetLabel;
	@NonNull
	public final Guideline myProductsWidgetLabelMaxWidthGuideline;
	@NonNull
	public final TextView myProductsWidgetLink;
	@NonNull
	public final FrameLayout myProductsWidgetLoadingView;
	@NonNull
	public final ConstraintLayout myProductsWidgetPanelCl;
	@NonNull
	public final RecyclerView myProductsWidgetRv;
	@NonNull
	public final TextView myProductsWidgetSubLabel;
	
	// constructors
	protected FragmentMyProductsWidgetBinding(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final EbkDotView myProductsWidgetDotsView,
			final FrameLayout myProductsWidgetErrorPanel,
			final ConstraintLayout myProductsWidgetHeaderPanel,
			final TextView myProductsWidgetLabel,
			final Guideline myProductsWidgetLabelMaxWidthGuideline,
			final TextView myProductsWidgetLink,
			final FrameLayout myProductsWidgetLoadingView,
			final ConstraintLayout myProductsWidgetPanelCl,
			final RecyclerView myProductsWidgetRv,
			final TextView myProductsWidgetSubLabel) {
		// localFieldCount tells the base class how many observable fields it must track; the
		// concrete subclass passes 0 because nothing in this layout is observed.
		super(bindingComponent, root, localFieldCount);
		this.myProductsWidgetDotsView = myProductsWidgetDotsView;
		this.myProductsWidgetErrorPanel = myProductsWidgetErrorPanel;
		this.myProductsWidgetHeaderPanel = myProductsWidgetHeaderPanel;
		this.myProductsWidgetLabel = myProductsWidgetLabel;
		this.myProductsWidgetLabelMaxWidthGuideline = myProductsWidgetLabelMaxWidthGuideline;
		this.myProductsWidgetLink = myProductsWidgetLink;
		// Only a FrameLayout here; in the concrete binding it hosts an included loading layout
		// that has its own binding.
		this.myProductsWidgetLoadingView = myProductsWidgetLoadingView;
		this.myProductsWidgetPanelCl = myProductsWidgetPanelCl;
		this.myProductsWidgetRv = myProductsWidgetRv;
		this.myProductsWidgetSubLabel = myProductsWidgetSubLabel;
	}
	
	// inflater methods
	@NonNull
	public static FragmentMyProductsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the process-wide default component from DataBindingUtil, so callers need not pass
		// one.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProductsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot false, root only supplies layout parameters and the inflated view is
		// not added to it.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_products_widget, root, attachToRoot, component);
	}
	
	@NonNull
	public static FragmentMyProductsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as the three-argument form with no parent, using the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProductsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent and false mean the inflated root gets no parent layout parameters until it
		// is added to a container.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_products_widget, null, false, component);
	}
	
	@NonNull
	public static FragmentMyProductsWidgetBinding bind(@NonNull View view) {
		// Wraps a view that already holds this layout's hierarchy instead of inflating a new one.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProductsWidgetBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast is needed because the library's bind returns the base ViewDataBinding type.
		return (FragmentMyProductsWidgetBinding) bind(component, view, R.layout.fragment_my_products_widget);
	}
}
