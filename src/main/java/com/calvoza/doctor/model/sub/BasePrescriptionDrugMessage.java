/*
 * Abstract parent for prescription drug messages; getType gives 0 and getChineseDrugs null unless
 * overridden.
 */
package com.calvoza.doctor.model.sub;

import java.io.Serializable;

public abstract class BasePrescriptionDrugMessage implements Serializable {

    /**
     * Abstract, so each subclass must supply its own text form.
     */
    public abstract String toString();

    public int getType() {
        return 0;
    }

    public ChineseDrugMessage getChineseDrugs() { return null;}
}
