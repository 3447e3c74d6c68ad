/*
 * Renders the entries of one prescription group inside a row of WriteMedicineAdapter. It uses a
 * medicine layout for types 1 and 2 and a project layout for types 3 and 4. getItemViewType
 * returns each entry's item type, onCreateViewHolder maps that type to a holder class, and
 * onBindViewHolder switches on the same type, so its casts match the holder created. addList
 * replaces the contents, and tapping a medicine or herbs entry opens its prescription detail page.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.config.WebUrlConfig;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.MedicinalBean;

import java.util.ArrayList;
import java.util.List;

class WriteMedicineItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MedicinalBean.Medicine> infos = new ArrayList<>();
    private Context mContext;

    public WriteMedicineItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears before adding, so each call fully replaces the entries; a null list makes addAll
     * throw. Every row is then redrawn.
     */
    public void addList(List<MedicinalBean.Medicine> list) {
        this.infos.clear();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent, viewType);
    }

    /**
     * Both layouts are inflated, and only the one matching viewType is wrapped in a holder.
     * Medicine and herbs share Medicine_ViewHolder, while check and inspect share
     * Project_ViewHolder.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View medicineView = inflater.inflate(R.layout.item_write_medicine, parent, false);
        View projectView = inflater.inflate(R.layout.item_write_project, parent, false);

        switch (viewType) {
            case WriteMedicineAdapter.TYPE_MEDICINE:
                viewHolder = new Medicine_ViewHolder(medicineView);
                break;
            case WriteMedicineAdapter.TYPE_HERBS:
                viewHolder = new Medicine_ViewHolder(medicineView);
                break;
            case WriteMedicineAdapter.TYPE_CHECK:
                viewHolder = new Project_ViewHolder(projectView);
                break;
            case WriteMedicineAdapter.TYPE_INSPECT:
                viewHolder = new Project_ViewHolder(projectView);
                break;
            default:
                viewHolder = null;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type read here equals what getItemViewType returned for this position. That is why
        // each cast below matches the holder built in getViewHolderByViewType.
        MedicinalBean.Medicine bean = infos.get(position);

        switch (bean.getItemType()) {
            case WriteMedicineAdapter.TYPE_MEDICINE:
                Medicine_ViewHolder medicine_viewHolder = ((Medicine_ViewHolder) holder);
                medicine_viewHolder.tvType.setText(bean.getCostName());
                medicine_viewHolder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_write_b));
                medicine_viewHolder.tvName.setText(bean.getName());
                medicine_viewHolder.tvNum.setText(new StringBuffer().append("×").append(bean.getCount()));
                // The usage line for TYPE_MEDICINE joins route, single dose with unit, frequency,
                // duration in days, reminder and advice with commas. For example, route R, dose 2,
                // unit U, frequency F and duration 5 give 用法用量：R,单次剂量2U,F,用药5天, followed by the
                // reminder and advice.
                StringBuffer buffer = new StringBuffer().append("用法用量：")
                        .append(bean.getDrugAdminRouteName()).append(",")
                        .append("单次剂量").append(bean.getDrugDose()).append(bean.getDrugDoseUnit()).append(",")
                        .append(bean.getDrugUsingFreq()).append(",")
                        .append("用药").append(bean.getDrugDuration()).append("天").append(",")
                        .append(bean.getUseDrugReminder()).append(",")
                        .append(bean.getDoctorAdvice());
                medicine_viewHolder.tvUse.setText(buffer);
                break;
            // Herbs use the medicine layout with the bg_write_o badge, and their usage line omits
            // the single-dose part.
            case WriteMedicineAdapter.TYPE_HERBS:
                Medicine_ViewHolder medicine_viewHolder2 = ((Medicine_ViewHolder) holder);

                medicine_viewHolder2.tvType.setText(bean.getCostName());
                medicine_viewHolder2.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_write_o));
                medicine_viewHolder2.tvName.setText(bean.getName());
                medicine_viewHolder2.tvNum.setText(new StringBuffer().append("×").append(bean.getCount()));
                StringBuffer buffer2 = new StringBuffer().append("用法用量：")
                        .append(bean.getDrugAdminRouteName()).append(",")
                        .append(bean.getDrugUsingFreq()).append(",")
                        .append("用药").append(bean.getDrugDuration()).append("天").append(",")
                        .append(bean.getUseDrugReminder()).append(",")
                        .append(bean.getDoctorAdvice());
                medicine_viewHolder2.tvUse.setText(buffer2);
                break;
            case WriteMedicineAdapter.TYPE_CHECK:
                Project_ViewHolder project_viewHolder = ((Project_ViewHolder) holder);
                project_viewHolder.tvName.setText(bean.getCheckName());
                // An empty or null check region is shown as 未知 after the label. The price follows
                // ￥ exactly as the getter returns it.
                project_viewHolder.tvDept.setText("执行科室：" + (TextUtils.isEmpty(bean.getCheckRegion()) ? "未知" : bean.getCheckRegion()));
                project_viewHolder.tvPrice.setText("￥" + bean.getCheckPrice());
                break;
            case WriteMedicineAdapter.TYPE_INSPECT:
                // Inspect entries fill the project layout exactly as check entries do; only the
                // outer row's badge differs.
                Project_ViewHolder project_viewHolder2 = ((Project_ViewHolder) holder);
                project_viewHolder2.tvName.setText(bean.getCheckName());
                project_viewHolder2.tvDept.setText("执行科室：" + (TextUtils.isEmpty(bean.getCheckRegion()) ? "未知" : bean.getCheckRegion()));
                project_viewHolder2.tvPrice.setText("￥" + bean.getCheckPrice());
                break;
            default:
                break;
        }

        // The listener is set on every bind, so a recycled holder never keeps the previous entry's
        // target. Types 1 and 2 equal TYPE_MEDICINE and TYPE_HERBS, and only they navigate, using
        // the entry's prescriptionId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemType = bean.getItemType();
                if (itemType == 1 || itemType == 2) {
                    AppManager.getInstance().goWeb(mContext, WebUrlConfig.RECIPELDETAILS + "?id=" + bean.getPrescriptionId(), "处方详情");
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is returned directly as the view type, so a holder is built only when it
        // is one of the four TYPE_ constants.
        return infos.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    class Medicine_ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up from item_write_medicine in the constructor; tvType shows the cost name as a
         * colored badge.
         */
        public TextView tvName, tvNum, tvUse, tvType;

        public Medicine_ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_medicine_name);
            tvNum = itemView.findViewById(R.id.tv_medicine_num);
            tvUse = itemView.findViewById(R.id.tv_medicine_use);
            tvType = itemView.findViewById(R.id.tv_medicine_type);
        }
    }

    class Project_ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up from item_write_project: name, executing department, and price from
         * tv_project_num.
         */
        public TextView tvName, tvDept, tvPrice;

        public Project_ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvDept = itemView.findViewById(R.id.tv_project_depart);
            tvPrice = itemView.findViewById(R.id.tv_project_num);
        }
    }
}
