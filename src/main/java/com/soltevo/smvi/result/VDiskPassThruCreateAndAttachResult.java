package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.vdisk.v1.VDiskCloneCreateResult;

import javax.xml.bind.annotation.XmlType;

/**
 * 
 *  A data class extending OperationResult class
 *  This holds the clone create result of a pass-through
 *  create and attach.
 */
@XmlType
public class VDiskPassThruCreateAndAttachResult extends OperationResult {

	private static final long serialVersionUID = -8170624873592640724L;

	private VDiskCloneCreateResult cloneCreateResult;
	
	/**
	 * Kept explicit so a no-argument constructor stays available for JAXB if other constructors
	 * are added.
	 */
	public VDiskPassThruCreateAndAttachResult() {}

	public VDiskCloneCreateResult getCloneCreateResult() {
		return cloneCreateResult;
	}

	public void setCloneCreateResult(VDiskCloneCreateResult cloneCreateResult) {
		this.cloneCreateResult = cloneCreateResult;
	}
}
