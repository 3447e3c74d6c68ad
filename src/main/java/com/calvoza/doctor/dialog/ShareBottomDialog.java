/*
 * Shows a bottom dialog with two share targets, wx_friend and wx_circle, that hand the stored
 * title, content, image URL and link to WXManager. The Builder copies its fields into a new
 * dialog, and onCreateView routes both targets to onClick. onClick branches on type. With type 1,
 * wx_friend calls ShareToPatient and wx_circle only shows a toast. With any other type, both call
 * ShareToWx, passing 0 for wx_friend and 1 for wx_circle. On every share path the listener is
 * notified first, then the share runs, then the dialog is dismissed.
 */
package com.calvoza.doctor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.WXManager;

public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * 1 selects the ShareToPatient branch; every other value, including the default 0, uses
     * ShareToWx.
     */
    private int type = 0;
    private OnBottomEvaluateListener onEvaluateListener;
    private String mShareUrl = "";
    /**
     * The Builder's pic_url has no initial value, so build overwrites this field with null unless
     * setPic_url was called.
     */
    private String pic_url = "";
    private String mShareTitle = "";
    private String mShareContent = "";


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_bottom_share, null);
        inflate.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both targets use this class's onClick, which tells them apart by view id.
        inflate.findViewById(R.id.wx_circle).setOnClickListener(this);
        inflate.findViewById(R.id.wx_friend).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (type == 1) {
            if (v.getId() == R.id.wx_friend) {
                // The listener must be set through setOnBottomClickListener before a tap, because
                // every share path calls it without a check.
                onEvaluateListener.onWx();
                WXManager.getInstance().ShareToPatient(mShareTitle, mShareContent, pic_url, mShareUrl);
                dismiss();
            }
            if (v.getId() == R.id.wx_circle) {
                // In the type 1 branch, wx_circle neither notifies the listener nor calls
                // WXManager.
                ToastUtils.showToast("暂不支持");
                dismiss();
            }
        } else {
            if (v.getId() == R.id.wx_friend) {
                onEvaluateListener.onWx();
                WXManager.getInstance().ShareToWx(mShareTitle, mShareContent, pic_url, mShareUrl, 0);
                dismiss();
            }
            if (v.getId() == R.id.wx_circle) {
                onEvaluateListener.onCircle();
                WXManager.getInstance().ShareToWx(mShareTitle, mShareContent, pic_url, mShareUrl, 1);
                dismiss();
            }
        }

    }

    public void setOnBottomClickListener(OnBottomEvaluateListener listener) {
        this.onEvaluateListener = listener;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    public interface OnBottomEvaluateListener {
        void onWx();

        void onCircle();
    }

    public static class Builder {

        private int type = 0;
        private String mShareUrl = "";
        private String pic_url;
        private String mShareTitle = "";
        private String mShareContent = "";

        public int getType() {
            return type;
        }

        /**
         * Returns void and cannot be chained; call it separately before build.
         */
        public void setType(int type) {
            this.type = type;
        }

        public Builder setShareUrl(String shareUrl) {
            mShareUrl = shareUrl;
            return this;
        }

        public Builder setPic_url(String pic_url) {
            this.pic_url = pic_url;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            mShareTitle = shareTitle;
            return this;
        }

        public Builder setShareContent(String shareContent) {
            mShareContent = shareContent;
            return this;
        }


        public ShareBottomDialog build() {
            ShareBottomDialog dialog = getCurrentDialog();
            // build copies every field once, so changes made to the Builder afterwards do not
            // reach the returned dialog.
            dialog.setType(type);
            dialog.setPic_url(pic_url);
            dialog.setShareTitle(mShareTitle);
            dialog.setShareContent(mShareContent);
            dialog.setShareUrl(mShareUrl);
            return dialog;
        }

        /**
         * Protected, so a Builder subclass can override it to supply a subclass of
         * ShareBottomDialog.
         */
        protected ShareBottomDialog getCurrentDialog() {
            return new ShareBottomDialog();
        }
    }


    private void showToast(int resId) {
        showToast(getString(resId));
    }

    private void showToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
