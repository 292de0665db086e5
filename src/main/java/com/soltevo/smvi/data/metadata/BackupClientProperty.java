/*
 * JAXB bean for one name and value pair that a client keeps with a backup, written as two
 * attributes of a single element.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A name and value that a client keeps with a backup.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupClientProperty implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * As an attribute it holds only text, and a null value leaves the attribute out when writing.
     */
    @XmlAttribute
    private String name;
    @XmlAttribute
    private String value;

    /**
     * Used by JAXB when reading; leaves both fields null.
     */
    public BackupClientProperty() {
    }

    public BackupClientProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
