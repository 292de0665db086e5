/*
 * Top-level logs element that JAXB reads and writes, holding a schemaVersion attribute and the
 * logged LogMessage entries.
 */
package com.soltevo.smvi.data.metadata.logs;

import com.soltevo.common.logging.LogMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "logs")
@XmlAccessorType(XmlAccessType.FIELD)
public class LogRoot implements Serializable {
    private static final long serialVersionUID = 8421585459237551809L;

    /**
     * Primitive int, so an unset version reads 0 and is still written as an attribute.
     */
    @XmlAttribute
    private int schemaVersion;

    /**
     * No wrapper is declared, so each message is written as its own sibling element named
     * messages.
     */
    @XmlElement(name = "messages")
    private List< LogMessage > messages;

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public List<LogMessage> getMessages() {
        // Creates and keeps an empty list on first call so messages can be appended to the
        // returned list.
        if(null == messages)
        {
            setMessages(new ArrayList< LogMessage >());
        }
        return messages;
    }

    public void setMessages(List<LogMessage> messages) {
        this.messages = messages;
    }
}
