/*
 * Bottom sheet that lists quick reply texts; tapping a row hands its content to the listener and
 * closes the sheet. Builder stores a list, and build() passes that same list reference to the
 * dialog. onCreateView wraps the list in a BaseQuickAdapter shown in a vertical RecyclerView. The
 * list has to be set before the view is created, because the adapter takes it only once. The close
 * icon only dismisses.
 */
package com.lib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.R;
import com.lib.bean.QuickReplyBean;

import java.util.ArrayList;
import java.util.List;

public class QuickMessageDialog extends BaseBottomDialog implements View.OnClickListener {
    private OnQuickMessageClickListener onEvaluateListener;
    private RecyclerView rv;

    /**
     * build() always replaces this list with the builder's list. The initial empty list therefore
     * applies only to instances created without the Builder.
     */
    private List<QuickReplyBean> mContentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_select_quick, null);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rv = view.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(linearLayoutManager);

        // The adapter keeps the list object current at this point, so a later setContentList does
        // not reach an adapter that is already built.
        ListAdapter demoAdapter = new ListAdapter(getContentList());
        rv.setAdapter(demoAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public List<QuickReplyBean> getContentList() {
        return mContentList;
    }

    public void setContentList(List<QuickReplyBean> contentList) {
        mContentList = contentList;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * Inner, not static, so row clicks can reach the dialog's listener and its dismiss().
     */
    class ListAdapter extends BaseQuickAdapter<QuickReplyBean, BaseViewHolder> {

        public ListAdapter(List<QuickReplyBean> data) {
            super(R.layout.im_msg_dialog_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, QuickReplyBean s) {
            holder.setText(R.id.tv_name, s.getContent());

            // The click sends the row's content text to the listener and then dismisses. The
            // listener has to be set before any row is tapped.
            holder.itemView.setOnClickListener(view -> {
                onEvaluateListener.onQuickContent(s.getContent());
                dismiss();
            });
        }
    }

    public static class Builder {
        List<QuickReplyBean> mList;

        public Builder setQuickist(List<QuickReplyBean> list) {
            mList = list;
            return this;
        }


        public QuickMessageDialog build() {
            QuickMessageDialog dialog = getCurrentDialog();
            dialog.setContentList(mList);
            return dialog;
        }

        /**
         * Protected factory, so a subclass builder can supply its own dialog type while build()
         * still fills in the list.
         */
        protected QuickMessageDialog getCurrentDialog() {
            return new QuickMessageDialog();
        }
    }

    public void setOnQuickClickListener(OnQuickMessageClickListener onEvaluateListener) {
        this.onEvaluateListener = onEvaluateListener;
    }

    public interface OnQuickMessageClickListener {
        void onQuickContent(String content);
    }
}
