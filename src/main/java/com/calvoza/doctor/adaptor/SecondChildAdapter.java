/*
 * Renders the second-level patient rows inside a group: name, sex and age, with a checkbox whose
 * state lives on the SecondNode. Checking or unchecking writes the new state back to the node and
 * posts an EventBus refresh carrying the parent group's index and the tag "SecondProvider".
 */
package com.calvoza.doctor.adaptor;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.SecondNode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 患者列表分组二级布局
 */

public class SecondChildAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {


    public SecondChildAdapter(List<SecondNode> data) {
        super(R.layout.item_node_patient_second, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondNode item) {
        String sex;

        // Sex codes are strings: "1" is male, "2" female and anything else unknown; getSex() must
        // not return null here.
        if (item.getSex().equals("1")) {
            sex = "男";
        } else if (item.getSex().equals("2")) {
            sex = "女";
        } else {
            sex = "未知";
        }

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.sex, sex);
        helper.setText(R.id.age, item.getAge() + "");

        CheckBox cbx = (CheckBox) helper.getView(R.id.cbx);

        // The node is the source of truth, and each bind copies its check state into the reused
        // checkbox.
        if (item.isCheck()) {
            cbx.setChecked(true);
        } else {
            cbx.setChecked(false);
        }

        cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbx.setChecked(isChecked);
                item.setCheck(isChecked);
                EventBus.getDefault().post(new RefreshDataEvent(item.getParentIndex(),"SecondProvider"));
            }
        });
    }
}
