/*
 * Read-only view of a consultant as the lead reports return it; Jackson writes each getter under
 * its bean name, so names such as consultantname and technologyarea become the JSON keys that
 * callers read.
 */
package com.syvatia.dto;

import java.time.LocalDateTime;

public interface ConsultantDTO {

	String getConsultantno();

	String getAvailabilityforinterviews();

	String getCurrentlocation();

	String getCompanyname();

	String getConsultantemail();

	String getConsultantname();

	String getContactnumber();

	LocalDateTime getCreateddate();

	String getExperience();

	String getLinkedin();

	String getProjectavailabity();

	String getRatetype();

	String getRelocatother();

	String getRelocation();

	String getUniversity();

	String getYop();

	String getHourlyrate();

	String getPosition();

	String getTechnologyarea();

	String getVisa_status();
}
