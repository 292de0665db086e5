/*
 * Stand-in for the vCenter inventory that the real server reads from vCenter and the ESX hosts:
 * the root of stubs/inventory.xml, read with JAXB into the project's own classes.
 */
package com.soltevo.smvi.stub;

import com.soltevo.smvi.data.metadata.Datacenter;
import com.soltevo.smvi.data.metadata.EsxHost;
import com.soltevo.vdisk.v1.domain.HostBusAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "inventory")
@XmlAccessorType(XmlAccessType.FIELD)
public class Inventory {
    @XmlElement(name = "datacenter")
    final List<Datacenter> datacenters = new ArrayList<Datacenter>();
    @XmlElement(name = "esxHost")
    final List<EsxHost> esxHosts = new ArrayList<EsxHost>();
    @XmlElement(name = "hostBusAdapter")
    final List<HostAdapter> adapters = new ArrayList<HostAdapter>();

    /** A host bus adapter and the ESX host it sits in. */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class HostAdapter extends HostBusAdapter {
        private static final long serialVersionUID = 1L;
        @XmlAttribute
        String host;
    }
}
