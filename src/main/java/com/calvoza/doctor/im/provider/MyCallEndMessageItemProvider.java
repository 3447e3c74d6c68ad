/*
 * Renders call-ended messages in the chat list as a text bubble with a call icon, and opens an
 * options dialog when a bubble is long-pressed. newView inflates the row and stores a ViewHolder
 * as the view tag, and bindView reads that tag back on each bind. bindView picks the bubble
 * background from the message direction, the status text from the disconnect reason, and the icon
 * and text colour from the media type and the call's own direction string. onItemLongClick
 * registers the dialog and message with the shared long-click manager while the dialog is open and
 * clears both when it is dismissed.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvoza.doctor.R;

import io.rong.callkit.CallEndMessageItemProvider;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 此类为了设置消息背景，其他样式和融云原生一致
 */

@ProviderTag(messageContent = CallSTerminateMessage.class,
        showReadState = false,
        showSummaryWithName = false,
        showWarning = false,
        showProgress = false)
public class MyCallEndMessageItemProvider extends CallEndMessageItemProvider {


    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (AutoLinkTextView) view.findViewById(R.id.text1);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CallSTerminateMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Nothing is bound when either the UI message or its call content is null; the content
        // check comes before any styling is applied.
        if (message != null) {
            if (content == null) {
                return;
            }
            // The bubble background and link colour follow the chat message direction, while the
            // text colour and icon below follow the call's direction string; these two sources are
            // read separately.
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.message.setBackgroundResource(R.drawable.bg_card_send);
                holder.message.setLinkTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.message.setBackgroundResource(R.drawable.bg_card_received);
                holder.message.setLinkTextColor(Color.parseColor("#333333"));
            }
            RongCallCommon.CallMediaType mediaType = content.getMediaType();
            String direction = content.getDirection();
            String text = "";

            // Any reason without a case here leaves the text empty. For HANGUP and REMOTE_HANGUP,
            // the result of getExtra() is appended directly after the time-length label with no
            // separator. BUSY_LINE shares the no-response text, while REMOTE_BUSY_LINE has its own
            // busy text.
            switch (content.getReason()) {
                case CANCEL:
                    text = v.getResources().getString(R.string.rc_voip_mo_cancel);
                    break;
                case REJECT:
                    text = v.getResources().getString(R.string.rc_voip_mo_reject);
                    break;
                case BUSY_LINE:
                case NO_RESPONSE:
                    text = v.getResources().getString(R.string.rc_voip_mo_no_response);
                    break;
                case HANGUP:
                case REMOTE_HANGUP:
                    text = v.getResources().getString(R.string.rc_voip_call_time_length) + content.getExtra();
                    break;
                case REMOTE_CANCEL:
                    text = v.getResources().getString(R.string.rc_voip_mt_cancel);
                    break;
                case REMOTE_REJECT:
                    text = v.getResources().getString(R.string.rc_voip_mt_reject);
                    break;
                case REMOTE_NO_RESPONSE:
                    text = v.getResources().getString(R.string.rc_voip_mt_no_response);
                    break;
                case REMOTE_BUSY_LINE:
                    text = v.getResources().getString(R.string.rc_voip_mt_busy);
                    break;
                case NETWORK_ERROR:
                case INIT_VIDEO_ERROR:
                case REMOTE_NETWORK_ERROR:
                    text = v.getResources().getString(R.string.rc_voip_call_interrupt);
                    break;
                case OTHER_DEVICE_HAD_ACCEPTED:
                    text = v.getResources().getString(R.string.rc_voip_call_other);
                    break;
            }
            holder.message.setText(text);
            // This is a 15-pixel gap between the icon and the text.
            holder.message.setCompoundDrawablePadding(15);
            // getMediaType() must be non-null here, because equals is called on it. Every media
            // type other than VIDEO takes the audio branch.
            if (mediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
                // Only the exact string "MO" selects the right-facing icon and white text. A null
                // or any other direction gets the left icon and dark text.
                if (direction != null && direction.equals("MO")) {
                    Drawable leftDrawable = v.getResources().getDrawable(R.drawable.rc_voip_video_right2);
                    // setCompoundDrawables draws a drawable at its current bounds, so the bounds
                    // are set to the intrinsic size first, or the icon would not show at its
                    // natural size.
                    leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                    // The icon always goes into the start (left) slot, whatever the direction;
                    // only the drawable resource changes.
                    holder.message.setCompoundDrawables(leftDrawable, null, null, null);
                    holder.message.setTextColor(v.getResources().getColor(R.color.white));
                } else {
                    Drawable leftDrawable = v.getResources().getDrawable(R.drawable.rc_voip_video_left2);
                    leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                    holder.message.setCompoundDrawables(leftDrawable, null, null, null);
                    holder.message.setTextColor(v.getResources().getColor(R.color.app_color_333333));
                }
            } else {
                if (direction != null && direction.equals("MO")) {
                    Drawable leftDrawable;
                    if (content.getReason().equals(RongCallCommon.CallDisconnectedReason.HANGUP) || content.getReason().equals(RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP)) {
                        leftDrawable = v.getResources().getDrawable(R.drawable.rc_voip_audio_right_connected2);
                    } else {
                        leftDrawable = v.getResources().getDrawable(R.drawable.rc_voip_audio_right_connected2);
                    }
                    leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                    holder.message.setCompoundDrawables(leftDrawable, null, null, null);
                    holder.message.setTextColor(v.getResources().getColor(R.color.white));
                } else {
                    Drawable leftDrawable;
                    if (content.getReason().equals(RongCallCommon.CallDisconnectedReason.HANGUP) || content.getReason().equals(RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP)) {
                        leftDrawable = v.getResources().getDrawable(R.drawable.rc_voip_audio_left_connected2);
                    } else {
                        leftDrawable = v.getResources().getDrawable(R.drawable.rc_voip_audio_left_connected2);
                    }
                    leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                    holder.message.setCompoundDrawables(leftDrawable, null, null, null);
                    holder.message.setTextColor(v.getResources().getColor(R.color.app_color_333333));
                }

            }
        }
    }

    /**
     * Holds the inflated text view so that bindView does not have to look it up again on every
     * bind.
     */
    private static class ViewHolder {
        AutoLinkTextView message;
    }


    /**
     * Taps on the bubble do nothing.
     */
    @Override
    public void onItemClick(View view, int position, CallSTerminateMessage data, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(CallSTerminateMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CallSTerminateMessage data) {
        // AUDIO gets the audio label, and every other media type gets the video label. A null data
        // value or a null media type throws here.
        if (data.getMediaType().equals(RongCallCommon.CallMediaType.AUDIO)) {
            return new SpannableString(context.getString(R.string.rc_voip_message_audio));
        }
        return new SpannableString(context.getString(R.string.rc_voip_message_video));
    }

    @Override
    public void onItemLongClick(final View view, final int position, CallSTerminateMessage data, final UIMessage message) {
        // The actions are sorted with the highest priority first. For example, priorities 1, 5 and
        // 3 end up ordered 5, 3, 1.
        List<MessageItemLongClickAction> items = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions(message);
        Collections.sort(items, new Comparator<MessageItemLongClickAction>() {
            @Override
            public int compare(MessageItemLongClickAction lhs, MessageItemLongClickAction rhs) {
                return rhs.priority - lhs.priority;
            }
        });
        final List<String> titles = new ArrayList<>();
        // The recall action is found by comparing its title text with the recall string, and only
        // the first match is removed. The break is needed because the list is changed while a
        // for-each loop walks it.
        String recall = view.getContext().getResources().getString(R.string.rc_dialog_item_message_recall);
        for (MessageItemLongClickAction item : items) {
            if (TextUtils.equals(recall, item.getTitle(view.getContext()))) {
                items.remove(item);
                break;
            }
        }
        // The titles are added in the same order as the filtered items, so the dialog's clicked
        // index `which` maps straight back to items.get(which).
        for (MessageItemLongClickAction item : items) {
            titles.add(item.getTitle(view.getContext()));
        }
        OptionsPopupDialog dialog = OptionsPopupDialog.newInstance(view.getContext(), titles.toArray(new String[titles.size()])).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                // If the action's listener returns false, the click is handed to this provider's
                // onItemLongClickAction.
                if (!items.get(which).listener.onMessageItemLongClick(view.getContext(), message)) {
                    MyCallEndMessageItemProvider.this.onItemLongClickAction(view, position, message);
                }
            }
        });

        // The manager keeps a reference to the dialog and the message while the dialog is open.
        // The dismiss listener below resets both to null so that neither outlives the dialog.
        RongMessageItemLongClickActionManager.getInstance().setLongClickDialog(dialog);
        RongMessageItemLongClickActionManager.getInstance().setLongClickMessage(message.getMessage());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                RongMessageItemLongClickActionManager.getInstance().setLongClickDialog(null);
                RongMessageItemLongClickActionManager.getInstance().setLongClickMessage(null);
            }
        });
        dialog.show();
    }
}
