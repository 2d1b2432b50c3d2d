/*
 * Click listener that routes to one of two static handlers. It carries a receiving object and an
 * argument, which are cast to the types the chosen handler expects.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.branches;

import android.view.View;

import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.ebankitdemo.components.campaigns.banner.CarouselCampaignPagerAdapter;
import com.obledor.android.ebankitdemo.objects.CampaignObject;

public final class ClickDispatchListener implements View.OnClickListener {
   // Selects which click handler receives the event
   public final int handlerType;
   public final Object target;
   public final Object argument;

   public ClickDispatchListener(Object target, int handlerType, Object argument) {
      this.handlerType = handlerType;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      // Type 0 forwards to BranchesFragment.forwardMakeCall with a Branch, and every other value
      // goes to CarouselCampaignPagerAdapter.handleKnowMoreClick. Target and argument must match
      // the chosen type, or the casts throw ClassCastException.
      switch(this.handlerType) {
      case 0:
         BranchesFragment.forwardMakeCall((BranchesFragment)this.target, (Branch)this.argument, view);
         return;
      default:
         CarouselCampaignPagerAdapter.handleKnowMoreClick((CarouselCampaignPagerAdapter)this.target, (CampaignObject)this.argument, view);
         return;
      }
   }
}
