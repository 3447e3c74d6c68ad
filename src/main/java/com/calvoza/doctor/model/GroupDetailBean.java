/*
 * Lists the doctors of a group as read-only MemberListBean rows. memberList is null until filled,
 * and no order is imposed here.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * Members of a doctor group.
 */
public class GroupDetailBean {
    private List<MemberListBean> memberList;

    public List<MemberListBean> getMemberList() { return memberList; }

    public static class MemberListBean {
        private String doctorId;
        private String doctorName;
        private String avatar;
        /**
         * An int code with no meanings declared here; unset reads as 0.
         */
        private int professionType;

        public String getDoctorId() { return doctorId; }
        public String getDoctorName() { return doctorName; }
        public String getAvatar() { return avatar; }
        public int getProfessionType() { return professionType; }
    }
}
