package app.picker;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the picker lists: holds the items, makes each row with createView, fills it with
 * bindView and reports a tap on a row to the click callback with the row's position and item.
 * Subclasses say how an item is selected and which items are. Serializable, because a picker
 * hands its custom adapter to the picker dialog in the dialog's arguments.
 */
public abstract class BasePickerAdapter<T> extends RecyclerView.Adapter<BasePickerAdapter.BaseViewHolder> implements Serializable {

    public interface ItemClickCallback<T> {
        void onClick(View view, int position, T data);
    }

    public final transient Context context;
    public final ItemClickCallback<T> itemClickCallback;
    public ArrayList<T> list = new ArrayList<>();

    public BasePickerAdapter(Context context, ItemClickCallback<T> itemClickCallback) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
    }

    public abstract View createView(Context context, ViewGroup parent, int viewType);

    public abstract void bindView(T item, BaseViewHolder holder);

    public abstract ArrayList<T> getSelectedItems();

    public abstract void selectItem(T item);

    public abstract void unSelectItem(T item);

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(List<T> items) {
        list = items != null ? new ArrayList<>(items) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(createView(parent.getContext(), parent, viewType));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final T item = list.get(position);
        bindView(item, holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.onClick(v, holder.getBindingAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Row holder that finds each child view once and keeps it.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
