package com.soltevo.common.flow.api;

/**
 * Answer of every start call: the operationId that the paired ...Result call takes.
 */
public class OperationStartResult extends OperationResult {
    private static final long serialVersionUID = 1L;

    public OperationStartResult() {
    }

    public OperationStartResult(String operationId) {
        setOperationId(operationId);
    }
}
