/*
 * Routes a click by an integer kind: kind 0 forwards it to a favourites row holder's onClick, and
 * any other kind passes it to ImageCropperFragment.handleViewClick, so target must match its kind
 * or the cast fails.
 */
package com.obledor.android.ebankitdemo.adapters.customizeFavourites;

import android.view.View;

import com.obledor.android.ebankitdemo.utils.imageCropper.ImageCropperFragment;

public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        ((FavouritesCustomizationListViewAdapter.ViewHolder) this.target).onClick(view);
        return;
      default:
        ImageCropperFragment.handleViewClick((ImageCropperFragment) this.target, view);
        return;
    }
  }
}
