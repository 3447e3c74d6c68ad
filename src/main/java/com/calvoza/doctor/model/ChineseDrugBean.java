/*
 * Holds one herb line of a prescription. Equality and hash use only id, so sets and list lookups
 * treat beans with the same id as one entry, whatever their dose.
 */
package com.calvoza.doctor.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A herb with its dose. Two beans are equal when their ids are.
 */
public class ChineseDrugBean implements Serializable {
    private String id;
    private String name;
    private String dosage;
    private String unit;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDosage() { return dosage; }
    public void setDosage(String dosage) { this.dosage = dosage; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }

    @Override
    public boolean equals(Object o) {
        // For example, id "12" with dosage "10" equals id "12" with dosage "15"; two beans with
        // null ids are equal too.
        return o instanceof ChineseDrugBean && Objects.equals(id, ((ChineseDrugBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
