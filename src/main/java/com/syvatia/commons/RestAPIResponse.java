/*
 * Envelope that endpoints answer with: a status word, a message and an optional data payload.
 */
package com.syvatia.commons;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RestAPIResponse {

	private String status;
	private String message;
	private Object data;

	/**
	 * Leaves data null, for replies that carry no payload.
	 */
	public RestAPIResponse(String status, String message) {
		this.status = status;
		this.message = message;
	}
}
