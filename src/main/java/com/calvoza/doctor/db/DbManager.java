/*
 * Each DbManager creates its own ConsultDao once and returns that same instance from
 * getConsultDao.
 */
package com.calvoza.doctor.db;

import com.calvoza.doctor.db.dao.ConsultDao;

/**
 * Holds the app's local tables.
 */
public class DbManager {

    private final ConsultDao consultDao = new ConsultDao();

    public ConsultDao getConsultDao() {
        return consultDao;
    }
}
