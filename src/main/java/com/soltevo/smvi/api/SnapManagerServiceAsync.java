/*
 * GWT callback twin of SnapManagerService; it inherits all of its methods through
 * SystemServiceAsync.
 */
package com.soltevo.smvi.api;

public interface SnapManagerServiceAsync extends SystemServiceAsync {
}
