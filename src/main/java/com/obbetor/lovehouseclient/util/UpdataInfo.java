/*
 * Holder for update information read from XML: a version string, a download url and a description,
 * each null until set.
 */
package com.obbetor.lovehouseclient.util;

/**
 * @Description 服务器上的版本更新信息
 */
public class UpdataInfo {

	private String version;
	private String url;
	private String description;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
