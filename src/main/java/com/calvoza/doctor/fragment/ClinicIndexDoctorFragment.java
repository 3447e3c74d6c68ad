/*
 * Shows a paged list of doctors with pull-to-refresh and load-more. Arguments supply the query
 * ids, the profession type and the top-bar title. The presenter is called with a page number,
 * which lives in the field page. It calls back into getDocListSucc or getDocListErr, which stop
 * both refresh spinners and either fill the adapter or roll the page back. Each row is drawn by
 * the inner ListAdapter, which shows one priced label for each recognised service id.
 */
package com.calvoza.doctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.image.ImageLoader;
import com.lib.utils.DataUtil;
import com.lib.utils.RxTextTool;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.RoomAllDoctorBean;
import com.calvoza.doctor.mvp.presenter.ClinicIndexPresenter;
import com.calvoza.doctor.mvp.presenter.impl.ClinicIndexPresenterImpl;
import com.calvoza.doctor.mvp.view.ClinicIndexView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

//首页门诊之更多医生
public class ClinicIndexDoctorFragment extends BaseFragment implements ClinicIndexView {


    private ClinicIndexPresenter presenter;
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    private String id;
    private String roomId;

    @Override
    public void initView() {
        // The presenter must exist and be attached before initData runs, because initData calls it
        // straight away.
        presenter = new ClinicIndexPresenterImpl();
        presenter.onAttach(this);
        // Each value falls back to its default only when arguments exist; with no arguments, all
        // four fields stay null.
        Bundle extras = getArguments();
        if (extras != null) {
            id = extras.getString("id", "");
            roomId = extras.getString("roomId", "");
            professionType = extras.getString("professionType", "");
            title = extras.getString("title", "全部医师");
        }
        mTopbar.setTitle(title);
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        // The adapter starts with no data; the first getDocListSucc call fills it.
        mliAdapter = new ListAdapter(null);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(mliAdapter);


        // Both callbacks share the field page. Load more requests page + 1, and refresh resets to
        // page 1 and re-enables load more, since reaching the last page turns it off.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // page is raised before the request; getDocListErr lowers it again, so a failed
                // page is asked for once more on the next load.
                page++;
                presenter.getDocList(id, professionType, page);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                refresh.setEnableLoadMore(true);
                page = 1;
                presenter.getDocList(id, professionType, page);
            }
        });


    }
    private String professionType;
    private String title;
    @Override
    public int initLayout() {
        return R.layout.fragment_refresh_list_white_topbar;
    }

    @Override
    public void initData() {
        presenter.getDocList(id, professionType, page);

    }

    @Override
    public void initListener() {
    }

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int page = 1;
    private ListAdapter mliAdapter;
    /**
     * The inflated view is not attached to mRv; the adapter takes it as its empty view.
     */
    private View getEmptyDataView() {

        View view = getLayoutInflater().inflate(R.layout.layout_no_data, mRv, false);
        return view;

    }

    @Override
    public void getDocListSucc(RoomAllDoctorBean beans) {
        // Both spinners are stopped on every result, since this callback does not know whether a
        // refresh or a load-more started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 replaces the list and later pages append to it. When the server reports no next
        // page, load more is switched off; page 1 with a total of 0 clears the list and shows the
        // empty view.
        if (beans.getPaginator().isHasNextPage()) {
            if (page == 1) {
                mliAdapter.setNewInstance(beans.getList());
            } else {
                mliAdapter.addData(beans.getList());
            }
        } else {
            if (refresh != null) {
                refresh.setEnableLoadMore(false);
            }
            if (page == 1) {
                {
                    if (beans.getPaginator().getTotal() > 0) {
                        mliAdapter.setNewInstance(beans.getList());
                    } else {
                        mliAdapter.setList(null);
                        mliAdapter.setEmptyView(getEmptyDataView());
                    }
                }


            } else {
                mliAdapter.addData(beans.getList());
            }
        }
    }

    /**
     * The only page of HolderActivity: leaving it closes the screen (the base class would open a
     * second home page in its place).
     */
    @Override
    public Object onLastFragmentFinish() {
        return null;
    }

    @Override
    public void getDocListErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Example: loading page 3 fails, so page goes back to 2, and the next load-more requests
        // page 3 again. Page 1 is never lowered to 0.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Binds one doctor per row: name, speciality, department, hospital, avatar, title tag, rest
     * marker and up to three service price labels.
     */
    class ListAdapter extends BaseQuickAdapter<RoomAllDoctorBean.ListBean, BaseViewHolder> {
        public ListAdapter(final List<RoomAllDoctorBean.ListBean> data) {
            super(R.layout.item_clinic_home_doctor, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final RoomAllDoctorBean.ListBean item) {

            TextView tvTw = helper.getView(R.id.tv_tw);
            TextView tvYy = helper.getView(R.id.tv_yy);
            TextView tvSp = helper.getView(R.id.tv_sp);
            // Rows are recycled, so all three labels are hidden first; otherwise a doctor without
            // a service would keep a label from an earlier row.
            tvTw.setVisibility(View.GONE);
            tvYy.setVisibility(View.GONE);
            tvSp.setVisibility(View.GONE);
            if (DataUtil.getSize2(item.getBusDoctorProvideOpenDetailsVoList())) {

                // Service id "17" fills tvTw, "18" fills tvYy and "19" fills tvSp. Other ids are
                // ignored, and a repeated id overwrites its label.
                for (int i = 0; i < item.getBusDoctorProvideOpenDetailsVoList().size(); i++) {
                    String serviceName = item.getBusDoctorProvideOpenDetailsVoList().get(i).getServiceName();
                    String visitAmount = item.getBusDoctorProvideOpenDetailsVoList().get(i).getVisitAmount();
                    String serviceId = item.getBusDoctorProvideOpenDetailsVoList().get(i).getServiceId() + "";

                    if (serviceId.equals("17")) {
                        //图文（无图文/图文开通）
                        tvTw.setVisibility(View.VISIBLE);


                        // The label's name is drawn in the text colour and the price in the money
                        // colour. An empty visitAmount prints 0 after the currency string.
                        RxTextTool.getBuilder("图文").setForegroundColor(getResources().getColor(R.color.app_text_color))

                                .append(getResources().getString(R.string.rmb) + (TextUtils.isEmpty(visitAmount) ? 0 : visitAmount)).setForegroundColor(getResources().getColor(R.color.app_text_money))
                                .into(tvTw);
                    } if (serviceId.equals("18")) {
                        tvYy.setVisibility(View.VISIBLE);


                        RxTextTool.getBuilder("语音").setForegroundColor(getResources().getColor(R.color.app_text_color))

                                .append(getResources().getString(R.string.rmb) + (TextUtils.isEmpty(visitAmount) ? 0 : visitAmount)).setForegroundColor(getResources().getColor(R.color.app_text_money))
                                .into(tvYy);
                    }
                    if (serviceId.equals("19")) {
                        tvSp.setVisibility(View.VISIBLE);
                        RxTextTool.getBuilder("视频").setForegroundColor(getResources().getColor(R.color.app_text_color))

                                .append(getResources().getString(R.string.rmb) + (TextUtils.isEmpty(visitAmount) ? 0 : visitAmount)).setForegroundColor(getResources().getColor(R.color.app_text_money))
                                .into(tvSp);
                    }

                }
            }

            TextView tvTag = helper.getView(R.id.tv_tag);
            TextView tvRest = helper.getView(R.id.tv_rest);
            String technicalTitles = item.getTechnicalTitles();
            tvTag.setText(technicalTitles);
            if(TextUtils.isEmpty(technicalTitles)){
                // INVISIBLE rather than GONE keeps the tag's space, so the row layout stays the
                // same with or without a title.
                tvTag.setVisibility(View.INVISIBLE);
            }else {
                tvTag.setVisibility(View.VISIBLE);
            }
            if (item.getRest()) {
                tvRest.setVisibility(View.VISIBLE);
            } else {
                tvRest.setVisibility(View.GONE);
            }


            // R.mipmap.ic_touxiang is passed as the image shown when the avatar cannot be loaded.
            ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.iv), item.getAvatar(),
                    R.mipmap.ic_touxiang);
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_special, item.getSpeciality())
                    .setText(R.id.tv_dept, item.getDeptName())
                    .setText(R.id.tv_hospotial, item.getHospitalName());


        }
    }

}
