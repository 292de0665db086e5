package com.soltevo.common.flow.api;

import java.io.Serializable;

/**
 * Sent along with the ids of operationResults: the tag of the caller's last poll.
 */
public class OperationUpdateTag implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tag;

    public OperationUpdateTag() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
