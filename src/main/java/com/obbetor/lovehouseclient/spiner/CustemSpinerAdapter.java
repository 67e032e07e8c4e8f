/*
 * Drop-down adapter fixed to CustemObject items; all its behaviour is inherited.
 */
package com.obbetor.lovehouseclient.spiner;

import android.content.Context;

public class CustemSpinerAdapter extends AbstractSpinerAdapter<CustemObject> {

	public CustemSpinerAdapter(Context context) {
		super(context);
	}
}
