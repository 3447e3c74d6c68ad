/*
 * Shows a vertical list of prescription groups, each row inflating a header layout that holds its
 * own nested RecyclerView of entries. setData replaces the whole list. On bind, each row gets a
 * new WriteMedicineItemAdapter fed with that group's infos, and a type label is shown only for
 * check and inspect groups. The TYPE_ constants are shared with the nested adapter, which uses
 * them as view types.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.model.MedicinalBean;

import java.util.ArrayList;
import java.util.List;

public class WriteMedicineAdapter extends RecyclerView.Adapter<WriteMedicineAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned list of groups; setData clears and refills it rather than keeping the caller's list.
     */
    private List<MedicinalBean> datas = new ArrayList<>();
    /**
     * Holds only the nested adapter of the most recently bound row, since onBindViewHolder
     * replaces it on every bind.
     */
    private WriteMedicineItemAdapter adapter;
    public static final int TYPE_MEDICINE = 1;
    public static final int TYPE_HERBS = 2;
    public static final int TYPE_CHECK = 3;
    public static final int TYPE_INSPECT = 4;

    public WriteMedicineAdapter(Context context, RecyclerView rvMedicineInfo) {
        this.mContext = context;
        rvMedicineInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvMedicineInfo.setAdapter(this);
    }

    /**
     * Copies the given groups into the owned list and redraws every row. An empty list leaves the
     * view empty.
     */
    public void setData(List<MedicinalBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_write_medicine_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MedicinalBean data = datas.get(position);

        // A new nested adapter on each bind means each row shows only its own group's entries,
        // even when the holder is recycled.
        adapter = new WriteMedicineItemAdapter(mContext);
        holder.rvMedicine.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvMedicine.setAdapter(adapter);

        // TYPE_CHECK and TYPE_INSPECT show a labelled badge, each with its own background.
        // Medicine, herbs and any other type hide tvType.
        switch (data.getItemType()) {
            case TYPE_CHECK:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("检查");
                holder.tvType.setBackground(mContext.getDrawable(R.drawable.bg_write_p));
                break;
            case TYPE_INSPECT:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("检验");
                holder.tvType.setBackground(mContext.getDrawable(R.drawable.bg_write_g));
                break;
            default:
                holder.tvType.setVisibility(View.GONE);
                break;
        }

        adapter.addList(data.getInfos());

        // Touches on the nested list are handed to the row's itemView. Returning that result means
        // the nested list skips its own handling whenever the row consumes the event.
        holder.rvMedicine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        RecyclerView rvMedicine;
        ImageView ivDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_medicine_type);
            rvMedicine = itemView.findViewById(R.id.rv_medicine_info);
            ivDetail = itemView.findViewById(R.id.iv_medicine_detail);
        }
    }
}
