/*
 * Mutable Lombok request holding a number, a limit/offset page window and from/to dates kept as
 * strings.
 */
package com.syvatia.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CallDataRequestDTO {

	private String number;
	private int limit;
	private int offset;
    private String from_date;
    private String to_date;
}
