/*
 * Starts ID-card capture with a listener and launches the started screen without any tap, so the
 * capture runs on its own. It waits until onSuccess delivers a JSON string, then checks its name,
 * id_no and issued_by fields.
 */
package com.garvorix.max_library;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.IdcardResulData;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class IdCardScreenTest extends MaxTestBase {

    @Test
    public void bothSidesAreCapturedByTheModelAndReadTogether() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.startIdCard(new IdcardResulData() {
            @Override
            public void onSuccess(String data) {
                result.set(data);
            }

            // onError is left empty, so a failure shows up only as the wait timing out.
            @Override
            public void onError(int code, String errorMsg) {
            }
        });
        launchStarted();
        waitFor(() -> result.get() != null);
        JSONObject card = new JSONObject(result.get());
        assertEquals("张三", card.getString("name"));
        assertEquals("110101199003071234", card.getString("id_no"));
        assertEquals("北京市公安局东城分局", card.getString("issued_by"));
    }
}
