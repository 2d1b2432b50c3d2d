/*
 * Shows branches in a RecyclerView with a type icon plus name, working hours and address lines,
 * hiding any line that has no text. A tap is reported to a BranchClickInterface as the row's
 * adapter position.
 */
package com.obledor.android.ebankitdemo.adapters.branches;

import strings.StringJoiner;

import inflater.LayoutInflaterHelper;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.BranchClickInterface;

import java.util.List;

public class BranchesListViewAdapter extends RecyclerView.Adapter<BranchesListViewAdapter.ViewHolder> {
    /**
     * The list is held by reference, and clicks report positions into it, so the receiver must
     * resolve them against this same list.
     */
    private List<Branch> branchList;
    private BranchClickInterface clickInterface;

    @NonNull
    @Override
    public BranchesListViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.recycler_branches_item, parent, false);
        return new BranchesListViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BranchesListViewAdapter.ViewHolder holder, int position) {
        Branch branch = branchList.get(position);

        // ATM branches get one icon and every other type gets the other; getBranchType and
        // getAddress must return non-null values or binding throws NullPointerException.
        if (branch.getBranchType().equals(Branch.BranchType.ATM)) {
            holder.categoryIconIv.setImageResource(R.drawable.ic_branch);
        } else {
            holder.categoryIconIv.setImageResource(R.drawable.ic_health__);
        }

        String street = branch.getAddress().getStreet();
        String city = branch.getAddress().getCity();

        populateTextView(holder.listBranchNameTv, branch.getName());
        populateTextView(holder.listBranchWorkingHourTv, branch.getWorkingPeriod());
        // Street and city are passed to StringJoiner.join with a single space between them to form
        // one address line.
        populateTextView(holder.listBranchAddressTv, StringJoiner.join(street, " ", city));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return branchList == null ? 0 : branchList.size();
    }

    public BranchesListViewAdapter(List<Branch> branchList, BranchClickInterface clickInterface) {
        this.branchList = branchList;
        this.clickInterface = clickInterface;
    }

    private void populateTextView(TextView textView, String element) {
        // Null or empty text hides the view with GONE, so the row collapses; any other text is
        // parsed as HTML, so tags such as bold render as formatting and entities are decoded.
        if (element != null && !element.isEmpty()) {
            textView.setText(Html.fromHtml(element));
            // Visibility is reset on each bind because a recycled holder may still be GONE from an
            // earlier row.
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView listBranchNameTv;
        TextView listBranchWorkingHourTv;
        TextView listBranchAddressTv;
        ImageView categoryIconIv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            listBranchNameTv = itemView.findViewById(R.id.listBranchNameTv);
            listBranchWorkingHourTv = itemView.findViewById(R.id.listBranchWorkingHourTv);
            listBranchAddressTv = itemView.findViewById(R.id.listBranchAddressTv);
            categoryIconIv = itemView.findViewById(R.id.categoryIconv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes only the adapter position, not the Branch, so the receiver gets an index and
            // must look up the item itself.
            clickInterface.onBranchListItemClick(getAdapterPosition());
        }
    }
}
