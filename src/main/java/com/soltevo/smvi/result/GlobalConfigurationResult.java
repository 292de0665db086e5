/*
 * Wraps a GlobalConfigurationDTO in an operation response, bound by JAXB as the property
 * configuration. It also declares Serializable explicitly.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.configuration.GlobalConfigurationDTO;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class GlobalConfigurationResult extends OperationResult implements Serializable {
	/**
	 * Fixes the serialized form's version; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6643884307803374548L;
	
	private GlobalConfigurationDTO configuration;

	/**
	 * @return the configuration
	 */
	public GlobalConfigurationDTO getConfiguration() {
		return configuration;
	}

	/**
	 * @param configuration the configuration to set
	 */
	public void setConfiguration(GlobalConfigurationDTO configuration) {
		this.configuration = configuration;
	}

	
}
