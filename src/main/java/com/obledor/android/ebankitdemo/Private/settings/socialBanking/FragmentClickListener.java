/*
 * Routes a click by the type fixed at construction: 0 subscribes from the social-banking account
 * picker, 1 runs select-all in the transactions cart, 2 takes a photo in the add-photo dialog, and
 * any other value moves a carousel's pager by one page. The target fragment must be of the class
 * its type expects, or the cast throws ClassCastException at click time.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import android.ebankit.com.uicomponents.carousel.CarouselFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartFragment;
import com.obledor.android.ebankitdemo.components.AddPhotoDialogFragment;

/**
 * Click listener that forwards the click to the handler of the fragment selected by {@code type};
 * the default type moves the carousel's pager one page.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment target;

    public FragmentClickListener(Fragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                SocialBankingSelectAccountFragment.onSubscribeClicked((SocialBankingSelectAccountFragment) target, view);
                break;
            case 1:
                TransactionsCartFragment.handleSelectAllClick((TransactionsCartFragment) target, view);
                break;
            case 2:
                AddPhotoDialogFragment.onTakePhotoClick((AddPhotoDialogFragment) target, view);
                break;
            default: {
                CarouselFragment carousel = (CarouselFragment) target;
                // When the carousel's rtl flag is set the pager goes to the lower index (from item
                // 2 to 1); otherwise it goes to the higher one (from 2 to 3).
                if (carousel.rtl) {
                    ViewPager viewPager = carousel.pager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else {
                    ViewPager viewPager = carousel.pager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        }
    }
}
