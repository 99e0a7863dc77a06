/*
 * Stand-in for the verify service, which can't be had here. It answers only the invoice-list POST
 * that assertVerify polls: the body is a ListInvoiceRequest as JSON, and the result is the number
 * of vry_invoice rows in MariaDB that have its invoiceNo.
 */
package org.yiwan.seiya.phoenix4.verify.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.yiwan.seiya.phoenix4.verify.app.model.ListInvoiceRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ore.yiwan.seiya.phoenix4.verify.TestDatabase;

public class VerifyServiceStub {
	public static final String LIST_PATH = "/verify/invoice/list";

	private final HttpServer server;
	private final DataSource dataSource;

	public VerifyServiceStub(int port, DataSource dataSource) throws IOException {
		this.dataSource = dataSource;
		this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		this.server.createContext(LIST_PATH, this::listInvoice);
		this.server.start();
	}

	/**
	 * The invoice-list URL, at the port the server listens on.
	 */
	public String listUrl() {
		return "http://localhost:" + server.getAddress().getPort() + LIST_PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void listInvoice(HttpExchange exchange) throws IOException {
		JSONObject response = new JSONObject();
		try (InputStream in = exchange.getRequestBody()) {
			ListInvoiceRequest request = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), ListInvoiceRequest.class);
			response.put("code", 1);
			response.put("message", "成功");
			response.put("result", count(request.getInvoiceCriteria().getInvoiceNo()));
		}
		byte[] body = JSON.toJSONString(response).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private int count(String invoiceNo) throws IOException {
		try (Connection connection = dataSource.getConnection();
				PreparedStatement statement = connection.prepareStatement("SELECT COUNT(*) FROM vry_invoice WHERE invoice_no = ?")) {
			statement.setString(1, invoiceNo);
			try (ResultSet resultSet = statement.executeQuery()) {
				resultSet.next();
				return resultSet.getInt(1);
			}
		} catch (SQLException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Runs the stand-in on its own, at the port of the setting verify.port, until it is stopped.
	 */
	public static void main(String[] args) throws IOException {
		VerifyServiceStub stub = new VerifyServiceStub(Integer.getInteger("verify.port", 18080), TestDatabase.dataSource());
		System.out.println("verify service stand-in at " + stub.listUrl());
	}
}
