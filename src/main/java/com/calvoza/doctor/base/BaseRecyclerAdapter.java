/*
 * The adapter holds the caller's list itself, not a copy, and reads it for counts and rows. Each
 * created row gets one click handler that looks up the listener and the row's current adapter
 * position at click time. The listener can therefore be set or changed after rows exist.
 */
package com.calvoza.doctor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter: subclasses give the row layout and fill a row; a click on a row goes to the
 * OnItemClickListener with its position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final Context mContext;
    private List<T> mData;
    private OnItemClickListener mClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount is 0 rather than failing.
        mData = list == null ? new ArrayList<>() : list;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // The position is read when clicked, not captured at creation, so a recycled row reports
        // its current place; during layout changes it can be RecyclerView.NO_POSITION, which is
        // -1.
        view.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<T> list) {
        mData = list == null ? new ArrayList<>() : list;
        // Swaps in the new list by reference and redraws every row.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}
