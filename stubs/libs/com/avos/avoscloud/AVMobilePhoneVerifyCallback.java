/* Stand-in for LeanCloud's AVMobilePhoneVerifyCallback (a plain stand-in of the SMS sign-in service):
 * told on the main thread whether an SMS code matched (e == null) or not. */
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback {

	public abstract void done(AVException e);
}
