// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    /**
     * The custom messages the app registered: bean by the "businessID" of their data, holder by bean.
     */
    private static final Map<String, Class<? extends TUIMessageBean>> customMessageMap = new HashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageContentHolder>> holderMap = new HashMap<>();

    /**
     * Messages whose data has this businessID are parsed into beanClass; holderClass (null: the
     * plain text holder) shows them.
     */
    public static void addCustomMessageType(String businessID, Class<? extends TUIMessageBean> beanClass,
                                            Class<? extends MessageContentHolder> holderClass) {
        customMessageMap.put(businessID, beanClass);
        if (holderClass != null) {
            holderMap.put(beanClass, holderClass);
        }
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /**
     * Null for an unknown businessID.
     */
    public static Class<? extends TUIMessageBean> getMessageBeanClass(String businessID) {
        return customMessageMap.get(businessID);
    }

    /**
     * Null for a bean with no registered holder.
     */
    public static Class<? extends MessageContentHolder> getMessageHolderClass(Class<? extends TUIMessageBean> beanClass) {
        return holderMap.get(beanClass);
    }
}
