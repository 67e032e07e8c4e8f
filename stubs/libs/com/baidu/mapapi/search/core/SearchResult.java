/* Stand-in for Baidu map's SearchResult (a plain stand-in): the error state of a search answer. */
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
