/*
 * Caps an editable text's length at mMax characters by trimming or rejecting each incoming edit,
 * showing a toast when no room is left.
 */
package com.lib.other;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.lib.utils.ToastUtils;

public class TextLengthFilter implements InputFilter {
    private Context mContext;
    /**
     * 左侧描述文本
     */
    private String mHeadStr;
    /**
     * 右侧描述文本
     */
    private String mFootStr;
    /**
     * 允许输入的最大长度
     */
    private int mMax;

    /**
     * @param context 上下文
     * @param headStr 描述头部提示文本
     * @param footStr 描述尾部提示文本
     * @param max     允许输入的最大长度
     */
    public TextLengthFilter(Context context, String headStr, String footStr, int max) {
        this.mContext = context;
        this.mHeadStr = headStr;
        this.mFootStr = footStr;
        this.mMax = max;
    }

    /**
     * @param context 上下文
     * @param headStr 描述文本
     * @param max     允许输入的最大长度
     */
    public TextLengthFilter(Context context, String headStr, int max) {
        this.mContext = context;
        this.mHeadStr = headStr;
        this.mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left is the max minus the length the text keeps after the replaced range
        // dstart..dend is removed; e.g. max 10, dest length 8, inserting "abcde" with nothing
        // replaced gives keep 2, so "ab" is returned.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            String msg = "";
            if (!TextUtils.isEmpty(mHeadStr)) {
                // The toast reads head text, max, then foot text; with no head text the message
                // stays empty and the foot text is dropped.
                msg = mHeadStr + mMax;
                if (!TextUtils.isEmpty(mFootStr)) {
                    msg = msg + mFootStr;
                }
            }
            ToastUtils.showToast(msg);
            return "";
        } else if (keep >= end - start) {
            // null tells the framework to accept the source unchanged.
            return null;
        } else {
            keep = keep + start;
            // If the cut would end right after a high surrogate it moves back one char so a
            // surrogate pair is never split; when that leaves nothing, the edit is rejected.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }

    }
}
