/*
 * Exposes the release-notes screen's five views as typed, final fields and offers the ways to
 * create or attach this binding. Overloads without a component use the default binding component
 * and defer to deprecated versions. Those versions give the layout id to ViewDataBinding, which
 * inflates or attaches the layout and asks the mapper for the concrete subclass. That subclass
 * sets each field exactly once through the protected constructor, and the root view itself is not
 * among these fields.
 */
package com.obledor.digital.ebankitpublishingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitpublishingui.R;

/**
 * Binding for fragment_release_notes: animation, title and body of the release notes, update and maybe-later buttons.
 */
public abstract class FragmentReleaseNotesBinding extends ViewDataBinding {
  /**
   * Animation view, taken from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Taken from slot 5. It has the same type as buttonUpdate, so only argument order tells them
   * apart.
   */
  @NonNull
  public final EbkButton buttonMaybeLater;

  @NonNull
  public final EbkButton buttonUpdate;

  @NonNull
  public final TextView releaseNotesBodyTv;

  @NonNull
  public final TextView releaseNotesTitleTv;

  /**
   * Parameters are in alphabetical field order, not slot order. Two EbkButtons and two TextViews
   * are next to each other here, so a swap would still compile but would bind the wrong views.
   */
  protected FragmentReleaseNotesBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, EbkButton buttonMaybeLater, EbkButton buttonUpdate, TextView releaseNotesBodyTv, TextView releaseNotesTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.buttonMaybeLater = buttonMaybeLater;
    this.buttonUpdate = buttonUpdate;
    this.releaseNotesBodyTv = releaseNotesBodyTv;
    this.releaseNotesTitleTv = releaseNotesTitleTv;
  }

  @NonNull
  public static FragmentReleaseNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new views join root. When it is false, root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentReleaseNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The mapper in this module matches this layout id and returns a
    // FragmentReleaseNotesBindingImpl when the root's tag is the expected one.
    return ViewDataBinding.<FragmentReleaseNotesBinding>inflateInternal(inflater, R.layout.fragment_release_notes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReleaseNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReleaseNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Calls with a null parent and false for attach, like the shorter overload.
    return ViewDataBinding.<FragmentReleaseNotesBinding>inflateInternal(inflater, R.layout.fragment_release_notes, null, false, component);
  }

  /**
   * The view must be this layout's root and still hold its layout tag. Otherwise the mapper
   * throws, because it checks for a missing or mismatched tag.
   */
  public static FragmentReleaseNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReleaseNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds FragmentReleaseNotesBindingImpl for this layout id.
    return (FragmentReleaseNotesBinding)bind(component, view, R.layout.fragment_release_notes);
  }
}
