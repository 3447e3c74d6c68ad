/*
 * Renders an inspection order message as four stacked lists: department, laboratory,
 * medical-technician and other inspections. The constructor caches the total labels, the four
 * RecyclerViews, their LinearLayout sections and the root layout. For an InspectFormMessageBean,
 * layoutVariableViews clears the message area's background and padding and has loadMessage fill
 * each list with its own InspectInfoAdapter.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.DataUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.adapter.InspectInfoAdapter;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectFormMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.InspectFormMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class InspectFormMessageHolder extends MessageContentHolder {
    public static final String TAG = "InspectFormMessageHolder";
    public InspectFormMessageHolder(final View itemView) {
        super(itemView);
        tv_total_price = itemView.findViewById(R.id.tv_total_price);
        tv_total_num = itemView.findViewById(R.id.tv_total_num);
        rv_dept = itemView.findViewById(R.id.rv_dept);
        rv_lab = itemView.findViewById(R.id.rv_lab);
        rv_medical = itemView.findViewById(R.id.rv_medical);
        rv_other = itemView.findViewById(R.id.rv_other);

        ll_dept = itemView.findViewById(R.id.ll_dept);
        ll_lab = itemView.findViewById(R.id.ll_lab);
        ll_medical = itemView.findViewById(R.id.ll_medical);
        ll_other = itemView.findViewById(R.id.ll_other);
        lay = itemView.findViewById(R.id.lay);

    }


    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_inspect_info;
    }

    TextView tv_total_price,tv_total_num;
    RecyclerView rv_dept,rv_lab,rv_medical,rv_other;
    ConstraintLayout lay;
    /**
     * Section containers per category, looked up in the constructor alongside their lists.
     */
    LinearLayout ll_dept,ll_lab,ll_medical,ll_other;

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);
        if (msg instanceof InspectFormMessageBean) {
            InspectFormMessage message = ((InspectFormMessageBean) msg).message;
            loadMessage(message);
        }
    }

    private void loadMessage(InspectFormMessage message) {
        Context context = itemView.getContext();
        // Each list gets a new vertical LinearLayoutManager on every bind, before any adapter is
        // attached.
        rv_dept.setLayoutManager(new LinearLayoutManager(context));
        rv_lab.setLayoutManager(new LinearLayoutManager(context));
        rv_medical.setLayoutManager(new LinearLayoutManager(context));
        rv_other.setLayoutManager(new LinearLayoutManager(context));

        // When DataUtil.idNotNull rejects a category's list, the adapter is set to null so rows
        // from an earlier message bound to these views cannot remain.
        if (DataUtil.idNotNull(message.getDeptInspectList())){
            rv_dept.setAdapter(new InspectInfoAdapter(message.getDeptInspectList()));
        } else {
            rv_dept.setAdapter(null);
        }
        // Laboratory inspections follow the same rule as the department list.
        if (DataUtil.idNotNull(message.getLaboratoryInspectList())){
            rv_lab.setAdapter(new InspectInfoAdapter(message.getLaboratoryInspectList()));
        } else {
            rv_lab.setAdapter(null);
        }
        // Medical-technician inspections follow the same rule.
        if (DataUtil.idNotNull(message.getMedicalTechnicianInspectList())){
            rv_medical.setAdapter(new InspectInfoAdapter(message.getMedicalTechnicianInspectList()));
        } else {
            rv_medical.setAdapter(null);
        }
        // Other inspections follow the same rule. The four categories are checked independently,
        // so any mix of empty and filled lists can show.
        if (DataUtil.idNotNull(message.getOtherInspectList())){
            rv_other.setAdapter(new InspectInfoAdapter(message.getOtherInspectList()));
        } else {
            rv_other.setAdapter(null);
        }
    }

}
