/*
 * Binds the nested list of customer products shown inside AccountsCustomizationAdapter, with taps
 * in normal mode and drag-to-reorder in edit mode. Rows report taps through
 * AccountOnItemClickListenerInterface. Pressing a sort handle asks the OnStartDragListener to
 * start a drag, which comes back through onItemMove as swaps. The edit flag is static, shared by
 * every instance and ViewHolder constructor. Entering edit mode snapshots the order into
 * mInitialData and points accountsList at a copy, so returnSortedList against returnInitialList
 * shows whether the order changed. selectedDefaultAccount follows the default product through
 * inserts, removals and moves.
 */
package com.obledor.android.ebankitdemo.adapters.customizeAccounts;

import android.content.res.ColorStateList;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.ProductTypeInterface;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.ItemTouchHelperAdapter;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AccountsCustomizationListViewAdapter extends RecyclerView.Adapter<AccountsCustomizationListViewAdapter.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Order captured on entering edit mode; it stays null until setIsInEditMode(true) runs.
     */
    private ArrayList<CustomerProduct> mInitialData;
    /**
     * During edit mode accountsList points here, so drags reorder this copy and leave the caller's
     * list untouched.
     */
    private ArrayList<CustomerProduct> mEditableData = new ArrayList<>();
    private List<CustomerProduct> accountsList;
    private RequestAccountPersonalization account;
    /**
     * Static, so it is shared by all instances and read by ViewHolder constructors through
     * getIsInEditMode.
     */
    private static boolean isInEditMode;
    private final OnStartDragListener mDragStartListener;
    private CustomerProduct selectedAccount = null;
    /**
     * Index of the default product in accountsList, or -1 when there is none or the user is a
     * corporate group user.
     */
    private int selectedDefaultAccount = -1;
    private int layout;
    private AccountOnItemClickListenerInterface onItemClickListener;
    private ProductTypeInterface productTypeInterface;
    boolean isCorporateGroupUser;


    public AccountsCustomizationListViewAdapter(int layout,
                                                List<CustomerProduct> accountsList,
                                                OnStartDragListener dragListener,
                                                AccountOnItemClickListenerInterface onItemClickListener) {
        this.layout = layout;
        this.accountsList = accountsList;
        this.mDragStartListener = dragListener;
        this.onItemClickListener = onItemClickListener;
        this.isCorporateGroupUser = CorporateGroupsPresenter.isCorporateGroupUser();
        // Only the first product flagged as default is recorded, and corporate group users never
        // get one.
        if (!isCorporateGroupUser) {
            for (int i = 0; i < accountsList.size(); i++) {
                if (accountsList.get(i).getDefault()) {
                    selectedDefaultAccount = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CustomerProduct account = accountsList.get(position);

        String accountDisplayNumber = account.getDisplayNumber();

        // Listeners are set or cleared on every bind because holders are recycled across modes; in
        // edit mode, taps on a row do nothing.
        if (!isInEditMode) {
            if (isCorporateGroupUser) {
                holder.itemView.setOnClickListener(v -> onRowClicked(holder));
                holder.editAccountNameIb.setOnClickListener(v -> onRowClicked(holder));
            } else {
                holder.itemView.setOnClickListener(v -> onRowClicked(holder));
                holder.editAccountNameIb.setOnClickListener(v -> onRowClicked(holder));
                holder.accountIsMainIb.setOnClickListener(v -> onRowClicked(holder));
            }
        } else {
            holder.itemView.setOnClickListener(null);
            holder.editAccountNameIb.setOnClickListener(null);
            holder.accountIsMainIb.setOnClickListener(null);
        }

        String numberFormatted = accountDisplayNumber;
        // Types 2, 3 and 19 are the card ids in ProductHelper.Products, so these rows show a
        // masked card number instead of the display number.
        if (account.getType() == 3 || account.getType() == 19 || account.getType() == 2) {
            numberFormatted = FormatterClass.formatStringToMaskedCardNumber(account.getNumber());
        }

        holder.accountNumberTv.setText(numberFormatted);
        holder.accountNameTv.setText(account.getName());
        holder.editAccountNameIb.setContentDescription(account.getName() + " "
                + holder.itemView.getContext().getString(R.string.edit_account_name_and_icon_hint));

        String entityName = account.getCustomerName();
        if (!TextUtils.isEmpty(entityName)) {
            holder.accountEntityTv.setText(entityName);
            holder.accountEntityTv.setVisibility(View.VISIBLE);
        } else {
            holder.accountEntityTv.setVisibility(View.GONE);
        }

        if (isCorporateGroupUser) {
            holder.accountIsMainIb.setVisibility(View.GONE);
        } else {
            // Example: with selectedDefaultAccount 2, only the row at position 2 shows the
            // main-account button, and shows it selected.
            holder.accountIsMainIb.setVisibility(position == selectedDefaultAccount ? View.VISIBLE : View.GONE);
            holder.accountIsMainIb.setSelected(position == selectedDefaultAccount);
            holder.accountIsMainIb.setContentDescription(holder.accountIsMainIb.getContext().getString(R.string.main_account_marker) + " " + account.getName());
        }

        // Returning false leaves the touch unconsumed; a drag starts only on ACTION_DOWN while the
        // static edit flag is on.
        holder.sortListIv.setOnTouchListener((view, motionEvent) -> {
            if (AccountsCustomizationListViewAdapter.isInEditMode && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDragStartListener.onStartDrag(holder);
            }
            return false;
        });

        // Only an explicit false greys the row; a null visibility counts as visible.
        if (Boolean.FALSE.equals(account.getVisible())) {
            holder.accountItemRl.setBackgroundColor(holder.accountItemRl.getResources().getColor(R.color.color_gray_light,
                    holder.accountItemRl.getContext().getTheme()));
            holder.accountNameTv.setTextColor(holder.accountNameTv.getResources().getColor(R.color.color_gray_dark,
                    holder.accountNameTv.getContext().getTheme()));
        } else {
            // Restores the look captured when the holder was created, since a recycled holder may
            // still carry the grey of a hidden product; newDrawable gives each row its own
            // drawable.
            Drawable.ConstantState background = holder.defaultBackground;
            holder.accountItemRl.setBackground(background == null ? null
                    : background.newDrawable(holder.accountItemRl.getResources()));
            holder.accountNameTv.setTextColor(holder.defaultNameColors);
        }
    }

    private void onRowClicked(ViewHolder holder) {
        // The position is read at tap time, not captured at bind, so it stays correct after moves;
        // NO_POSITION is ignored.
        int clickedPosition = holder.getAdapterPosition();
        if (clickedPosition != RecyclerView.NO_POSITION) {
            onItemClickListener.accountOnItemClickListener(accountsList.get(clickedPosition));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean getIsInEditMode() {
        return AccountsCustomizationListViewAdapter.isInEditMode;
    }

    /**
     * Replaces the list instead of clearing it, because once accountsList points to mEditableData
     * a clear would also empty accountsList before addAll copies it, leaving nothing.
     */
    private void updateEditableItems() {
        if (!mEditableData.isEmpty()) {
            mEditableData = new ArrayList<>();
        }
        mEditableData.addAll(accountsList);
    }

    public void add(CustomerProduct object) {
        insert(object, accountsList.size());
    }

    /**
     * Appends at the end, so the default index needs no shift.
     */
    public void addAll(CustomerProduct[] items) {
        int size = accountsList.size();

        accountsList.addAll(size, Arrays.asList(items));
        notifyItemRangeInserted(size, items.length);
    }

    public void clear() {

        int size = accountsList.size();

        accountsList.clear();
        // No rows remain, so the default marker is reset.
        selectedDefaultAccount = -1;
        notifyItemRangeRemoved(0, size);

    }

    @Override
    public int getItemCount() {
        return accountsList == null ? 0 : accountsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("WeakerAccess")
    public CustomerProduct getSelectedAccount() {
        return selectedAccount;
    }

    public void insert(CustomerProduct object, int index) {
        accountsList.add(index, object);
        // An insert at or before the default index pushes the default down one. Example: default
        // 1, insert at 0 or 1 gives 2; with -1 nothing changes.
        if (index <= selectedDefaultAccount) {
            selectedDefaultAccount++;
        }
        notifyItemInserted(index);
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, and the default index follows whichever of them it was on.
        // Example: default 2, a move from 2 to 3 makes it 3; a move from 3 to 2 with default 2
        // also makes it 3.
        Collections.swap(accountsList, fromPosition, toPosition);
        if (selectedDefaultAccount == fromPosition) {
            selectedDefaultAccount = toPosition;
        } else if (selectedDefaultAccount == toPosition) {
            selectedDefaultAccount = fromPosition;
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void remove(int position) {
        accountsList.remove(position);
        // Removing the default clears it, and removing an earlier row shifts it up. Example:
        // default 3, remove 1 gives 2.
        if (position == selectedDefaultAccount) {
            selectedDefaultAccount = -1;
        } else if (position < selectedDefaultAccount) {
            selectedDefaultAccount--;
        }
        notifyItemRemoved(position);
    }

    public List<CustomerProduct> returnInitialList() {
        return mInitialData;
    }


    /**
     * The live list: the reordered copy in edit mode, otherwise the list given to the constructor.
     */
    public List<CustomerProduct> returnSortedList() {
        return accountsList;
    }


    /**
     * Turning the flag on snapshots the order and then points accountsList at a fresh copy.
     * Turning it off changes only the static flag; the outer adapter builds a new instance on its
     * next bind.
     */
    public void setIsInEditMode(boolean isForEditMode) {
        AccountsCustomizationListViewAdapter.isInEditMode = isForEditMode;

        if (isForEditMode) {
            mInitialData = new ArrayList<>(accountsList);
            updateEditableItems();
            accountsList = mEditableData;
        }
    }

    /**
     * Sort handle and edit button visibility is fixed here from the static flag when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sortListIv;
        TextView accountNameTv;
        TextView accountNumberTv;
        ImageButton accountIsMainIb;
        EbkEditTextView accountNameCetv;
        ImageButton editAccountNameIb;
        TextView accountEntityTv;
        View accountDescriptionLl;
        View mainAccountEditLL;
        View accountItemRl;
        ColorStateList defaultNameColors;
        Drawable.ConstantState defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            sortListIv = itemView.findViewById(R.id.sortListIv);
            accountNameTv = itemView.findViewById(R.id.accountNameTv);
            accountNumberTv = itemView.findViewById(R.id.accountNumberTv);
            accountIsMainIb = itemView.findViewById(R.id.accountIsMainIb);
            editAccountNameIb = itemView.findViewById(R.id.editAccountNameIb);
            accountNameCetv = itemView.findViewById(R.id.accountNameCetv);
            accountEntityTv = itemView.findViewById(R.id.accountEntityTv);
            accountDescriptionLl = itemView.findViewById(R.id.accountDescriptionLl);
            mainAccountEditLL = itemView.findViewById(R.id.mainAccountEditLL);

            if (getIsInEditMode()) {
                sortListIv.setVisibility(View.VISIBLE);
                editAccountNameIb.setVisibility(View.GONE);
            } else {
                sortListIv.setVisibility(View.GONE);
                editAccountNameIb.setVisibility(View.VISIBLE);
            }

            accountItemRl = itemView.findViewById(R.id.accountItemRl);
            // Captured before any bind so onBindViewHolder can undo the grey styling of hidden
            // products.
            defaultNameColors = accountNameTv.getTextColors();
            Drawable background = accountItemRl.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
        }
    }
}
