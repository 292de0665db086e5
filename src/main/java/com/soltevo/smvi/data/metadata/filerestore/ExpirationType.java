/*
 * Time units an Expiration count is measured in, bound to XML by name.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlEnum
public enum ExpirationType {
	HOUR, DAY;
}
