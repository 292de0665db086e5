/*
 * JAXB bean wrapping one int setting; it has no setter, so only the constructor or JAXB fills it.
 */
package com.soltevo.smvi.data.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A setting that holds a whole number.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class IntegerConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;
    private int value;

    /**
     * Leaves value at 0, the same as reading a document that lacks the element.
     */
    public IntegerConfiguration() {
    }

    public IntegerConfiguration(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
