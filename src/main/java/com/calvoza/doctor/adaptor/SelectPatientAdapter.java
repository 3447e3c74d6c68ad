/*
 * Builds an expandable, checkable patient picker in which each group row shows its title, child
 * count and a checkbox, and holds a nested SecondChildAdapter for its patients. Checking a group
 * sets every child to the same state, and toggling a child recomputes whether the group counts as
 * fully checked. Expanded state and check flags live on the FirstHeader and SecondNode models.
 * Each change calls notifyDataSetChanged, so every row rebinds from those models.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.FirstHeader;
import com.calvoza.doctor.model.SecondNode;

import java.util.List;

public class SelectPatientAdapter extends BaseQuickAdapter<FirstHeader, BaseViewHolder> {

    public SelectPatientAdapter(List<FirstHeader> data, RecyclerView recyclerView, Context context) {
        super(R.layout.item_rv_patient_first, data);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstHeader item) {
        helper.setText(R.id.title, item.getTitle());
        // The count is the number of child nodes, whether or not they are checked.
        helper.setText(R.id.person_num, item.getChildNode().size() + "人");

        CheckBox cbx = (CheckBox) helper.getView(R.id.cbx);

        if (item.isCheck()) {
            cbx.setChecked(true);
        } else {
            cbx.setChecked(false);
        }

        // A click listener is used rather than a checked-change listener, so the programmatic
        // setChecked during bind does not start the cascade to the children.
        cbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck()) {
                    item.setCheck(false);
                    cbx.setChecked(false);
                    for (int i = 0; i < item.getChildNode().size(); i++) {
                        item.getChildNode().get(i).setCheck(false);
                    }
                } else {
                    cbx.setChecked(true);
                    item.setCheck(true);
                    for (int i = 0; i < item.getChildNode().size(); i++) {
                        item.getChildNode().get(i).setCheck(true);
                    }
                }
                // The refresh rebinds the group row, which builds a fresh child adapter showing
                // the new child states.
                notifyDataSetChanged();
            }
        });


        helper.setImageResource(R.id.iv, R.drawable.ic_tran_bottom);


        RelativeLayout head = (RelativeLayout) helper.getView(R.id.head);

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_child);

        // Visibility follows the stored isEpend flag, so a group keeps its expanded state when its
        // row is recycled and rebound.
        if (item.isEpend()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new child adapter is built on each bind over the group's own child list, so child
        // check changes write straight into the FirstHeader's nodes.
        SecondChildAdapter secondChildAdapter = new SecondChildAdapter(item.getChildNode());
        recyclerView.setAdapter(secondChildAdapter);


        secondChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


                SecondNode secondNode = item.getChildNode().get(position);

                if (secondNode.isCheck()) {
                    secondNode.setCheck(false);
                } else {
                    secondNode.setCheck(true);
                }

                // The flag starts false and becomes true only after a child passes the check. For
                // example, with children checked then unchecked, it becomes true on the first
                // child, then false with a break on the second. An empty child list leaves it
                // false, so the group stays unchecked.
                boolean isAllChecked = false;
                for (int i = 0; i < item.getChildNode().size(); i++) {
                    if (!item.getChildNode().get(i).isCheck()) {
                        isAllChecked = false;
                        break;
                    }
                    isAllChecked = true;
                }


                if (isAllChecked) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }


                notifyDataSetChanged();

            }
        });


        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view's current visibility, not the model flag, decides the toggle, and both
                // are updated together.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    item.setEpend(false);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    item.setEpend(true);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                setArrowSpin(helper, recyclerView.getVisibility() == View.VISIBLE);
            }
        });
        

    }

    /**
     * Rotates the arrow to 180 degrees when expanded and back to 0 when collapsed, over 200 ms
     * with deceleration. It is called only from the header click, not on bind.
     */
    private void setArrowSpin(BaseViewHolder helper,boolean isExpanded) {
        ImageView imageView = helper.getView(R.id.iv);
        if (isExpanded) {
            ViewCompat.animate(imageView)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .rotation(180f)
                    .start();
        } else {
            ViewCompat.animate(imageView)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .rotation(0f)
                    .start();
        }
    }

}
