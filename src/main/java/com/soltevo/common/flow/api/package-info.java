/**
 * The operation calls and their outcomes. The types live in the namespace of the operation
 * service, so that they never clash with the wrapper elements of the operations named after them.
 */
@XmlSchema(namespace = "http://www.soltevo.com/common/1.0/Operation")
package com.soltevo.common.flow.api;

import javax.xml.bind.annotation.XmlSchema;
