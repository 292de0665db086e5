/*
 * Summarises an entity as XML attributes uuid, name, type and quiesced, with its locations as
 * wrapped location elements; moref is kept only in memory. Equality and hashing use uuid alone, so
 * two summaries with the same uuid but different names or types are equal and collide in sets and
 * maps.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * The summary class for an entity.
 * 
 */
@XmlType(propOrder = {"uuid", "name", "type", "quiesced", "locations"})
@XmlAccessorType(XmlAccessType.FIELD)
public class EntitySummary implements Serializable {
    private static final long serialVersionUID = 1L;
    @XmlAttribute
    private String uuid;

    @XmlAttribute
    private String name;

    @XmlAttribute
    private EntityType type;

    // Boxed so it can be absent: null stays unset instead of turning into false.
    @XmlAttribute
    private Boolean quiesced;

    @XmlElementWrapper
    @XmlElement(name = "location")
    private List<String> locations;

    /* Internal use only */
    @XmlTransient
    private String moref;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EntityType getType() {
        return type;
    }

    public void setType(EntityType type) {
        this.type = type;
    }

    public Boolean getQuiesced() {
        return quiesced;
    }

    public void setQuiesced(Boolean quiesced) {
        this.quiesced = quiesced;
    }

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public String getMoref() {
        return moref;
    }

    public void setMoref(String moref) {
        this.moref = moref;
    }

    @Override
    public String toString() {
        // Prints name, uuid, type, quiesced and locations separated by spaces; null values print
        // as "null".
        return new StringBuilder().append("EntitySummary ").append(getName()).append(" ").append(" ").append(getUuid())
                .append(" ").append(getType()).append(" ").append(getQuiesced()).append(" ").append(getLocations())
                .toString();
    }

    @Override
    public int hashCode() {
        // uuid must be set before a summary is hashed or compared, since both methods call into
        // it.
        return getUuid().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Only uuid decides; e.g. two summaries with uuid "u1" named "a" and "b" are equal.
        if (object instanceof EntitySummary) {
            return getUuid().equals(((EntitySummary) object).getUuid());
        }
        return false;
    }
}
