/*
 * Edits the entries of a follow-up plan, one row per entry, each with a numbered title, a text box
 * capped at 100 characters with a counter, a voice button and a date picker. Edits are written
 * straight back into the bound FollowUpVoListBean, so the caller reads the current content, name
 * and send time from its own list. Delete and voice taps call the listeners the caller sets
 * through setDeleteListener and setVoiceListener, so both must be set before rows can be tapped.
 * Each EditText keeps its current TextWatcher in its tag, so a recycled view can drop the old
 * watcher before being bound to another item.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lib.utils.TimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.model.FollowInfoBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Date;
import java.util.List;

public class SFContentAdapter extends BaseRecyclerAdapter<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> {


    private Context mContext;
    private OnDeleteClickListener listener;
    private OnVoiceClickListener voiceListener;
    /**
     * One field shared by every row, holding the length of whichever input last fired its watcher.
     */
    private int textLength = 0;


    public SFContentAdapter(Context context, List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> list, RecyclerView rv) {
        super(context, list);
        this.mContext = context;
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(this);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean item) {
        QMUIRoundButton layClose = holder.getView(R.id.lay_content_del);
        final TextView tvContentName = holder.getTextView(R.id.tv_content_name);
        // Titles are numbered from one; position 0 shows 随访时间1.
        tvContentName.setText("随访时间" + (position + 1));
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                listener.onItemClick(position);
            }
        });
        final EditText etSfContentInput = holder.getEditText(R.id.et_sf_content_input);
        final TextView etSfContentTextNum = holder.getTextView(R.id.et_sf_content_text_num);

        // Drop the watcher left by a recycled view before binding new content
        etSfContentInput.removeTextChangedListener((TextWatcher) (etSfContentInput.getTag()));

        // The text is set while no watcher is attached, so loading saved content neither truncates
        // the text nor rewrites the item.
        etSfContentInput.setText(item.getContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textLength = etSfContentInput.getText().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textLength = etSfContentInput.getText().length();
                // Over 100 characters, for example after pasting 130, the text is cut to its first
                // 100. That setText fires this same watcher again, and the second pass, now at
                // length 100, updates the counter to 100/100 and stores the content.
                if (textLength > 100) {
                    CharSequence inputStr = etSfContentInput.getText().subSequence(0, 100);
                    etSfContentInput.setText(inputStr);
                    return;
                }
                etSfContentTextNum.setText(textLength + "/100");
                // The content is stored trimmed, so leading and trailing spaces stay in the box
                // but not in the item.
                item.setContent(etSfContentInput.getText().toString().trim());
            }
        };

        etSfContentInput.addTextChangedListener(watcher);
        etSfContentInput.setTag(watcher);
        // The row title is copied into the item's name, tying each entry's name to its current
        // position.
        item.setName(tvContentName.getText().toString().trim());

        holder.getView(R.id.btn_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the trimmed current text together with the item, so it can
                // update that entry itself.
                voiceListener.onItemClick(etSfContentInput.getText().toString().trim(),item);
            }
        });


        final TextView tvVisitDate = holder.getTextView(R.id.tv_visit_date);
        // Send time takes priority over create time; when both are empty, the field is blank.
        String visitDate = !TextUtils.isEmpty(item.getSendTime()) ? item.getSendTime() : item.getCreateTime();
        tvVisitDate.setText(TextUtils.isEmpty(visitDate) ? "" : visitDate);
        tvVisitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String currentTime = TimeUtil.timeStamp2Date(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                        tvVisitDate.setText(currentTime);
                        item.setSendTime(currentTime);
                    }
                });
                // All six fields are enabled, so the picker offers year through second, matching
                // the yyyy-MM-dd HH:mm:ss text that onTimeSelect stores.
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true})
                        .setSubmitColor(mContext.getResources().getColor(R.color.theme_color))
                        .setCancelColor(mContext.getResources().getColor(R.color.theme_color));
                TimePickerView timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
    }

    public void setDeleteListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    public void setVoiceListener(OnVoiceClickListener listener) {
        this.voiceListener = listener;
    }

    public interface OnDeleteClickListener {
        void onItemClick(int position);
    }
    public interface OnVoiceClickListener {

        void onItemClick(String text,FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean item);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.s_f_content_item;
    }
}
