/*
 * Renders quick actions as rows showing an icon, a name and a check mark, and reports each tap as
 * a request to flip an item's state. An item's object is either a Favourite or a
 * NavigationDrawerObject, and the icon is taken from whichever one it is. The adapter never
 * changes an item's state itself. onClick passes the position and the negated state to the
 * listener and then blocks further taps by clearing isEnabled. Only changeClickStatus sets
 * isEnabled back. The list is held by reference from the caller and returned as is by
 * getQuickActionsList.
 */
package com.obledor.android.ebankitdemo.adapters.quickActions;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuickActionListAdapter extends RecyclerView.Adapter<QuickActionListAdapter.ViewHolder> {

    public static final String TAG = QuickActionListAdapter.class.getSimpleName();

    private Context context;
    private List<QuickAction> quickActionList;
    private OnItemClickListener itemClickListener;
    /**
     * Starts true, is cleared by each accepted tap, and is set again only through
     * changeClickStatus.
     */
    private boolean isEnabled = true;

    public QuickActionListAdapter(Context context, List<QuickAction> quickActionList, OnItemClickListener itemClickListener) {

        this.context = context;
        this.quickActionList = quickActionList;
        this.itemClickListener = itemClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.quick_action_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // GONE rather than INVISIBLE, so an unchecked row leaves no gap where the mark would be.
        if (quickActionList.get(position).getQuickActionState()) {
            holder.quickActionCheckedIV.setVisibility(View.VISIBLE);
        } else {
            holder.quickActionCheckedIV.setVisibility(View.GONE);
        }

        holder.quickActionNameTV.setText(quickActionList.get(position).getQuickActionName());

        // For a favourite, a non-empty base64 image takes precedence, then a default icon chosen
        // by type. With neither, img stays null and the icon is cleared.
        if (quickActionList.get(position).getQuickActionObject() instanceof Favourite) {
            Favourite quickActionObject = (Favourite) quickActionList.get(position).getQuickActionObject();
            Drawable img = null;
            if (!TextUtils.isEmpty(quickActionObject.getImage())) {
                // UnitConverterClass decodes the base64 string into a bitmap, which is wrapped for
                // the image view.
                img = new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(quickActionObject.getImage()));
            } else {
                if (quickActionObject.getType() != null) {
                    // Fetches the default operation icon resource for the favourite's type, using
                    // the theme-less getDrawable overload.
                    img = context.getResources().getDrawable(FavouriteOperationsHelper.getOperationDefaultIconResId(null, quickActionObject.getType(), false, false), null);
                }
            }
            // A null img clears any icon left on a recycled holder from its previous item.
            holder.quickActionImageIv.setImageDrawable(img);
        } else if (quickActionList.get(position).getQuickActionObject() instanceof NavigationDrawerObject) {
            NavigationDrawerObject quickActionObject = (NavigationDrawerObject) quickActionList.get(position).getQuickActionObject();
            Drawable img = context.getResources().getDrawable(quickActionObject.getIcon(), null);
            holder.quickActionImageIv.setImageDrawable(img);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return (quickActionList != null) ? quickActionList.size() : 0;
    }

    /**
     * This is the only way to accept taps again after one has been handled.
     */
    public void changeClickStatus(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public interface OnItemClickListener {
        /**
         * isSelected is the state being requested, that is, the opposite of the item's current
         * state.
         */
        void onItemClick(int position, Boolean isSelected);
    }

    public List<QuickAction> getQuickActionsList() {
        return quickActionList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView quickActionImageIv;
        TextView quickActionNameTV;
        ImageView quickActionCheckedIV;

        public ViewHolder(View itemView) {
            super(itemView);
            quickActionImageIv = itemView.findViewById(R.id.menu_item_image_id);
            quickActionNameTV = itemView.findViewById(R.id.menu_item_name);
            quickActionCheckedIV = itemView.findViewById(R.id.selectedQuickActionIcon);
            quickActionCheckedIV = itemView.findViewById(R.id.selectedQuickActionIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // For example, tapping an item whose state is true sends the listener (position,
            // false) and ignores further taps until changeClickStatus(true) is called.
            if (isEnabled) {
                int position = getAdapterPosition();
                // The check comes before isEnabled is cleared, so tapping a row that is being
                // removed does not block later clicks.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                isEnabled = false;
                boolean status = quickActionList.get(position).getQuickActionState();
                itemClickListener.onItemClick(position, !status);
            }
        }
    }
}
