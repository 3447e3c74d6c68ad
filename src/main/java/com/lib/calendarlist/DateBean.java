package com.lib.calendarlist;

import java.util.Date;

/**
 * One cell of the CalendarList: a month title, a day, or an empty cell before a month's first day.
 */
public class DateBean {
    static final int TYPE_MONTH = 0;
    static final int TYPE_DAY = 1;
    static final int TYPE_EMPTY = 2;

    static final int STATE_NORMAL = 0;
    static final int STATE_START = 1;
    static final int STATE_END = 2;
    static final int STATE_BETWEEN = 3;

    int itemType;
    int itemState = STATE_NORMAL;
    /**
     * The month title ("2026年12月") or the day of month ("15").
     */
    String text;
    /**
     * The day (or the month's first day for a title).
     */
    Date date;

    DateBean(int itemType, String text, Date date) {
        this.itemType = itemType;
        this.text = text;
        this.date = date;
    }
}
