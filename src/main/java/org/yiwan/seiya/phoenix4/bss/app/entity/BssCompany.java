/*
 * Maps a row of bss_company, with a getter, setter and chaining with-method per column. The
 * with-methods set through the setter and return the same object, so one expression can build a
 * look-up key or a whole row, as in new BssCompany().withTaxNum(taxNum).
 */
package org.yiwan.seiya.phoenix4.bss.app.entity;

import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "bss_company")
public class BssCompany {
	/**
	 * The primary key: selectByPrimaryKey and updateByPrimaryKey find the row by this field, so an
	 * entity read back from the database carries it.
	 */
	@Id
	private Long companyId;

	/**
	 * Tests and the example find a company by this alone, with every other field left null.
	 */
	private String taxNum;

	private String companyName;

	private String registLocationAddr;

	private String managerPhone;

	private String bankName;

	public Long getCompanyId() {
		return companyId;
	}

	public BssCompany withCompanyId(Long companyId) {
		this.setCompanyId(companyId);
		return this;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public BssCompany withTaxNum(String taxNum) {
		this.setTaxNum(taxNum);
		return this;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public String getCompanyName() {
		return companyName;
	}

	public BssCompany withCompanyName(String companyName) {
		this.setCompanyName(companyName);
		return this;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getRegistLocationAddr() {
		return registLocationAddr;
	}

	public BssCompany withRegistLocationAddr(String registLocationAddr) {
		this.setRegistLocationAddr(registLocationAddr);
		return this;
	}

	public void setRegistLocationAddr(String registLocationAddr) {
		this.registLocationAddr = registLocationAddr;
	}

	public String getManagerPhone() {
		return managerPhone;
	}

	public BssCompany withManagerPhone(String managerPhone) {
		this.setManagerPhone(managerPhone);
		return this;
	}

	public void setManagerPhone(String managerPhone) {
		this.managerPhone = managerPhone;
	}

	public String getBankName() {
		return bankName;
	}

	public BssCompany withBankName(String bankName) {
		this.setBankName(bankName);
		return this;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
