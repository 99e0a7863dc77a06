/*
 * Generic tk.mybatis CRUD for vry_invoice rows, with no statements of its own.
 */
package org.yiwan.seiya.phoenix4.verify.app.mapper;

import org.yiwan.seiya.phoenix4.verify.app.entity.VryInvoice;

import tk.mybatis.mapper.common.Mapper;

public interface VryInvoiceMapper extends Mapper<VryInvoice> {
}
