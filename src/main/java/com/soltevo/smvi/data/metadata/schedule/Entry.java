/*
 * JAXB bean for one job data entry, written as a key element followed by a value element.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One key and value of a quartz JobDataMap.
 */
@XmlType(propOrder = {"key", "value"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Entry implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    @XmlElement
    private String key;
    @XmlElement
    private String value;

    // Used by JAXB when reading; leaves key and value null.
    public Entry() {
    }

    // Both parts are strings, so a value of another type has to be turned into text first.
    public Entry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
