/*
 * View binding for `R.layout.generic_history_status_detail_item`: a `LinearLayout` root holding
 * `labelTv` and `valueTv`. The `inflate` overloads create the tree and hand it to `bind`. `bind`
 * looks up both children by id and builds the holder only if both exist.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obledor.digital.marketplacebaseui.R;

public final class GenericHistoryStatusDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView valueTv;

  private GenericHistoryStatusDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericHistoryStatusDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericHistoryStatusDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so `root` is always the item
    // view itself. If `attachToParent` is true, `parent` must be non-null, or `addView` is called
    // on null.
    View root = inflater.inflate(R.layout.generic_history_status_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericHistoryStatusDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with `id` still holding the id it was searching
    // for. For example, if `labelTv` is found but `valueTv` is not, `id` is `R.id.valueTv`.
    missingId: {
      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The cast requires the root view to be a `LinearLayout`.
      return new GenericHistoryStatusDetailItemBinding((LinearLayout) rootView, labelTv, valueTv);
    }
    // Turns the numeric id into its resource name, so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
