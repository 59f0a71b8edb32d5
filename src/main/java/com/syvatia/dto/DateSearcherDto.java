/*
 * Search filter shared by the report calls: a date range plus an optional id, flag, grouping and
 * status that narrow the rows.
 */
package com.syvatia.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DateSearcherDto {

	private LocalDate startDate;
	private LocalDate endDate;
	private Long id;
	private String flg;
	private String groupby;
	private String status;
}
