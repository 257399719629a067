/*
 * Represents one chat message linked to a counseling id, a gravida id and a doctor id. Besides
 * those ids it holds a direction, a media type, text content, a creation date kept as a string,
 * and the doctor's display name and image. Values are only stored and returned; nothing is
 * validated or derived.
 */
package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.Direction;
import com.calvatro.gravidasafe.common.enums.MediaType;

public class ChatInfo extends GSModel {

	/**
	 * Fields without a modifier have package access, so other classes in this package can read or
	 * write them directly and bypass the accessors; the id fields read 0 when never set.
	 */
	long counselingId;

	long gravidaId;

	long doctorId;

	Direction direction;

	MediaType mediaType;

	/**
	 * Stored as given; this class does not interpret the content according to mediaType.
	 */
	String content;

	/**
	 * Kept as text and never parsed here, so its format is whatever the producer supplied.
	 */
	String createDate;

	private String doctorName;

	private String doctorImg;

	public ChatInfo() {}

	public String getContent() {
		return content;
	}

	public long getCounselingId() {
		return counselingId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public Direction getDirection() {
		return direction;
	}

	public long getDoctorId() {
		return doctorId;
	}

	public String getDoctorImg() {
		return doctorImg;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public long getGravidaId() {
		return gravidaId;
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCounselingId(long counselingId) {
		this.counselingId = counselingId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public void setDoctorId(long doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorImg(String doctorImg) {
		this.doctorImg = doctorImg;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setGravidaId(long gravidaId) {
		this.gravidaId = gravidaId;
	}

	public void setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
	}

}
