/*
 * Wraps a single ArrayOfAttribute in an operation response, bound by JAXB through the getter and
 * setter pair as the property attributes.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.vdisk.v1.common.ArrayOfAttribute;

import javax.xml.bind.annotation.XmlType;

/**
 * A class representing a result holding a list of attributes
 */


@XmlType
public class AttributeListResult extends OperationResult{    	


	private static final long serialVersionUID = 3266578988850123886L;
		
	/**
	 * Held as the given reference; null until setAttributes is called.
	 */
	private ArrayOfAttribute attributes;


	public ArrayOfAttribute getAttributes() {
		return attributes;
	}

	public void setAttributes(ArrayOfAttribute attributes) {
		this.attributes = attributes;
	}

}
