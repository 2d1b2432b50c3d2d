/*
 * Gives direct references to the views of the ebk_floating_menu_actions_popup_window layout, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate that layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up each required child by
 * id and builds the instance. The root must be a LinearLayoutCompat, because bind casts it and
 * also uses it as menuActionCardLl.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obledor.digital.ebankitcomponentsui.R;

public final class EbkFloatingMenuActionsPopupWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as menuActionCardLl, because bind passes the root
   * view for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat actionsOptionsLl;

  @NonNull
  public final LinearLayoutCompat menuActionCardLl;

  @NonNull
  public final AppCompatImageView menuActionInfoIcon;

  @NonNull
  public final TextView menuActionInfoLabel;

  @NonNull
  public final LinearLayoutCompat menuActionInfoLl;

  private EbkFloatingMenuActionsPopupWindowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat actionsOptionsLl, @NonNull LinearLayoutCompat menuActionCardLl,
      @NonNull AppCompatImageView menuActionInfoIcon, @NonNull TextView menuActionInfoLabel,
      @NonNull LinearLayoutCompat menuActionInfoLl) {
    this.rootView = rootView;
    this.actionsOptionsLl = actionsOptionsLl;
    this.menuActionCardLl = menuActionCardLl;
    this.menuActionInfoIcon = menuActionInfoIcon;
    this.menuActionInfoLabel = menuActionInfoLabel;
    this.menuActionInfoLl = menuActionInfoLl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EbkFloatingMenuActionsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbkFloatingMenuActionsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent; the view is added by hand below, and bind still
    // receives the layout root.
    View root = inflater.inflate(R.layout.ebk_floating_menu_actions_popup_window, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbkFloatingMenuActionsPopupWindowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was looked up last.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // means every required child was found.
    missingId: {
      id = R.id.actionsOptionsLl;
      LinearLayoutCompat actionsOptionsLl = ViewBindings.findChildViewById(rootView, id);
      if (actionsOptionsLl == null) {
        break missingId;
      }

      // menuActionCardLl is not looked up by id: it is the root view itself, and a root of another
      // type fails this cast with a ClassCastException.
      LinearLayoutCompat menuActionCardLl = (LinearLayoutCompat) rootView;

      id = R.id.menuActionInfoIcon;
      AppCompatImageView menuActionInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuActionInfoIcon == null) {
        break missingId;
      }

      id = R.id.menuActionInfoLabel;
      TextView menuActionInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuActionInfoLabel == null) {
        break missingId;
      }

      id = R.id.menuActionInfoLl;
      LinearLayoutCompat menuActionInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (menuActionInfoLl == null) {
        break missingId;
      }

      return new EbkFloatingMenuActionsPopupWindowBinding((LinearLayoutCompat) rootView,
          actionsOptionsLl, menuActionCardLl, menuActionInfoIcon, menuActionInfoLabel,
          menuActionInfoLl);
    }
    // Turns the last id tried into its resource name for the message. For example, if
    // menuActionInfoLabel is absent, id holds R.id.menuActionInfoLabel and that name appears in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
