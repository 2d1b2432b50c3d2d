/*
 * Wires the my-products widget layout to its views and passes binding work on to one included
 * loading layout. The static tables tell mapBindings where each view lands in an 11-slot array:
 * slot 0 is the panel layout, slot 1 the loading frame, slot 2 the included loading binding, and
 * slots 3 to 10 the views found by id. The constructor casts those slots into the parent's fields,
 * then calls invalidateAll to schedule the first pass. Invalidation, the pending check, the
 * lifecycle owner and each binding pass are all forwarded to the included binding.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;

public class FragmentMyProductsWidgetBindingImpl extends FragmentMyProductsWidgetBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		// Declares that the view in slot 1 holds one ebk_loading_view include whose binding is
		// stored in slot 2; the layout id comes from the components module's R.
		sIncludes.setIncludes(1, new String[] {"ebk_loading_view"}, new int[] {2}, new int[] { com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.myProductsWidgetHeaderPanel, 3);
		sViewsWithIds.put(R.id.myProductsWidgetLabel, 4);
		sViewsWithIds.put(R.id.myProductsWidgetSubLabel, 5);
		sViewsWithIds.put(R.id.myProductsWidgetLabelMaxWidthGuideline, 6);
		sViewsWithIds.put(R.id.myProductsWidgetLink, 7);
		sViewsWithIds.put(R.id.myProductsWidgetRv, 8);
		sViewsWithIds.put(R.id.myProductsWidgetDotsView, 9);
		sViewsWithIds.put(R.id.myProductsWidgetErrorPanel, 10);
	}
	// views
	@Nullable
	private final EbkLoadingViewBinding mboundView1;
	
	// state invalidators
	private long mDirtyFlags = 0xffffffffffffffffL;
	@Override
	public void invalidateAll() {
		// Flags are read and written only under this binding's lock, so a mark and a clear cannot
		// interleave.
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		// The included binding is invalidated as well, otherwise its own expressions would not
		// refresh along with this one.
		mboundView1.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, so callers waiting for
		// settled views wait for both.
		if (mboundView1.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// The layout has no variables, so nothing is stored and true is returned for whatever id
		// arrives.
		boolean variableSet = true;
		return variableSet;
	}
	
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the included binding observes with the same lifecycle owner.
		mboundView1.setLifecycleOwner(lifecycleOwner);
	}
	
	// virtual methods
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (field count 0), so no change notification can mark
		// this binding dirty.
		return false;
	}
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// Runs the included binding's pending pass right away instead of waiting for a separate
		// scheduled rebind.
		executeBindingsOn(mboundView1);
	}
	
	//region Constructors
	public FragmentMyProductsWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root hierarchy once and fills the 11 slots from tags, the include
		// table and the id table.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private FragmentMyProductsWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (EbkDotView) bindings[9]
				, (FrameLayout) bindings[10]
				, (ConstraintLayout) bindings[3]
				, (TextView) bindings[4]
				, (Guideline) bindings[6]
				, (TextView) bindings[7]
				, (FrameLayout) bindings[1]
				, (ConstraintLayout) bindings[0]
				, (RecyclerView) bindings[8]
				, (TextView) bindings[5]
		);
		// setContainedBinding makes the included binding a child, so its rebinds are driven from
		// this binding.
		this.mboundView1 = (EbkLoadingViewBinding) bindings[2];
		setContainedBinding(this.mboundView1);
		// Clearing these tags removes the binding markers that mapBindings read, which frees the
		// view tag for other use.
		this.myProductsWidgetLoadingView.setTag(null);
		this.myProductsWidgetPanelCl.setTag(null);
		setRootTag(root);
		// Marks everything dirty and schedules the first binding pass.
		invalidateAll();
	}
	//endregion
}
