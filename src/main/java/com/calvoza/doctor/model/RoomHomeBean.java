/*
 * Holds a clinic room's home page: the room's details, its doctor cards, a list of int profession
 * codes and whether the user follows the room. The values come from the parser through getters
 * only, except follow, which also has a setter. Each doctor card holds display text, a rest flag
 * and the services the doctor offers, each service with an id, a name and an amount as text.
 */
package com.calvoza.doctor.model;

import java.util.List;

/**
 * A clinic room's home page.
 */
public class RoomHomeBean {
    private RoomInfoBean roomInfo;
    private List<DoctorInfoListBean> doctorInfoList;
    /**
     * Profession codes are plain Integers; the bean does not name them.
     */
    private List<Integer> doctorProfessionList;
    /**
     * follow is the only field with a setter, so it is the one value callers may change locally
     * after parsing.
     */
    private boolean follow;

    public RoomInfoBean getRoomInfo() { return roomInfo; }
    public List<DoctorInfoListBean> getDoctorInfoList() { return doctorInfoList; }
    public List<Integer> getDoctorProfessionList() { return doctorProfessionList; }
    public boolean getFollow() { return follow; }
    public void setFollow(boolean follow) { this.follow = follow; }

    /**
     * The room's own data: ids, name, logo, description and phone, all Strings as received.
     */
    public static class RoomInfoBean {
        private String id;
        private String masterId;
        private String roomName;
        private String logo;
        private String description;
        private String roomPhone;

        public String getId() { return id; }
        public String getMasterId() { return masterId; }
        public String getRoomName() { return roomName; }
        public String getLogo() { return logo; }
        public String getDescription() { return description; }
        public String getRoomPhone() { return roomPhone; }
    }

    /**
     * A doctor card; rest = not on duty.
     */
    public static class DoctorInfoListBean {
        private String name;
        private String avatar;
        private String deptName;
        private String hospitalName;
        private String technicalTitles;
        private String speciality;
        /**
         * True when the doctor is not on duty; it defaults to false when not sent.
         */
        private boolean rest;
        /**
         * Services offered by this doctor; null when none are sent.
         */
        private List<BusDoctorProvideOpenDetailsVoListBean> busDoctorProvideOpenDetailsVoList;

        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getDeptName() { return deptName; }
        public String getHospitalName() { return hospitalName; }
        public String getTechnicalTitles() { return technicalTitles; }
        public String getSpeciality() { return speciality; }
        public boolean getRest() { return rest; }
        public List<BusDoctorProvideOpenDetailsVoListBean> getBusDoctorProvideOpenDetailsVoList() { return busDoctorProvideOpenDetailsVoList; }

        /**
         * One offered service; visitAmount is kept as a String, so using it as a number needs
         * parsing.
         */
        public static class BusDoctorProvideOpenDetailsVoListBean {
            private String serviceId;
            private String serviceName;
            private String visitAmount;

            public String getServiceId() { return serviceId; }
            public String getServiceName() { return serviceName; }
            public String getVisitAmount() { return visitAmount; }
        }
    }
}
