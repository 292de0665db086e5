/*
 * Holds the host, optional port and HTTPS choice for a VMware web-service endpoint and builds its
 * URL from them, always ending in the /sdk/vimService path. getURL and toString(String) both join
 * the scheme, the host-and-port part and that path, and toString also inserts an identifier
 * followed by @ before the host. Subclasses supply the identifier, as CloneTicketVimEndpoint does
 * with its ticket.
 */
package com.soltevo.smvi.data.vmware;

import com.soltevo.common.cli.CliParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

public abstract class VimEndpoint implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final String SERVER_PATH = "/sdk/vimService";
    
    private boolean useHttps = false;
    private String host;
    private Integer port;

    public VimEndpoint() {}

    protected VimEndpoint(String host) {
        this.host = host;
    }
    
    @XmlTransient
    public String getURL() {
        return getProtocol() + getHostPortSpec() + SERVER_PATH;
    }

    @XmlTransient
    private String getProtocol() {
        return (useHttps ? "https" : "http") + "://";
    }

    @XmlTransient
    private String getHostPortSpec() {
        // If an IPv6 literal is identified, it must be enclosed in square
        // brackets.
        String spec = this.host;
        // Any colon in the host triggers the brackets, so a host given as name:port is bracketed
        // whole; the port belongs in the port field.
        if (spec.contains(":")) {
            spec = "[" + spec + "]";
        }
        // If the port is null, the default should be used.
        if (this.port != null) {
            spec += (":" + this.port.toString());
        }
        return spec;
    }

    public boolean isUseHttps() {
        return this.useHttps;
    }

    @CliParameter(option = "ssl")
    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public String getHost() {
        return this.host;
    }

    @CliParameter(option = "host")
    public void setHost(String host) {
        this.host = host;
    }

    public Integer getPort() {
        return this.port;
    }

    @CliParameter(option = "port")
    public void setPort(Integer port) {
        this.port = port;
    }

    protected String toString(String identifier) {
        return (
            getProtocol() + 
            identifier + "@" + 
            getHostPortSpec() + 
            SERVER_PATH
        );
    }
    
}
