/*
 * Holds the disk paths a clone create call returns, as one ArrayOfString that JAXB binds straight
 * from the field.
 */
package com.soltevo.vdisk.v1;

import com.soltevo.vdisk.v1.common.ArrayOfString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The virtual disks that a create call made, by their datastore paths.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class VDiskCloneCreateResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayOfString disks;

    public ArrayOfString getDisks() {
        return disks;
    }

    /**
     * Assigns the list and returns this, so it can be chained after the constructor. There is no
     * setter, so this is the only way to fill disks in code.
     */
    public VDiskCloneCreateResult withDisks(ArrayOfString disks) {
        this.disks = disks;
        return this;
    }
}
