/*
 * Shows one state screen (icon or animation, title, optional description and button) from a
 * StateViewInfo stored in the fragment arguments. newInstance puts the info in the Bundle;
 * onCreateView inflates the layout and binds the view fields. setupScreen then reads the info back
 * and calls setupIcon, setMarginTopOnText and setupListeners, all of which write to those fields,
 * so binding must come first. Without arguments or info the inflated layout is shown unchanged.
 */
package com.obledor.android.ebankitdemo.components.stateView;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import app.ui.helpers.DisplayUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class StateHandlingViewFragment extends BaseFragment {

    private View rootView;
    private ImageView iconView;
    private LottieAnimationView lottieAnimationView;

    private TextView titleTV, messagesTitleTV, descriptionTv;
    private EbkButton button;
    private View iconAreaLL, textAreaLL;

    private final static String STATE_HANDLING_INFO = "stateHandlingInfoObj";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_state_handling, container, false);

        iconView = rootView.findViewById(R.id.state_handling_icon_iv);
        lottieAnimationView = rootView.findViewById(R.id.state_handling_icon_lottie);
        titleTV = rootView.findViewById(R.id.state_handling_title_tv);
        messagesTitleTV = rootView.findViewById(R.id.messages_title_tv);
        descriptionTv = rootView.findViewById(R.id.state_handling_description_tv);
        button = rootView.findViewById(R.id.state_handling_button);
        iconAreaLL = rootView.findViewById(R.id.state_handling_icon_area_ll);
        textAreaLL = rootView.findViewById(R.id.state_handling_text_area_ll);

        setupScreen();

        return rootView;

    }

    /**
     * Stored with putSerializable, so if the Bundle is serialized Java serialization is used, not
     * StateViewInfo's Parcelable methods.
     */
    public static StateHandlingViewFragment newInstance(StateViewInfo stateViewInfo) {
        Bundle args = new Bundle();
        args.putSerializable(STATE_HANDLING_INFO, stateViewInfo);
        StateHandlingViewFragment fragment = new StateHandlingViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * marginTop is a dimension resource id resolved to pixels here. Start and end margins are kept
     * and the bottom margin is reset to 0; without a context the params are reapplied unchanged.
     * The cast needs the view's parent to be a LinearLayout.
     */
    private void setMarginTopOnText(TextView textView, int marginTop) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        if (getContext() != null)
            layoutParams.setMargins(layoutParams.getMarginStart(), getContext().getResources().getDimensionPixelOffset(marginTop), layoutParams.getMarginEnd(), 0);
        textView.setLayoutParams(layoutParams);

    }

    /**
     * Shows one of the two icon views according to hasAnimation and sizes it from the dimension
     * ids; without a context the size, and for drawables the image, stay as in the layout.
     */
    private void setupIcon(IconInfo iconInfo) {

        if (iconInfo.hasAnimation()) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);

            if (getContext() != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lottieAnimationView.getLayoutParams();
                layoutParams.height = getContext().getResources().getDimensionPixelOffset(iconInfo.getHeight());
                layoutParams.width = getContext().getResources().getDimensionPixelOffset(iconInfo.getWidth());

                lottieAnimationView.setLayoutParams(layoutParams);
            }

            // The JSON is loaded as an inline string with no cache key and played at once.
            lottieAnimationView.setAnimationFromJson(iconInfo.getLottieJson(), null);

            lottieAnimationView.playAnimation();
        } else {
            lottieAnimationView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);

            if (getContext() != null) {
                // The drawable is set as the background, so it stretches to the size set just
                // below.
                iconView.setBackground(getContext().getResources().getDrawable(iconInfo.getIconDrawable()));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams.height = getContext().getResources().getDimensionPixelOffset(iconInfo.getHeight());
                layoutParams.width = getContext().getResources().getDimensionPixelOffset(iconInfo.getWidth());

                iconView.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Three outcomes: a listener with clickOnButton shows the button with buttonTextId as its
     * text; a listener alone hides the button and makes the whole root view call onButtonClick; no
     * listener hides the button with no click handling.
     */
    private void setupListeners(StateClickListener listener, int buttonTextId, boolean clickOnButton) {
        if (listener != null && clickOnButton) {
            button.setVisibility(View.VISIBLE);
            // buttonTextId must be a valid string id here; the one constructor that leaves it 0
            // also leaves clickOnButton false, so it never reaches this branch.
            if (getContext() != null)
                button.setText(getContext().getString(buttonTextId));
            button.setOnClickListener(view -> listener.onButtonClick());
        } else {
            if (listener != null) {
                button.setVisibility(View.GONE);
                rootView.setOnClickListener(view -> listener.onButtonClick());
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    private void setupScreen() {
        StateViewInfo stateViewInfo = null;
        if (getArguments() != null) {
            stateViewInfo = (StateViewInfo) getArguments().getSerializable(STATE_HANDLING_INFO);
        }

        if (stateViewInfo != null) {
            setupIcon(stateViewInfo.getIcon());

            // The messages state is recognised by comparing its resolved title with the
            // no_messages_title text, not by a flag.
            if (getString(R.string.no_messages_title).equals(stateViewInfo.getTitle())) {
                Float fontScale = DisplayUtils.getFontScale(getContext());
                Float densityDpi = DisplayUtils.getDensity(getContext());

                // Large font scale or density gives the messages title enormous side and bottom
                // margins and a zero top margin.
                if (fontScale > 1 || densityDpi > 3) {
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) messagesTitleTV.getLayoutParams();
                    layoutParam.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.ebk_spacing_enormous));
                    layoutParam.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.ebk_spacing_enormous));
                    layoutParam.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.ebk_spacing_enormous));
                    messagesTitleTV.setLayoutParams(layoutParam);
                }

                titleTV.setVisibility(View.GONE);
                messagesTitleTV.setText(stateViewInfo.getTitle());
                messagesTitleTV.setVisibility(View.VISIBLE);
            } else {
                titleTV.setText(stateViewInfo.getTitle());
            }
            // TextUtils.isEmpty treats null and empty alike, so a description with id -1 and no
            // string is hidden.
            if (!TextUtils.isEmpty(stateViewInfo.getDescription())) {
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setText(stateViewInfo.getDescription());
            } else {
                descriptionTv.setVisibility(View.GONE);
            }

            if (stateViewInfo.isToShowBiggerText()) {
                titleTV.setTextAppearance(R.style.TextAppearance_App_FeedbackTitleBiggerText);
                descriptionTv.setTextAppearance(R.style.TextAppearance_App_FeedbackBodyBiggerText);
            } else {
                titleTV.setTextAppearance(R.style.TextAppearance_App_FeedbackTitle);
                descriptionTv.setTextAppearance(R.style.TextAppearance_App_FeedbackBody);
            }

            // -1 keeps the layout margin; any other value is a dimension resource id.
            if (stateViewInfo.getTitleMarginTop() != -1) {
                setMarginTopOnText(titleTV, stateViewInfo.getTitleMarginTop());
            }
            if (stateViewInfo.getDescriptionMarginTop() != -1) {
                setMarginTopOnText(descriptionTv, stateViewInfo.getDescriptionMarginTop());
            }

            setupListeners(stateViewInfo.getStateClickListener(), stateViewInfo.getButtonTextId(), stateViewInfo.isClickOnButton());
        }
    }
}
