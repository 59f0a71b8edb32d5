/*
 * Paging request for the requirement report: the flag selects count, popup or search output,
 * categorys lists category names, and the dates travel as strings.
 */
package com.syvatia.service;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestDTO {

	private int pageNumber;
	private int pageSize;
	private String sortField;
	private String sortOrder;
	private String keyword;
	private String flag;
	private String startDate;
	private String endDate;
	private String[] categorys;
}
