/*
 * Read-only view of one consultant report row, holding identity fields plus Long counts for each
 * stage from scheduling through onboarding and backout, requirement and application counts, and
 * the company.
 */
package com.syvatia.dto;

import java.time.LocalDate;

public interface ConsultantReportDTO {

    String getPseudoname();

    /**
     * The date comes back as a String here, while Createddate is a LocalDate.
     */
    String getDateOnly();

    String getConsultantname();

    String getConsultantid();

    String getUserid();

    Long getId();

    Long getSchedule();

    Long getInitiated();

    Long getClosed();

    Long getSelected();

    Long getOnhold();

    Long getRejected();

    Long getSubmission();

    Long getInterview();

    Long getConsultant();

    LocalDate getCreateddate();

    Long getCompleted();

    Long getVerified();

    Long getSales();

    Long getOnboarded();

    Long getBackout();

    Long getReq_count();
    
    Long getApply_count();
    
    String getCompany();
}
