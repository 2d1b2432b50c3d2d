/*
 * Gives typed access to the views of one layout: a root LinearLayout, a row holding a progress
 * tracker, two text views, a TabLayout and a ViewPager2. Callers get an instance from one of the
 * static inflate methods or from bind on an existing view. Each path ends in ViewDataBinding with
 * this layout's resource id, and the concrete subclass fills the final fields once in the
 * constructor. Callers then read those fields directly.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitonboardingui.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unused")
public abstract class FragmentOnboardingPersonalInformationDocumentsBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass takes it from slot 0 of the mapped view array rather
   * than from an id.
   */
  @NonNull
  public final LinearLayout personalInformationDocumentsCl;

  @NonNull
  public final TextView personalInformationDocumentsHeaderMessage;

  @NonNull
  public final TextView personalInformationDocumentsInfoMessage;

  /**
   * Held as its concrete tracker type, so callers need no cast to use its own methods.
   */
  @NonNull
  public final EbkProgressTrackerView personalInformationDocumentsProgressTracker;

  /**
   * The tab strip and the pager are separate fields and nothing here links them, so any pairing
   * must happen in the code that holds this binding.
   */
  @NonNull
  public final TabLayout personalInformationDocumentsTabsLayout;

  @NonNull
  public final LinearLayout personalInformationDocumentsTrackerLl;

  @NonNull
  public final ViewPager2 personalInformationDocumentsViewPager;

  protected FragmentOnboardingPersonalInformationDocumentsBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout personalInformationDocumentsCl,
      TextView personalInformationDocumentsHeaderMessage,
      TextView personalInformationDocumentsInfoMessage,
      EbkProgressTrackerView personalInformationDocumentsProgressTracker,
      TabLayout personalInformationDocumentsTabsLayout,
      LinearLayout personalInformationDocumentsTrackerLl,
      ViewPager2 personalInformationDocumentsViewPager) {
    // localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0. Each view reference is assigned once here and never changes, so the fields stay
    // valid for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.personalInformationDocumentsCl = personalInformationDocumentsCl;
    this.personalInformationDocumentsHeaderMessage = personalInformationDocumentsHeaderMessage;
    this.personalInformationDocumentsInfoMessage = personalInformationDocumentsInfoMessage;
    this.personalInformationDocumentsProgressTracker = personalInformationDocumentsProgressTracker;
    this.personalInformationDocumentsTabsLayout = personalInformationDocumentsTabsLayout;
    this.personalInformationDocumentsTrackerLl = personalInformationDocumentsTrackerLl;
    this.personalInformationDocumentsViewPager = personalInformationDocumentsViewPager;
  }

  /**
   * Inflates using the default binding component. With attachToRoot false, root only supplies
   * layout parameters and the returned view is not added to it, which is the form a fragment's
   * onCreateView expects.
   */
  @NonNull
  public static FragmentOnboardingPersonalInformationDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller pass its own binding component; the three-argument
   * form ends here.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingPersonalInformationDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingPersonalInformationDocumentsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_personal_information_documents, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: it passes null and false, so the root view gets no layout parameters
   * from a container until it is added to one.
   */
  @NonNull
  public static FragmentOnboardingPersonalInformationDocumentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingPersonalInformationDocumentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingPersonalInformationDocumentsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_personal_information_documents, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentOnboardingPersonalInformationDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingPersonalInformationDocumentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, so the cast narrows it; this relies on the
    // layout id given here matching the layout the view came from.
    return (FragmentOnboardingPersonalInformationDocumentsBinding)bind(component, view, R.layout.fragment_onboarding_personal_information_documents);
  }
}
