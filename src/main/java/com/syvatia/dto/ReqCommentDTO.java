/*
 * Read-only view of a requirement comment with its author, consultant, issue type, and created and
 * updated timestamps.
 */
package com.syvatia.dto;

import java.util.Date;

public interface ReqCommentDTO {
	String getConsultantname();

	String getFullname();

	String getJob_Title();

	Long getComment_id();

	Date getCreateddate();
	Date getUpdateddate();
	String getComment();
	String getCommented_by();
	Long getConsultant_id();
	String getIssue_type();
	Long getreq_id();
}
