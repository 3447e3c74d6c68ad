/*
 * Renders the custom notification message as a centred line of text, colouring chosen substrings
 * and opening a prescription-detail web page on tap. newView sets a link movement method on the
 * text view and stores the holder as the view tag. bindView builds the HTML text from the message
 * and its JSON list of patterns, and attaches a click listener that reads a reportId from the
 * message's JSON extra.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.CustomNotificationMessage;
import com.calvoza.doctor.manager.AppManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

@ProviderTag(messageContent = CustomNotificationMessage.class,
        centerInHorizontal = true,
        showSummaryWithName = false,
        showProgress = false, showWarning = false, showPortrait = false)
public class MyNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<CustomNotificationMessage> {


    @Override
    public void bindView(View v, int position, CustomNotificationMessage content, UIMessage message) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        final Context context = v.getContext();
        // Binding is skipped entirely when the content is null or its message text is empty.
        if (content != null && !TextUtils.isEmpty(content.getMessage())) {
            List<String> patternMessageList = new ArrayList<>();
            // The pattern list is a JSON array of strings. When the field is empty, the list stays
            // empty and no highlighting is done.
            if (!TextUtils.isEmpty(content.getPatternMessageList())) {
                patternMessageList = JSON.parseArray(content.getPatternMessageList(), String.class);
            }
            String message1 = content.getMessage();
            // Highlighting runs only when DataUtil.getSize2 accepts the list.
            if (DataUtil.getSize2(patternMessageList)) {
                for (int i = 0; i < patternMessageList.size(); i++) {
                    String s = patternMessageList.get(i);
                    // Every occurrence of each pattern is wrapped in a font tag. For example, the
                    // message "查看处方" with the pattern "处方" becomes "查看<font
                    // color='#1CA493'>处方</font>". Later patterns are matched against text that
                    // already contains the tags added by earlier ones.
                    message1 = message1.replace(s, "<font color='#1CA493'>" + s + "</font>");
                }
            }
            // Html.fromHtml parses the whole message as HTML, not just the inserted tags.
            holder.contentTextView.setText(Html.fromHtml(message1));
            holder.contentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped whenever CommonUtil.onClick() returns true.
                    if (CommonUtil.onClick()) {
                        return;
                    }
                    // The extra is parsed at click time as a JSON object when present. A missing
                    // reportId leaves id empty, and the page still opens; only "-1" stops
                    // navigation.
                    JSONObject jsonObject = JSON.parseObject(content.getExtra());
                    String id = "";
                    if (jsonObject != null && jsonObject.containsKey("reportId")){
                        id = jsonObject.getString("reportId");
                    }
                    if (id.equals("-1")){
                        return;
                    }
                    // The id is percent-encoded before being added as the query value. For
                    // example, "12 3" becomes "12%203", and an empty id gives "?id=".
                    String url = WebUrlConfig.RECIPELDETAILS +"?id=" +Uri.encode(id);
                    AppManager.getInstance().goWeb(context, url, "处方详情");
                }
            });
        }
    }

    @Override
    public Spannable getContentSummary(CustomNotificationMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomNotificationMessage data) {
        // A null or empty message gives no summary; otherwise the raw text is used, without
        // highlighting.
        if (data == null || TextUtils.isEmpty(data.getMessage())) {
            return null;
        }
        return new SpannableString(data.getMessage());
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTextView = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod lets links inside the HTML text receive touches.
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);
        return view;
    }

    private static class ViewHolder {
        TextView contentTextView;
    }

    /**
     * Row taps are not handled here; the tap action is attached to the text view in bindView.
     */
    @Override
    public void onItemClick(View view, int position, CustomNotificationMessage data, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, CustomNotificationMessage data, UIMessage message) {

    }


}
