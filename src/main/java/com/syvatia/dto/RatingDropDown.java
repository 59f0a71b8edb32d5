/*
 * One user entry for a dropdown, identified by id and shown by pseudoname or full name.
 */
package com.syvatia.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RatingDropDown {

	private Long id;
	private String pseudoname;
	private String fullname;
}
