package org.yiwan.seiya.phoenix4.test;

import tk.mybatis.mapper.common.Mapper;

/**
 * The entity to look for, by its non-null fields, and the mapper that looks.
 */
public class SqlObject<T> {
	private T baseEntity;
	private Mapper<T> mapper;

	public SqlObject(T baseEntity, Mapper<T> mapper) {
		this.baseEntity = baseEntity;
		this.mapper = mapper;
	}

	public T getBaseEntity() {
		return baseEntity;
	}

	public Mapper<T> getMapper() {
		return mapper;
	}
}
