/*
 * Paging, sorting and keyword request for the requirement comments report, with a date range;
 * callers count pageNumber from 1.
 */
package com.syvatia.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReqCommentRequest {

	private int pageNumber;
	private int pageSize;
	private String sortField;
	private String sortOrder;
	private String keyword;
	private LocalDate startDate;
	private LocalDate endDate;
}
