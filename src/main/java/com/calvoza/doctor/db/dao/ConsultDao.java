/*
 * Consults are kept only in an in-memory HashMap. insertConsult keys each entity by getConsult_id,
 * and a second insert with the same id replaces the first.
 */
package com.calvoza.doctor.db.dao;

import com.calvoza.doctor.db.model.ConsultEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The consults of the older group chat, by consult id.
 */
public class ConsultDao {

    private final Map<String, ConsultEntity> consults = new HashMap<>();

    public ConsultEntity getConsultById(String consultId) {
        return consults.get(consultId);
    }

    public void insertConsult(ConsultEntity entity) {
        consults.put(entity.getConsult_id(), entity);
    }
}
