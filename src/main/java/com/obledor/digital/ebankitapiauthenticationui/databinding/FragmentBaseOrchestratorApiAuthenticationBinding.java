/*
 * Declares typed references to the base API-authentication layout's views and the static ways to
 * obtain a binding for it. The inflate overloads build the view tree from
 * R.layout.fragment_base_orchestrator_api_authentication, while bind wraps a view that is already
 * inflated. Each non-deprecated overload fills in DataBindingUtil's default component and
 * delegates to a deprecated overload that takes the component explicitly. A concrete subclass
 * finds the views and passes them to the protected constructor.
 */
package com.obledor.digital.ebankitapiauthenticationui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentBaseOrchestratorApiAuthenticationBinding
  extends ViewDataBinding
{
  /**
   * All view fields are final and set once in the constructor, so they refer to the same views for
   * the binding's lifetime.
   */
  public final MaterialToolbar apiOrchestratorToolbarLayout;
  public final TextView apiOrchestratorToolbarTextView;
  public final LinearLayout buttonsArea;
  public final EbkButton cancelButton;
  public final EbkButton continueButton;
  public final EbkButton recoverCredentialsButton;
  public final FrameLayout stepLayout;
  public final AppBarLayout stepLayoutAppBarLayout;
  
  /**
   * localFieldCount is passed unchanged to ViewDataBinding and sizes its table of observed fields;
   * the Impl passes 0. Parameters run in alphabetical order, which the Impl's casts must follow.
   */
  protected FragmentBaseOrchestratorApiAuthenticationBinding(Object bindingComponent, View root, int localFieldCount, MaterialToolbar apiOrchestratorToolbarLayout, TextView apiOrchestratorToolbarTextView, LinearLayout buttonsArea, EbkButton cancelButton, EbkButton continueButton, EbkButton recoverCredentialsButton, FrameLayout stepLayout, AppBarLayout stepLayoutAppBarLayout)
  {
    super(bindingComponent, root, localFieldCount);
    this.apiOrchestratorToolbarLayout = apiOrchestratorToolbarLayout;
    this.apiOrchestratorToolbarTextView = apiOrchestratorToolbarTextView;
    this.buttonsArea = buttonsArea;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.recoverCredentialsButton = recoverCredentialsButton;
    this.stepLayout = stepLayout;
    this.stepLayoutAppBarLayout = stepLayoutAppBarLayout;
  }
  
  public static FragmentBaseOrchestratorApiAuthenticationBinding inflate(LayoutInflater inflater)
  {
    // Goes through the two-argument form, so the tree has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentBaseOrchestratorApiAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentBaseOrchestratorApiAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
  {
    // The cast relies on the mapper building FragmentBaseOrchestratorApiAuthenticationBindingImpl
    // for this layout id.
    return (FragmentBaseOrchestratorApiAuthenticationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_orchestrator_api_authentication, root, attachToRoot, component);
  }
  
  @Deprecated
  public static FragmentBaseOrchestratorApiAuthenticationBinding inflate(LayoutInflater inflater, Object component)
  {
    // With no parent, the caller must attach the returned root view itself.
    return (FragmentBaseOrchestratorApiAuthenticationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_orchestrator_api_authentication, null, false, component);
  }
  
  public static FragmentBaseOrchestratorApiAuthenticationBinding bind(View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentBaseOrchestratorApiAuthenticationBinding bind(View view, Object component)
  {
    // The view must be this layout's root and still carry its layout tag, or the mapper throws.
    return (FragmentBaseOrchestratorApiAuthenticationBinding)bind(component, view, R.layout.fragment_base_orchestrator_api_authentication);
  }
}
