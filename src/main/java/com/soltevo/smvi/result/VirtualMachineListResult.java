/*
 * Carries the VirtualMachine list of a response, bound by JAXB as the property virtualmachineList.
 * The setter logs when given null, and the getter may return null.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.common.logging.NALogger;
import com.soltevo.smvi.data.metadata.VirtualMachine;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 *  Result holding a list of virtual machines.
 * 
 */
@XmlType
public class VirtualMachineListResult extends OperationResult{

    private static final long serialVersionUID = 2475407821934277221L;
    
    /**
     * Static, so it is not part of the XML binding.
     */
    private static final NALogger logger = NALogger.getLogger(VirtualMachineListResult.class);
    
    private List<VirtualMachine> virtualmachineList;

	public List<VirtualMachine> getVirtualmachineList() {
		return virtualmachineList;
	}

	public void setVirtualmachineList(List<VirtualMachine> virtualmachineList) {
	    // The null still replaces any list stored earlier; the log line is the only effect of this
	    // check.
	    if(null == virtualmachineList) {
	        logger.internal("setting vm list as null");
	    }
		this.virtualmachineList = virtualmachineList;
	}

}
