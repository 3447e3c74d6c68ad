/*
 * Shows the detail of one patient consult. initView attaches a presenter and reads consultId from
 * the arguments, initData asks the presenter for that consult, and the getList view callback turns
 * the returned ConsultDetailBean into rows. Each row is a ConsultBean whose type picks how
 * ConsultAdapter draws it: "txt" rows show a title and text, and "img" rows show a title and a
 * grid of thumbnails that open a full-screen preview. For a prescription consult with a
 * prescription id, the container is stretched to screen height and the WebView loads the
 * prescription page.
 */
package com.calvoza.doctor.fragment.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.image.ImageLoader;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.ScreenUtil;
import com.lib.utils.WebUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.ActivityImagePreview;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.ConsultDetailBean;
import com.calvoza.doctor.mvp.presenter.PatientConsultDetailPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientConsultDetailPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientConsultDetailView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

public class PatientConsultDetaiFragment extends BaseFragment implements PatientConsultDetailView {
    /**
     * Loaded only for a consult of type 16 with a prescription id; otherwise it is never
     * configured or loaded.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.rv_list)
    RecyclerView rv;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    /**
     * Given the full screen height before the prescription page loads.
     */
    @BindView(R.id.llw)
    LinearLayout mLlw;
    private PatientConsultDetailPresenter presenter;
    private String consultId;
    /**
     * Rows rendered by mConsultAdapter; getList only appends to this list and nothing in this
     * class clears it.
     */
    private List<ConsultBean> list = new ArrayList<>();
    private ConsultAdapter mConsultAdapter;
    private ConsultDetailBean mDetailBean=new ConsultDetailBean();



    @Override
    public void initData() {
        // initView must run first, because it creates the presenter and sets consultId.
        presenter.getList(consultId);
    }


    /**
     * getList calls this just before loadUrl, so these settings are in place for the prescription
     * page.
     */
    private void initWebview() {
        ///执行javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);//可读取本地文件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

    }

    @Override
    public void initView() {
        // The presenter is created and attached here, so initData must not run before initView.
        presenter = new PatientConsultDetailPresenterImpl();
        presenter.onAttach(this);
        // The constructor gives rv a vertical layout manager and sets itself as its adapter; it
        // has no rows until getList supplies them.
        mConsultAdapter = new ConsultAdapter(null, rv);
        // getArguments() must be non-null here, or this line throws NullPointerException.
        consultId = getArguments().getString("consultId");
    }

    /**
     * Adds one thumbnail for the image whose index equals the layout's current child count.
     * Calling it n times on an emptied layout therefore shows img[0] to img[n-1] in order; with
     * three URLs, the calls pick indices 0, 1 and 2.
     */
    private void addLayout(QMUIFloatLayout floatLayout, final List<String> img) {

        // Captured once, so each thumbnail's click listener opens the preview at that thumbnail's
        // own index.
        final int position = floatLayout.getChildCount();
        final String s = img.get(position);
        ImageView view = new ImageView(context);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.getSize2(img)) {
                    Intent intent = new Intent(context, ActivityImagePreview.class);
                    Bundle bundle = new Bundle();
                    // The preview gets the whole list plus the tapped index; the cast requires img
                    // to be an ArrayList at runtime.
                    bundle.putStringArrayList("list", (ArrayList<String>) img);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        ImageLoader.getInstance().displayImage(view, s);
        // 86 dp is converted to pixels, so each thumbnail is the same square size on every screen
        // density.
        int dpToPx = QMUIDisplayHelper.dpToPx(86);
        floatLayout.addView(view, new ViewGroup.LayoutParams(dpToPx, dpToPx));
    }

    @Override
    public void getList(ConsultDetailBean data) {

        // The consult type decides the tag image and which rows appear, and in what order.
        switch (data.getConsultType()) {
            //开药
            case 16:
                ivTag.setBackgroundResource(CommonUtil.getTypeDrawable(context, data.getConsultType()));
                list.add(new ConsultBean("txt", "确诊疾病：", data.getDisease(), null));
                list.add(new ConsultBean("txt", "病情描述：", data.getConsultContent(), null));
                list.add(new ConsultBean("txt", "预购药品：", data.getUseDrugContent(), null));
                list.add(new ConsultBean("txt", "用药天数：", data.getUseDrugDays(), null));
                if (!TextUtils.isEmpty(data.getPrescriptionId())) {
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mLlw.getLayoutParams();
                    linearParams.height= ScreenUtil.getScreenHeight(context);
                    mLlw.setLayoutParams(linearParams);
                    String url = WebUrlConfig.RECIPELDETAILS + "?id=" + data.getPrescriptionId();
                    // Cookies for this URL are synced before loadUrl, so the page request already
                    // carries them.
                    WebUtil.syncWebCookie(getContext(), url);
                    initWebview();

                    mWebView.loadUrl(url);
                    list.add(new ConsultBean("img", "已开处方：", null, data.getPrescriptionImg()));
                }
                break;
            case 17:
            case 19:
            case 18:
                // Diagnosis type 1 gets the chu tag and no disease row. Any other value gets the
                // fu tag and a disease row first. For example, type 18 with diagnosis type 2
                // yields four rows, while diagnosis type 1 yields three.
                if (data.getDiagnosisType() == 1) {
                    ivTag.setBackgroundResource(R.drawable.ic_tag_chu);
                } else {
                    ivTag.setBackgroundResource(R.drawable.ic_tag_fu);
                    list.add(new ConsultBean("txt", "确诊疾病：", data.getDisease(), null));
                }
                list.add(new ConsultBean("txt", "病情描述：", data.getConsultContent(), null));
                list.add(new ConsultBean("txt", "用药情况：", data.getUseDrugContent(), null));
                list.add(new ConsultBean("img", "病历资料：", null, data.getConsultImages()));
                break;
            case 21:
                ivTag.setBackgroundResource(CommonUtil.getTypeDrawable(context, data.getConsultType()));
                // Same rows as the default case plus the disease, with the description listed
                // before the disease.
                list.add(new ConsultBean("txt", "病情描述：", data.getConsultContent(), null));
                list.add(new ConsultBean("txt", "确诊疾病：", data.getDisease(), null));
                list.add(new ConsultBean("img", "病历资料：", null, data.getConsultImages()));
                break;
            default:
                // Any other type shows only the description and the record images.
                ivTag.setBackgroundResource(CommonUtil.getTypeDrawable(context, data.getConsultType()));
                list.add(new ConsultBean("txt", "病情描述：", data.getConsultContent(), null));
                list.add(new ConsultBean("img", "病历资料：", null, data.getConsultImages()));
                break;
        }
        // The adapter is handed the field list itself, so it renders every row collected so far.
        mConsultAdapter.setNewInstance(list);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_patient_info_counst;
    }

    @Override
    public void initListener() {

    }

    /**
     * One display row. type selects the branch in convert, title labels the row, content feeds
     * "txt" rows and img holds the URLs for "img" rows.
     */
    public static class ConsultBean {
        String type;
        String content;
        String title;
        List<String> img;
        String url;

        public ConsultBean() {
        }

        public ConsultBean(String type, String title, String content, List<String> img) {

            this.type = type;
            this.content = content;
            this.title = title;
            this.img = img;
            this.url=url;
        }
    }

    class ConsultAdapter extends BaseQuickAdapter<ConsultBean, BaseViewHolder> {

        public ConsultAdapter(List<ConsultBean> data, RecyclerView recyclerView) {
            super(R.layout.item_patient_info_consult, data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvContent = helper.getView(R.id.tv_content);

            QMUIFloatLayout floatLayout = helper.getView(R.id.floatView);

            tvTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            floatLayout.setVisibility(View.GONE);

            if (item.type.equals("txt")) {
                tvTitle.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                tvTitle.setText(item.title);
                // Null or empty content shows "无" instead of a blank line.
                if (!TextUtils.isEmpty(item.content)) {
                    tvContent.setText(item.content);
                } else {
                    tvContent.setText("无");
                }
            } else if (item.type.equals("img")) {
                tvTitle.setVisibility(View.VISIBLE);
                floatLayout.setVisibility(View.VISIBLE);
                tvTitle.setText(item.title);
                floatLayout.setMaxNumber(4);
                // A recycled row may still hold thumbnails from another item, so they are removed
                // before new ones are added.
                if (floatLayout.getChildCount() > 0) {
                    // remove from the end so no child is skipped while removing
                    for (int i = floatLayout.getChildCount() - 1; i >= 0; i--) {
                        floatLayout.removeView(floatLayout.getChildAt(i));
                    }
                }
                if (DataUtil.idNotNull(item.img)) {
                    // Each pass adds one child; addLayout uses the growing child count as the
                    // image index.
                    for (int i = 0; i < item.img.size(); i++) {
                        addLayout(floatLayout, item.img);
                    }
                }
            } else if (item.type.equals("web")) {
                // The content view is made visible here, but no text is set for it in this branch.
                tvTitle.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                tvTitle.setText(item.title);
            }
        }

    }
}
