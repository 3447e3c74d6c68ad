/*
 * Supplies the chat input extension with its plugin entries, chosen for each consultation by a
 * list of integer codes passed to the constructor. The connection and lifecycle callbacks are
 * empty. The only work happens in getPluginModules, which builds new plugin instances on every
 * call and hands the consult id and context to those that need them.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class DoctorExtensionModule implements IExtensionModule {
    private List<Integer> extendList = new ArrayList<>();
    String consultId;
    Context context;

    public DoctorExtensionModule(Context context, String consultId, List<Integer> extendList) {
        this.extendList = extendList;
        this.consultId=consultId;
        this.context=context;
    }

    @Override
    public void onInit(String appKey) {

    }

    @Override
    public void onConnect(String token) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {

    }

    @Override
    public void onDetachedFromExtension() {

    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Codes map to plugins in list order: 1 call, 2 video, 3 quick message, 5 check order, 11
        // transfer, 12 hospitalization application and 17 three-party consultation. Any other code
        // is skipped, and a repeated code yields a repeated entry; for example [3, 1, 99] gives
        // quick message, then call.
        List<IPluginModule> pluginModules = new ArrayList<>();
        for (int i = 0; i < extendList.size(); i++) {
            // Each element is unboxed for the comparison with the int literal, so a null entry in
            // the list throws a NullPointerException.
            if (extendList.get(i) == 1) {
                pluginModules.add(new MyCallPlugin());
            } else if (extendList.get(i) == 2) {
                pluginModules.add(new VideoPlugin());
            } else if (extendList.get(i) == 3) {
                pluginModules.add(new QuickMessagePlugin());
            } else if (extendList.get(i) == 5) {
                pluginModules.add(new CheckOrderPlugin(context,consultId));
            } else if (extendList.get(i) == 11) {
                pluginModules.add(new TransferPlugin(context,consultId));
            } else if (extendList.get(i) == 12) {
                pluginModules.add(new HouseApplyPlugin(context,consultId));
            } else if (extendList.get(i) == 17) {
                pluginModules.add(new ThirdConverPlugin(context,consultId));
            }
        }
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return null;
    }
}
