package org.yiwan.seiya.phoenix4.purcfg.app.mapper;

import org.apache.ibatis.annotations.Insert;
import org.yiwan.seiya.phoenix4.purcfg.app.entity.PcfSenseWord;

import tk.mybatis.mapper.common.Mapper;

public interface PcfSenseWordMapper extends Mapper<PcfSenseWord> {
	/**
	 * REPLACE INTO, so a word already in its group is written over instead of failing on the
	 * unique key.
	 */
	@Insert("REPLACE INTO pcf_sense_word (group_id, sense_word, status, create_user_id, create_user_name, remark) "
			+ "VALUES (#{groupId}, #{senseWord}, #{status}, #{createUserId}, #{createUserName}, #{remark})")
	int replace(PcfSenseWord pcfSenseWord);
}
