/*
 * One desktop-sharing flag, false until setShared changes it.
 */
package com.prirozo.conference.common.impl;

/**
 * Desktop sharing state
 */
public class ShareDtCommonImpl extends BaseCommon {
	private boolean shared = false;

	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}
}
