/*
 * Abstract base for storage clones, holding the snapshot a clone was taken from and the igroups it
 * is mapped to. Equality and hashing here cover only the snapshot; subclasses combine these with
 * their own fields.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class StorageClone implements Serializable {

    /**
     * Four slots that subclasses fill in: kind, source path, an extra field and the clone, giving
     * e.g. "Clone Lun: a:b => c".
     */
    protected static final String STRING_FMT = "Clone %s: %s:%s => %s";

    @XmlElement
    private String snapshot;

    @XmlElementWrapper
    @XmlElement(name = "igroup")
    private List<String> igroups;

    protected StorageClone() {
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public String getSnapshot() {
        return snapshot;
    }

    /**
     * Lazily created so callers can add igroups directly.
     */
    public List<String> getIgroups() {
        if (null == igroups) {
            igroups = new ArrayList<String>();
        }
        return igroups;
    }

    public void setIgroups(List<String> igroups) {
        // Copies the given list, so later changes to the caller's list do not reach this one; a
        // null argument throws.
        this.igroups = new ArrayList<String>(igroups);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null snapshot hashes as 0.
        result = prime * result + (getSnapshot() == null ? 0 : getSnapshot().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Any subclass passes this check, so at this level two clones of different kinds with the
        // same snapshot are equal.
        if (null == obj || !(obj instanceof StorageClone)) {
            return false;
        }

        StorageClone other = (StorageClone) obj;
        // This side's snapshot must be non-null.
        if (!getSnapshot().equals(other.getSnapshot())) {
            return false;
        }

        return true;
    }
}
