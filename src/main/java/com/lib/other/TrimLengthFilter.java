/*
 * Caps text length at mMax and rejects or trims each edit, but measures the existing text after
 * String.trim, so leading and trailing whitespace already present is not counted; a toast appears
 * when no room is left.
 */
package com.lib.other;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.lib.utils.ToastUtils;

public class TrimLengthFilter implements InputFilter {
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
    public TrimLengthFilter(Context context, String headStr, String footStr, int max) {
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
    public TrimLengthFilter(Context context, String headStr, int max) {
        this.mContext = context;
        this.mHeadStr = headStr;
        this.mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // e.g. max 5, dest "  ab " trims to length 2; inserting "xyzw" with nothing replaced gives
        // keep 3, so "xyz" is returned.
        int keep = mMax - (dest.toString().trim().length() - (dend - dstart));
        if (keep <= 0) {
            String msg = "";
            if (!TextUtils.isEmpty(mHeadStr)) {
                // Message is head text, max, then foot text; empty head text leaves it empty.
                msg = mHeadStr + mMax;
                if (!TextUtils.isEmpty(mFootStr)) {
                    msg = msg + mFootStr;
                }
            }
            ToastUtils.showToast(msg);
            return "";
        } else if (keep >= end - start) {
            // null keeps the source as typed.
            return null;
        } else {
            keep = keep + start;
            // Steps back over a high surrogate so a surrogate pair is not cut in half; if nothing
            // is left, the edit is rejected.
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
