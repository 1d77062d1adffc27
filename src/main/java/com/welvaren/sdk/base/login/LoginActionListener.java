package com.welvaren.sdk.base.login;

/**
 * The login dialog's buttons report their action code here.
 */
public interface LoginActionListener {
	/**
	 * The action codes are the ints passed to addButton, such as 1000 for login.
	 */
	void doSubmit(int action);
}
