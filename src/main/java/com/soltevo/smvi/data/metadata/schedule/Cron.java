/*
 * JAXB bean holding the cron expression of a quartz trigger, written as a single cron-expression
 * element.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The cron trigger of a quartz job: when it fires.
 */
@XmlType(propOrder = {"cronExpression"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Cron implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    // The hyphenated name is set here because JAXB would otherwise write the element as
    // cronExpression.
    @XmlElement(name = "cron-expression")
    private String cronExpression;

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }
}
