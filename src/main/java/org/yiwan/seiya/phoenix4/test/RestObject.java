package org.yiwan.seiya.phoenix4.test;

/**
 * A request that is POSTed as JSON to url, the JSONPath of the value to read back from the
 * response, and the value expected there.
 */
public class RestObject {
	private Object request;
	private String url;
	private String jsonPath;
	private Object expect;

	public RestObject(Object request, String url, String jsonPath, Object expect) {
		this.request = request;
		this.url = url;
		this.jsonPath = jsonPath;
		this.expect = expect;
	}

	public Object getRequest() {
		return request;
	}

	public String getUrl() {
		return url;
	}

	public String getJsonPath() {
		return jsonPath;
	}

	public Object getExpect() {
		return expect;
	}
}
