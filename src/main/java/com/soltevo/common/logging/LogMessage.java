/*
 * Serializable JAXB bean for one log entry; field access maps level to an XML attribute and writes
 * time, then message, as child elements in that order.
 */
package com.soltevo.common.logging;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One message of the log document (LogRoot).
 */
@XmlType(propOrder = {"time", "message"})
@XmlAccessorType(XmlAccessType.FIELD)
public class LogMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    @XmlAttribute
    private String level;
    @XmlElement
    private Date time;
    @XmlElement
    private String message;

    // Used by JAXB when reading; leaves every field null.
    public LogMessage() {
    }

    // Argument order is time, level, message, which differs from field order, and both strings
    // have the same type, so a swap compiles silently.
    public LogMessage(Date time, String level, String message) {
        this.time = time;
        this.level = level;
        this.message = message;
    }

    public String getLevel() {
        return level;
    }

    public Date getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
