package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the types of entities.
 */
@XmlType
@XmlEnum
public enum EntityType {

    /**
     * A datastore entity
     */
    DATASTORE,
    /**
     * A Virtual Machine entity
     */
    VIRTUAL_MACHINE,
    /**
     * A Datacenter entity
     */
    DATACENTER;
}
