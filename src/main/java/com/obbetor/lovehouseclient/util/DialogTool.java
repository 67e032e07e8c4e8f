/*
 * Builds, without showing, an alert dialog with a message and positive and negative buttons whose
 * labels and click listeners come from the caller.
 */
package com.obbetor.lovehouseclient.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * @Description 确认/取消对话框
 */
public class DialogTool {

	public static Dialog createNormalDialog(Context context, String message, String ok, String cancel,
			DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(ok, onOk)
				.setNegativeButton(cancel, onCancel)
				.create();
	}
}
