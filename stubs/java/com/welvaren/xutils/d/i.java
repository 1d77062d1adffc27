package com.welvaren.xutils.d;

/**
 * Stand-in for the xUtils-style client's response: a is the body text.
 */
public class i {
	public final Object a;

	public i(String body) {
		this.a = body;
	}

	@Override
	public String toString() {
		return String.valueOf(a);
	}
}
