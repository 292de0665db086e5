/**
 * Places the XML types declared in this package under the namespace given in the schema
 * annotation, so every result class here is named within that namespace.
 */
@XmlSchema(namespace = "http://www.soltevo.com/smvi/1.0/Repository")
package com.soltevo.smvi.result;

import javax.xml.bind.annotation.XmlSchema;
