/*
 * Read-only view of a job requirement posting with contact details, source and skill; dates, the
 * existence flag and the vendor and category counts all come back as Strings.
 */
package com.syvatia.dto;

public interface Tbl_rec_requirementDTO {
    Long  getId();
    String getVendor();
    String getPosted_on();
    String getPosted_date();   
    String getJob_title();
    String getJob_description(); 
    String getJob_location();
    String getEmployment_type();
    String getEmail();
    String getPhone();
    String getEnd_client();
    String getDuration();

    String getIsexist();
    
    String getCategory_skill(); 
    String getJob_source();
    String getSource();
    String getVendorcount();
    String getCategory_count();
    
}
