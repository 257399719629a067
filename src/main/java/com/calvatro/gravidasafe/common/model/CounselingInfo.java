/*
 * Describes one counseling record linking a gravida id and a doctor id, with an expiry flag, text
 * content, a creation date kept as a string and a CounSelingType.
 */
package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.CounSelingType;

public class CounselingInfo extends GSModel {

	long gravidaId;

	long doctorId;

	/**
	 * Defaults to false, so a record whose flag was never set reads as not expired; its getter
	 * uses the boolean "is" prefix, isExpire.
	 */
	boolean expire;

	String content;

	String createDate;

	CounSelingType type;

	public CounselingInfo() {
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public long getDoctorId() {
		return doctorId;
	}

	public long getGravidaId() {
		return gravidaId;
	}

	public CounSelingType getType() {
		return type;
	}

	public boolean isExpire() {
		return expire;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDoctorId(long doctorId) {
		this.doctorId = doctorId;
	}

	public void setExpire(boolean expire) {
		this.expire = expire;
	}

	public void setGravidaId(long gravidaId) {
		this.gravidaId = gravidaId;
	}

	public void setType(CounSelingType type) {
		this.type = type;
	}

}
