/*
 * Wraps Lun objects for JAXB, bound from the field but written as "lun" elements. getLUN creates
 * the list on demand, and withLUN appends through it.
 */
package com.soltevo.vdisk.v1.domain;

import com.soltevo.smvi.data.metadata.Lun;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of LUNs, one "lun" element each.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayOfLUN implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The element name is "lun" while the field is "luns", so each list entry marshals as its own
     * lun element.
     */
    @XmlElement(name = "lun")
    private List<Lun> luns;

    public List<Lun> getLUN() {
        if (luns == null) {
            luns = new ArrayList<Lun>();
        }
        return luns;
    }

    /**
     * Varargs append onto any LUNs already held. Calling it with no arguments adds nothing and
     * still returns this.
     */
    public ArrayOfLUN withLUN(Lun... values) {
        getLUN().addAll(Arrays.asList(values));
        return this;
    }
}
