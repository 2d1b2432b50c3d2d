/*
 * Alert dialog whose title, message, icon and up to two buttons come from public fields that
 * callers assign after newInstance and before the view is built. newInstance stores only a type
 * code in the arguments, and onCreate maps that code to dialogType. onCreateView then binds text,
 * icon, buttons and an accessibility delegate from the fields. Each button's click handler runs
 * the caller's callback and then dismisses the dialog. onStart makes the dialog non-cancelable, so
 * back presses and outside touches do not close it.
 */
package app.alert;

import android.app.Dialog;
import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.helpers.DisplayUtils;
import com.obledor.android.ebankitdemo.R;

public class AlertDialogFragment extends DialogFragment {
    /**
     * One-based type code: 1 gives no default title, and 2 to 4 pick the error, success or warning
     * title in onCreateView.
     */
    public int dialogType = 1;
    public Context context;
    public EbkButton firstButton;
    public AlertButtonObject firstListener;
    public ImageView iconView;
    public EbkButton secondButton;
    public AlertButtonObject secondListener;
    public TextView titleView;

    public static AlertDialogFragment newInstance(Integer num) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", num.intValue());
        alertDialogFragment.setArguments(bundle);
        return alertDialogFragment;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            // The candidates are {1, 2, 3, 4}, and the one whose zero-based form equals the
            // argument wins. Argument 0 gives 1 and argument 3 gives 4, while any other value,
            // such as 7, finds no match and keeps 1.
            int[] types = IntArrayUtils.copyOfPrefix(4);
            int length = types.length;
            int selectedType = 1;
            for (int index = 0; index < length; index++) {
                int candidate = types[index];
                if (IntArrayUtils.toZeroBased(candidate) == type) {
                    selectedType = candidate;
                    break;
                }
            }
            this.dialogType = selectedType;
        }
        // setStyle only takes effect before the dialog is created, which is why it runs here;
        // style 0 is the normal style.
        setStyle(0, R.style.Theme_AlertDialog);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        if (dialogOnCreateDialog.getWindow() != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; it is requested before any content is set,
            // because requestFeature fails once content exists.
            dialogOnCreateDialog.getWindow().requestFeature(1);
        }
        return dialogOnCreateDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(this.layoutRes.intValue(), viewGroup, false);
        this.titleView = (TextView) this.rootView.findViewById(R.id.alertTitleView);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.alertIconView);
        this.messageView = (TextView) this.rootView.findViewById(R.id.alertMessageView);
        this.firstButton = (EbkButton) this.rootView.findViewById(R.id.alertFirstButton);
        this.secondButton = (EbkButton) this.rootView.findViewById(R.id.alertSecondButton);
        // Handlers are attached only when a button object is present, because each handler
        // dereferences the matching field on click.
        if (this.firstListener != null) {
            this.firstButton.setOnClickListener(new ClickHandler(0, this));
        }
        if (this.secondListener != null) {
            this.secondButton.setOnClickListener(new ThirdPartyClickHandler(0, this));
        }
        // A caller-supplied title always wins. Only a null title is filled from the type:
        // dialogType 3 gives index 2 and the success text, while dialogType 1 leaves the title
        // null, so its view is hidden.
        if (this.primaryText == null) {
            int typeIndex = IntArrayUtils.toZeroBased(this.dialogType);
            if (typeIndex == 1) {
                this.primaryText = new AlertTextObject(getResources().getString(R.string.alert_dialog_error_text));
            } else if (typeIndex == 2) {
                this.primaryText = new AlertTextObject(getResources().getString(R.string.alert_dialog_success_text));
            } else if (typeIndex == 3) {
                this.primaryText = new AlertTextObject(getResources().getString(R.string.alert_dialog_warning_text));
            }
        }
        AlertTextBinder.bindAlertText(this.primaryText, this.titleView, this.context);
        AlertTextBinder.bindAlertText(this.secondaryText, this.messageView, this.context);
        // The delegate reads primaryText, which by now holds any default title, so default titles
        // are spoken too.
        if (DisplayUtils.isAccessibilityEnabled(this.context)) {
            AlertAccessibilityDelegate alertAccessibilityDelegate = new AlertAccessibilityDelegate(this);
            this.rootView.findViewById(R.id.alertRootView).setAccessibilityDelegate(alertAccessibilityDelegate);
        }
        // When hasIcon is set but the icon is null, the icon view keeps its layout visibility.
        if (this.hasIcon) {
            Drawable drawable = this.icon;
            if (drawable != null) {
                this.iconView.setImageDrawable(drawable);
                this.iconView.setVisibility(0);
            }
        } else {
            this.iconView.setVisibility(8);
        }
        if (this.firstListener == null && this.secondListener == null) {
            this.firstButton.setVisibility(8);
            this.secondButton.setVisibility(8);
        }
        // Each button gets its object's label, or is set to GONE (8) when its object is null.
        AlertButtonObject alertButtonObject = this.firstListener;
        EbkButton ebkButton = this.firstButton;
        if (alertButtonObject != null) {
            ebkButton.setText(alertButtonObject.textContent);
        } else {
            ebkButton.setVisibility(8);
        }
        AlertButtonObject alertButtonObject2 = this.secondListener;
        EbkButton ebkButton2 = this.secondButton;
        if (alertButtonObject2 != null) {
            ebkButton2.setText(alertButtonObject2.textContent);
        } else {
            ebkButton2.setVisibility(8);
        }
        return this.rootView;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // ColorDrawable(0) is fully transparent and replaces the theme's window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
    }

    /**
     * The inflated layout must contain every view id that onCreateView looks up.
     */
    public final Integer layoutRes = R.layout.dialog_alert;
    public View rootView;
    public AlertTextObject primaryText;
    public AlertTextObject secondaryText;
    public TextView messageView;
    /**
     * The icon is applied only when this flag is true; when it is false the icon view is hidden.
     */
    public boolean hasIcon = false;
    public Drawable icon;
}
