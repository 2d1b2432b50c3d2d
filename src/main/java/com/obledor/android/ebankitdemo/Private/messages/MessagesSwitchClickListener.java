/*
 * Handles clicks for several screens, with kind choosing the action and target the object it acts
 * on. The actions are forwarding the click to a message reply fragment, a social banking profile
 * fragment, an accessibility demo layout or a dialog, or stepping a carousel pager one page. Kind
 * and target are fixed at construction and must match the cast each case makes.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.ebankit.com.uicomponents.carousel.CarouselFragment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingActiveOtherProfileFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.baseComponents.CustomDialogFragment;

public final class MessagesSwitchClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public MessagesSwitchClickListener(int n, Object object) {
      this.kind = n;
      this.target = object;
   }

   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         MessagesReplyMessageFragment.onSendClick((MessagesReplyMessageFragment)this.target, view);
         break;
      case 1:
         SocialBankingActiveOtherProfileFragment.onBackButtonClicked((SocialBankingActiveOtherProfileFragment)this.target, view);
         break;
      case 2:
         AccessibilityDemoFragment.onCarouselToggleClicked((LinearLayout)this.target, view);
         break;
      case 3:
         CustomDialogFragment.onDismissClick((CustomDialogFragment)this.target, view);
         break;
      // Default covers every kind other than 0 to 3 and steps the carousel one page. In
      // right-to-left mode it moves forward, otherwise back: current item 2 becomes 3 when rtl is
      // set and 1 when it is not.
      default:
         CarouselFragment carousel = (CarouselFragment)this.target;
         if (carousel.rtl) {
            ViewPager nextPager = carousel.pager;
            nextPager.setCurrentItem(nextPager.getCurrentItem() + 1);
         } else {
            ViewPager previousPager = carousel.pager;
            previousPager.setCurrentItem(previousPager.getCurrentItem() - 1);
         }
      }

   }
}
