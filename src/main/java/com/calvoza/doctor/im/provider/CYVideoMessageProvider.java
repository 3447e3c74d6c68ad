/*
 * Keeps CYVideoMessage items out of sight in the chat. The provider tag sets hide to true, and
 * when a view is bound anyway, its video layout is set to GONE. The summary is an empty string and
 * both click handlers do nothing.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.CYVideoMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CYVideoMessage.class,hide = true)
public class CYVideoMessageProvider extends IContainerItemProvider.MessageProvider<CYVideoMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the layout parameters on the root of rc_item_video are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_video, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.layoutItemVideo = view.findViewById(R.id.layout_item_video);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CYVideoMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Hidden on every bind, so a reused view never shows video content.
        viewHolder.layoutItemVideo.setVisibility(View.GONE);
    }

    @Override
    public Spannable getContentSummary(CYVideoMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CYVideoMessage data) {
        // Returns empty text instead of a label.
        return new SpannableString("");
    }

    /**
     * Taps and long presses are both ignored.
     */
    @Override
    public void onItemClick(View view, int i, CYVideoMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int i, CYVideoMessage content, UIMessage message) {

    }

    private static class ViewHolder {

        ConstraintLayout layoutItemVideo;
    }
}
