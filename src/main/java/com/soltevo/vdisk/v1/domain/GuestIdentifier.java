/*
 * Pairs a GuestIdentifierType with a string id, bound by JAXB from the fields and set through
 * chaining with-methods.
 */
package com.soltevo.vdisk.v1.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a guest by a value of the given type.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class GuestIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;
    private GuestIdentifierType type;
    private String id;

    public GuestIdentifierType getType() {
        return type;
    }

    /**
     * Returns this, so type and id can be set in one chain: new
     * GuestIdentifier().withType(t).withID(s).
     */
    public GuestIdentifier withType(GuestIdentifierType type) {
        this.type = type;
        return this;
    }

    public String getID() {
        return id;
    }

    public GuestIdentifier withID(String id) {
        this.id = id;
        return this;
    }
}
