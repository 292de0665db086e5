/*
 * Carries one flag on the response, bound by JAXB through the getAsupStatus and setAsupStatus pair
 * as the property asupStatus.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class AsupStatusResult extends OperationResult {
	
	private static final long serialVersionUID = -4210735879245803201L;
	/**
	 * Kept as a primitive boolean even though the accessors take and return Boolean, so it reads
	 * false until set.
	 */
	private boolean status;
	

	/**
	 * @return the asupStatus
	 */
	public Boolean getAsupStatus() {
		return status;
	}

	/**
	 * @param status the asupStatus to set
	 */
	public void setAsupStatus(Boolean status) {
		// Auto-unboxing requires status to be non-null here, or a NullPointerException is thrown.
		this.status = status;
	}

	
	
}
