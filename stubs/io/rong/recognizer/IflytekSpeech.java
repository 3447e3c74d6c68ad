// Stand-in for the RongCloud SDK (speech-to-text recognizer plugin), which is not served.
package io.rong.recognizer;

import android.content.Context;

import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IflytekSpeech {

    /** The speech engine is not available here; there is nothing to initialise. */
    public static void initSDK(Context context, String appId) {
    }

    /**
     * The recognized words of a result: the JSON {"ws":[{"cw":[{"w":"..."}]}, ...]} joined, taking the
     * first candidate of each word.
     */
    public static String parseRecognizeResult(RecognizerResult result) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(result.getResultString()).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
