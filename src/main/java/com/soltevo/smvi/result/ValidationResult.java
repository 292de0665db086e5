/*
 * Carries one ValidationResultType in a response, bound by field. It is written as a resultType
 * element.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.ValidationResultType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder lists only resultType, fixing the order of this class's own single property.
 */
@XmlType(propOrder = "resultType")
@XmlAccessorType(XmlAccessType.FIELD)
public class ValidationResult extends OperationResult {

    private static final long serialVersionUID = -7632372440600945617L;

    @XmlElement
    private ValidationResultType resultType;

    public void setResultType(ValidationResultType resultType) {
        this.resultType = resultType;
    }

    public ValidationResultType getResultType() {
        return this.resultType;
    }
}
