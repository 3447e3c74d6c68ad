// Stand-in for the speech SDK's SpeechRecognizer (com.iflytek.cloud). The microphone and the
// recognition service are a device: what the user says arrives as text through the public method
// hear(), which ends the listening session with that text as its result, in the JSON result form
// {"ls":true,"ws":[{"cw":[{"w":text}]}]}.
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static SpeechRecognizer sRecognizer;
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        sRecognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return sRecognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return sRecognizer;
    }

    /**
     * Engine, language and audio settings; the text given to hear() is taken as recognised.
     */
    public void setParameter(String key, String value) {
    }

    public boolean isListening() {
        return listener != null;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public void cancel() {
        listener = null;
    }

    public void destroy() {
        cancel();
        if (sRecognizer == this) {
            sRecognizer = null;
        }
    }

    /**
     * The user says {@code text} while the recogniser listens: the session ends with it as the
     * last result. Nothing happens when it is not listening.
     */
    public void hear(String text) {
        RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        listener = null;
        String result;
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            result = new JSONObject().put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // One result, with isLast true, is all that comes, and onVolumeChanged is never called,
        // where the SDK reports the volume while recording and may send several results.
        l.onBeginOfSpeech();
        l.onEndOfSpeech();
        l.onResult(new RecognizerResult(result), true);
    }
}
