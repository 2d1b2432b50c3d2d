/*
 * Lists plain strings as selectable options. A tap on a row's text view reports that row's
 * position and string to the selection callback given to the constructor. The holder is a
 * non-static inner class so its click handler can read the adapter's list and callback directly.
 */
package com.obledor.android.ebankitdemo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;

import java.util.ArrayList;

public class SpinnerOptionsAdapter extends RecyclerView.Adapter<SpinnerOptionsAdapter.ViewHolder> {
    private ArrayList<String> loginOptionsList;
    private int layout;
    private SpinnerOptionsPopUpAdapterInterface spinnerOptionsPopUpAdapterInterface;

    /**
     * Receives the tapped index in the list and the string stored at that index.
     */
    public interface SpinnerOptionsPopUpAdapterInterface{
        void getSelection(int pos, String value);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView loginOptionAdapterTv;

        public ViewHolder(View itemView) {
            super(itemView);

            // The row layout must contain this id; otherwise the next line throws a
            // NullPointerException while the holder is being built.
            loginOptionAdapterTv = itemView.findViewById(R.id.loginOptionAdapterTv);

            // The listener sits on the text view, not on the row, so only taps that land on the
            // text are reported.
            loginOptionAdapterTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dropped when the row is being removed or not yet laid out, rather than
                    // reading index -1 from the list.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    spinnerOptionsPopUpAdapterInterface.getSelection(getAdapterPosition(), loginOptionsList.get(getAdapterPosition()));
                }
            });
        }
    }


    public SpinnerOptionsAdapter(BaseActivity baseActivity, int layout, ArrayList<String> loginOptionsList,
                                 SpinnerOptionsPopUpAdapterInterface spinnerOptionsPopUpAdapterInterface) {
        this.layout = layout;
        this.loginOptionsList = loginOptionsList;
        this.spinnerOptionsPopUpAdapterInterface = spinnerOptionsPopUpAdapterInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = loginOptionsList.get(position);
        holder.loginOptionAdapterTv.setText(item);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing on size().
        if(loginOptionsList == null)
            return 0;
        return loginOptionsList.size();
    }
}
