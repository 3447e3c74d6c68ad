/*
 * An immutable holder of three strings. They are set once in the constructor and read through
 * getters.
 */
package com.lib.wheelview;

/**
 * A time chosen on the wheels: day "今日" or "次日", hour "00".."23", minute "00".."59".
 */
public class WheelAddress {
    private String day;
    private String hour;
    private String min;

    /**
     * Values are kept exactly as given; nothing here checks them against the ranges above.
     */
    public WheelAddress(String day, String hour, String min) {
        this.day = day;
        this.hour = hour;
        this.min = min;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMin() {
        return min;
    }
}
