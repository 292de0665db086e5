/*
 * Carries a list of EsxHost entries in a response, bound as the property esxHosts. The getter
 * never returns null.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.EsxHost;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * Result holding a list of ESX hosts.
 * 
 */
@XmlType
public class ListEsxHostsResult extends OperationResult {

	private static final long serialVersionUID = 1L; 
	private List<EsxHost> esxHosts;
	
	/**
	 * Creates and stores an empty ArrayList on first read when the field is null, so items a
	 * caller adds to the returned list stay in the result.
	 */
	public List<EsxHost> getEsxHosts () {
        if (null == esxHosts) {
            esxHosts = new ArrayList<EsxHost>();
        }
        return esxHosts;
	}
	
	/**
	 * Null is accepted. For example, setEsxHosts(null) followed by getEsxHosts() yields a new
	 * empty list that is then kept.
	 */
	public void setEsxHosts (List<EsxHost> esxHosts) {
	    this.esxHosts = esxHosts; 
	}
}
