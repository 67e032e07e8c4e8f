/*
 * Downloads a file from a URL into the app's private files directory as update.apk, advancing the
 * given progress dialog by the number of bytes written.
 */
package com.obbetor.lovehouseclient.util;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Description 下载新版本安装包，并在进度框中显示进度
 */
public class DownLoadManager {

	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		// The dialog's maximum is the reported content length, so progress is counted in bytes.
		pd.setMax(conn.getContentLength());
		File file = new File(pd.getContext().getFilesDir(), "update.apk");
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
			}
		} finally {
			fos.close();
			is.close();
		}
		return file;
	}
}
