/*
 * Shows the herbs chosen for a Chinese-medicine prescription and lets the doctor change each
 * herb's amount and decoction method, or remove a herb, before handing the list on. When the
 * intent has extras, the list is the static ChineseHerbsActivity.checkList, shared by reference,
 * so edits here also change the other screen's list. Each edit is also copied into
 * ChineseHerbsActivity.mMedicinalBeanList, matched by drugNo. Results leave through EventBus:
 * tv_create posts the list as JSON and then "Herbsfinish", a message this activity also handles by
 * closing itself. tv_add either closes the screen or first asks the pharmacy search endpoint which
 * herbs it returns.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.GsonUtils;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.AltDialog;
import com.calvoza.doctor.dialog.HerbsAddDialog;
import com.calvoza.doctor.dialog.NoDrugAltDialog;
import com.calvoza.doctor.model.ChineseHerbsListBean;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChinesePrescriptionActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_herbs)
    RecyclerView rvHerbs;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_create)
    TextView mTvCreate;

    PrescriptionAdapter mAdapter;
    /**
     * Starts empty; initView swaps in the shared static list only when extras exist, so without
     * extras the screen shows no herbs.
     */
    private List<MedicinalBean.Medicine> checkList = new ArrayList<>();
    /**
     * Filled from the extras and sent to the pharmacy search; Bundle.getString yields null for a
     * missing key.
     */
    private String consultId = "";
    private String addressId = "";
    /**
     * Only a non-empty templateName sends tv_add through the pharmacy check in ishaveDrug.
     */
    private String templateName = "";
    private boolean isHasMore = true;

    @Override
    public int initLayout() {
        return R.layout.activity_chinese_prescription;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void initView() {
        topbar.setTitle("我的药方");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            consultId = bundle.getString("consultId");
            addressId = bundle.getString("addressId");
            // A reference assignment, not a copy: the adapter, this field and
            // ChineseHerbsActivity.checkList all become the same list.
            checkList = ChineseHerbsActivity.checkList;
        }
    }

    @Override
    public void initData() {
        // The adapter holds the same list object, so removals made through
        // ChineseHerbsActivity.checkList appear after notifyDataSetChanged.
        mAdapter = new PrescriptionAdapter(checkList);
        rvHerbs.setLayoutManager(new LinearLayoutManager(context));
        rvHerbs.setAdapter(mAdapter);

    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        if (refresh.getMsg().equals("ADDDIAGNOSE2") || refresh.getMsg().equals("ADDHERBAL")) {
        } else if (refresh.getMsg().equals("finish")) {

        }
        // This activity posts "Herbsfinish" itself in tv_create and ishaveDrug, so receiving it
        // here closes this screen as well.
        if (refresh.getMsg().equals("Herbsfinish")) {
            finish();
        }
    }

    class PrescriptionAdapter extends BaseQuickAdapter<MedicinalBean.Medicine, BaseViewHolder> {
        public PrescriptionAdapter(List<MedicinalBean.Medicine> data) {
            super(R.layout.item_list_prescription, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MedicinalBean.Medicine item) {
            // The position is captured when the row is bound. It indexes checkList, which is this
            // adapter's data.
            int index = getItemPosition(item);
            // Only selected herbs get text and click handlers; rows for unselected ones are left
            // as they are.
            if (!item.getSelect()) {
                return;
            }
            ((TextView) holder.getView(R.id.tv_title)).setText(item.getName());
            ((TextView) holder.getView(R.id.tv_dosage)).setText(item.getDosageUnit());
            TextView num = holder.getView(R.id.tv_num);
            num.setText(item.getCount());
            ((TextView) holder.getView(R.id.tv_decoct)).setText(item.getDecoctingMethod());
            num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HerbsAddDialog.Builder dialog = new HerbsAddDialog.Builder(ChinesePrescriptionActivity.this.context);
                    dialog.setMessage("修改用量");
                    dialog.setTitle(item.getName());
                    dialog.setTvDosage(item.getDosageUnit());
                    dialog.setNum(item.getCount());
                    dialog.setDecoct(item.getDecoctingMethod());
                    dialog.setFragmentManager(getSupportFragmentManager());
                    dialog.setOnDialogClickListener((count, decoct) -> {
                        // Float.parseFloat throws on text that is not a number; for example, with
                        // stock 10 an entry of "12" is rejected with a toast and nothing is saved,
                        // while "8" is applied.
                        if (Float.parseFloat(count)>item.getStock()){
                            ToastUtils.showToast("当前药材库存不足");
                            return;
                        }
                        num.setText(count);
                        // Written through the static list at the captured position, which is the
                        // same list this adapter shows.
                        ChineseHerbsActivity.checkList.get(index).setDecoctingMethod(decoct);
                        ChineseHerbsActivity.checkList.get(index).setCount(count);
                        // The search results are in another order, so the herb is found there by drugNo.
                        for (MedicinalBean.Medicine medicine : ChineseHerbsActivity.mMedicinalBeanList) {
                            if (medicine.getDrugNo().equals(item.getDrugNo())) {
                                medicine.setCount(count);
                                medicine.setDecoctingMethod(decoct);
                            }
                        }
                        notifyDataSetChanged();
                    });
                    dialog.build().show();
                }
            });
            holder.findView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AltDialog.Builder dialog = new AltDialog.Builder(ChinesePrescriptionActivity.this.context);
                    dialog.setTitle("确定删除该药品吗？");
                    dialog.setAltDiaClickListener(new AltDialog.OnAltDiaListener() {
                        @Override
                        public void onsure() {
                            Log.e("删除药品", index + "");
                            // Must run before remove(index), because after the removal the same
                            // index refers to a different herb.
                            for(MedicinalBean.Medicine medicine:ChineseHerbsActivity.mMedicinalBeanList){
                                if(medicine.getDrugNo().equals(checkList.get(index).getDrugNo())){
                                    medicine.setSelect(false);
                                }
                            }
                            // index is an int, so this calls List.remove by position, not by
                            // object.
                            ChineseHerbsActivity.checkList.remove(index);
                            // Tells subscribers such as the herb search screen to redraw their
                            // selection state.
                            EventBus.getDefault().post(new RefreshDataEvent("Herbsnotify"));
                            PrescriptionAdapter.this.notifyDataSetChanged();
                        }
                    });
                    dialog.build().show();
                }
            });
        }
    }

    @OnClick({R.id.tv_add, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
               if(!templateName.equals("")){
                   ishaveDrug();
               }else{
                   finish();
               }
                break;
            case R.id.tv_create:
                // Creating a prescription requires at least one herb in the list.
                if (checkList.size() < 1) {
                    ToastUtils.showToast("至少添加一种药品");
                    return;
                }
                // The list is posted before "Herbsfinish", so subscribers receive the data before
                // the close message.
                EventBus.getDefault().post(new RefreshDataEvent("CHINESEMEDICINELIST", GsonUtils.toJsonString(checkList)));
                EventBus.getDefault().post(new RefreshDataEvent("Herbsfinish"));
                finish();

                break;
        }
    }

    private void ishaveDrug(){
        // Only herb names are sent, as a JSON array in drugName, and only names are compared when
        // the reply comes back.
        List drug=new ArrayList();
        for(int i=0;i<checkList.size();i++){
            drug.add(checkList.get(i).getName());
        }
        // Collects missing herb names, each followed by a space; the result becomes the dialog
        // title.
        StringBuffer hasNot = new StringBuffer();
        HttpParam param = new HttpParam("/api/hospital/pharmacy/searchDrug")
                .param("consultId", consultId).param("addressId",addressId).param("drugName",drug).param("isGrassDrug",true)
                .json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<ChineseHerbsListBean>() {
                    @Override
                    public void onSuccess(ChineseHerbsListBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // An empty reply means no herb was found, so every name is listed; for
                        // example, the list [A, B] gives the title "A B ".
                        if(data.size()<1){
                            for(int k=0;k<checkList.size();k++){
                                hasNot.append(checkList.get(k).getName()+" ");
                            }
                            NoDrugAltDialog.Builder altdialog = new NoDrugAltDialog.Builder(ChinesePrescriptionActivity.this.context);
                            altdialog.setTitle(hasNot.toString());
                            altdialog.setAltDiaClickListener(new NoDrugAltDialog.OnAltDiaListener() {
                                @Override
                                public void onsure() {
                                    finish();
                                }

                            });
                            altdialog.build().show();
                        }else{
                            // collect the names of drugs the pharmacy did not return
                            for(int i=0;i<checkList.size();i++){
                                boolean found = false;
                                for(int j=0;j<data.size();j++){
                                    if(checkList.get(i).getName().equals(data.get(j).getName())){
                                        found = true;
                                    }
                                }
                                if(!found){
                                    hasNot.append(checkList.get(i).getName()+" ");
                                }
                            }
                            // trim removes the trailing separators; when every herb was found, the
                            // screen posts "showDrug" and "Herbsfinish" and then closes without a
                            // dialog.
                            if(hasNot.toString().trim().isEmpty()){
                                EventBus.getDefault().post(new RefreshDataEvent("showDrug"));
                                EventBus.getDefault().post(new RefreshDataEvent("Herbsfinish"));
                                finish();
                            }else{
                                // Confirming the dialog only closes this screen; no list or
                                // "Herbsfinish" is posted on this path.
                                NoDrugAltDialog.Builder altdialog = new NoDrugAltDialog.Builder(ChinesePrescriptionActivity.this.context);
                                altdialog.setTitle(hasNot.toString());
                                altdialog.setAltDiaClickListener(new NoDrugAltDialog.OnAltDiaListener() {
                                    @Override
                                    public void onsure() {
                                        finish();
                                    }

                                });
                                altdialog.build().show();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // On a request error the message is shown as a toast and the activity
                        // stays open.
                        ToastUtils.showToast(error.getMessage());
                    }
                });
    }
}
