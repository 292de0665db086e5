/*
 * Describes the virtual machine that receives disks during file restore, keeping the
 * SfrMountedVDisk entries attached to it in an attachedVDisks wrapper of attachedVDisk elements;
 * each SfrSourceVm points at one of these.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder={"attachedVDisks"})
public class SfrTargetVm extends FileRestoreVirtualMachine {

    private static final long serialVersionUID = 4390358421295086690L;
    
    public SfrTargetVm(){
        super();
    }
    
    public SfrTargetVm(List<SfrMountedVDisk> attachedDisks){
        super();
        // Stores the caller's list itself, so later changes to that list show up here.
        this.attachedVDisks = attachedDisks;
    }
    
    @XmlElementWrapper
    @XmlElement(name = "attachedVDisk")
    List<SfrMountedVDisk> attachedVDisks;

    /**
     * @return the attachedDisks
     */
    public List<SfrMountedVDisk> getAttachedVDisks() {
        // Lazily creates and keeps an empty list so callers can add disks directly to the returned
        // list.
        if(null == attachedVDisks){
            setAttachedVDisks(new ArrayList<SfrMountedVDisk>());
        }
        return attachedVDisks;
    }

    /**
     * @param attachedDisks the attachedDisks to set
     */
    public void setAttachedVDisks(List<SfrMountedVDisk> attachedDisks) {
        this.attachedVDisks = attachedDisks;
    }
}
