/*
 * Records one mounted backup for file restore: the backup it came from (backupUuid), its own uuid,
 * and its source VMs, each pointing at a target VM that carries the SfrMountedVDisk entries
 * attached to it. JAXB writes backupUuid and uuid as attributes and the source VMs inside a
 * sourceVms wrapper of sourceVm elements. Equality and hashing use uuid and backupUuid together,
 * so both must be set before a mount is compared or put in a hash-based collection.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "backupUuid", "sourceVms" })
@XmlAccessorType(XmlAccessType.FIELD)
public class SfrMount implements Serializable, Cloneable {
    private static final long serialVersionUID = -1978563447238516099L;

    @XmlAttribute
    private String backupUuid;

    @XmlAttribute
    private String uuid;

    public SfrMount() {
        super();
    }

    // uuid has a protected setter, so outside this package and its subclasses it is set only here
    // or by JAXB, which writes the field directly.
    public SfrMount(String uuid) {
        setUuid(uuid);
    }

    @XmlElementWrapper
    @XmlElement(name = "sourceVm")
    List< SfrSourceVm > sourceVms;

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    protected void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the backupUuid
     */
    public String getBackupUuid() {
        return backupUuid;
    }

    /**
     * @param backupUuid the backupUuid to set
     */
    public void setBackupUuid(String backupUuid) {
        this.backupUuid = backupUuid;
    }

    /**
     * @return the sourceVms
     */
    public List< SfrSourceVm > getSourceVms() {
        // Creates and keeps an empty list on first call, so callers can add to the returned list;
        // calling this before marshalling turns an absent sourceVms wrapper into an empty one.
        if(null == sourceVms){
            setSourceVms(new ArrayList< SfrSourceVm >());
        }
        return sourceVms;
    }

    /**
     * @param sourceVms the sourceVms to set
     */
    public void setSourceVms(List< SfrSourceVm > sourceVms) {
        this.sourceVms = sourceVms;
    }

    @Override
    public SfrMount clone() {  
        try {
            // Shallow copy: the clone shares the sourceVms list with the original.
            return (SfrMount) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if(o instanceof SfrMount) {
            final SfrMount other = (SfrMount) o;
            // Throws NullPointerException when this mount's uuid or backupUuid is null; a null on
            // the other side just yields false.
            if(this.getUuid().equals(other.getUuid()) && this.getBackupUuid().equals(other.getBackupUuid())) {
               return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sum of the two hashes, matching the fields equals compares; uuid and backupUuid must
        // both be non-null here too.
        return this.getUuid().hashCode() + this.backupUuid.hashCode();
    }
}
