/*
 * The type extra is read once in initView and used twice: as the query key for presenter.getList,
 * and echoed back in the result. A caller sharing one result handler across several inputs can
 * therefore tell which field the picked text belongs to. The presenter fills the rows through
 * getListSucc, and the rows are plain strings.
 */
package com.calvoza.doctor.activity.im;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.mvp.presenter.HistoryEditInputPresenter;
import com.calvoza.doctor.mvp.presenter.impl.HistoryEditInputPresenterImpl;
import com.calvoza.doctor.mvp.view.HistoryEditInputView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the texts entered earlier for one input ("type" extra); a tapped text goes back to the
 * caller as result 13 with "his" and "type".
 */
public class HistoryEditInputActivity extends BaseActivity implements HistoryEditInputView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private HistoryEditInputPresenter presenter;
    private HistoryAdapter mAdapter;
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_history_edit_input;
    }

    @Override
    public void initView() {
        topbar.setTitle("历史记录");
        // Without the extra the type is 0, and that 0 is both queried and returned.
        type = getIntent().getIntExtra("type", 0);
        mAdapter = new HistoryAdapter();
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(mAdapter);
        // The empty view is set before any data arrives, so it shows until getListSucc brings
        // rows.
        mAdapter.setEmptyView(R.layout.layout_no_data);
        presenter = new HistoryEditInputPresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        presenter.getList(type);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The tapped row's string itself is returned, not its index.
            intent.putExtra("his", mAdapter.getItem(position));
            intent.putExtra("type", type);
            setResult(13, intent);
            finish();
        });
    }

    @Override
    public void getListSucc(HistoryListBean historyListBean) {
        // A null bean clears the rows, which brings back the empty view; getListErr leaves the
        // list as it was.
        mAdapter.setList(historyListBean == null ? null : historyListBean.getHistoryList());
    }

    @Override
    public void getListErr() {
    }

    class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        HistoryAdapter() {
            super(R.layout.item_dialog_herbs_single);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }

    public static class HistoryListBean {
        /**
         * Starts as an empty list, so a bean built here never hands back null.
         */
        private List<String> historyList = new ArrayList<>();

        public List<String> getHistoryList() {
            return historyList;
        }
    }
}
