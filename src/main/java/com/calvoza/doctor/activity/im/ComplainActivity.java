/*
 * Shows a one-row list whose only entry opens the complaint web page for the "reportTargetId"
 * passed in the intent. initData reads the id and builds the adapter, and the adapter attaches
 * itself to the RecyclerView. initListener adds the back button and, only if the adapter already
 * exists, the row click that opens the page.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_complain)
    RecyclerView rv_complain;
    /**
     * Appended as a query parameter to the complaint page URL. It is "" when the extras lack the
     * key.
     */
    private String reportTargetId;
    private ComplainAdapter adapter;

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // adapter is created only in initData, and only when extras exist, so it may be null
        // when this line runs.
        if (adapter == null) {
            return;
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked position is ignored, so any row opens the same page.
                AppManager.getInstance()
                        .goWeb(context, WebUrlConfig.COMPLAIN_LIST + "?reportTargetId=" + reportTargetId, "投诉");
            }
        });
    }

    @Override
    public void initView() {
        topbar.setTitle("聊天详情");
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // The default argument gives "" instead of null when the key is missing.
        reportTargetId = bundle.getString("reportTargetId", "");
        List<String> list = new ArrayList<>();
        list.add(new String("投诉"));
        adapter = new ComplainAdapter(list, rv_complain);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_im_complain;
    }

    class ComplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ComplainAdapter(List<String> data, RecyclerView recyclerView) {
            super(R.layout.item_im_complain, data);
            // Constructing the adapter also installs it and a vertical layout manager on the given
            // RecyclerView, so no separate setup is needed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }
}
