/*
 * Shows a bottom sheet that fetches one dictionary type from the server and lets the user check
 * several of its entries, reporting them as comma-joined value, id and name strings. The Builder
 * packs title, selectMsg, the none and custom flags and dict_type into arguments that onCreate
 * reads back. onCreateView builds the list and buttons, and onStart fetches the entries and
 * rebuilds mContentList with check states taken from selectMsg. The inner adapter toggles check
 * flags on the shared DictBean objects, and OK reads those flags back. When isnone is set, an
 * extra entry with id -1 sits at index 0 and is exclusive of the others.
 */
package com.calvoza.doctor.dialog.inspect;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.ScreenUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.dialog.BaseBottomDialog;
import com.calvoza.doctor.model.inspect.DictBean;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

//相关字典

public class DictMultiDialog extends BaseBottomDialog implements View.OnClickListener {


    /**
     * Created in onCreateView with no data; onStart hands it mContentList, so the adapter and the
     * OK handler read and change the same DictBean objects.
     */
    private DictAdapter mListAdapter;

    private RecyclerView rv;
    private ConstraintLayout ll_custom;
    private ConstraintLayout cc_content;

    /**
     * Holds the rows shown, with the "无" entry at index 0 when isnone is true; it is cleared and
     * refilled on each successful fetch that returns entries.
     */
    private List<DictBean> mContentList = new ArrayList<>();

    /**
     * Must be set before OK is pressed with entries or before the custom prompt is confirmed,
     * since both call it without a null check.
     */
    private OnContentClickListener mOnContentClickListener;

    private String title = "";
    /**
     * Comma-separated values to preselect; each row's value must equal one whole piece after
     * splitting on ",".
     */
    private String selectMsg = "";
    private boolean isnone = false;
    private boolean isCustom = false;
    private String dict_type = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectMsg comes from the bundle unless setSelectMsg already set it. setSelectMsg must
        // run before onStart and must not pass null.
        if (TextUtils.isEmpty(selectMsg)) {
            selectMsg = getArguments().getString("selectMsg", "");
        }
        title = getArguments().getString("title");
        isnone = getArguments().getBoolean("isnone");
        isCustom = getArguments().getBoolean("isCustom");
        dict_type = getArguments().getString("dict_type");
    }

    /**
     * A non-empty value set here wins over the bundle's selectMsg, while an empty string lets the
     * bundle value through in onCreate.
     */
    public void setSelectMsg(String selectMsg) {
        this.selectMsg = selectMsg;
        Log.e("aaa", "DictMultiDialog: setSelectMsg:  line:79  "+ selectMsg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_multi_select_list, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        QMUIRoundButton btnOk = (QMUIRoundButton) rootView.findViewById(R.id.btn_ok);
        ll_custom = rootView.findViewById(R.id.cc_custom);
        cc_content = rootView.findViewById(R.id.cc_content);
        // Caps the content area at half the screen height, e.g. 1000 px on a 2000 px screen, so a
        // long dictionary scrolls inside it.
        cc_content.setMaxHeight((int) (ScreenUtil.getScreenHeight(getContext()) * 0.5));
        // The custom row keeps the layout's own visibility unless isCustom is true.
        if (isCustom) {
            ll_custom.setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCustom();
            }
        });
        // Starts with no data, so the list stays blank until onStart's request succeeds.
        mListAdapter = new DictAdapter(null);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mListAdapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without dismissing whenever CommonUtil.onClick() reports true.
                if (CommonUtil.onClick()) return;
                // With an empty list the listener is not called and the dialog simply closes.
                if (DataUtil.idNotNull(mContentList)) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer id =new StringBuffer();
                    StringBuffer name =new StringBuffer();
                    // Walks the rows in list order, so the three strings stay aligned: the nth
                    // value, id and name all come from the same checked entry.
                    for (int i = 0; i < mContentList.size(); i++) {
                        if (mContentList.get(i).isCheck()) {
                            value.append(mContentList.get(i).getValue()).append(",");
                            id.append(mContentList.get(i).getId()).append(",");
                            name.append(mContentList.get(i).getName()).append(",");
                        }
                    }

                    // Drops the trailing comma, e.g. checked values A and B build "A,B," and give
                    // "A,B"; with nothing checked all three strings are empty and the listener
                    // still gets them.
                    String res = !TextUtils.isEmpty(value) ? value.substring(0, value.length() - 1) : "";
                    String idstr = !TextUtils.isEmpty(id) ? id.substring(0, id.length() - 1) : "";
                    String namestr = !TextUtils.isEmpty(name) ? name.substring(0, name.length() - 1) : "";

                    mOnContentClickListener.onContent(res.toString(),idstr.toString(),namestr.toString());
                }

                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("aaa", "DictMultiDialog: onStart:  line:152  "  );
        HttpParam param = new HttpParam("/api/base/sys/dict/list")
                .param("dictType", dict_type)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String json, Map<String, String> headers) {
                        super.onSuccess(json, headers);

                        List<DictBean> dictBeans = JSON.parseArray(json, DictBean.class);

                        // The list is rebuilt on every successful response with entries. onStart
                        // runs each time the dialog becomes visible, so the dictionary is fetched
                        // again and check states are recomputed from selectMsg.
                        // setNewInstance runs only when the response has entries. A null or empty
                        // response leaves the adapter's data as it was.
                        if (DataUtil.idNotNull(dictBeans)) {
                            mContentList.clear();
                            // The "无" entry is built fresh each time with id -1, the mark the
                            // adapter uses to recognise it, and is checked when selectMsg contains
                            // "无".
                            if (isnone) {
                                DictBean none = new DictBean();
                                none.setName("无");
                                none.setValue("无");
                                none.setId(-1);
                                if (Arrays.asList(selectMsg.split(",")).contains("无")){
                                    none.setCheck(true);
                                }else {
                                    none.setCheck(false);
                                }
                                none.setDictType(dict_type);
                                mContentList.add(none);
                            }

                            for (int i = 0; i < dictBeans.size(); i++) {
                                // Server entries whose value is "无" are dropped even when isnone
                                // is false, so that value is offered only through the extra entry;
                                // every entry needs a non-null value here.
                                if (!dictBeans.get(i).getValue().equals("无")){
                                    // Copies into a new DictBean instead of reusing the parsed
                                    // one, carrying over only name, value, id and dictType.
                                    DictBean dictBean = new DictBean();
                                    dictBean.setName(dictBeans.get(i).getName());
                                    String value = dictBeans.get(i).getValue();
                                    dictBean.setValue(value);
                                    dictBean.setId(dictBeans.get(i).getId());
                                    dictBean.setDictType(dictBeans.get(i).getDictType());
                                    // Preselection looks the value up among the comma-joined
                                    // values of selectMsg, as OK joins them.
                                    if (Arrays.asList(selectMsg.split(",")).contains(value)) {
                                        dictBean.setCheck(true);
                                    }else {
                                        dictBean.setCheck(false);
                                    }
                                    mContentList.add(dictBean);
                                }

                            }
                            // Hands the rebuilt list to the adapter and redraws all rows, so check
                            // states from selectMsg show at once.
                            mListAdapter.setNewInstance(mContentList);
                            mListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(com.lib.net.error.Error e, Map<String, String> headers) {
                        super.onError(e, headers);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Opens a text prompt; non-empty input is sent as the value with empty id and name and closes
     * both the prompt and this sheet, while empty input keeps the prompt open and shows a toast.
     */
    private void editCustom() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getContext());
        builder.setTitle("请输入自定义名称")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .setPlaceholder("请输入名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            mOnContentClickListener.onContent(text.toString(), "", "");
                            dialog.dismiss();
                            dialogDismis();
                        } else {
                            ToastUtils.showToast("请输入预约上限人数");
                        }
                    }
                }).create(R.style.QMUI_Dialog)
                .show();
    }

    public void setOnCntentClickListener(OnContentClickListener onContentClickListener) {
        mOnContentClickListener = onContentClickListener;
    }


    /**
     * value, id and goodsname get the comma-joined strings from OK, or the typed text plus two
     * empty strings from the custom prompt.
     */
    public interface OnContentClickListener {
        void onContent(String value,String id,String goodsname);
    }

    private void dialogDismis() {
        dismiss();
    }


    /**
     * Binds each DictBean's value to the row text and its check flag to the checkbox; taps change
     * flags on the list items and then redraw every row.
     */
    class DictAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

        public DictAdapter(List<DictBean> data) {
            super(R.layout.item_dialog_herbs_multi, data);
        }

        @Override
        protected void convert(@NonNull @NotNull BaseViewHolder helper, DictBean item) {
            helper.setText(R.id.tv_name, item.getValue());
            CheckBox checkBox = helper.getView(R.id.cbx);
            if (item.isCheck()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the "无" row unchecks every row and then checks that row; tapping it
                    // again leaves it checked.
                    if (item.getId() == -1) {
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).setCheck(false);
                        }
                        getData().get(helper.getLayoutPosition()).setCheck(true);
                        notifyDataSetChanged();
                    } else {
                        // Any other tap first unchecks index 0, which holds the "无" entry whenever
                        // isnone is true, and then flips the tapped row's own flag.
                        if (isnone) {
                            getData().get(0).setCheck(false);
                        }
                        if (item.isCheck()) {
                            item.setCheck(false);
                        } else {
                            item.setCheck(true);
                        }
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }

    /**
     * Collects settings into the argument keys that onCreate reads; build() must be used instead
     * of the constructor alone, because onCreate calls getArguments() without a null check.
     */
    public static class Builder {

        String title;
        String selectMsg;
        boolean isNone;
        boolean isCustom;
        String dict_type;


        public void setTitle(String title) {
            this.title = title;
        }

        public void setDict_type(String dict_type) {
            this.dict_type = dict_type;
        }

        public void setSelectMsg(String selectMsg) {
            this.selectMsg = selectMsg;
        }

        public void setNone(boolean none) {
            isNone = none;
        }

        public void setCustom(boolean custom) {
            isCustom = custom;
        }

        public DictMultiDialog build() {
            DictMultiDialog dialog = getCurrentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title",title);
            bundle.putString("selectMsg",selectMsg);
            bundle.putBoolean("isnone",isNone);
            bundle.putBoolean("isCustom",isCustom);
            bundle.putString("dict_type",dict_type);
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * A subclass can override this to return its own dialog type, which build() then fills
         * with the same arguments.
         */
        protected DictMultiDialog getCurrentDialog() {
            return new DictMultiDialog();
        }
    }

}
