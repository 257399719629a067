/*
 * Wraps a pushed notice as a Type plus one GetuiChat payload.
 */
package com.calvatro.gravidasafe.common.model;

import com.google.gson.annotations.SerializedName;

public class GetuiNotice {

	public enum Type {
		/**
		 * Gson reads and writes these constants as the strings "1" and "2" instead of their names;
		 * each constant also stores the matching int in value.
		 */
		@SerializedName("1") DOCTOR2GRAVIDA(1), @SerializedName("2") DOCTOR2DOCTOR(2);

		private int value;

		Type(int value) {
			this.value = value;
		}
	}

	private Type type;

	private GetuiChat data;

	public GetuiChat getData() {
		return data;
	}

	public Type getType() {
		return type;
	}

	public void setData(GetuiChat data) {
		this.data = data;
	}

	public void setType(Type type) {
		this.type = type;
	}

}
