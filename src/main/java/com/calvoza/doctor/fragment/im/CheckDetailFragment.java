/*
 * Shows the items a patient bought for one consultation and lets the doctor go on to issue the
 * matching form. The fragment arguments supply the consult id, source and type. initView picks the
 * check or lab-test wording from the type, and initData asks the presenter for the list. The
 * presenter answers through getList, which fills the adapter, the item count and the price total.
 * The post button asks OperaManager whether this consultation already has a form of that type;
 * only if not does it open InspectCheckActivity with the items as JSON and pop this fragment.
 */
package com.calvoza.doctor.fragment.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.utils.CommonUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.RxTextTool;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.InspectCheckActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.presenter.CheckDetailPresenter;
import com.calvoza.doctor.mvp.presenter.impl.CheckDetailPresenterImpl;
import com.calvoza.doctor.mvp.view.CheckDetailView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CheckDetailFragment extends BaseFragment implements CheckDetailView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_itemcount)
    TextView tvItemcount;
    @BindView(R.id.tv_totalamcount)
    TextView tvTotalamcount;
    @BindView(R.id.btn_post)
    QMUIRoundButton btnPost;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    /**
     * Binds itself to rv in its constructor. It starts empty and is filled by getList.
     */
    private InsAdapter mAdapter;
    private CheckDetailPresenter presenter;
    /**
     * Copied from the fragment arguments in initView. An inspectType of "1" selects the check
     * wording and any other value the lab-test wording. All three are sent to the presenter, and
     * the id and type are also passed to the next screen.
     */
    private String consultId="",inspectSource,inspectType;
    /**
     * Holds the last loaded items. Until getList runs it is the empty list, and that is what post
     * would serialize.
     */
    private List<InspectTypeBean.SonListBean> list=new ArrayList<>();

    @Override
    public void initView() {
        // The presenter is attached here because initData uses it and its results return through
        // this view.
        presenter = new CheckDetailPresenterImpl();
        presenter.onAttach(this);
        consultId=getArguments().getString("consultId");
        inspectSource=getArguments().getString("inspectSource");
        inspectType=getArguments().getString("inspectType");
        // equals is called on the argument itself, so inspectType must be present in the
        // arguments.
        if(inspectType.equals("1")){
            topbar.setTitle("检查详情");
            tvTitle.setText("患者在便民服务选购了如下检查项");
            tvTypeTitle.setText("检查项");
            btnPost.setText("开具检查单");
        }else {
            topbar.setTitle("检验详情");
            tvTitle.setText("患者在便民服务选购了如下检检项");
            tvTypeTitle.setText("检验项");
            btnPost.setText("开具检验单");
        }

        // Passing null starts the adapter with no data. The constructor also gives rv its layout
        // manager and this adapter.
        mAdapter=new InsAdapter(null,rv);
    }

    @OnClick(R.id.btn_post)
    void post(){
        //是否已经点开具检查单
        OperaManager.getInstance().checkInspect(consultId);
        // The answer to checkInspect arrives through this listener, and result decides whether the
        // form screen opens.
        OperaManager.getInstance().setOnCheckInspectListener(new OperaManager.OnCheckInspectListener() {
            @Override
            public void result(boolean isCheck, boolean isInspect) {
                // Only the flag matching this fragment's type blocks the post. A type of "1" is
                // stopped by isCheck and any other type by isInspect, each with a toast.
                if(inspectType.equals("1")){//检查
                    if(isCheck){
                        ToastUtils.showToast("本次咨询已为患者开具了检查单");
                        return;
                    }
                }else {
                    if(isInspect){
                        ToastUtils.showToast("本次咨询已为患者开具了检验单");
                        return;
                    }
                }
                // The next screen receives the consult id, the type and the loaded items as a JSON
                // string. This fragment is then popped, so going back from that screen skips it.
                Bundle bundle=new Bundle();
                bundle.putString("consultId",consultId);
                bundle.putString("inspectType",inspectType);
                bundle.putString("data", GsonUtils.toJsonString(list));
                CommonUtil.startActivity(context, InspectCheckActivity.class,bundle);
                popBackStack();
            }
        });
    }


    @Override
    public void initData() {
        presenter.getList(consultId,inspectSource,inspectType);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_check_detail;
    }



    @Override
    public void getList(InspectTypeBean data) {
        // The field and the adapter both take the same sonList. The field is what post later
        // serializes.
        list=data.getSonList();
        mAdapter.setNewInstance(data.getSonList());
        tvItemcount.setText("合计项目："+data.getSonList().size()+"个");
        // For example, prices "12.5" and "30" sum to 42.5, which is shown in red after the label
        // as ¥42.50.
        double totalPrice=0.00;
        for (int i = 0; i <data.getSonList().size() ; i++) {
            // Prices arrive as strings, and a non-numeric one throws NumberFormatException. The
            // sum is shown rounded to two decimal places.
            totalPrice+=Double.valueOf(data.getSonList().get(i).getPrice());
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        RxTextTool.getBuilder("合计总价：")
                .append("¥"+String.format(Locale.US,"%.2f",totalPrice))
                .setForegroundColor(context.getResources().getColor(R.color.app_color_red))
                .into(tvTotalamcount);
    }


    /**
     * Row adapter for item_im_inspect. As an inner class it can use the fragment's context for the
     * layout manager.
     */
    class InsAdapter extends BaseQuickAdapter<InspectTypeBean.SonListBean, BaseViewHolder> {

        public InsAdapter( List<InspectTypeBean.SonListBean> lists, RecyclerView rv) {
            super(R.layout.item_im_inspect,lists);
            rv.setLayoutManager(new LinearLayoutManager(CheckDetailFragment.this.context));
            rv.setAdapter(this);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, InspectTypeBean.SonListBean item) {
            baseViewHolder.setText(R.id.tv_title,item.getName());
            // The price is shown exactly as received, without the two-decimal formatting used for
            // the total.
            baseViewHolder.setText(R.id.tv_price,"¥"+item.getPrice());
        }
    }
}
