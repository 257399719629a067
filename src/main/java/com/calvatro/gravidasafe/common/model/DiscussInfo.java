/*
 * Represents one discussion message linked to a counseling id and a doctor id. It holds a media
 * type, text content, a creation date string and the doctor's display name and image. Unlike
 * ChatInfo it has no gravida id and no direction.
 */
package com.calvatro.gravidasafe.common.model;

import com.calvatro.gravidasafe.common.enums.MediaType;

public class DiscussInfo extends GSModel {

	/**
	 * Fields without a modifier are visible to the whole package, while doctorName and doctorImg
	 * are private and reachable only through their accessors.
	 */
	MediaType mediaType;

	long counselingId;

	/**
	 * Stored as an unparsed string.
	 */
	String createDate;

	long doctorId;

	String content;

	private String doctorName;

	private String doctorImg;

	public DiscussInfo() {
	}

	public String getContent() {
		return content;
	}

	public long getCounselingId() {
		return counselingId;
	}

	public String getCreateDate() {
		return createDate;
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

	public void setDoctorId(long doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorImg(String doctorImg) {
		this.doctorImg = doctorImg;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
	}

}
