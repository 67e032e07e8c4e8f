/*
 * Reads an XML stream with a pull parser and fills an UpdataInfo from the text of any version, url
 * and description elements, at whatever depth they appear. A later element with the same name
 * overwrites an earlier one, and missing elements stay null.
 */
package com.obbetor.lovehouseclient.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * @Description 解析服务器上的版本更新信息（info.xml）
 */
public class UpdataInfoParser {

	public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
		if (is == null) {
			// A null stream fails here with its own message rather than inside the parser.
			throw new IllegalArgumentException("没有取得更新信息");
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		UpdataInfo info = new UpdataInfo();
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("version".equals(name)) {
					// nextText reads the element's text and leaves the parser on its end tag; an
					// element with child elements makes it throw.
					info.setVersion(parser.nextText());
				} else if ("url".equals(name)) {
					info.setUrl(parser.nextText());
				} else if ("description".equals(name)) {
					info.setDescription(parser.nextText());
				}
			}
			type = parser.next();
		}
		return info;
	}
}
