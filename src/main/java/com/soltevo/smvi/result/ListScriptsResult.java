/*
 * Carries the Script list of a ListScripts response, bound as the property scripts. The getter
 * always returns a non-null list.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.Script;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * Result of ListScripts operation.
 * 
 */
@XmlType
public class ListScriptsResult extends OperationResult {

	private static final long serialVersionUID = 5786245567868231436L;
	private List<Script> scripts;
	
	/**
	 * Lazily stores a new empty ArrayList when the field is null, so adding to the returned list
	 * changes this result.
	 */
	public List<Script> getScripts () {
		if (null == this.scripts) {
			this.scripts = new ArrayList<Script> ();
		}
	    return this.scripts;
	}
	
	/**
	 * May store null; the next getScripts call replaces it with an empty list.
	 */
	public void setScripts (List<Script> scripts) {
	    this.scripts = scripts; 
	}
	
	
}
