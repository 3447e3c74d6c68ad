/*
 * An ArrayList of DrugList entries, which reuse MedicinalBean.Medicine unchanged.
 */
package com.calvoza.doctor.model;

import java.util.ArrayList;

public class ChineseHerbsListBean extends ArrayList<ChineseHerbsListBean.DrugList> {

    public static class DrugList extends MedicinalBean.Medicine {

    }
}
