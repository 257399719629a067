package com.calvatro.gravidasafe.common.model;

import java.io.Serializable;

/**
 * 所有数据模型的基类，id 为服务器分配的主键。
 */
public class GSModel implements Serializable {

	private long id;

	public GSModel() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
