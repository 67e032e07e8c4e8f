/* Stand-in for LeanCloud's AVException (a plain stand-in of the SMS sign-in service): the error it reports. */
package com.avos.avoscloud;

public class AVException extends Exception {

	private static final long serialVersionUID = 1L;

	public AVException(String message) {
		super(message);
	}
}
