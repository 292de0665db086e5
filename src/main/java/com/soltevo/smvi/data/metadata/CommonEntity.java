/*
 * Defines shared accessors for named, typed entities that carry a uuid, a separate local VMware
 * uuid and a list of locations, which is excluded from XML binding. The deprecated id accessors
 * remain alongside the uuid accessors.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Common entity
 */
@XmlType
public interface CommonEntity
		extends Serializable, Cloneable {
	
	// to be removed 
	@Deprecated
	public String getId();
	// to be removed
	@Deprecated
	public void setId( String id );
	
	public String getUuid();
	public void setUuid( String id );
	
	String getName();
	void setName( String name );
	EntityType getType();
	void setType( EntityType type );
	String getLocalVMWareUuid();
	void setLocalVMWareUuid( String vmwareId );
	@XmlTransient
	List<String> getLocations();
}
