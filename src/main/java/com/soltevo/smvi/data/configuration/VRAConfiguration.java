/*
 * Exposes the VRA credential transfer fields as a JAXB type for configuration; all state and
 * behaviour come from VRACredentialTransfer, and both constructors only delegate to it.
 */
package com.soltevo.smvi.data.configuration;

import com.soltevo.smvi.data.credential.VRACredentialTransfer;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class VRAConfiguration
        extends VRACredentialTransfer
        implements Serializable {

    private static final long serialVersionUID = 0L;

    public VRAConfiguration() {
        super();
    }

    public VRAConfiguration(String hostname, String vraname, int port, String username, String password,
            boolean isDefaultCred) {
        super(hostname, vraname, port, username, password, isDefaultCred);
    }
}
