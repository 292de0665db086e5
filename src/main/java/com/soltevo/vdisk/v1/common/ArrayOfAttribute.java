/*
 * A serializable JAXB type with field access that declares no fields, so it carries no bound
 * content of its own.
 */
package com.soltevo.vdisk.v1.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The attributes of a disk service object.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayOfAttribute implements Serializable {
    private static final long serialVersionUID = 1L;
}
