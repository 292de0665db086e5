/*
 * Base entity for backed-up objects, written to XML with elements in the order id, uuid, type,
 * name, localVMWareUuid, moref. The deprecated id and the uuid fall back to each other, so either
 * getter returns whichever one is non-empty. Equality and hashing go by uuid when it is set and by
 * type plus name otherwise. Ordering goes by type, then name, then uuid, and subclasses must
 * override getLocations because the base version throws.
 */
package com.soltevo.smvi.data.metadata;

import com.soltevo.common.util.StringUtils;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Base class for the hierarchy of backed up entities (datastore, vm etc).
 * 
 */
@XmlType(propOrder = {"id", "uuid", "type", "name", "localVMWareUuid", "moref"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Entity implements CommonEntity, Comparable<Entity> {
    private static final long serialVersionUID = -7825770224381089599L;

    @Deprecated
    private String id;

    @XmlElement
    private String uuid;

    @XmlElement
    private String localVMWareUuid;

    @XmlElement
    private EntityType type;

    @XmlElement
    private String name;

    @XmlElement
    private String moref;

    // Returns id when non-empty, else uuid, so data carrying only an id and data carrying only a
    // uuid both give a value.
    public String getId() {
        if (!StringUtils.isEmpty(id)) {
            return id;
        }
        return uuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        // Mirror of getId: prefers uuid and falls back to the deprecated id.
        if (!StringUtils.isEmpty(uuid)) {
            return uuid;
        }
        return id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLocalVMWareUuid() {
        return localVMWareUuid;
    }

    public void setLocalVMWareUuid(String localVMWareUuid) {
        this.localVMWareUuid = localVMWareUuid;
    }

    public EntityType getType() {
        return type;
    }

    public void setType(EntityType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoref() {
        return moref;
    }

    public void setMoref(String moref) {
        this.moref = moref;
    }

    @XmlTransient
    public List<String> getLocations() {
        // Any subclass that does not override this throws, so callers must only use it on types
        // that supply locations.
        throw new RuntimeException("Must be overridden in parent class");
    }

    @Override
    public String toString() {
        return getName();
    }

    public int hashCode() {
        // Reads the uuid field, not getUuid, so an entity holding only the deprecated id hashes by
        // type and name, which must then both be non-null; this matches how equals decides.
        if (null != uuid) {
            return uuid.hashCode();
        } else {
            return type.hashCode() * 37 + name.hashCode();
        }
    }

    // When uuid is set, only uuids decide, so entities with the same uuid and different names are
    // equal. Otherwise the other must have no uuid either, and name and type must both match.
    public boolean equals(Object object) {
        // instanceof also rejects null.
        if (!(object instanceof Entity)) {
            return false;
        }

        Entity otherEntity = (Entity) object;

        if (null != uuid) {
            return uuid.equals(otherEntity.uuid);
        } else {
            return null == otherEntity.uuid && name.equals(otherEntity.name) && type.equals(otherEntity.type);
        }
    }

    public Object clone() {
        // Object.clone gives a shallow copy; a CloneNotSupportedException is rethrown unchecked so
        // callers need no try block.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int compareTo(Entity o) {
        if (getType() != o.getType()) {
            // Enum order follows declaration: DATASTORE, then VIRTUAL_MACHINE, then DATACENTER.
            return getType().compareTo(o.getType());
        }

        // Case-sensitive here, unlike Datacenter and Datastore; e.g. "B" sorts before "a".
        if (!getName().equals(o.getName())) {
            return getName().compareTo(o.getName());
        }
        // Uses the getters, so the deprecated id stands in for a missing uuid; if either side has
        // neither, the same type and name give 0.
        if (null != getUuid() && null != o.getUuid()) {
            return getUuid().compareTo(o.getUuid());
        }
        return 0;
    }

}
