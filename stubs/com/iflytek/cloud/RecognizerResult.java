// Stand-in for the speech SDK's RecognizerResult (com.iflytek.cloud): one recognition result in
// the JSON form asked for with "result_type" "json".
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
