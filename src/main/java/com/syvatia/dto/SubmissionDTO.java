/*
 * Read-only view of a submission with its consultant, submitter and vendor; reply keys such as
 * consultantname, position, submissionrate and submittedby come straight from these getters.
 */
package com.syvatia.dto;

import java.time.LocalDateTime;

public interface SubmissionDTO {

	String getVendor();

	Long getUserid();

	String getFullname();

	String getPseudoname();

	String getConsultantname();

	Long getConsultantid();

	LocalDateTime getCreateddate();

	LocalDateTime getUpdateddate();

	String getEndclient();

	String getImplpartner();

	String getPosition();

	String getProjectlocation();

	String getStatus();

	String getSubmissionrate();

	String getSubstatus();

	String getSubmittedby();
}
