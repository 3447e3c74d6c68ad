/*
 * Shows a notification line with no avatars, optionally followed by a highlighted phrase, and
 * opens a prescription-details web page when tapped. The constructor installs LinkMovementMethod
 * so links inside the HTML text respond to touch. layoutVariableViews hides both user icons and
 * hands a CustomNotificationBean's message to loadMessage. loadMessage builds the HTML and
 * attaches the click handler.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.CustomNotificationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.CustomNotificationMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.util.AppManager;

import java.util.List;

public class CustomNotificationHolder extends MessageContentHolder {
    public static final String TAG = "CustomNotificationHolder";

    public CustomNotificationHolder(View itemView) {
        super(itemView);
        contentTextView = itemView.findViewById(R.id.rc_msg);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    TextView contentTextView;

    @Override
    public int getVariableLayout() {
        return R.layout.rc_item_information_notification_message;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);
        // INVISIBLE rather than GONE hides the icons but keeps their space in the row.
        leftUserIcon.setVisibility(View.INVISIBLE);
        rightUserIcon.setVisibility(View.INVISIBLE);
        if (msg instanceof CustomNotificationBean) {
            CustomNotificationMessage message = ((CustomNotificationBean) msg).message;
            loadMessage(message);
        }
    }


    /**
     * Shows the notification text, appending the first pattern entry highlighted;
     * a click opens the prescription details for the report id in the extra.
     *
     * @param content
     */
    private void loadMessage(CustomNotificationMessage content) {

        if (content == null || TextUtils.isEmpty(content.getContent())) {
            return;
        }

        List<String> patternMessageList = content.getPatternMessageList();
        String msgStr = content.getContent();
        String color = "#1CA493";
        // Only the first pattern entry is used: content "Done. " with patterns ["View"] becomes
        // Done. <font color='#1CA493'>View</font> before HTML parsing.
        if (patternMessageList != null && patternMessageList.size() > 0) {
            String dataStr = patternMessageList.get(0);
            String forSearch = "<font color='" + color + "'>" + dataStr + "</font>";
            msgStr += forSearch;
        }
        contentTextView.setText(Html.fromHtml(msgStr));


        contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when CommonUtil.onClick() reports true, so such taps do nothing.
                if (CommonUtil.onClick()) return;
                // With no extra, the id is empty and the URL ends in ?id=; a report id of -1 is
                // rejected on the next line.
                String reportId = content.getExtra() == null ? "" : content.getExtra().getReportId() + "";
                if (reportId.equals("-1")) return;
                // For report id 42, the address is WebUrlConfig.RECIPELDETAILS followed by ?id=42,
                // opened with the title 处方详情.
                String url = WebUrlConfig.RECIPELDETAILS + "?id="+reportId;
                AppManager.getInstance().goWeb(itemView.getContext(), url, "处方详情");
            }
        });

    }
}
