/*
 * Shows a message as a full-width dialog with no title, pinned to the top of the screen and styled
 * by an alert type. newInstance puts the type and message into the arguments, and onCreate reads
 * them back into alertType and message. onCreateView then captures the band, text and container
 * views, onResume styles them, and onStart schedules automatic dismissal. With accessibility
 * enabled, an AlertDialogFragment with a close button is shown instead, and neither the timer nor
 * outside-touch cancelling is set up. Callers may set background, backgroundColorRes and
 * displayDuration before the fragment starts to override the type defaults.
 */
package ui.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;
import app.alert.ButtonClickListener;
import app.alert.IntArrayUtils;
import app.ui.helpers.DisplayUtils;

import com.obledor.android.ebankitdemo.R;

import java.util.Timer;
import java.util.TimerTask;

public class TopAlertFragment extends DialogFragment {
    /**
     * Stored in onAttach and needed by onCreateDialog and the accessibility checks, so it stays
     * null until the fragment is attached.
     */
    public Context context;
    /**
     * Optional band drawable; when it is null the band follows alertType.
     */
    public Drawable background;
    public AlertTextObject message;
    /**
     * Milliseconds before automatic dismissal; when it is null, onStart picks a value from the
     * message length.
     */
    public Integer displayDuration;
    public Integer backgroundColorRes;
    public int alertType;
    public Dialog dialog;
    public View barView;
    public LinearLayout container;
    public TextView messageView;
    public final Integer layoutId = R.layout.ebk_top_alert;
    public final boolean showBar = true;
    public static final int DEFAULT_TYPE = 0;

    /**
     * Both values travel in the fragment arguments, so they survive recreation, which the public
     * override fields do not. The type is stored with putInt, so a null Integer throws when it is
     * unboxed.
     */
    public static TopAlertFragment newInstance(Integer type, AlertTextObject message) {
        TopAlertFragment fragment = new TopAlertFragment();
        Bundle args = new Bundle();
        args.putInt("type", (Integer)type);
        args.putSerializable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves the colour without a theme and paints the container, so it works only after
     * onCreateView has set container.
     */
    public final void setContainerColor(int resColorId) {
        this.container.setBackgroundColor(this.getResources().getColor(resColorId, null));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the dialog exists, so getDialog() is non-null; the style supplies the
        // window's enter and exit animations.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.Animation_TopAlert;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int intType = this.getArguments().getInt("type");
        // Find the alert type whose zero-based index matches the stored argument; fall back to 1.
        int[] values = IntArrayUtils.copyOfPrefix(5);
        int[] types = values;
        int count = values.length;

        for(int index = 0; index < count; ++index) {
            int possibleType = types[index];
            // A match means toZeroBased(alertType) equals the stored type, which is the value the
            // switches in onResume branch on. For example, createAlert(1, ...) reaches case 1 and
            // gets the error styling.
            if (IntArrayUtils.toZeroBased(possibleType) == intType) {
                this.alertType = possibleType;
                break;
            }

            // This runs on every pass that does not match, but a later match overwrites it before
            // the break, so 1 only sticks when nothing matches. An empty candidate array leaves
            // alertType at 0.
            this.alertType = 1;
        }

        // Null when newInstance received a null message; the non-accessibility path in onResume
        // then hides the text view, and onStart chooses the short duration.
        this.message = (AlertTextObject)this.getArguments().getSerializable("message");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialog = new Dialog(this.context, R.style.Theme_TopAlert);
        if (this.dialog.getWindow() != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the dialog's
            // content view is set.
            this.dialog.getWindow().requestFeature(1);
        }

        return this.dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(this.layoutId.intValue(), container, false);
        // With accessibility on, the close control is hidden because onResume shows a separate
        // dialog that has its own close button.
        if (DisplayUtils.isAccessibilityEnabled(this.context)) {
            View closeButtonView = v.findViewById(R.id.close_button_view);
            closeButtonView.setVisibility(View.GONE);
        }

        this.barView = v.findViewById(R.id.color_band);
        this.messageView = (TextView)v.findViewById(R.id.ebk_top_alert_textView);
        this.container = (LinearLayout)v.findViewById(R.id.container);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopAlertFragment.this.dismiss();
            }
        });
        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DisplayUtils.isAccessibilityEnabled(this.context)) {
            ButtonClickListener firstListener = new ButtonClickListener() {
                @Override
                public void buttonClicked() {
                    TopAlertFragment.this.dismiss();
                }
            };
            // The default of style 1 means an alert type outside 0 to 4 still gets a dialog, and
            // type 4 (info) reuses style 0.
            AlertDialogFragment alertToShow = AlertDialogFragment.newInstance(1);
            switch(IntArrayUtils.toZeroBased(this.alertType)) {
                case 0:
                    alertToShow = AlertDialogFragment.newInstance(0);
                    break;
                case 1:
                    alertToShow = AlertDialogFragment.newInstance(1);
                    break;
                case 2:
                    alertToShow = AlertDialogFragment.newInstance(2);
                    break;
                case 3:
                    alertToShow = AlertDialogFragment.newInstance(3);
                    break;
                case 4:
                    alertToShow = AlertDialogFragment.newInstance(0);
            }

            alertToShow.secondaryText = new app.alert.AlertTextObject(this.message.textContent);
            alertToShow.firstListener = new AlertButtonObject(this.getResources().getString(R.string.top_alert_close_button), firstListener);
            alertToShow.show(this.getChildFragmentManager(), "i");
        } else {
            // An explicit drawable takes priority over the type colours; the banner demo relies on
            // this with type 0, which would otherwise hide the band.
            if (this.background != null) {
                this.barView.setBackground(this.background);
            } else {
                switch(IntArrayUtils.toZeroBased(this.alertType)) {
                    case 0:
                    default:
                        this.barView.setVisibility(View.GONE);
                        break;
                    case 1:
                        this.barView.setBackground(this.getResources().getDrawable(R.drawable.bg_top_alert_bar_error));
                        break;
                    case 2:
                        this.barView.setBackground(this.getResources().getDrawable(R.drawable.bg_top_alert_bar_warning));
                        break;
                    case 3:
                        this.barView.setBackground(this.getResources().getDrawable(R.drawable.bg_top_alert_bar_success));
                        break;
                    case 4:
                        this.barView.setBackground(this.getResources().getDrawable(R.drawable.bg_top_alert_bar_info));
                }
            }

            AlertTextObject message = this.message;
            TextView messageView = this.messageView;
            this.getContext();
            if (message == null) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message.textContent);
            }

            if (!this.showBar) {
                this.barView.setVisibility(View.GONE);
            }

            if (this.backgroundColorRes != null) {
                // An explicit colour takes priority; for type 0 with no override, the container
                // keeps the colour from its layout.
                this.setContainerColor(this.backgroundColorRes.intValue());
            } else {
                switch(IntArrayUtils.toZeroBased(this.alertType)) {
                    case 0:
                    default:
                        break;
                    case 1:
                        this.setContainerColor(R.color.alert_error);
                        break;
                    case 2:
                        this.setContainerColor(R.color.accent);
                        break;
                    case 3:
                        this.setContainerColor(R.color.alert_success);
                        break;
                    case 4:
                        this.setContainerColor(R.color.alert_info);
                }
            }

            Window dialogWindow = this.dialog.getWindow();
            if (dialogWindow != null) {
                // Clears FLAG_DIM_BEHIND so the screen behind is not darkened. It then sets
                // FLAG_LAYOUT_NO_LIMITS, FLAG_NOT_FOCUSABLE so the alert does not take key focus
                // from the screen below, and FLAG_WATCH_OUTSIDE_TOUCH.
                dialogWindow.clearFlags(2);
                dialogWindow.setFlags(512, 512);
                dialogWindow.setFlags(8, 8);
                dialogWindow.setFlags(262144, 262144);
                // Sets MATCH_PARENT in both directions, a transparent background and Gravity.TOP,
                // so only the inflated layout shows, pinned to the top.
                dialogWindow.setLayout(-1, -1);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(48);
            }

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // All of this is skipped when accessibility is on, so in that mode the alert never closes
        // on its own.
        if (!DisplayUtils.isAccessibilityEnabled(this.context)) {
            if (this.dialog != null) {
                this.dialog.setCancelable(true);
                this.dialog.setCanceledOnTouchOutside(true);
            }

            Timer timer = new Timer();
            // Longer messages stay on screen longer unless a duration was set.
            if (this.displayDuration == null) {
                // The 7-character "Warning" alert gets 5000 ms, and so does a null message. The
                // banner's sample text, far over 100 characters, gets 10000 ms. Once set, the
                // value is kept for any later onStart.
                if (this.message == null || this.message.textContent == null || this.message.textContent.length() <= 100) {
                    this.displayDuration = Integer.valueOf(5000);
                } else {
                    this.displayDuration = Integer.valueOf(10000);
                }
            }

            // The task runs on the timer's background thread. dismissAllowingStateLoss dismisses
            // even after state has been saved, and any exception is logged instead of escaping
            // that thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (TopAlertFragment.this.dialog != null) {
                        try {
                            TopAlertFragment.this.dismissAllowingStateLoss();
                        } catch (Exception e) {
                            Log.e("b", "dismiss ERROR :" + e.toString());
                        }
                    }

                    // Stops the timer thread after its single run, whether or not the dismissal
                    // happened.
                    timer.cancel();
                }
            }, (long)this.displayDuration.intValue());
        }

    }
}
