// Stand-in for the Baidu location SDK's location result: just the address.
package com.baidu.location;

public final class BDLocation {
	private final String address;

	public BDLocation(String address) {
		this.address = address;
	}

	/** The address, or null when none was found. */
	public String h() {
		return address;
	}

	public String toString() {
		return "BDLocation[addr=" + address + "]";
	}
}
