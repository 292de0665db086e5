/*
 * Wraps an ArrayOfHostBusAdapter in a response, bound by JAXB through the setter and getter pair
 * as the property adapters.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.vdisk.v1.domain.ArrayOfHostBusAdapter;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class HBAListResult extends OperationResult {

	private static final long serialVersionUID = -4946928854842380346L;
	
	/**
	 * Null until setAdapters is called; the getter returns the same reference.
	 */
	private ArrayOfHostBusAdapter adapters;

	/**
	 * @param adapters the adapters to set
	 */
	public void setAdapters (ArrayOfHostBusAdapter adapters) {
		this.adapters = adapters;
	}

	/**
	 * @return the adapters
	 */
	public ArrayOfHostBusAdapter getAdapters () {
		return this.adapters;
	}

}
