/*
 * Runs LiveCheckActivity with and without a name and ID number. A passing check starts
 * SuccessActivity, whose back tap hands the result JSON to the authentication or liveness listener
 * in GarvoRixMax. A mismatch shows a failure dialog whose retry goes back to ID input.
 * runLiveCheck holds the shared launch, clock advance and wait.
 */
package com.garvorix.max_library;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.common.SuccessActivity;
import com.garvorix.max_library.idverifyFromh5.IdInputInfoActivity;
import com.garvorix.max_library.interfaces.AuthenticationListener;
import com.garvorix.max_library.interfaces.LiveDetectionResultData;
import com.garvorix.max_library.livecheck.LiveCheckActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveCheckScreenTest extends MaxTestBase {

    /**
     * Launches the check, advances the main looper's clock by four seconds so the timed steps run,
     * then polls until a next screen is started or an AlertDialog appears. It returns the started
     * Intent, or null when only the dialog appeared.
     */
    private Intent runLiveCheck(String name, String idno) throws Exception {
        Intent intent = new Intent(app, LiveCheckActivity.class).putExtra("name", name).putExtra("idno", idno);
        launch(LiveCheckActivity.class, intent);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            // Each poll pops the queue, but the loop stops as soon as an Intent is taken, so it is
            // not lost.
            next.set(shadowOf(app).getNextStartedActivity());
            return next.get() != null || ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        return next.get();
    }

    @Test
    public void realNameCheckPassesAndRoutesToTheAuthenticationListener() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // Passing a name and an ID number routes the result to authentication and not to
        // liveListener.
        GarvoRixMax.authentication = new AuthenticationListener() {
            @Override
            public void onSuccess(String liveFace) {
                result.set(liveFace);
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        Intent success = runLiveCheck("张三", "110101199003071234");
        assertEquals("身份认证", success.getStringExtra("title"));
        SuccessActivity screen = launch(SuccessActivity.class, success);
        // The listener is only called on SuccessActivity's back tap, which is why result is read
        // after the click.
        screen.findViewById(R.id.text_back).performClick();
        JSONObject auth = new JSONObject(result.get());
        assertEquals("110101199003071234", auth.getString("idNo"));
        // image holds the path of a file that the check saved.
        assertTrue(new File(auth.getString("image")).isFile());
    }

    @Test
    public void livenessAloneIsChargedWithTheSignedRequest() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.liveListener = new LiveDetectionResultData() {
            @Override
            public void onSuccess(String liveFace) {
                result.set(liveFace);
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        // A null name and ID number mean a liveness check alone, and the server counts exactly one
        // charge for it.
        Intent success = runLiveCheck(null, null);
        assertEquals(1, server.charges);
        launch(SuccessActivity.class, success).findViewById(R.id.text_back).performClick();
        assertTrue(new File(new JSONObject(result.get()).getString("image")).isFile());
    }

    @Test
    public void wrongIdNumberShowsTheFailureDialogWhoseRetryRestartsIdVerify() throws Exception {
        // A mismatched ID number starts no screen, only the failure dialog.
        assertEquals(null, runLiveCheck("张三", "110101199003079999"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("姓名与身份证号不一致", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button retries by starting IdInputInfoActivity again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(IdInputInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
