package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A datastore that a backup mount made visible on an ESX host, under its mount name.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class DatastoreMount extends DatastoreParent {
    private static final long serialVersionUID = 1L;
    @XmlAttribute
    private String name;

    public DatastoreMount() {
    }

    public DatastoreMount(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return true if this mount shows the storage of the given datastore
     */
    public abstract boolean equalsDatastore(Datastore ds);
}
