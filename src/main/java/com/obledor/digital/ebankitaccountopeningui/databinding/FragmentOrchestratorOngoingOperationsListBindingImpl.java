/*
 * Binds the ongoing-applications list layout to typed view references, with no bound variables.
 * The public constructor has mapBindings walk the root into a five-slot array: slot 0 is the root
 * RelativeLayout, and slots 1–4 are the views listed in sViewsWithIds. The private constructor
 * casts those slots into the parent's fields. One flag word tracks whether a pass is pending:
 * invalidateAll sets it, and executeBindings clears it without touching any view.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

public class FragmentOrchestratorOngoingOperationsListBindingImpl
  extends FragmentOrchestratorOngoingOperationsListBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slots must match the casts in the private
   * constructor, e.g. noResultsTv is slot 4 and is cast to TextView.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.ongoingApplicationsRecyclerView, 1);
    sViewsWithIds.put(R.id.noResultsLl, 2);
    sViewsWithIds.put(R.id.noOngoingApplicationsIcon, 3);
    sViewsWithIds.put(R.id.noResultsTv, 4);
  }
  
  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  
  public FragmentOrchestratorOngoingOperationsListBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // 5 is the array size: the root plus four id-mapped views; a null sIncludes means no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private FragmentOrchestratorOngoingOperationsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (AppCompatImageView)bindings[3], (LinearLayout)bindings[2], (TextView)bindings[4], (EbkSwipeDragNDropListView)bindings[1]);
    // Clears the layout tag the mapper matched on, then setRootTag stores this binding on the root
    // view.
    this.fragmentOngoingApplicationsRl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Only bit 1 is ever used, since the layout declares no variables.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // With nothing to write to views, clearing the flags is the whole pass, after which
      // hasPendingBindings returns false.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // The super call passes 0 observed fields, so no field change is ever handled.
    switch (localFieldId)
    {
    default: 
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
