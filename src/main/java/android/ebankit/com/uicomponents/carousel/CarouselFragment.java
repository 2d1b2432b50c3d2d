/*
 * Hosts a CarouselPicker carousel of CarouselItem cards in a retained fragment. newInstance stores
 * the items, outer listener and button flag in fields. onCreateView reads those fields to pick a
 * layout, build a CarouselAdapter, set up the side buttons and preselect the second card. Card
 * taps come back through onItemClicked: a tap on a card that is not current scrolls to it, and a
 * tap on the current card goes to the outer listener.
 */
package android.ebankit.com.uicomponents.carousel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.ebankitdemo.Private.messages.MessagesSwitchClickListener;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.FragmentClickListener;
import com.obledor.android.ebankitdemo.R;



import java.util.ArrayList;
import java.util.List;

public class CarouselFragment
    extends Fragment
    implements ItemClickListener {

    public List<CarouselItem> items;

    public CarouselPicker pager;

    public RelativeLayout rootLayout;

    /**
     * Number of visible cards; onCreateView maps 3, 5 and 7 to their own layouts and any other
     * value to the three-card layout.
     */
    public int mode = 0;

    public boolean showButtons = true;

    public ItemClickListener listener;

    public boolean rtl = false;

    public static CarouselFragment newInstance(List<CarouselItem> items, ItemClickListener listener, boolean displayButtons) {
        CarouselFragment f = new CarouselFragment();
        f.items = items;
        // newInstance always sets mode 3, so this path always inflates the three-card layout.
        f.mode = 3;
        f.showButtons = displayButtons;
        f.listener = listener;
        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, which matters because items,
        // listener and mode live only in fields and are never put in an arguments bundle.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        switch (mode) {
            case 3:
                rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_carousel_three, container, false);
                break;
            case 5:
                rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_carousel_five, container, false);
                break;
            case 7:
                rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_carousel_seven, container, false);
                break;
            default:
                rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_carousel_three, container, false);
                break;
        }

        pager = (CarouselPicker) rootLayout.findViewById(R.id.carouselPager);

        rtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        //simple adapter to adapt data to view
        CarouselPicker.CarouselAdapter adapter = new CarouselPicker.CarouselAdapter(0);
        // This empty list is replaced by items a few lines below.
        adapter.items = new ArrayList<>();
        adapter.views = new SparseArray<>();
        adapter.activity = getActivity();
        adapter.itemLayoutRes = R.layout.item_carousel_card;
        adapter.items = items;
        // Card clicks come back to this fragment's onItemClicked rather than going straight to the
        // outer listener, so the first tap can centre a card.
        adapter.listener = this;

        pager.setAdapter(adapter);

        ImageButton leftButton = rootLayout.findViewById(R.id.carouselLeftButton);
        leftButton.setOnClickListener(new MessagesSwitchClickListener(4, this));

        ImageButton rightButton = rootLayout.findViewById(R.id.carouselRightButton);
        rightButton.setOnClickListener(new FragmentClickListener(this, 3));

        // The buttons are hidden when the caller asked for none or when accessibility is on.
        if (!showButtons || DisplayUtils.isAccessibilityEnabled(getContext())) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        if(rtl) {
            // The arrow icons are turned around in right-to-left layouts.
            leftButton.setRotation(180f);
            rightButton.setRotation(180f);
        }

        // With two or more items the carousel starts on the second card, so one card shows to its
        // left; with a single item it stays at position 0.
        if(items.size()>1) pager.setCurrentItem(1);

        return rootLayout;
    }

    @Override
    public final void onItemClicked(int position) {

        if (pager != null) {
            if (pager.getCurrentItem() == position) {
                listener.onItemClicked(position);
            } else {
                pager.setCurrentItem(position);
            }
        }
    }
}
