package org.yiwan.seiya.phoenix4.test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;

public class Phoenix4Util {
	/**
	 * Today as yyyyMMdd, the form of paperDrewDate.
	 */
	public String getCurrentDate() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * The rows of a, then those of b.
	 */
	public Object[][] merge(Object[][] a, Object[][] b) {
		Object[][] merged = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, merged, a.length, b.length);
		return merged;
	}

	/**
	 * POSTs the request and reads the value at the JSONPath, up to waitCount times a second apart,
	 * until it equals the expected value as a string. Returns the last value read.
	 */
	public Object waitForExpect(RestObject restObject, int waitCount) {
		Object actual = null;
		for (int i = 0; i < waitCount; i++) {
			if (i > 0) {
				sleep();
			}
			actual = JSONPath.eval(JSON.parse(post(restObject.getUrl(), JSON.toJSONString(restObject.getRequest()))), restObject.getJsonPath());
			if (String.valueOf(restObject.getExpect()).equals(String.valueOf(actual))) {
				break;
			}
		}
		return actual;
	}

	/**
	 * Runs selectOne with the entity, up to waitCount times a second apart, until a row is found.
	 * Returns the row, or null.
	 */
	public <T> T waitForExpect(SqlObject<T> sqlObject, int waitCount) {
		T actual = null;
		for (int i = 0; i < waitCount && actual == null; i++) {
			if (i > 0) {
				sleep();
			}
			actual = sqlObject.getMapper().selectOne(sqlObject.getBaseEntity());
		}
		return actual;
	}

	private String post(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("POST " + url + " failed", e);
		}
	}

	private void sleep() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
