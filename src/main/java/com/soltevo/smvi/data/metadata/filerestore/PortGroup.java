/*
 * Holds a named port group and the virtual machines attached to it, in a form JAXB writes as XML
 * with name and adminAssisted as attributes and each virtual machine as a repeated virtualMachine
 * element. Identity rests on the name alone: equals, hashCode and toString read only getName, so
 * two groups with different machine lists still compare equal. A copy made by clone shares the
 * same virtualMachines list with the original.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import com.soltevo.common.util.StringUtils;
import com.soltevo.smvi.data.metadata.VirtualMachine;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "name", "adminAssisted", "virtualMachines" })
@XmlAccessorType(XmlAccessType.FIELD)
public class PortGroup implements Serializable, Cloneable {
    private static final long serialVersionUID = -3849860431522664271L;
    
    @XmlAttribute
    private String name;
    
    // Boxed so that an unset value stays null and JAXB leaves the attribute out.
    @XmlAttribute
    private Boolean adminAssisted;
    
    @XmlElement(name = "virtualMachine")
    private List< VirtualMachine > virtualMachines;
    
    public PortGroup(){
        
    }
    
    public PortGroup(String name) {
        setName(name);
    }
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Boolean getAdminAssisted() {
        return adminAssisted;
    }
    public void setAdminAssisted(Boolean adminAssisted) {
        this.adminAssisted = adminAssisted;
    }

    public List<VirtualMachine> getVirtualMachines() {
        return virtualMachines;
    }

    public void setVirtualMachines(List<VirtualMachine> virtualMachines) {
        this.virtualMachines = virtualMachines;
    }
    
    @Override
    public PortGroup clone() {
        // Object.clone copies field references, so adding to or removing from the clone's
        // virtualMachines list changes the original's list too.
        try {
            return (PortGroup) super.clone();
        } catch (CloneNotSupportedException e) {
            // The fallback copy carries only the name; adminAssisted and virtualMachines stay
            // null.
            return new PortGroup(getName());
        }
    }

    @Override
    public boolean equals(final Object obj) {
        boolean value = false;
        if(obj instanceof PortGroup){
            final PortGroup other = (PortGroup) obj;
            // Two groups with null names are equal, which matches hashCode returning 0 for both
            // through Objects.hashCode.
            if(null == this.getName() && null == other.getName()){
                value = true;
            } else if(!StringUtils.isBlank(other.getName()) && other.getName().equals(this.getName())){
                value = true;
            }
        }
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.getName());
    }
    
    @Override
    public String toString() {
        return "PortGroup="+this.getName();
    }
}
