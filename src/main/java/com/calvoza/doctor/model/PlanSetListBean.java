/*
 * Groups two lists for plan configuration: today's shift entries and per-day calendar entries,
 * each a nested static bean with plain getters and setters. Both lists are null until set, and
 * nothing here links a calendar entry to a shift entry. The only names the two beans share are
 * planId and shiftsName, and planId has a different type in each.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * 配置计划页面的数据
 **/
public class PlanSetListBean {

    /**
     * Null until set; the getters return the stored list itself.
     */
    private List<BusDoctorPlanTodyVoBean> busDoctorPlanTodyVo;
    private List<BusDoctorPlanCalendarListVoBean> busDoctorPlanCalendarListVo;

    public List<BusDoctorPlanTodyVoBean> getBusDoctorPlanTodyVo() {
        return busDoctorPlanTodyVo;
    }

    public void setBusDoctorPlanTodyVo(List<BusDoctorPlanTodyVoBean> busDoctorPlanTodyVo) {
        this.busDoctorPlanTodyVo = busDoctorPlanTodyVo;
    }

    public List<BusDoctorPlanCalendarListVoBean> getBusDoctorPlanCalendarListVo() {
        return busDoctorPlanCalendarListVo;
    }

    public void setBusDoctorPlanCalendarListVo(List<BusDoctorPlanCalendarListVoBean> busDoctorPlanCalendarListVo) {
        this.busDoctorPlanCalendarListVo = busDoctorPlanCalendarListVo;
    }

    public static class BusDoctorPlanTodyVoBean {

        /**
         * An int here but a String in BusDoctorPlanCalendarListVoBean, so matching the two needs a
         * conversion. For example, String.valueOf(5).equals("5") is true, while
         * Integer.valueOf(5).equals("5") is false.
         */
        private int planId;
        private int shiftsId;
        private String shiftsName;
        /**
         * Start and end times are plain strings; no format is checked here.
         */
        private String startTime;
        private String endTime;
        /**
         * Defaults to 0 when never set.
         */
        private int hourUpperNum;
        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getShiftsId() {
            return shiftsId;
        }

        public void setShiftsId(int shiftsId) {
            this.shiftsId = shiftsId;
        }

        public String getShiftsName() {
            return shiftsName;
        }

        public void setShiftsName(String shiftsName) {
            this.shiftsName = shiftsName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getHourUpperNum() {
            return hourUpperNum;
        }

        public void setHourUpperNum(int hourUpperNum) {
            this.hourUpperNum = hourUpperNum;
        }

    }

    public static class BusDoctorPlanCalendarListVoBean {
        /**
         * planId ： 计划ID
         * shiftsName ： 班次名称
         * calendar ：yyyy-MM-dd
         * isPlan true/false
         */
        private String planId;
        private String shiftsName;
        private String calendar;
        private boolean isPlan;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getShiftsName() {
            return shiftsName;
        }

        public void setShiftsName(String shiftsName) {
            this.shiftsName = shiftsName;
        }

        public String getCalendar() {
            return calendar;
        }

        public void setCalendar(String calendar) {
            this.calendar = calendar;
        }

        /**
         * The field is isPlan but the accessors are isPlan and setPlan, so accessor-based tools
         * see a boolean property called plan. It defaults to false.
         */
        public boolean isPlan() {
            return isPlan;
        }

        public void setPlan(boolean plan) {
            isPlan = plan;
        }
    }
}
