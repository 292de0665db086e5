package com.soltevo.common.flow.api;

import java.io.Serializable;

/**
 * Base of every operation outcome. It names the operation it belongs to, so that the results of
 * operationResults can be told apart.
 */
public class OperationResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private String operationId;

    public OperationResult() {
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }
}
