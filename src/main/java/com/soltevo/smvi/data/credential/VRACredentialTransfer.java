/*
 * JAXB bean carrying a restore agent host's name, the agent name, port, user name, password and
 * whether this is the default credential. Each field maps to an element of the same name, and only
 * getters are offered.
 */
package com.soltevo.smvi.data.credential;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Credential of a restore agent (VRA) host as it travels to and from a client.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class VRACredentialTransfer implements Serializable {
    private static final long serialVersionUID = 1L;
    private String hostname;
    private String vraname;
    private int port;
    private String username;
    private String password;
    /**
     * Written as a defaultCred element after the field name, while the constructor argument and
     * the getter say isDefaultCred.
     */
    private boolean defaultCred;

    public VRACredentialTransfer() {
    }

    /**
     * Five of the arguments are strings in a fixed order (hostname, vraname, then username,
     * password), so swapping two of them compiles without error.
     */
    public VRACredentialTransfer(String hostname, String vraname, int port, String username, String password,
            boolean isDefaultCred) {
        this.hostname = hostname;
        this.vraname = vraname;
        this.port = port;
        this.username = username;
        this.password = password;
        this.defaultCred = isDefaultCred;
    }

    public String getHostname() {
        return hostname;
    }

    public String getVraname() {
        return vraname;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isDefaultCred() {
        return defaultCred;
    }
}
