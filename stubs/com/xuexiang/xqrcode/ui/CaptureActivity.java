// Stand-in for the QR-code library's scanner screen (com.xuexiang.xqrcode.ui.CaptureActivity,
// started by the action "com.xuexiang.xqrcode.ui.captureactivity"). The camera is a device: the
// code it would read is the "result_data" extra of the Intent that started it. It finishes with
// the library's result extras: "result_type" 1 and "result_data" the code, or "result_type" 2
// when there is no code.
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("result_data");
        Intent result = new Intent();
        result.putExtra("result_type", code != null ? 1 : 2);
        result.putExtra("result_data", code);
        setResult(RESULT_OK, result);
        finish();
    }
}
