/*
 * Read-only view of one interview with its consultant, vendor and submitter; callers read keys
 * such as intrid, name, vendor, round and interview_status exactly as these getters name them.
 */
package com.syvatia.dto;

import java.time.LocalDateTime;

public interface ListInterview {

	Long getInterviewno();

	String getVendor();

	String getFlg();

	String getEndclient();

	Long getConsid();

	String getName();

	LocalDateTime getInterview_date();

	String getRound();

	String getMode();

	LocalDateTime getCreateddate();

	LocalDateTime getSubmitteddate();

	Long getUserid();

	String getFullname();

	String getPseudoname();

	String getInterview_status();

	String getTime_zone();

	Long getId();

	Long getIntrid();

	Long getSubid();
}
