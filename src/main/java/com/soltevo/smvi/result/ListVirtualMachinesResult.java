/*
 * Returns a list of virtual machines as an OperationResult, bound by JAXB through its public
 * getter and setter pair.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.VirtualMachine;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * The virtual machines found by uuid or name.
 */
@XmlType
public class ListVirtualMachinesResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setVirtualMachines runs. Callers get back the very list object they stored.
     */
    private List<VirtualMachine> virtualMachines;

    public List<VirtualMachine> getVirtualMachines() {
        return virtualMachines;
    }

    public void setVirtualMachines(List<VirtualMachine> virtualMachines) {
        this.virtualMachines = virtualMachines;
    }
}
