/*
 * Holds the outgoing mail settings (sender address, recipient list and mail server host) as a
 * serializable bean bound to XML through JAXB. Binding uses the fields directly, so the setters
 * are not called during unmarshalling, and the XML order is addresses, smtphost, fromAddress
 * whatever the declaration order. The recipients sit inside an "addresses" wrapper element with
 * one "address" child per entry. Equality and hashing both cover all three fields, so two
 * instances loaded from the same XML compare equal.
 */
package com.soltevo.smvi.data.configuration;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {"addresses", "smtphost", "fromAddress"})
@XmlAccessorType(XmlAccessType.FIELD)
public class EmailConfiguration
        implements Serializable {

    private static final long serialVersionUID = -1572499909393540511L;
    @XmlElement
    private String fromAddress;
    // The setter stores the caller's list reference as is, so later changes to that list show up
    // here and alter equals and hashCode.
    @XmlElementWrapper
    @XmlElement(name = "address")
    private List<String> addresses;
    @XmlElement
    private String smtphost;

    // JAXB needs this no-argument constructor to create the object before it fills the fields.
    public EmailConfiguration() {
    }

    public EmailConfiguration(String fromAddr, List<String> addresses, String smtphost) {
        super();
        setFromAddress(fromAddr);
        setAddresses(addresses);
        setSmtphost(smtphost);
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }

    public String getSmtphost() {
        return smtphost;
    }

    public void setSmtphost(String smtphost) {
        this.smtphost = smtphost;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EmailConfiguration) {
            EmailConfiguration other = (EmailConfiguration) obj;
            // Unset fields match only unset fields. Addresses must match in the same order.
            if (Objects.equals(this.getFromAddress(), other.getFromAddress())
                    && Objects.equals(this.getSmtphost(), other.getSmtphost())
                    && Objects.equals(this.getAddresses(), other.getAddresses())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String fromAddr = this.getFromAddress();
        List<String> addresses = this.getAddresses();
        String smtpHost = this.getSmtphost();

        // Each field's hash is summed, with a null field counting as 0. Equal objects therefore
        // always hash alike, and an instance with all fields unset hashes to 0. The list's own
        // hash depends on element order, which matches the ordered comparison in equals.
        return (fromAddr != null ? fromAddr.hashCode() : 0)
                + (addresses != null ? addresses.hashCode() : 0)
                + (smtpHost != null ? smtpHost.hashCode() : 0);
    }
}
