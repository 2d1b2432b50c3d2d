package com.obledor.android.ebankitdemo.Private.navigationDrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The private area's side menu. Attached to an activity it sits behind the activity's content;
 * opening it shrinks the content by the scale value and slides it aside, uncovering the menu list.
 * Direction 0 opens the menu on the left (the content moves right), 1 on the right.
 */
public class ResideMenu extends FrameLayout {

    /** Told when the menu opens or closes. */
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final Activity activity;
    private final View toolbar;
    private final RecyclerView menuList;
    private final List<View> ignoredViews = new ArrayList<>();
    private ViewGroup contentView;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    private boolean use3D;
    private boolean shadowVisible = true;
    private int disabledSwipeDirection = -1;
    private boolean opened;

    public ResideMenu(Activity activity, View toolbar) {
        super(activity);
        this.activity = activity;
        this.toolbar = toolbar;
        menuList = new RecyclerView(activity);
        menuList.setLayoutManager(new LinearLayoutManager(activity));
        menuList.setVisibility(View.GONE);
        addView(menuList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the activity's content into this view, above the menu list. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content == null || content.getParent() == this) {
            return;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        parent.removeView(content);
        parent.addView(this, index, content.getLayoutParams());
        contentView = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setResideMenuBackground();
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /** A view whose touches never move the menu. */
    public void addIgnoredView(View view) {
        if (view != null) {
            ignoredViews.add(view);
        }
    }

    /** The menu's rows. */
    public void addAllMenuItems(RecyclerView.Adapter<?> adapter) {
        menuList.setAdapter(adapter);
    }

    public RecyclerView getExpandableListView() {
        return menuList;
    }

    /** The swipe direction (0 left, 1 right) that does not open the menu. */
    public void setSwipeDirectionDisable(int direction) {
        this.disabledSwipeDirection = direction;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu(int direction) {
        if (contentView == null || opened) {
            return;
        }
        opened = true;
        menuList.setVisibility(View.VISIBLE);
        float shift = getWidth() * (1 - scaleValue / 2);
        contentView.setPivotX(direction == 0 ? 0 : getWidth());
        contentView.setPivotY(getHeight() / 2f);
        contentView.setScaleX(scaleValue);
        contentView.setScaleY(scaleValue);
        contentView.setTranslationX(direction == 0 ? shift * (1 - scaleValue) : -shift * (1 - scaleValue));
        if (use3D) {
            contentView.setRotationY(direction == 0 ? -10 : 10);
        }
        if (shadowVisible) {
            contentView.setElevation(8 * getResources().getDisplayMetrics().density);
        }
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (contentView == null || !opened) {
            return;
        }
        opened = false;
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        contentView.setTranslationX(0f);
        contentView.setRotationY(0f);
        contentView.setElevation(0f);
        menuList.setVisibility(View.GONE);
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    /** The area behind the content takes the app's primary colour. */
    public void setResideMenuBackground() {
        setBackgroundResource(R.color.colorPrimary);
    }
}
