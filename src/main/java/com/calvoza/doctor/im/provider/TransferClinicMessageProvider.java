/*
 * Displays the transfer-clinic card for TransferClinicMessage. newView inflates im_msg_transfer
 * and tags it with a holder for its one ConstraintLayout, and bindView leaves the layout as
 * inflated. The summary is the message content, and a tap shows 当前消息已失效 when the stored consult
 * type is "-1".
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.utils.CommonUtil;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.TransferClinicMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TransferClinicMessage.class)
public class TransferClinicMessageProvider extends IContainerItemProvider.MessageProvider<TransferClinicMessage> {
    private Context mContext;

    @Override
    public void bindView(View view, int position, TransferClinicMessage pokeMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
    }


    @Override
    public Spannable getContentSummary(Context context, TransferClinicMessage data) {
        String content = data.getContent();
        SpannableString spannableString = new SpannableString(content);

        return spannableString;
    }

    @Override
    public Spannable getContentSummary(TransferClinicMessage data) {
        // Only the Context variant supplies a summary; this one returns null.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, TransferClinicMessage pokeMessage, UIMessage uiMessage) {
        // The consult type is read from SPManager under SP_CONSULTID_TYPE before the
        // CommonUtil.onClick check, which ends the handler when it returns true.
        String consultIdType = SPManager.sGetString("SP_CONSULTID_TYPE");
        if (CommonUtil.onClick()){
            return;
        }
        // Only the exact value "-1" triggers the toast; with any other value the tap does nothing.
        if (consultIdType.equals("-1")){
            ToastUtils.showToast("当前消息已失效");
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext=context;
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_transfer, viewGroup, false);

        ViewHolder holder = new ViewHolder();
        holder.cl_alertTransfer= (ConstraintLayout) view.findViewById(R.id.cl_alertTransfer);
        view.setTag(holder);
        return view;
    }

    private class ViewHolder {
        ConstraintLayout cl_alertTransfer;
    }
}
