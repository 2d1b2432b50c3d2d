/*
 * Lists open-banking associated accounts as rows. Each row shows an account icon chosen by
 * PSD2Utils, the account name, the resource id and the first balance. A tap on the row reports the
 * account through onAssociatedAccountClick. A tap on the other-actions button reports it through
 * onOtherOptionsClick. The list is held by reference, and clear empties it in place and tells the
 * RecyclerView the rows are gone.
 */
package com.obledor.android.ebankitdemo.adapters.products;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.products.AssociatedAccountAdapterInterface;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;
import com.obledor.android.ebankitdemo.utils.FormatterClass;
import com.obledor.android.ebankitdemo.utils.products.PSD2Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AssociatedAccountsListAdapter extends RecyclerView.Adapter<AssociatedAccountsListAdapter.ViewHolder> {
    private ArrayList<AssociatedAccount> associatedAccounts;
    private AssociatedAccountAdapterInterface associatedAccountAdapterInterface;
    /**
     * The top activity is read once, when the adapter is built, and is later used only to load the
     * row background drawable.
     */
    private FragmentActivity activity = MobileApplicationClass.getInstance().getTopActivity();

    public AssociatedAccountsListAdapter(ArrayList<AssociatedAccount> associatedAccounts, AssociatedAccountAdapterInterface associatedAccountAdapterInterface) {
        this.associatedAccounts = associatedAccounts;
        this.associatedAccountAdapterInterface = associatedAccountAdapterInterface;
    }

    @Override
    public AssociatedAccountsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_customer_product, parent, false);
        return new AssociatedAccountsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mainLayout.setVisibility(View.VISIBLE);
        final AssociatedAccount associatedAccount = associatedAccounts.get(position);
        // The icon and its content-description string ids both come from the account; they are
        // resolved per bind, so each row can show a different logo.
        PSD2Utils.AccountIconInfo iconInfo = PSD2Utils.getAccountIcon(associatedAccount);

        // The logo is hidden only when both ids are -1. INVISIBLE keeps the logo's space, so the
        // name and number stay aligned with rows that do show a logo.
        if (iconInfo.getIconResId() == -1 && iconInfo.getDescriptionResId() == -1) {
            holder.logoIV.setVisibility(View.INVISIBLE);
        } else {
            holder.logoIV.setImageResource(iconInfo.getIconResId());
            holder.logoIV.setVisibility(View.VISIBLE);
            holder.logoIV.setContentDescription(holder.itemView.getContext().getResources().getString(iconInfo.getDescriptionResId()));
        }

        holder.productNameTv.setText(associatedAccount.getOpenBankingConsentAccount().getName());
        holder.productNumberTv.setText(associatedAccount.getOpenBankingConsentAccount().getResourceId());

        // Only the first balance in the list is shown, formatted and coloured by FormatterClass. A
        // null or empty balance list shows "-" in the highlight colour instead.
        if (associatedAccount.getOpenBankingConsentAccount().getLstBalance() != null && !associatedAccount.getOpenBankingConsentAccount().getLstBalance().isEmpty()) {
            FormatterClass.formatBalanceTextColor(holder.firstContainerValueTv, associatedAccount.getOpenBankingConsentAccount().getLstBalance().get(0).getBalanceAmount().getAmount(), null, associatedAccount.getOpenBankingConsentAccount().getLstBalance().get(0).getBalanceAmount().getCurrency());
        } else {
            holder.firstContainerValueTv.setTextColor(MobileApplicationClass.getInstance().getContext().getResources().getColor(R.color.highlight));
            holder.firstContainerValueTv.setText("-");
        }

        holder.mainLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_associated_account_item));

        // The account name is appended to the button's spoken label, so screen-reader users can
        // tell one row's other-actions button from another's.
        holder.otherActionsIb.setContentDescription(holder.itemView.getResources().getString(R.string.associated_account_other_actions_description) + " " + associatedAccount.getOpenBankingConsentAccount().getName());
        holder.otherActionsIb.setVisibility(View.VISIBLE);

        // The lambda captures this row's account, so the click reports the account bound at that
        // time. A null interface makes the button do nothing.
        holder.otherActionsIb.setOnClickListener(v -> {
            if (associatedAccountAdapterInterface != null)
                associatedAccountAdapterInterface.onOtherOptionsClick(associatedAccount);
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an account's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return associatedAccounts == null ? 0 : associatedAccounts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView logoIV;
        TextView productNameTv;
        TextView productNumberTv;
        TextView firstContainerValueTv;
        View mainLayout;
        View productAccountInfoCL;
        ImageButton otherActionsIb;

        public ViewHolder(View view) {
            super(view);
            this.logoIV = (CircleImageView) view.findViewById(R.id.itemProductLogo);
            this.productNameTv = (TextView) view.findViewById(R.id.itemProductName);
            this.productNumberTv = (TextView) view.findViewById(R.id.itemProductNumber);
            this.firstContainerValueTv = (TextView) view.findViewById(R.id.firstContainerValueTv);
            this.mainLayout = view.findViewById(R.id.associatedHolderMainLayout);
            this.productAccountInfoCL = view.findViewById(R.id.accountBalanceLl);
            this.otherActionsIb = (ImageButton) view.findViewById(R.id.associatedHolderOtherOptionsIb);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION appears while the row is being removed or data changed before layout;
            // skipping it avoids indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            associatedAccountAdapterInterface.onAssociatedAccountClick(associatedAccounts.get(getAdapterPosition()));
        }
    }

    public void clear() {
        // The size is captured before clearing, so the removal notice covers every old row. The
        // list is the one given to the constructor, so the caller's list is emptied too.
        int size = associatedAccounts.size();
        associatedAccounts.clear();
        notifyItemRangeRemoved(0, size);
    }
}
