/*
 * Shows a bottom dialog where holding a microphone image records speech with the iFlytek
 * SpeechRecognizer and appends each recognized piece of text to an editable field. The recognizer
 * is created lazily by startRecognize and configured by setParam. It is torn down by reset (on OK
 * or when the view is destroyed) or by the cancel button's handler. The dialog is itself the
 * RecognizerListener, so text arrives in onResult. Pressing OK hands the field's text to the
 * OnSpeakEvaluateListener and dismisses.
 */
package com.calvoza.doctor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.lib.utils.ApplicationHolder;
import com.lib.utils.KeyBoardUtils;
import com.lib.utils.Logger;
import com.calvoza.doctor.R;

import io.rong.common.RLog;
import io.rong.recognizer.IflytekSpeech;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechBottomDialog extends BaseBottomDialog implements View.OnClickListener, RecognizerListener {
    private Context context;
    private OnSpeakEvaluateListener onEvaluateListener;
    private EditText tv;
    private ImageView iv;
    private ImageView ivGif;
    private TextView tv_tips;
    private TextView btn_cancel;
    private TextView btn_ok;
    private String targetId;
    private static final String TAG = "aaa Recognizer";
    /**
     * Null until the first startRecognize call and set back to null by reset or the cancel
     * handler, so each use here is either null-checked or follows lazy creation.
     */
    private SpeechRecognizer mIat = null;
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private int time = 0;

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int ret) {
            RLog.i(TAG, "aaa onInit " + ret);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() must be non-null, which Builder.build guarantees by always setting a
        // Bundle with this key.
        targetId = getArguments().getString("targetId");
        View view = inflater.inflate(R.layout.dialog_bottom_speak, null);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_ok = view.findViewById(R.id.btn_ok);
        tv_tips = view.findViewById(R.id.tv_tips);
        // The cancel button notifies the listener, empties the field and releases the recognizer,
        // but does not dismiss the dialog.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onEvaluateListener != null) {
                    onEvaluateListener.onCancel();
                }
                tv.setText("");
                if (mIat != null) {
                    mIat.cancel();
                    mIat.destroy();
                    mIat = null;
                }
                mIatResults.clear();
                mInitListener = null;
            }
        });
        tv = view.findViewById(R.id.ed);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        iv = view.findViewById(R.id.iv);
        ivGif = view.findViewById(R.id.ivGif);

        // Pressing starts recognition and swaps in the animated icon while hiding the tips and
        // buttons; releasing restores them but does not stop the recognizer.
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mIat == null || !mIat.isListening()) {
                            startRecognize();
                        }
                        Glide.with(getContext()).load(R.drawable.ic_speak_gif).into(iv);
                        tv_tips.setVisibility(View.GONE);
                        btn_cancel.setVisibility(View.GONE);
                        btn_ok.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_UP:
                        Glide.with(getContext()).load(R.drawable.ic_speak).into(iv);
                        tv_tips.setVisibility(View.VISIBLE);
                        btn_cancel.setVisibility(View.VISIBLE);
                        btn_ok.setVisibility(View.VISIBLE);
                        break;
                }
                // Returning true consumes the touch so this view keeps receiving the rest of the
                // gesture, including ACTION_UP.
                return true;
            }
        });

        IflytekSpeech.initSDK(ApplicationHolder.getContext(), null);
        return view;
    }

    /**
     * Returns early when already listening, so a second press cannot restart a running session
     * with fresh parameters; a nonzero start code is only logged and the user sees nothing.
     */
    public void startRecognize() {
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(getContext(), mInitListener);
        }
        if (mIat.isListening()) {
            return;
        }
        setParam();
        int ret = mIat.startListening(this);
        if (ret != 0) {
            RLog.d(TAG, "startRecognize ret error " + ret);
        }
    }

    /**
     * cancel runs before destroy to stop any active session; the null check makes repeated calls
     * harmless, as when OK calls reset and dismissal later reaches onDestroyView.
     */
    private void reset() {
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    @Override
    public void onDestroyView() {
        reset();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The text is read and submitted before reset tears down the recognizer.
        if (v.getId() == R.id.btn_ok) {
            submit(tv.getText().toString());
            reset();
        }
    }


    public void setOnSpeakClickListener(OnSpeakEvaluateListener listener) {
        this.onEvaluateListener = listener;
    }

    /**
     * The text is passed on even when empty; callers decide what to do with it.
     */
    private void submit(String str) {
        KeyBoardUtils.hideSoftInput(getActivity());
        if (onEvaluateListener != null) {
            onEvaluateListener.onSubmitted(str);
        }
        dismiss();
    }


    public interface OnSpeakEvaluateListener {
        void onSubmitted(String str);

        void onCancel();
    }

    /**
     * speech recognize begin
     */
    private void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置识别引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果为json格式
        mIat.setParameter("result_type", "json");
        mIat.setParameter("domain", "iat");
        // The language code is lowercased before comparing, so "zh" selects zh_cn with the
        // mandarin accent; any other code, e.g. "en" or "fr", falls back to en_us.
        String lag = Locale.getDefault().getLanguage();
        if (("zh").equals(lag.toLowerCase())) {
            // 设置语言区域-->简体中文
            mIat.setParameter("language", "zh_cn");
            mIat.setParameter("accent", "mandarin ");
        } else {
            mIat.setParameter("language", "en_us");
        }
        mIat.setParameter("vad_bos", "40000");
        mIat.setParameter("vad_eos", "60000");
        mIat.setParameter("asr_ptt", "1");
        mIat.setParameter("audio_format", "wav");
        // Every session writes its audio to the same WAV path under the external storage
        // directory.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        Logger.e("aaa SpeechBottomDialog onVolumeChanged line:219  " + i);

    }

    @Override
    public void onBeginOfSpeech() {
        RLog.d(TAG, "RecognizerView onBeginOfSpeech");

    }

    @Override
    public void onEndOfSpeech() {
        RLog.d(TAG, "RecognizerView onEndOfSpeech");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        String results_string = results.getResultString();
        String text = IflytekSpeech.parseRecognizeResult(results);
        try {
            new JSONObject(results_string).getBoolean("ls");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each result, partial or final, is appended to whatever the field already holds, so typed
        // text and earlier results stay in front.
        String textString = tv.getText().toString() + text;
        tv.setText(textString);
    }


    @Override
    public void onError(SpeechError speechError) {
        Logger.e("aaa SpeechBottomDialog onError line:267  " + speechError.getErrorCode() + " " + speechError.getErrorDescription());
        // Only code 20001 shows a toast, using the network-check string; every other error is only
        // logged.
        if (speechError.getErrorCode() == 20001) {
            Toast.makeText(getContext(), getContext().getString(R.string.rc_plugin_recognize_check_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Logger.e("aaa SpeechBottomDialog RecognizerView onEvent eventType: 275 " + i + " " + i1 + " " + i2);
    }


    /**
     * build creates the dialog through getCurrentDialog, which a subclass can override, and stores
     * targetId under the key onCreateView reads; setTargetId returns void, so unlike setContext it
     * cannot be chained.
     */
    public static class Builder {
        String targetId;

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        private Context mContext;

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }


        public SpeechBottomDialog build() {
            setContext(mContext);
            SpeechBottomDialog dialog = getCurrentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("targetId", targetId);
            dialog.setArguments(bundle);
            return dialog;
        }

        protected SpeechBottomDialog getCurrentDialog() {
            return new SpeechBottomDialog();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
