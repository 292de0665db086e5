/*
 * Extends the inherited virtual disk configuration with four values that tie a disk attached for
 * file restore back to its source: the parent disk's UUID, the attached disk's own UUID, and the
 * parent's bus and unit numbers. SfrTargetVm keeps a list of these as its attachedVDisks, and JAXB
 * writes each added field as a child element in the listed order.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "parentDiskUUID", "diskUUID", "parentBus", "parentUnit" })
@XmlAccessorType(XmlAccessType.FIELD)
public class SfrMountedVDisk extends VirtualDiskConfiguration {
    private static final long serialVersionUID = -5540409410748374623L;

    @XmlElement
    String parentDiskUUID;

    @XmlElement
    String diskUUID;
    
    // Boxed so an unknown bus stays null and JAXB omits the element instead of writing 0.
    @XmlElement
    Integer parentBus;
    
    @XmlElement
    Integer parentUnit;
    
    public SfrMountedVDisk(){
        super();
    }
    
    // The first argument becomes parentDiskUUID and the second diskUUID, so swapping them links
    // the disks the wrong way round; parentBus and parentUnit stay null until set.
    public SfrMountedVDisk(String backedDisk, String clonedDisk) {
        this.parentDiskUUID = backedDisk;
        this.diskUUID = clonedDisk;
    }

    /**
     * @return the diskUUID
     */
    public String getDiskUUID() {
        return diskUUID;
    }

    /**
     * @param clonedDisk the diskUUID to set
     */
    public void setDiskUUID(String clonedDisk) {
        this.diskUUID = clonedDisk;
    }

    /**
     * @return the parentDiskUUID
     */
    public String getParentDiskUUID() {
        return parentDiskUUID;
    }

    /**
     * @param backedDisk the parentDiskUUID to set
     */
    public void setParentDiskUUID(String backedDisk) {
        this.parentDiskUUID = backedDisk;
    }

    /**
     * @return the parentBus
     */
    public Integer getParentBus() {
        return parentBus;
    }

    /**
     * @param parentBus the parentBus to set
     */
    public void setParentBus(Integer parentBus) {
        this.parentBus = parentBus;
    }

    /**
     * @return the parentUnit
     */
    public Integer getParentUnit() {
        return parentUnit;
    }

    /**
     * @param parentUnit the parentUnit to set
     */
    public void setParentUnit(Integer parentUnit) {
        this.parentUnit = parentUnit;
    }
}
