/*
 * Tests two lists of the Me section against the seeded server. The group consult screen must show
 * exactly one three-party consult with its initiator and participants. The referral screen's pager
 * holds an incoming page and an outgoing page. The referral test reaches each page's view through
 * page, which matches fragments by their "type" argument. It ends by tapping an outgoing row and
 * checking which consult detail opens.
 */
package com.calvoza.doctor.mine;

import static com.calvoza.doctor.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.activity.mine.GroupConsultaActivity;
import com.calvoza.doctor.activity.mine.MyReferralActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.lib.config.WebUrlConfig;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Group consults and referrals. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        Mine.stop();
    }

    @Test
    public void groupConsultsListTheDoctorsThreePartyConsults() {
        GroupConsultaActivity groups = open(GroupConsultaActivity.class, (Bundle) null);
        // Rows are read only after some appear; reading at once could see an empty list and fail
        // the size check.
        waitFor(() -> !rows(groups.getWindow().getDecorView(), R.id.rv).isEmpty());
        List<String> rows = rows(groups.getWindow().getDecorView(), R.id.rv);
        assertEquals(1, rows.size());
        // A row's text is each visible TextView's text plus a space, in view order, so this prefix
        // pins both the content and the order of the fields.
        assertTrue(rows.get(0).startsWith("李强 (男 62) 待接诊 发起者：张明 参与者：张明、李华 "));
    }

    @Test
    public void referralsInAndOutOpenTheirConsults() {
        MyReferralActivity referrals = open(MyReferralActivity.class, (Bundle) null);
        // page returns null until the fragment exists and has a view, so the null check keeps rows
        // from getting a null root.
        waitFor(() -> page(referrals, "1") != null && !rows(page(referrals, "1"), R.id.my_referral_list).isEmpty());
        List<String> in = rows(page(referrals, "1"), R.id.my_referral_list);
        assertEquals(1, in.size());
        assertTrue(in.get(0).startsWith("陈刚 "));
        assertTrue(in.get(0).contains("由李华医生转诊"));

        ((ViewPager) referrals.findViewById(R.id.contentViewPager_my_referral)).setCurrentItem(1);
        // The outgoing page, type "2", is looked up only after the pager has moved to it.
        waitFor(() -> page(referrals, "2") != null && !rows(page(referrals, "2"), R.id.my_referral_list).isEmpty());
        List<String> out = rows(page(referrals, "2"), R.id.my_referral_list);
        assertEquals(1, out.size());
        assertTrue(out.get(0).contains("转诊至 李华医生"));
        // The name label is the tap target; clickText climbs from it to the clickable row.
        clickText(page(referrals, "2"), "赵敏");
        assertEquals(WebUrlConfig.CONSULTDETAIL + "?consultId=5003", started(WebActivity.class).getStringExtra(WebExplorerFragment.EXTRA_URL));
    }

    /** The view of the referral page of this type, once made. */
    private static View page(MyReferralActivity activity, String type) {
        // Returns the view of the first fragment whose "type" argument equals the given string. It
        // returns null when none matches, and the fragment's null view when that view is not made
        // yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && type.equals(f.getArguments().getString("type"))) return f.getView();
        }
        return null;
    }
}
