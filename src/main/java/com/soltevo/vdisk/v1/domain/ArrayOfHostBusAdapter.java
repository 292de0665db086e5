/*
 * Wraps host bus adapters for JAXB, bound from the field with one "hostBusAdapter" element each.
 * The only accessor creates the list on first use.
 */
package com.soltevo.vdisk.v1.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of host bus adapters, one "hostBusAdapter" element each.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayOfHostBusAdapter implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HostBusAdapter> hostBusAdapter;

    /**
     * Lazily creates the list, so callers never get null. Adding to the returned list changes this
     * object's content.
     */
    public List<HostBusAdapter> getHostBusAdapter() {
        if (hostBusAdapter == null) {
            hostBusAdapter = new ArrayList<HostBusAdapter>();
        }
        return hostBusAdapter;
    }
}
