package com.calvoza.doctor.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Top level of a two-level list; childNode holds the second-level items.
 */
public class FirstHeader {
    private List<SecondNode> childNode = new ArrayList<>();
    private String id;
    private String title;
    private String person_num;
    private boolean epend;
    private boolean check;

    /**
     * The given list replaces the default empty one as is. Passing null leaves childNode null.
     */
    public FirstHeader(List<SecondNode> childNode, String id, String title, String person_num, boolean check) {
        this.childNode = childNode;
        this.id = id;
        this.title = title;
        this.person_num = person_num;
        this.check = check;
    }

    public boolean isEpend() {
        return epend;
    }

    public void setEpend(boolean epend) {
        this.epend = epend;
    }

    public List<SecondNode> getChildNode() {
        return childNode;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPerson_num() {
        return person_num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Equality and hash use only childNode, id, title and person_num. Toggling epend or check
     * keeps an item equal with the same hash. childNode, id and person_num must be non-null, or
     * this throws NullPointerException; title, the server's group name, may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FirstHeader that = (FirstHeader) o;
        return childNode.equals(that.childNode) &&
                id.equals(that.id) &&
                Objects.equals(title, that.title) &&
                person_num.equals(that.person_num);
    }

    @Override
    public int hashCode() {
        return Objects.hash(childNode, id, title, person_num);
    }
}
