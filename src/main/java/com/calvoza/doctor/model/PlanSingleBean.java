/*
 * Holds a schedule reply as two lists of entries, an admin list and a personal list, plus an
 * isAdmin flag. Each entry carries a shift id, a shift name, start and end time strings and a
 * doctor name string. The two entry types have the same fields and the same doctorName reading
 * logic, so a change to one usually needs the same change in the other. Getters hand back the
 * stored lists as they are, so a list that was never set reads as null.
 */
package com.calvoza.doctor.model;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The flag is reached through isIsAdmin and setIsAdmin, so callers must use those exact names.
 */
public class PlanSingleBean {
    private boolean isAdmin;
    private List<AdminSingleListBean> adminSingleList;
    private List<PersonalSingleListBean> personalSingleList;

    public boolean isIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean admin) {
        isAdmin = admin;
    }

    public List<AdminSingleListBean> getAdminSingleList() {
        return adminSingleList;
    }

    public void setAdminSingleList(List<AdminSingleListBean> adminSingleList) {
        this.adminSingleList = adminSingleList;
    }

    public List<PersonalSingleListBean> getPersonalSingleList() {
        return personalSingleList;
    }

    public void setPersonalSingleList(List<PersonalSingleListBean> personalSingleList) {
        this.personalSingleList = personalSingleList;
    }

    /**
     * Admin entry; its fields match PersonalSingleListBean one for one.
     */
    public static class AdminSingleListBean {
        private int shiftsId;
        private String shiftsName;
        private String startTime;
        private String endTime;
        private String doctorName;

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

        /**
         * Returns the doctor names with duplicates removed, comma-separated.
         */
        public String getDoctorName() {
            // Null and empty both become an empty string, so this getter never returns null.
            if (TextUtils.isEmpty(doctorName)) return "";
            // A value with no comma, such as a single name, is returned unchanged and skips the
            // set work.
            if (doctorName.contains(",")) {
                // String.split drops trailing empty pieces but keeps leading and inner ones, so
                // "A,,B" gives "A", "" and "B", and the empty piece survives as an extra comma.
                // Pieces are not trimmed, so "A, A" keeps "A" and " A" as two names.
                String[] split = doctorName.split(",");
                // HashSet drops exact duplicates but keeps no order, so "Li,Wang,Li" gives the two
                // names Li and Wang in an order the set decides, not the input order.
                Set<String> set = new HashSet<>();
                for (int i = 0; i < split.length; i++) {
                    set.add(split[i]);
                }
                String[] arr = set.toArray(new String[set.size()]);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < arr.length; i++) {

                    // A comma follows every name but the last, so two names give "X,Y" with no
                    // trailing comma.
                    if (i == arr.length - 1) {
                        builder.append(arr[i]);
                    } else {
                        builder.append(arr[i]).append(",");
                    }
                }
                return builder.toString();
            }
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }
    }

    /**
     * Personal entry with the same fields and doctorName logic as AdminSingleListBean.
     */
    public static class PersonalSingleListBean {
        private int shiftsId;
        private String shiftsName;
        private String startTime;
        private String endTime;
        private String doctorName;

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

        /**
         * Returns the doctor names with duplicates removed, comma-separated.
         */
        public String getDoctorName() {
            // Same rule as the admin entry: null or empty gives "", and a comma-free value comes
            // back as is. Otherwise duplicates are dropped through a HashSet, whose order may
            // differ from the input.
            if (TextUtils.isEmpty(doctorName)) return "";
            if (doctorName.contains(",")) {
                String[] split = doctorName.split(",");
                Set<String> set = new HashSet<>();
                for (int i = 0; i < split.length; i++) {
                    set.add(split[i]);
                }
                String[] arr = set.toArray(new String[set.size()]);
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < arr.length; i++) {
                    if (i == arr.length - 1) {
                        builder.append(arr[i]);
                    } else {
                        builder.append(arr[i]).append(",");
                    }
                }
                return builder.toString();
            }
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }
    }
}
