/*
 * Adds a clone ticket and the session ID it came from to the host, port and HTTPS settings
 * inherited from VimEndpoint.
 */
package com.soltevo.smvi.data.vmware;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A VimEndpoint with the addition of a clone ticket identifier.
 */
public class CloneTicketVimEndpoint extends VimEndpoint {

    private static final long serialVersionUID = 1L;
    private String cloneTicket;
    private String originalSessionId;

    public CloneTicketVimEndpoint() {
        super();
    }

    public CloneTicketVimEndpoint(String host, String cloneTicket, String originalSessionId) {
        super(host);
        this.setCloneTicket(cloneTicket);
        this.setOriginalSessionId(originalSessionId);
    }

    public void setCloneTicket(String cloneTicket) {
        this.cloneTicket = cloneTicket;
    }

    public String getCloneTicket() {
        return cloneTicket;
    }

    public void setOriginalSessionId(String originalSessionId) {
        this.originalSessionId = originalSessionId;
    }

    public String getOriginalSessionId() {
        return originalSessionId;
    }

    @Override
    public String toString() {
        return super.toString(cloneTicket);
    }

    @Override
    public int hashCode() {
        // Reflection covers both this class's fields and the inherited ones, so hashCode and
        // equals agree on the same set of non-static, non-transient fields.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }
    
}
