/* Stand-in for afinal's AjaxCallBack (not served by any registry): the two callbacks FinalHttp delivers on the main thread. */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** The request succeeded (2xx); t is the answer body as a String. */
	public void onSuccess(T t) {
	}

	/** The request failed: errorNo is the HTTP status, or 0 when no answer came; strMsg says why. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
