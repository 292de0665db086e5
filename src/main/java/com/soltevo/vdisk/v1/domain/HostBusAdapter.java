package com.soltevo.vdisk.v1.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A host bus adapter of an ESX host: its device name, type and port address (WWN or IQN).
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class HostBusAdapter implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private HostBusAdapterType type;
    private String address;

    public String getName() {
        return name;
    }

    public HostBusAdapterType getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }
}
