/*
 * Shows a bottom sheet that fetches one dictionary type and closes as soon as an entry is tapped,
 * passing its value, id, name and attr to the listener. The Builder stores title, dict_type and
 * the custom flag as arguments read in onCreate. onCreateView sets up an empty list, and onStart
 * fills it from the server response. When isCustom is set, an extra "自定义" entry with id -1 leads
 * the list. Tapping it opens a text prompt prefilled from setText and sends the typed text
 * instead.
 */
package com.calvoza.doctor.dialog.inspect;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.dialog.BaseBottomDialog;
import com.calvoza.doctor.model.inspect.DictBean;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//相关字典

public class DictSingleDialog extends BaseBottomDialog implements View.OnClickListener {


    private DictAdapter mListAdapter;

    private RecyclerView rv;

    private List<DictBean> mContentList = new ArrayList<>();

    private OnContentClickListener mOnContentClickListener;

    private String title = "";
    private String dict_type = "";
    /**
     * Default text for the custom prompt; it is read each time the prompt opens, so setText takes
     * effect for later prompts.
     */
    private String text = "";

    private boolean isCustom = false;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        isCustom = getArguments().getBoolean("isCustom");
        dict_type = getArguments().getString("dict_type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_select_list, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        rootView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dismiss());
        mListAdapter = new DictAdapter(null);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mListAdapter);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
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
                        // The list is cleared before the response is checked, so a null result
                        // leaves only the custom entry, if any, and the adapter is refreshed on
                        // every success.
                        mContentList.clear();
                        if (isCustom) {
                            DictBean dictBean = new DictBean();
                            dictBean.setValue("自定义");
                            dictBean.setId(-1);
                            mContentList.add(dictBean);
                        }
                        if (dictBeans != null) {
                            // Parsed entries go in as they are, with no filtering or copying.
                            mContentList.addAll(dictBeans);
                        }
                        mListAdapter.setNewInstance(mContentList);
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

    public void setOnCntentClickListener(OnContentClickListener onContentClickListener) {
        mOnContentClickListener = onContentClickListener;
    }


    /**
     * id, names and attr arrive as strings built with + "", so a null name or attr becomes the
     * text "null"; the custom prompt passes empty strings for all three.
     */
    public interface OnContentClickListener {
        void onContent(String value,String id,String names,String attr);
    }

    private void dialogDismis() {
        dismiss();
    }

    /**
     * Opens a text prompt; non-empty input goes to the listener as the value and closes both the
     * prompt and this sheet, while empty input keeps the prompt open and shows a toast.
     */
    private void editCustom() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getContext());
        builder.setTitle("请输入自定义名称")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .setPlaceholder("请输入名称")
                .setDefaultText(text)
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
                            mOnContentClickListener.onContent(text.toString(), "", "","");
                            dialog.dismiss();
                            dialogDismis();
                        } else {
                            ToastUtils.showToast("请输入预约上限人数");
                        }
                    }
                }).create(R.style.QMUI_Dialog)
                .show();
    }

    class DictAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

        public DictAdapter(List<DictBean> data) {
            super(R.layout.item_dialog_herbs_single, data);
        }

        @Override
        protected void convert(@NonNull @NotNull BaseViewHolder helper, DictBean item) {
            // Taken once at bind time from the item's index in the adapter's data, and captured by
            // the click handler below.
            int position = getItemPosition(item);
            helper.setText(R.id.tv_name, item.getValue());
            helper.getView(R.id.item_view).setOnClickListener(view -> {
                // The extra custom row is recognised by id -1; a server entry at index 0 whose
                // value is "自定义" also opens the prompt instead of being chosen.
                if (item.getId() == -1) {
                    editCustom();
                } else {
                    if (position == 0 && item.getValue().equals("自定义")) {
                        editCustom();
                    } else {
                        // Concatenating with "" turns each field into a string, e.g. id 12 becomes
                        // "12". The sheet then closes, so only one entry can be chosen per
                        // showing.
                        mOnContentClickListener.onContent(item.getValue(), item.getId() + "",item.getName() + "",item.getAttr() + "");
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Unset title and dict_type go into the bundle as null; build() must be used instead of the
     * constructor alone, since onCreate reads getArguments() without a null check.
     */
    public static class Builder {

        String title;
        boolean isCustom;
        String dict_type;


        public void setDict_type(String dict_type) {
            this.dict_type = dict_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public void setCustom(boolean custom) {
            isCustom = custom;
        }

        public DictSingleDialog build() {
            DictSingleDialog dialog = getCurrentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("dict_type", dict_type);
            bundle.putBoolean("isCustom", isCustom);
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * A subclass can override this to return its own dialog type, which build() then fills
         * with the same arguments.
         */
        protected DictSingleDialog getCurrentDialog() {
            return new DictSingleDialog();
        }
    }

}
