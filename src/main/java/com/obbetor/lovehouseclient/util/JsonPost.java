/*
 * post returns without waiting for the reply, and the outcome is handled later in the
 * AjaxCallBack. A transport failure and a reply that cannot be parsed both end in the same
 * network-error toast.
 */
package com.obbetor.lovehouseclient.util;

import android.app.Activity;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 把JSON提交到服务端（同LoginActivity），用JsonRequire.RegisterUser读回答：ok则执行onOk，否则提示服务端的话
 */
public class JsonPost {

	public static void post(final Activity activity, String url, JSONObject object, final Runnable onOk) {
		StringEntity stringEntity = null;
		try {
			// The body is the JSON text sent with a text/plain content type, not as form fields.
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		new FinalHttp().post(url, stringEntity, "text/plain", new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ToastUtils.showMessage(activity, "网络异常");
			}

			@Override
			public void onSuccess(Object result) {
				super.onSuccess(result);
				try {
					String msg = JsonRequire.RegisterUser(result);
					if ("ok".equals(msg)) {
						// onOk runs only for an exact ok reply; it is never run on failure or on a
						// parse error.
						onOk.run();
					} else {
						ToastUtils.showMessage(activity, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showMessage(activity, "网络异常");
				}
			}
		});
	}
}
