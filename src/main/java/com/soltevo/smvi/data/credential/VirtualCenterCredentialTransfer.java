package com.soltevo.smvi.data.credential;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A vCenter server and the user that logs in to it, as listed to a client.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class VirtualCenterCredentialTransfer implements Serializable {
    private static final long serialVersionUID = 1L;
    private String hostname;
    private String username;

    public VirtualCenterCredentialTransfer() {
    }

    public String getHostname() {
        return hostname;
    }

    public String getUsername() {
        return username;
    }
}
