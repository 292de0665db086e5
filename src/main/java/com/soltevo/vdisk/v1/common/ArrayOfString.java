/*
 * Wraps a list of strings that JAXB binds from the field, one "string" element per item. The
 * getter creates the list on demand, and withString appends through that getter.
 */
package com.soltevo.vdisk.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of strings of the disk service, one "string" element each.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayOfString implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> string;

    public ArrayOfString() {
    }

    /**
     * Creates the list lazily, so callers never get null and can add to the returned live list
     * directly.
     */
    public List<String> getString() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return string;
    }

    /**
     * Appends rather than replaces. For example, {"a"} and then {"b","c"} leaves [a, b, c]. A null
     * array throws from Arrays.asList.
     */
    public ArrayOfString withString(String[] values) {
        getString().addAll(Arrays.asList(values));
        return this;
    }
}
