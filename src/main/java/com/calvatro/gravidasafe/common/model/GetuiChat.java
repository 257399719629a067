/*
 * Stores a chat record holding gravida, sender, counseling and sla ids plus text content, and is
 * annotated for LiteOrm persistence. Unlike most models here it does not extend GSModel.
 */
package com.calvatro.gravidasafe.common.model;

import com.litesuits.orm.db.annotation.PrimaryKey;

public class GetuiChat {
	/**
	 * LiteOrm assigns this key through auto-increment, so a new instance keeps id 0 until it is
	 * saved and the database picks the value.
	 */
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	private long id;

	private long gravidaId;

	private long senderId;
	
	private long counselingId;

	private String content;

	private long slaId;

	public String getContent() {
		return content;
	}

	public long getCounselingId() {
		return counselingId;
	}

	public long getGravidaId() {
		return gravidaId;
	}

	public long getId() {
		return id;
	}

	public long getSenderId() {
		return senderId;
	}

	public long getSlaId() {
		return slaId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCounselingId(long counselingId) {
		this.counselingId = counselingId;
	}

	public void setGravidaId(long gravidaId) {
		this.gravidaId = gravidaId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setSenderId(long senderId) {
		this.senderId = senderId;
	}

	public void setSlaId(long slaId) {
		this.slaId = slaId;
	}

}
