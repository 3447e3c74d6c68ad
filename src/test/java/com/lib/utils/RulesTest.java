/*
 * Pins small rules the app relies on: phone-number and ID-card validation, SPManager defaults
 * before anything is written, timestamp and countdown formatting, the weekday name, date
 * comparison, and the message given for a network timeout. Each test calls the static helpers
 * directly under Robolectric.
 */
package com.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lib.net.error.ErrorFactory;
import com.lib.other.DateTimeUtil;

import java.net.SocketTimeoutException;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules the login, profile, plan and request jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void mobileNumberAndIdCardChecks() {
        assertTrue(RxRegTool.isMobileExact("13812345678"));
        // A number with 2 as its second digit is rejected, as is the ten-digit number on the next
        // line.
        assertFalse(RxRegTool.isMobileExact("12812345678"));
        assertFalse(RxRegTool.isMobileExact("1381234567"));
        // An eighteen-character ID whose last character is X is accepted in either case. The same
        // number with a different last character is rejected, as is one whose month field reads
        // 13.
        assertTrue(RxRegTool.validateIdCard("11010519491231002X"));
        assertTrue(RxRegTool.validateIdCard("11010519491231002x"));
        assertFalse(RxRegTool.validateIdCard("110105194912310021"));
        assertFalse(RxRegTool.validateIdCard("110105194913310028"));
    }

    @Test
    public void settingsReadEmptyUntilWritten() {
        // Keys never written read as "" and false unless a default is passed, as in the next
        // check.
        assertEquals("", SPManager.sGetString("token"));
        assertFalse(SPManager.sGetBoolean("login"));
        assertTrue(SPManager.sGetBoolean("login", true));
        SPManager.sPutString("token", "abc");
        SPManager.sPutBoolean("login", true);
        SPManager.sPutInt("SP_PATIENT_AGE", 40);
        assertEquals("abc", SPManager.sGetString("token"));
        assertTrue(SPManager.sGetBoolean("login"));
        assertEquals(40, SPManager.sGetInt("SP_PATIENT_AGE"));
    }

    @Test
    public void dateFormats() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is pinned to UTC+8 because the conversion uses the default zone. 1706659200000
        // ms is 2024-01-31 00:00 UTC, which is 08:00 in Shanghai. The finally block restores the
        // previous zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2024-01-31 08:00", DateTimeUtil.stampToDateStr("1706659200000"));
            assertEquals("2024-01-31 08:00:00", TimeUtil.timeStamp2Date(1706659200000L, null));
        } finally {
            TimeZone.setDefault(zone);
        }
        // A stamp that is not a number gives an empty string rather than throwing.
        assertEquals("", DateTimeUtil.stampToDateStr("abc"));
        // 3665000 ms is 3665 s, which is 1 h 1 min 5 s. formatCountDownTime1 shows it as hours,
        // minutes and seconds; GetMinutes shows the 61 whole minutes and 5 seconds.
        assertEquals("01:01:05", DateTimeUtil.formatCountDownTime1(3665000));
        assertEquals("61:05", DateTimeUtil.GetMinutes(3665000));
        assertEquals("周三", DateTimeUtil.dateToWeek("2024-01-31"));
        // The result is true when the first date is not later than the second, so equal dates give
        // true. Two empty strings also give true.
        assertTrue(DateTimeUtil.compareTwoTime("2024-01-01", "2024-01-01", "yyyy-MM-dd"));
        assertFalse(DateTimeUtil.compareTwoTime("2024-01-02", "2024-01-01", "yyyy-MM-dd"));
        assertTrue(DateTimeUtil.compareTwoTime("", "", "yyyy-MM-dd"));
    }

    @Test
    public void timeoutGivesItsMessage() {
        // A SocketTimeoutException is turned into this fixed Chinese message.
        assertEquals("网络堵车了，好慢...", ErrorFactory.getError(new SocketTimeoutException()).getMessage());
    }
}
