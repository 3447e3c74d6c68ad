/*
 * Shows quick-reply texts in a bottom dialog; tapping one passes its content to the listener and
 * closes the dialog. The Builder creates the dialog and stores the list in it. onCreateView later
 * builds the RecyclerView from that list, so the list has to be set before the view is created.
 * setOnQuickClickListener must be called before any row is tapped, because the row handler calls
 * the listener directly.
 */
package com.calvoza.doctor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.QuickReplyBean;

import java.util.ArrayList;
import java.util.List;

public class QuickMessageDialog extends BaseBottomDialog implements View.OnClickListener {
    private OnQuickMessageClickListener onEvaluateListener;
    /**
     * Starts as an empty list, so a dialog created without the Builder shows no rows.
     * Builder.build replaces it with the Builder's list.
     */
    private List<QuickReplyBean> mContentList = new ArrayList<>();
    private RecyclerView rv;

    public List<QuickReplyBean> getContentList() {
        return mContentList;
    }

    public void setContentList(List<QuickReplyBean> contentList) {
        mContentList = contentList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_bottom_select_quick, null);
        inflate.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rv = inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is read once here. Calling setContentList after the view exists does not change
        // the adapter.
        ListAdapter adapter = new ListAdapter(getContentList());
        rv.setAdapter(adapter);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setOnQuickClickListener(OnQuickMessageClickListener listener) {
        this.onEvaluateListener = listener;
    }

    public static class Builder {
        List<QuickReplyBean> list;

        public Builder setQuickist(List<QuickReplyBean> list) {
            this.list = list;
            return this;
        }

        public QuickMessageDialog build() {
            QuickMessageDialog dialog = getCurrentDialog();
            dialog.setContentList(list);
            return dialog;
        }

        /**
         * Protected, so a Builder subclass can override it to return a subclass of
         * QuickMessageDialog.
         */
        protected QuickMessageDialog getCurrentDialog() {
            return new QuickMessageDialog();
        }
    }

    /**
     * An inner class, not static, so that row clicks can reach the enclosing dialog's listener and
     * dismiss it.
     */
    class ListAdapter extends BaseQuickAdapter<QuickReplyBean, BaseViewHolder> {

        public ListAdapter(List<QuickReplyBean> data) {
            super(R.layout.im_msg_dialog_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuickReplyBean item) {
            helper.setText(R.id.tv_name, item.getContent());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the text before the dialog is dismissed.
                    QuickMessageDialog.this.onEvaluateListener.onQuickContent(item.getContent());
                    QuickMessageDialog.this.dismiss();
                }
            });
        }
    }

    public interface OnQuickMessageClickListener {
        void onQuickContent(String content);
    }

}
