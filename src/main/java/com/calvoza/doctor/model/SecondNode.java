/*
 * Leaf item for a node-based list adapter from the BRVAH library; getChildNode returns null, so
 * the node has no children. It stores its parent node's index, an id, a name, a sex and an age,
 * plus optional month and day values and a check flag. Every String getter returns an empty string
 * for a null or empty value.
 */
package com.calvoza.doctor.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;
import java.util.Objects;

public class SecondNode extends BaseNode {
    private int parentIndex;
    private String id;
    private String name;
    private String sex;
    private String age;
    private String patientMonths;
    private String patientDays;
    private boolean check;

    /**
     * Months and days are not set here; they stay null, and so read as "", until their setters are
     * called.
     */
    public SecondNode(int parentIndex, String id, String name, String sex, String age, boolean check) {
        this.parentIndex = parentIndex;
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.check = check;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public String getId() {
        return id;
    }


    public String getSex() {
        if (TextUtils.isEmpty(sex)) return "";
        return sex;
    }

    public String getPatientMonths() {
        if (TextUtils.isEmpty(patientMonths)) {
            return "";
        }
        return patientMonths;
    }

    public void setPatientMonths(String patientMonths) {
        this.patientMonths = patientMonths;
    }
    public String getPatientDays() {
        if (TextUtils.isEmpty(patientDays)) {
            return "";
        }
        return patientDays;
    }

    public void setPatientDays(String patientDays) {
        this.patientDays = patientDays;
    }



    public String getAge() {
        if (TextUtils.isEmpty(age)) return "";
        return age;
    }

    /**
     * Besides months and days, check is the only field that can change after construction, and it
     * takes no part in equals.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) return "";
        return name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Two nodes are equal when parentIndex, id, name and sex match; age, months, days and
        // check are ignored. id must be non-null here, because it is compared with id.equals.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SecondNode that = (SecondNode) o;
        return parentIndex == that.parentIndex &&
                id.equals(that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(sex, that.sex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parentIndex, id, name, sex,age);
    }
}
