package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;

import android.app.Activity;
import com.calvoza.doctor.activity.mine.*;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Before public void s() { start(); }
    @After public void e() { server.stop(); }

    void tryOpen(Class<? extends Activity> c) {
        try {
            Activity a = open(c, (android.os.Bundle) null);
            for (int i = 0; i < 50; i++) { idle(); try { Thread.sleep(20);} catch (Exception x) {} }
            System.out.println("OK " + c.getSimpleName() + " :: " + texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("FAIL " + c.getSimpleName());
            t.printStackTrace(System.out);
        }
    }

    @Test public void all() {
        tryOpen(SettingActivity.class);
        tryOpen(AcceptSettingActivity.class);
        tryOpen(PushSettingActivity.class);
        tryOpen(PersonalAccountActivity.class);
        tryOpen(PersonalAuthenticationActivity.class);
        tryOpen(SignatureCommitActivity.class);
        tryOpen(SignatureInputActivity.class);
        tryOpen(ScanCodeActivity.class);
        tryOpen(MineHistoryConsultActivity.class);
        tryOpen(GroupConsultaActivity.class);
        tryOpen(MyReferralActivity.class);
        tryOpen(ApproveActivity.class);
        tryOpen(MyIncomeActivity.class);
    }
}
