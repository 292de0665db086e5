/*
 * JAXB bean naming a host and port; it has no setters, and field access writes hostname and port
 * as elements.
 */
package com.soltevo.smvi.data.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A server the backup server talks to, such as the vCenter.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class ServerConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;
    private String hostname;
    private int port;

    /**
     * Leaves hostname null and port 0; JAXB uses it when reading.
     */
    public ServerConfiguration() {
    }

    /**
     * No range check on port, so any int, even one outside 0 to 65535, is kept as given.
     */
    public ServerConfiguration(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }
}
