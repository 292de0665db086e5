/*
 * Holds an ESX host's name, IP address, moref and the morefs of its virtual machines. There is no
 * equals or hashCode override, so two hosts are equal only when they are the same object.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType
public class EsxHost implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String ipAddress;
    @XmlTransient
    private String moref;
    /**
     * Can be null until set, because the getter does not create a list.
     */
    private List<String> virtualMachineMorefs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMoref() {
        return moref;
    }

    public void setMoref(String moref) {
        this.moref = moref;
    }

    public List<String> getVirtualMachineMorefs() {
        return virtualMachineMorefs;
    }

    public void setVirtualMachineMorefs(List<String> virtualMachineMorefs) {
        this.virtualMachineMorefs = virtualMachineMorefs;
    }

    @Override
    public String toString() {
        // Reads moref from the field and the rest through getters; null values print as "null".
        return "EsxHost ip=" + getIpAddress() + " name=" + getName() + " moref=" + moref;
    }

}
