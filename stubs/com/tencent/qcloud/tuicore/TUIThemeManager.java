// Stand-in for TUIKit (TUICore), which can't be had here.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

public class TUIThemeManager {
    /**
     * The resource that the context's theme gives to attribute attrId.
     */
    public static int getAttrResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrId, value, true);
        return value.resourceId;
    }
}
