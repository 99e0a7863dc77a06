/*
 * Generic tk.mybatis CRUD for bss_company rows, with no statements of its own.
 */
package org.yiwan.seiya.phoenix4.bss.app.mapper;

import org.yiwan.seiya.phoenix4.bss.app.entity.BssCompany;

import tk.mybatis.mapper.common.Mapper;

public interface BssCompanyMapper extends Mapper<BssCompany> {
}
