/*
 * Read-only view of a requirement listing, with job, vendor, client, status and submission count,
 * posting and creation dates as LocalDate, and owner names.
 */
package com.syvatia.dto;

import java.time.LocalDate;

public interface RequirementDTO {

    String getJobtitle();

    String getVendor();

    String getLocation();

    String getEmploymenttype();

    String getClient();

    Long getSubmission_count();

    Long getRequirementid();

    LocalDate getCreateddate();

    String getReqnumber();

    String getStatus();
    
    String getFlg();
    LocalDate getPostedon(); 
   
  
    String getFullname(); 
    String getPseudoname(); 
}
