/*
 * Maps a row of pcf_sense_word, a word within a group, with a getter, setter and chaining
 * with-method per column. It declares no @Id field; callers pick a row by setting groupId and
 * senseWord and leaving the other fields null.
 */
package org.yiwan.seiya.phoenix4.purcfg.app.entity;

import javax.persistence.Table;

@Table(name = "pcf_sense_word")
public class PcfSenseWord {
	/**
	 * Paired with senseWord as the look-up key in the tests and the example.
	 */
	private Long groupId;

	private String senseWord;

	/**
	 * After an add through the workflow helper the tests expect 1 here, with createUserName
	 * "auto".
	 */
	private Byte status;

	private Long createUserId;

	private String createUserName;

	private String remark;

	public Long getGroupId() {
		return groupId;
	}

	public PcfSenseWord withGroupId(Long groupId) {
		this.setGroupId(groupId);
		return this;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getSenseWord() {
		return senseWord;
	}

	public PcfSenseWord withSenseWord(String senseWord) {
		this.setSenseWord(senseWord);
		return this;
	}

	public void setSenseWord(String senseWord) {
		this.senseWord = senseWord;
	}

	public Byte getStatus() {
		return status;
	}

	public PcfSenseWord withStatus(Byte status) {
		this.setStatus(status);
		return this;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public PcfSenseWord withCreateUserId(Long createUserId) {
		this.setCreateUserId(createUserId);
		return this;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public PcfSenseWord withCreateUserName(String createUserName) {
		this.setCreateUserName(createUserName);
		return this;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getRemark() {
		return remark;
	}

	public PcfSenseWord withRemark(String remark) {
		this.setRemark(remark);
		return this;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
