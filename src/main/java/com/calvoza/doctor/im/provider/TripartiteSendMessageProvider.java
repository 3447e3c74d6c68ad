/*
 * Shows the card for sending a tripartite request. newView inflates im_msg_tripartite and keeps
 * its three text views in a holder on the tag, and bindView copies the amount, doctor names and
 * start time into them. The summary text is the message content, and a tap goes no further than
 * the CommonUtil.onClick check.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.TripartiteSendMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 自定义的消息模板——发送三方诉求
 */
@ProviderTag(messageContent = TripartiteSendMessage.class,
        showPortrait = true,
        showProgress = false)
public class TripartiteSendMessageProvider extends IContainerItemProvider.MessageProvider<TripartiteSendMessage> {

    private Context mContext;

    private class ViewHolder {
        TextView tv_cTip, tv_tagdTime,tv_cDoctors;

    }

    @Override
    public void bindView(View v, final int i, final TripartiteSendMessage reMessage, UIMessage uiMessage) {
        ViewHolder vh = (ViewHolder) v.getTag();
        // Each field is set only when its getter returns non-null, so a missing value leaves the
        // view's current text. An amount of 50 shows as "50元".
        if(reMessage.getAmount()!=null)vh.tv_cTip.setText(reMessage.getAmount()+"元");
        if(reMessage.getDoctorNames()!=null)vh.tv_cDoctors.setText(reMessage.getDoctorNames());
        if(reMessage.getContent()!=null)vh.tv_tagdTime.setText(reMessage.getStartTime());
    }

    @Override
    public Spannable getContentSummary(TripartiteSendMessage data) {
        // Returns null; the Context variant below gives the summary.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, TripartiteSendMessage data) {
        String content = data.getContent();
        SpannableString spannableString = new SpannableString(content);

        return spannableString;
    }

    @Override
    public void onItemClick(View view, int i, TripartiteSendMessage insureCardMessage, UIMessage uiMessage) {
        // Returns when CommonUtil.onClick is true; otherwise the tap also has no further effect.
        if (CommonUtil.onClick()) return;

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext=context;
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_tripartite, viewGroup, false);
        ViewHolder vh = new ViewHolder();

        vh.tv_cTip = (TextView) view.findViewById(R.id.tv_cTip);
        vh.tv_tagdTime = (TextView) view.findViewById(R.id.tv_tagdTime);
        vh.tv_cDoctors = (TextView) view.findViewById(R.id.tv_cDoctors);
        view.setTag(vh);
        return view;
    }
}
