/*
 * One stored call per row in call_record_report; the database identity column assigns id, so new
 * rows are saved with id null.
 */
package com.syvatia.entity;

import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "call_record_report")
public class CallRecordReport {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String callFrom;
	private String callTo;
	private Integer billmin;
	private LocalDateTime startTime;
	private LocalDateTime endTime;
	private String callType;
	/**
	 * In a stored five-minute call, duration is 300 and billmin is 5, so duration counts seconds
	 * and billmin minutes.
	 */
	private Integer duration;
	private String callerId;
	private String direction;
	private LocalDateTime createdDate;
}
