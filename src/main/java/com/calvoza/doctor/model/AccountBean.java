/*
 * Holds account amounts as strings plus a list of per-day entries. Each of the four amount getters
 * substitutes "0" when its field is null or empty, so callers that display or parse them always
 * get a numeric-looking string rather than null. The daily list has no such fallback and is
 * returned as stored, possibly null.
 */
package com.calvoza.doctor.model;

import android.text.TextUtils;

import java.util.List;

public class AccountBean {

    private String profitAmount;
    private String personalAmount;
    private String roomAmount;
    private String usableAmount;
    private List<DailyListBean> dailyList;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing field and an empty one both
     * read back as "0"; a whitespace-only string is not empty and passes through unchanged.
     */
    public String getProfitAmount() {
        if (!TextUtils.isEmpty(profitAmount)) {
            return profitAmount;
        } else {
            return "0";
        }
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getPersonalAmount() {
        if (!TextUtils.isEmpty(personalAmount)) {
            return personalAmount;
        } else {
            return "0";
        }
    }

    public void setPersonalAmount(String personalAmount) {
        this.personalAmount = personalAmount;
    }

    public String getRoomAmount() {
        if (!TextUtils.isEmpty(roomAmount)) {
            return roomAmount;
        } else {
            return "0";
        }
    }

    public void setRoomAmount(String roomAmount) {
        this.roomAmount = roomAmount;
    }

    public String getUsableAmount() {
        if (!TextUtils.isEmpty(usableAmount)) {
            return usableAmount;
        } else {
            return "0";
        }
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public List<DailyListBean> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<DailyListBean> dailyList) {
        this.dailyList = dailyList;
    }

    /**
     * Each entry pairs a date string with an amount string; neither getter applies a default, so
     * both may return null.
     */
    public static class DailyListBean {

        private String date;
        private String amount;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
