/*
 * Wraps a VDiskDiscoverResult in an operation response, bound by JAXB through the getter and
 * setter pair as the property discoverResult.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.vdisk.v1.VDiskDiscoverResult;

import javax.xml.bind.annotation.XmlType;

/**
 * 
 * A class representing result of DiscoverVirtualDisks operation
 */

@XmlType
public class DiscoverVirtualDisksResult extends OperationResult{


	private static final long serialVersionUID = -7985780312705614389L;
	private VDiskDiscoverResult discoverResult;


	public VDiskDiscoverResult getDiscoverResult() {
		return discoverResult;
	}

	/**
	 * Stores the given reference unchanged, including null.
	 */
	public void setDiscoverResult(VDiskDiscoverResult result) {
		discoverResult = result;
	}
}
