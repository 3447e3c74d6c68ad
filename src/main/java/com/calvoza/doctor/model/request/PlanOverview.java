/*
 * Request values for plan overview queries, built through one of four constructors: a plan id list
 * alone, a single date with its BanciBean list, a date range with BanciBean and week lists, or
 * that range plus a unique code. Fields that a constructor does not take stay null until they are
 * set. The BanciBean and WeekBean item types are nested in PlanOverviewActivity, so this model
 * depends on that activity class.
 */
package com.calvoza.doctor.model.request;

import com.calvoza.doctor.activity.plan.PlanOverviewActivity;
import com.calvoza.doctor.model.FindPlanDateBean;

import java.util.List;

public class PlanOverview {

    private String endDate;
    private String startDate;
    private String unqiueCode;
    private String singPlanDate;
    private List<PlanOverviewActivity.BanciBean> mBanciBeans;
    private List<PlanOverviewActivity.WeekBean> mWeekBeanList;
    private List<FindPlanDateBean> planIdList;

    /**
     * Only planIdList is set; every date and list field is null.
     */
    public PlanOverview(List<FindPlanDateBean> planIdList) {
        this.planIdList = planIdList;
    }

    /**
     * Single-day form: singPlanDate and the BanciBean list, with no range, week list or code.
     */
    public PlanOverview(String singPlanDate, List<PlanOverviewActivity.BanciBean> mBanciBeans) {
        this.singPlanDate = singPlanDate;
        this.mBanciBeans = mBanciBeans;
    }

    /**
     * The end date comes before the start date in the arguments, and both are strings, so callers
     * must not swap them. unqiueCode stays null.
     */
    public PlanOverview(String endDate, List<PlanOverviewActivity.BanciBean> mBanciBeans, String startDate, List<PlanOverviewActivity.WeekBean> mWeekBeanList) {
        this.endDate = endDate;
        this.mBanciBeans = mBanciBeans;
        this.startDate = startDate;
        this.mWeekBeanList = mWeekBeanList;
    }

    /**
     * Same as the range form, with unqiueCode placed between startDate and the week list.
     */
    public PlanOverview(String endDate, List<PlanOverviewActivity.BanciBean> mBanciBeans, String startDate, String unqiueCode, List<PlanOverviewActivity.WeekBean> mWeekBeanList) {
        this.endDate = endDate;
        this.mBanciBeans = mBanciBeans;
        this.startDate = startDate;
        this.unqiueCode = unqiueCode;
        this.mWeekBeanList = mWeekBeanList;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<PlanOverviewActivity.BanciBean> getmBanciBeans() {
        return mBanciBeans;
    }

    public void setmBanciBeans(List<PlanOverviewActivity.BanciBean> mBanciBeans) {
        this.mBanciBeans = mBanciBeans;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUnqiueCode() {
        return unqiueCode;
    }

    public void setUnqiueCode(String unqiueCode) {
        this.unqiueCode = unqiueCode;
    }

    public List<PlanOverviewActivity.WeekBean> getmWeekBeanList() {
        return mWeekBeanList;
    }

    public void setmWeekBeanList(List<PlanOverviewActivity.WeekBean> mWeekBeanList) {
        this.mWeekBeanList = mWeekBeanList;
    }

    public String getSingPlanDate() {
        return singPlanDate;
    }

    public void setSingPlanDate(String singPlanDate) {
        this.singPlanDate = singPlanDate;
    }

    public List<FindPlanDateBean> getPlanIdList() {
        return planIdList;
    }

    public void setPlanIdList(List<FindPlanDateBean> planIdList) {
        this.planIdList = planIdList;
    }
}
