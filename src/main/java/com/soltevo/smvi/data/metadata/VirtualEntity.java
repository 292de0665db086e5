/*
 * Base for XML-bound virtual entities carrying an id, uuid, name and moref, where id and uuid each
 * fall back on the other so data holding only one of them still resolves. getLocalVMWareUuid,
 * equals and hashCode all go through getUuid, so that fallback order decides identity.
 */
package com.soltevo.smvi.data.metadata;

import com.soltevo.common.util.StringUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {"id", "uuid", "name", "moref"})
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class VirtualEntity implements CommonEntity {

	private static final long serialVersionUID = -6451025094521339764L;

	// Field access still binds this field as an element, listed first in propOrder.
	@Deprecated
	private String id;

	@XmlAttribute
	private String uuid;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String moref;

	// Not bound to XML, so after unmarshalling this and localVMWareUuid stay null until set.
	@XmlTransient
	private EntityType type;
	
	@XmlTransient
	private String localVMWareUuid;

	@Override
	public String getId() {
		// Prefers the explicit id, so an entity read with only a uuid reports that uuid as its id.
		if (!StringUtils.isEmpty(id)) {
			return id;
		}
		return uuid;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override
	public String getUuid() {
		if (!StringUtils.isEmpty(uuid)) {
			return uuid;
		}
		return id;
	}

	@Override
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public void setType(EntityType type) {
		this.type = type;
	}
	
	@Override
	public String getLocalVMWareUuid() {
		// A blank override counts as unset; the fallback getUuid may itself fall back on id.
		if(!StringUtils.isBlank(localVMWareUuid)) {
			return localVMWareUuid;
		}
		return this.getUuid();
	}

	@Override
	public void setLocalVMWareUuid(String localVMWareUuid) {
		this.localVMWareUuid = localVMWareUuid;
	}

	public String getMoref() {
		return moref;
	}

	public void setMoref(String moref) {
		this.moref = moref;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public int hashCode() {
		return getUuid().hashCode();
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof VirtualEntity) {
			VirtualEntity other = (VirtualEntity) object;
			// Both sides need a non-blank uuid; otherwise the result is false, whatever their
			// names.
			if ((!StringUtils.isBlank(this.getUuid())) && (!StringUtils.isBlank(other.getUuid()))) {
				return getUuid().equals(other.getUuid());
			}
		}
		return false;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

}
