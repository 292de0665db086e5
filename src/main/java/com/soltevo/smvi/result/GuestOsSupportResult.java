package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;

/**
 * Result telling whether a guest OS is supported.
 */
public class GuestOsSupportResult extends OperationResult {
	/**
	 * Boxed, so null, meaning never set, stays distinct from false. Package-private, so
	 * same-package code can set it directly.
	 */
	Boolean supported;
	private static final long serialVersionUID = 9050225925142236207L;
	/**
	 * Whether the guest OS is supported.
	 * @return boolean value
	 */
	public Boolean getSupported() {
		return supported;
	}
	
	/**
	 * Sets whether the guest OS is supported.
	 * @param supported whether Guest OS is supported.
	 */
	public void setSupported (Boolean supported) {
		this.supported = supported;
	}
}
