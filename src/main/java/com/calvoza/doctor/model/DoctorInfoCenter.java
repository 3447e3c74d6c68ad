/*
 * Shares one DoctorInfoBean across the process through a lazily created singleton; the holder
 * class loads on the first getInstance call, which makes creation thread-safe.
 */
package com.calvoza.doctor.model;

public class DoctorInfoCenter {
    public DoctorInfoBean mDoctorInfoBean = new DoctorInfoBean();

    private static class InfoHolder {
        private static DoctorInfoCenter INSTANCE = new DoctorInfoCenter();
    }

    public static DoctorInfoCenter getInstance() {
        return InfoHolder.INSTANCE;
    }

    public DoctorInfoBean getDoctorInfoBean() {
        return mDoctorInfoBean;
    }

    public void setDoctorInfoBean(DoctorInfoBean mDoctorInfoBean) {
        this.mDoctorInfoBean = mDoctorInfoBean;
    }
}
