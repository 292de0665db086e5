/*
 * Checks how CloneTicketVimEndpoint builds its service URL from protocol, host and port, how
 * toString adds the ticket as the user part, and that the ticket takes part in equality.
 */
package com.soltevo.smvi.data.vmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The URL and text of a vCenter endpoint.
 */
public class VimEndpointTest {

    @Test
    public void urlHasProtocolHostPortAndServicePath() {
        // The arguments are host, ticket and session; with defaults the URL is plain http and has
        // no port.
        CloneTicketVimEndpoint endpoint = new CloneTicketVimEndpoint("vc.lab.local", "ticket-1", "session-1");
        assertEquals("http://vc.lab.local/sdk/vimService", endpoint.getURL());
        endpoint.setUseHttps(true);
        endpoint.setPort(8443);
        // With https and port 8443 set, the port follows the host, and toString puts the ticket
        // before an @.
        assertEquals("https://vc.lab.local:8443/sdk/vimService", endpoint.getURL());
        assertEquals("https://ticket-1@vc.lab.local:8443/sdk/vimService", endpoint.toString());
    }

    @Test
    public void ipv6HostsAreBracketed() {
        // An IPv6 literal contains colons, so it is wrapped in brackets to keep it apart from the
        // port, giving [fe80::1]:443; https is not set, so the scheme stays http.
        CloneTicketVimEndpoint endpoint = new CloneTicketVimEndpoint("fe80::1", "t", "s");
        endpoint.setPort(443);
        assertEquals("http://[fe80::1]:443/sdk/vimService", endpoint.getURL());
        assertEquals("http://t@[fe80::1]:443/sdk/vimService", endpoint.toString());
    }

    @Test
    public void endpointsDifferingInTicketAreUnequal() {
        assertEquals(new CloneTicketVimEndpoint("vc", "t", "s"), new CloneTicketVimEndpoint("vc", "t", "s"));
        assertEquals(new CloneTicketVimEndpoint("vc", "t", "s").hashCode(),
                new CloneTicketVimEndpoint("vc", "t", "s").hashCode());
        // Endpoints that differ only in the ticket are unequal.
        assertNotEquals(new CloneTicketVimEndpoint("vc", "t", "s"), new CloneTicketVimEndpoint("vc", "t2", "s"));
    }
}
