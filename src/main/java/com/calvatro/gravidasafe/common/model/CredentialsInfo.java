/*
 * Holds one credential entry as three strings, each bound by Gson's SerializedName to a JSON key
 * of the same name. The constructor takes the type as an enum and keeps only its string form.
 */
package com.calvatro.gravidasafe.common.model;

import com.google.gson.annotations.SerializedName;
import com.calvatro.gravidasafe.common.enums.CredentialsType;

public class CredentialsInfo {

	@SerializedName("credentialsType") private String credentialsType;

	@SerializedName("credentialsTitle") private String credentialsTitle;

	@SerializedName("credentialsUrl") private String credentialsUrl;

	public CredentialsInfo(CredentialsType type,
	        String credentialsTitle, String credentialsUrl) {
		// Calls toString on the enum, so a null type throws NullPointerException, and the stored
		// text is whatever that enum's toString returns; setCredentialsType skips this and accepts
		// any string.
		this.credentialsType = type.toString();
		this.credentialsTitle = credentialsTitle;
		this.credentialsUrl = credentialsUrl;
	}

	public String getCredentialsTitle() {
		return credentialsTitle;
	}

	public String getCredentialsType() {
		return credentialsType;
	}

	public String getCredentialsUrl() {
		return credentialsUrl;
	}

	public void setCredentialsTitle(String credentialsTitle) {
		this.credentialsTitle = credentialsTitle;
	}

	public void setCredentialsType(String credentialsType) {
		this.credentialsType = credentialsType;
	}

	public void setCredentialsUrl(String credentialsUrl) {
		this.credentialsUrl = credentialsUrl;
	}

}
