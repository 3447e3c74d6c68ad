/*
 * Holds one page of a room's doctors. Each row subclasses RoomHomeBean.DoctorInfoListBean and adds
 * nothing, so a list row and a home-page doctor card share the same fields and getters.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Page of a clinic room's doctors.
 */
public class RoomAllDoctorBean {
    private List<ListBean> list;
    private PageBean paginator;

    public List<ListBean> getList() { return list; }
    public PageBean getPaginator() { return paginator; }

    public static class ListBean extends RoomHomeBean.DoctorInfoListBean {
    }
}
