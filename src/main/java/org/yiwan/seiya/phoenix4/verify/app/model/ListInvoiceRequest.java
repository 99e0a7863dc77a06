/*
 * Carries the invoice number to look up, nested in a criteria object, as the JSON body of the list
 * POST.
 */
package org.yiwan.seiya.phoenix4.verify.app.model;

/**
 * The request of the verify service's invoice list.
 */
public class ListInvoiceRequest {
	private InvoiceCriteria invoiceCriteria;

	public InvoiceCriteria getInvoiceCriteria() {
		return invoiceCriteria;
	}

	public void setInvoiceCriteria(InvoiceCriteria invoiceCriteria) {
		this.invoiceCriteria = invoiceCriteria;
	}

	public static class InvoiceCriteria {
		private String invoiceNo;

		public String getInvoiceNo() {
			return invoiceNo;
		}

		public void setInvoiceNo(String invoiceNo) {
			this.invoiceNo = invoiceNo;
		}
	}
}
