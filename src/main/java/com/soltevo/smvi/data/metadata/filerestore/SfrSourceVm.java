/*
 * Pairs a source virtual machine, whose other fields come from FileRestoreVirtualMachine, with the
 * single SfrTargetVm it is restored to; SfrMount holds a list of these.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "targetVm" })
@XmlAccessorType(XmlAccessType.FIELD)
public class SfrSourceVm extends FileRestoreVirtualMachine {

    private static final long serialVersionUID = 5924407442163736190L;
    
    // Null after the no-argument constructor until set, in which case JAXB writes no targetVm
    // element.
    @XmlElement
    SfrTargetVm targetVm;
    
    public SfrSourceVm() {
        super();
    }
    
    public SfrSourceVm(SfrTargetVm targetVm) {
        this.targetVm = targetVm;
    }
    
    /**
     * @return the targetVm
     */
    public SfrTargetVm getTargetVm() {
        return targetVm;
    }

    /**
     * @param targetVm the targetVm to set
     */
    public void setTargetVm(SfrTargetVm targetVm) {
        this.targetVm = targetVm;
    }
}
