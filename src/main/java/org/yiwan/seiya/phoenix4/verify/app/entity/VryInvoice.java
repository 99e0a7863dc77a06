/*
 * Maps vry_invoice rows to an entity with a single invoice number field.
 */
package org.yiwan.seiya.phoenix4.verify.app.entity;

import javax.persistence.Table;

@Table(name = "vry_invoice")
public class VryInvoice {
	private String invoiceNo;

	public String getInvoiceNo() {
		return invoiceNo;
	}

	/**
	 * Goes through setInvoiceNo and returns this, so calls can chain.
	 */
	public VryInvoice withInvoiceNo(String invoiceNo) {
		this.setInvoiceNo(invoiceNo);
		return this;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
}
