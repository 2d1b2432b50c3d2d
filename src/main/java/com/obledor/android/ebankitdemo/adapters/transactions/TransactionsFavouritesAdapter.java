/*
 * Lists saved favourites as tappable rows showing a thumbnail, a type name, the favourite's name
 * and its amount, and reports a tapped favourite to the FavouritesInterface given at construction.
 * The adapter and each holder share the same list reference, so a tap reads whatever that list
 * holds at the adapter position at tap time. Image and text lookups use the application's current
 * top activity as their context.
 */
package com.obledor.android.ebankitdemo.adapters.transactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.FavouritesInterface;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import java.util.List;

public class TransactionsFavouritesAdapter extends
		RecyclerView.Adapter<TransactionsFavouritesAdapter.ViewHolder> {

	private List<Favourite> favouritesList;
	private int layoutId;
	private final FavouritesInterface favouritesInterface;

	@NonNull
	@Override
	public TransactionsFavouritesAdapter.ViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(layoutId,
																  parent, false);
		// The holder is static, so the list and listener are handed in here rather than read from
		// the adapter.
		return new ViewHolder(v, favouritesList, favouritesInterface);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder,
								 int position) {

		Favourite favourite = favouritesList.get(position);

		FavouriteOperationsHelper.setFavouriteImage(
				holder.favouriteThumbnailIv,
				MobileApplicationClass.getInstance().getTopActivity(),
				favourite,
				false,
				true);

		// A favourite with no type shows the common_unknown string in place of a type name.
		if(favourite.getType() != null){
			holder.favouriteTypeTv.setText(FavouriteOperationsHelper.getTransactionIdTypeName(MobileApplicationClass.getInstance().getTopActivity(),
																favourite.getType()));
		} else {
			holder.favouriteTypeTv.setText(MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.common_unknown));
		}
		holder.favouriteDescriptionTv.setText(favourite.getName());

		// The raw amount string is the fallback. Double.valueOf throws NullPointerException for a
		// null amount and NumberFormatException for text that is not a number, and either case
		// keeps the raw string: an amount of "12.50" is shown formatted for the favourite's
		// currency, while "n/a" is shown as "n/a".
		String amount = favourite.getAmount();
		try{
			amount = CurrencyUtils.formatCurrencyWithPattern(
					favourite.getCurrency()
					, Double.valueOf(favourite.getAmount()));
		} catch (NullPointerException | NumberFormatException ex){
			amount = favourite.getAmount();
		}
		holder.favouriteAmountTv.setText(amount);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public TransactionsFavouritesAdapter(int layoutId, List<Favourite> favouritesList,
										 FavouritesInterface favouritesInterface) {
		this.layoutId = layoutId;
		this.favouritesList = favouritesList;
		this.favouritesInterface = favouritesInterface;
	}

	@Override
	public int getItemCount() {
		// The size is read on each call, and the list must not be null.
		return favouritesList.size();
	}


	public static class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		private List<Favourite> favouritesList;
		private FavouritesInterface favouritesInterface;

		TextView favouriteTypeTv;
		TextView favouriteDescriptionTv;
		TextView favouriteAmountTv;
		ImageView favouriteThumbnailIv;

		public ViewHolder(View itemView, List<Favourite> favouritesList,
						  FavouritesInterface favouritesInterface) {
			super(itemView);

			this.favouritesList = favouritesList;
			this.favouritesInterface = favouritesInterface;

			favouriteTypeTv = itemView.findViewById(R.id.favouriteTypeTv);
			favouriteDescriptionTv = itemView
					.findViewById(R.id.favouriteDescriptionTv);
			favouriteAmountTv = itemView.findViewById(R.id.favouriteAmountTv);
			favouriteThumbnailIv = itemView
					.findViewById(R.id.favouriteThumbnailIv);

			// The whole row is the click target, and onClick below handles it.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition gives the holder's position in the adapter at click time, or
			// NO_POSITION for a row being removed, whose tap is ignored.
			if (getAdapterPosition() == RecyclerView.NO_POSITION)
				return;
			// The favourite passed on is looked up in the shared list at tap time, not captured at
			// bind time.
			favouritesInterface.onFavouriteSelect(favouritesList.get(getAdapterPosition()));
		}
	}
}
