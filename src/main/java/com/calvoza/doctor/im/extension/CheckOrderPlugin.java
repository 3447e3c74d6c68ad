/*
 * Adds an order-check entry, with an icon and a string-resource title, to the chat input's plugin
 * panel. Clicking it opens no screen itself. It only broadcasts an event on the default EventBus
 * and leaves the reaction to whatever subscribers are registered.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lib.event.RefreshDataEvent;
import com.calvoza.doctor.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class CheckOrderPlugin implements IPluginModule {
    String targetId;
    Conversation.ConversationType conversationType;
    String consultId;
    Context context;

    public CheckOrderPlugin(Context context,String consultId) {
        this.consultId=consultId;
        this.context=context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_checkorder);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.im_open_checkorder);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The event carries the tag "CheckOrderPlugin", so subscribers can tell this refresh
        // request apart from others of the same event type.
        EventBus.getDefault().post(new RefreshDataEvent("CheckOrderPlugin"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
