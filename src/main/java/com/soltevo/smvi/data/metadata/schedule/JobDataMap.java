/*
 * Holds a list of Entry values plus an allows-transient-data attribute, mapped by field for JAXB.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class JobDataMap implements Serializable, Cloneable {
    private static final long serialVersionUID = -3945472748100153813L;

    /**
     * Kept as a String, so JAXB writes and reads the attribute text unchanged.
     */
    @XmlAttribute(name = "allows-transient-data")
    private String allowsTransient;

    /**
     * Unannotated, but field access maps it to repeated entry elements; it is not created on
     * demand, so getEntry can return null.
     */
    private List< Entry > entry;

    public String getAllowsTransient() {
        return allowsTransient;
    }

    public void setAllowsTransient(String allowsTransient) {
        this.allowsTransient = allowsTransient;
    }

    public List< Entry > getEntry() {
        return entry;
    }

    public void setEntry(List< Entry > entry) {
        this.entry = entry;
    }
}
