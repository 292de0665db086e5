/*
 * JAXB bean that names a script by its file name alone, written as a name attribute on its
 * element.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A script that a backup can run, known by its file name.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class Script implements Serializable {
    private static final long serialVersionUID = 1L;
    @XmlAttribute
    private String name;

    /**
     * Leaves name null, and JAXB then omits the attribute when writing.
     */
    public Script() {
    }

    public Script(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
