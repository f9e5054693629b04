package com.ypx.imagepicker.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerItemView;

import java.util.List;

/**
 * Stand-in for YImagePicker's grid adapter (not served): one cell from the view provider per media
 * item, marked with its place in the selection; a click goes to the listener.
 */
public class PickerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ImageItem item, int position);
    }

    private final List<ImageItem> items;
    private final List<ImageItem> selected;
    private final IPickerPresenter presenter;
    private final PickerUiProvider provider;
    private final int cellSize;
    private final OnItemClickListener listener;

    public PickerItemAdapter(List<ImageItem> items, List<ImageItem> selected, IPickerPresenter presenter,
                             PickerUiProvider provider, int cellSize, OnItemClickListener listener) {
        this.items = items;
        this.selected = selected;
        this.presenter = presenter;
        this.provider = provider;
        this.cellSize = cellSize;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PickerItemView view = provider.getItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageItem item = items.get(position);
        ((PickerItemView) holder.itemView).bindData(item, presenter, cellSize, selected.indexOf(item) + 1);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
