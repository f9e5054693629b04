package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stands in for XPopup's AttachListPopupView (com.lxj.xpopup, not served here): an attached list. The
 * layout (bindLayoutId) holds a RecyclerView with the id recyclerView; each row is bindItemLayoutId with
 * a TextView tv_text and, when icons are given, an ImageView iv_image. Picking a row tells the listener
 * its position and text, then dismisses when autoDismiss.
 */
public class AttachListPopupView extends AttachPopupView {
    protected int bindLayoutId;
    protected int bindItemLayoutId;
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int listId = idOf("recyclerView");
        RecyclerView list = listId != 0 ? findViewById(listId) : null;
        if (list == null && contentView instanceof RecyclerView) list = (RecyclerView) contentView;
        if (list == null) {
            list = new RecyclerView(getContext());
            attachPopupContainer.addView(list);
        }
        if (list.getLayoutManager() == null) list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = bindItemLayoutId != 0 ? LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false)
                        : new TextView(parent.getContext());
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                View row = holder.itemView;
                int textId = idOf("tv_text"), imageId = idOf("iv_image");
                TextView text = row instanceof TextView ? (TextView) row : textId != 0 ? row.findViewById(textId) : null;
                if (text != null) text.setText(data[position]);
                ImageView image = imageId != 0 ? row.findViewById(imageId) : null;
                if (image != null) {
                    if (iconIds != null && position < iconIds.length) {
                        image.setImageResource(iconIds[position]);
                        image.setVisibility(VISIBLE);
                    } else {
                        image.setVisibility(GONE);
                    }
                }
                row.setOnClickListener(v -> {
                    int at = holder.getBindingAdapterPosition();
                    if (at == RecyclerView.NO_POSITION) return;
                    if (selectListener != null) selectListener.onSelect(at, data[at]);
                    if (popupInfo.autoDismiss) dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return data.length;
            }
        });
    }
}
