package com.welvaren.xutils.d.b;

/**
 * Stand-in for the xUtils-style client's request method.
 */
public enum c_2 {
	POST, GET
}
