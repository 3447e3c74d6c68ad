/*
 * Describes one day cell of a calendar: whether it falls in the shown month, its weekday, sign-in
 * and duty-plan flags, a confirmation mode and a shift name. Only getShiftName normalizes,
 * returning "" for a null or empty name so it can be shown directly. The five-argument constructor
 * takes no isFlag value, leaving it false until setFlag is called.
 */
package com.calvoza.doctor.model;

import android.text.TextUtils;

public class DateBean {
    private boolean isFlag;//判断当前显示的月份还是否是当前月份
    private int week;//判断是星期几
    private boolean sign;//是否签到
    private boolean plan;//判断是否有值班计划
    /**
     * mode is a plain int; values other than 0 and 1 are stored without any check.
     */
    private int mode;//0=待确认,1=已确认
    private String shiftName;

    public DateBean(){

    }

    public DateBean(int week, boolean sign, boolean plan, int mode, String shiftName) {
        this.week = week;
        this.sign = sign;
        this.plan = plan;
        this.mode = mode;
        this.shiftName = shiftName;
    }

    public String getShiftName() {
        if (TextUtils.isEmpty(shiftName)){
            return "";
        }else {
            return shiftName;
        }
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public boolean isFlag() {
        return isFlag;
    }

    //判断当前显示的月份还是否是当前月份
    public void setFlag(boolean flag) {
        isFlag = flag;
    }


    public int getWeek() {
        return week;
    }

    //判断是星期几
    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPlan() {
        return plan;
    }

    public void setPlan(boolean plan) {
        this.plan = plan;
    }
}
