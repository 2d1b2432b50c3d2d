/*
 * Builds a floating action button menu: a main FloatingActionButton that shows or hides a
 * container of labelled small buttons. The constructor inflates the layout, applies the color,
 * icon and description read from XML, and loads four animations. setMenuItems builds the rows from
 * FloatingMenuItem entries and also installs the main button's plain click listener, which flips
 * menuOpen and animates every stored button and label. The main button setters take effect
 * immediately. The menu item tint affects only rows built by a later setMenuItems call.
 */
package android.ebankit.com.uicomponents.button;

import app.ui.helpers.DisplayUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.ebankit.com.uicomponents.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;



import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.utils.ViewAccessibilityHelper;

public class EbkMenuFloatingActionButton extends RelativeLayout {

    public final Context context;
    public final AttributeSet attributes;

    /**
     * Holds a color resource id rather than a color value; it goes through getResources().getColor
     * before tinting.
     */
    public int mainButtonColor;
    public int mainButtonIconRes;

    /**
     * Tint resource id for the menu items; 0 leaves each item's inflated tint unchanged.
     */
    public int menuItemBackgroundColor;

    public String mainButtonDescription;
    /**
     * Each row's button and label are stored as separate entries, so n items give 2n views. The
     * list stays null until setMenuItems runs.
     */
    public ArrayList<View> menuItems;
    /**
     * Flipped by the click listener that setMenuItems installs.
     */
    public boolean menuOpen;

    public final View rootView;

    public final FloatingActionButton mainButton;
    public final LinearLayout menuItemContainer;

    public final Animation menuItemShowAnimation;
    public final Animation menuItemHideAnimation;

    public final Animation mainButtonOpenAnimation;
    public final Animation mainButtonCloseAnimation;

    public EbkMenuFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributes = attrs;

        rootView = LayoutInflater.from(context).inflate(R.layout.floating_action_button_menu, this, true);
        mainButton = rootView.findViewById(R.id.floating_action_button_action_button);
        menuItemContainer = rootView.findViewById(R.id.floating_action_button_menu_container);

        if (attrs != null) {
            getAttributesFromXmlAndStoreLocally();
        }

        // A value of 0 means the attribute was absent, so the layout's own tint is kept.
        if (mainButtonColor != 0) {
            mainButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(mainButtonColor)));
        }

        if (mainButtonIconRes != 0) {
            mainButton.setImageDrawable(context.getDrawable(mainButtonIconRes));
        }

        if (!TextUtils.isEmpty(mainButtonDescription)) {
            mainButton.setContentDescription(mainButtonDescription);
        }

        menuItemShowAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_show);
        menuItemHideAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_hide);

        mainButtonOpenAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_open);
        mainButtonCloseAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_close);

        // This extra click handler is attached only if accessibility is on when the view is
        // constructed; enabling accessibility later does not add it.
        if (DisplayUtils.isAccessibilityEnabled(context)) {
            ViewAccessibilityHelper.setAccessibilityClickListener(rootView.findViewById(R.id.floating_action_button_action_button), new MainButtonClickListener(this));
        }
    }

    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray a = context.obtainStyledAttributes(attributes, R.styleable.EbkMenuFloatingActionButton);
        mainButtonColor = a.getResourceId(R.styleable.EbkMenuFloatingActionButton_ebkFabMainButtonColor, 0);
        mainButtonIconRes = a.getResourceId(R.styleable.EbkMenuFloatingActionButton_ebkFabMainButtonIcon, 0);
        menuItemBackgroundColor = a.getResourceId(R.styleable.EbkMenuFloatingActionButton_ebkFabMenuItemBackgroundColor, 0);
        mainButtonDescription = a.getString(R.styleable.EbkMenuFloatingActionButton_ebkFabMainButtonDescription);
        a.recycle();
    }

    /**
     * Adds no states of its own, so the result is the superclass's state array unchanged.
     */
    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace);
        return drawableState;
    }

    /**
     * Takes a color resource id and applies the tint immediately.
     */
    public void setMainButtonColor(int buttonColor) {
        mainButtonColor = buttonColor;
        mainButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(mainButtonColor)));
    }

    public void setMainButtonContentDescription(String buttonDescription) {
        mainButtonDescription = buttonDescription;
        mainButton.setContentDescription(mainButtonDescription);
    }

    public void setMainButtonIcon(int buttonIcon) {
        mainButtonIconRes = buttonIcon;
        mainButton.setImageDrawable(context.getDrawable(mainButtonIconRes));
    }

    /**
     * Only stores the value; existing rows keep their tint until setMenuItems rebuilds them.
     */
    public void setMenuItemBackgroundColor(int backgroundColor) {
        menuItemBackgroundColor = backgroundColor;
    }

    /**
     * Replaces all rows. Old rows are removed, and one row is inflated for each item, with its
     * icon, label and content description taken from the item's resources. The main button's
     * toggle listener is then set again. With an empty list the container stays empty and the
     * toggle animates nothing.
     */
    public void setMenuItems(List<FloatingMenuItem> items) {
        if (menuItems != null && menuItemContainer != null) {
            for (View oldItem : menuItems) {
                // Removes the parent of each stored button and label from the container. This
                // undoes the row's addView when the view is a direct child of its row.
                menuItemContainer.removeView((View) oldItem.getParent());
            }
        }
        menuItems = new ArrayList<>();
        for (FloatingMenuItem item : items) {
            if (menuItemContainer != null) {
                // Inflated against this layout for its layout parameters but not attached, because
                // addView puts it in the container below.
                RelativeLayout menuItemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.floating_action_button_menu_item, this, false);
                FloatingActionButton menuItemButton = menuItemView.findViewById(R.id.floating_action_button_menu_item_button);
                TextView menuItemLabel = menuItemView.findViewById(R.id.floating_action_button_menu_item_label);
                if (menuItemBackgroundColor != 0) {
                    menuItemButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(menuItemBackgroundColor)));
                }
                menuItemButton.setImageDrawable(context.getDrawable(item.iconRes));
                // The label resource also serves as the button's content description, so the
                // spoken text matches the visible label.
                menuItemButton.setContentDescription(context.getString(item.labelRes));
                menuItemLabel.setText(item.labelRes);
                menuItemButton.setOnClickListener(new MenuItemClickListener(item));
                // Both views are kept so that the show and hide animations run on the label as
                // well as the button.
                menuItems.add(menuItemButton);
                menuItems.add(menuItemLabel);
                menuItemContainer.addView(menuItemView);
            }
        }
        // A layout pass is requested because the container's children changed.
        rootView.requestLayout();
        // Each call replaces the listener from an earlier call, so only one toggle is active.
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuOpen) {
                    menuOpen = false;

                    for (View menuItem : menuItems) {
                        menuItem.startAnimation(menuItemHideAnimation);
                    }

                    // The container is hidden in the same call that starts the hide animations,
                    // without waiting for them to finish.
                    menuItemContainer.setVisibility(INVISIBLE);
                    mainButton.startAnimation(mainButtonCloseAnimation);
                } else {
                    menuOpen = true;

                    // Made visible before the item animations start so that they can be seen.
                    menuItemContainer.setVisibility(VISIBLE);

                    for (View menuItem : menuItems) {
                        menuItem.startAnimation(menuItemShowAnimation);
                    }

                    mainButton.startAnimation(mainButtonOpenAnimation);
                }
            }
        });
    }
}
