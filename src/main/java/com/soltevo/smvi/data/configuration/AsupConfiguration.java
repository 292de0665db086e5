/*
 * JAXB bean carrying one on/off flag for AutoSupport; field access writes the flag as an enabled
 * element.
 */
package com.soltevo.smvi.data.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Whether AutoSupport messages are sent.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class AsupConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean enabled;

    /**
     * Leaves enabled false, so a document without the element reads as disabled.
     */
    public AsupConfiguration() {
    }

    public AsupConfiguration(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
