/*
 * Drop-down item whose shown text is its data field, empty by default.
 */
package com.obbetor.lovehouseclient.spiner;

/**
 * @Description 下拉选择框的一项
 */
public class CustemObject {

	public String data = "";

	@Override
	public String toString() {
		return data;
	}
}
