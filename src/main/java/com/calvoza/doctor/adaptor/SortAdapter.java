/*
 * Backs a ListView of alphabetical patient groups, where each row may show a letter header and
 * always hosts a nested RecyclerView of that group's patients. A header appears only on the first
 * row whose title matches, ignoring case, and only if that group has patients. Tapping a patient
 * opens the patient detail web page through AppManager, with a URL made of the base detail address
 * plus the patient id.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.config.WebUrlConfig;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.PatientGroupBean;

import java.util.List;

public class SortAdapter extends BaseAdapter {

    private Context mContext;
    private List<PatientGroupBean> list;

    /**
     * Reassigned on every getView call, so it holds only the most recently built inner adapter.
     */
    private PatientAllAdapter patientAllAdapter;

    public SortAdapter(Context mContext, List<PatientGroupBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final PatientGroupBean mContent = list.get(position);

        // Standard view reuse: inflation and view lookups happen only for new rows, and the holder
        // is then read back from the tag in both cases.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort, null);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.name = (RecyclerView) convertView.findViewById(R.id.sort_list);
            convertView.setTag(viewHolder);
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Index of the first row with this title. For example, titles A, a, B give 0 for rows 0
        // and 1, so only row 0 gets the A header.
        int section = getPositionForSection(list.get(position).getTitle());
        if (position == section) {

            if (mContent.getPatientList().size() > 0) {
                viewHolder.catalog.setVisibility(View.VISIBLE);
                viewHolder.catalog.setText(mContent.getTitle().toUpperCase());
            } else {
                viewHolder.catalog.setVisibility(View.GONE);
            }
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        // Vertical scrolling is turned off on the inner list, so the outer ListView does the
        // scrolling.
        viewHolder.name.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        patientAllAdapter = new PatientAllAdapter(mContext, mContent.getPatientList());
        patientAllAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int p) {
                // position comes from getView and p is the index inside that group's patient list.
                // The id is appended to the detail URL and also passed separately as a string.
                AppManager.getInstance().goWeb(mContext,
                        WebUrlConfig.PATIENT_DETAIL + list.get(position).getPatientList().get(p).getId(),
                        String.valueOf(list.get(position).getPatientList().get(p).getId()), true);
            }
        });
        viewHolder.name.setAdapter(patientAllAdapter);
        return convertView;
    }

    static final class ViewHolder {
        TextView catalog;
        RecyclerView name;
    }

    public int getPositionForSection( String catalog) {

        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getTitle();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        // Returns -1 when nothing matches; no row position equals -1, so that row shows no header.
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
