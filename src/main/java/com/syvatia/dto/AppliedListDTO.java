/*
 * Read-only view of one applied-job record, read through getters; the boxed Long ids (Id, Jobid,
 * Recruiterid, Applied_by) may be null.
 */
package com.syvatia.dto;

public interface AppliedListDTO {
	//applied
	 String getPosted_on();
	    String getJob_title();
	    String getJob_Source();
	    String getSource();
	    String getCategory_skill();
	    String getEmployment_type();
	    String getJob_location();
	    Long getId();
	    String getVendor();
	    Long getJobid();
	    String getRecruiter();
	    Long getRecruiterid();
	    Long getApplied_by();
	    String getFullname();

}
