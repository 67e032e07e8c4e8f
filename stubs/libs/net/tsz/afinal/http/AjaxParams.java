/* Stand-in for afinal's AjaxParams (not served by any registry): file parts sent by FinalHttp as multipart/form-data. */
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Builds a multipart/form-data body from file parts only, unlike afinal's AjaxParams, which also
 * takes string values and input streams as parts.
 */
public class AjaxParams {

	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, File file) throws FileNotFoundException {
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		files.put(key, file);
	}

	/** The multipart/form-data body of the parts, its Content-Type carrying the boundary. */
	public HttpEntity getEntity() throws IOException {
		Charset utf8 = Charset.forName("UTF-8");
		String boundary = "----afinal" + Long.toHexString(System.nanoTime());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, File> part : files.entrySet()) {
			String head = "--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + part.getKey()
					+ "\"; filename=\"" + part.getValue().getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n";
			out.write(head.getBytes(utf8));
			out.write(Files.readAllBytes(part.getValue().toPath()));
			out.write("\r\n".getBytes(utf8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(utf8));
		ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
		entity.setContentType("multipart/form-data; boundary=" + boundary);
		return entity;
	}
}
