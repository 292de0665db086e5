/*
 * Collects what the hypervisor reports for one guest: a GuestIdentifier, host and VM names, and an
 * ArrayOfString of IP addresses. JAXB binds it from the fields. Each with-method assigns one field
 * and returns this, so the object is built in a single chain.
 */
package com.soltevo.vdisk.v1.domain;

import com.soltevo.vdisk.v1.common.ArrayOfString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * What the hypervisor knows of a guest: its identifier, host name, VM name and IP addresses.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class HyperVisorVisibleGuestInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Holds a GuestIdentifier, not a plain string, so the id keeps its type alongside its value.
     */
    private GuestIdentifier id;
    private String hostName;
    private String virtualMachineName;
    /**
     * Held as the wrapper object rather than a List, so it stays null until withIPAddresses is
     * called.
     */
    private ArrayOfString ipAddresses;

    public GuestIdentifier getID() {
        return id;
    }

    /**
     * Like the other with-methods, this returns this. For example, new
     * HyperVisorVisibleGuestInfo().withID(id).withHostName(h) sets both fields.
     */
    public HyperVisorVisibleGuestInfo withID(GuestIdentifier id) {
        this.id = id;
        return this;
    }

    public String getHostName() {
        return hostName;
    }

    public HyperVisorVisibleGuestInfo withHostName(String hostName) {
        this.hostName = hostName;
        return this;
    }

    public String getVirtualMachineName() {
        return virtualMachineName;
    }

    public HyperVisorVisibleGuestInfo withVirtualMachineName(String virtualMachineName) {
        this.virtualMachineName = virtualMachineName;
        return this;
    }

    public ArrayOfString getIPAddresses() {
        return ipAddresses;
    }

    public HyperVisorVisibleGuestInfo withIPAddresses(ArrayOfString ipAddresses) {
        this.ipAddresses = ipAddresses;
        return this;
    }
}
