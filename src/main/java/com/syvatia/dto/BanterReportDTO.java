package com.syvatia.dto;

import org.springframework.beans.factory.annotation.Value;

import com.fasterxml.jackson.annotation.JsonProperty;

public interface BanterReportDTO {
	 String getBanter_No();
	 String getEmp_Name();
	 String getPseudo_Name();
	 String getDepartment();
	 /**
	  * Boxed counters can return null, and unboxing null into an int throws.
	  */
	 Integer getDialled(); 
	 Integer getMinutes_Dialled();
	 Integer getAnswered();
	 Integer getMinutes_answered();
	 Integer getMissed();
	 Integer getTotal_Min();
	 /**
	  * Integer cannot hold a fractional percentage.
	  */
	 Integer getPercentage();
	 /**
	  * Read through SpEL: the projection proxy's own getTarget returns the row itself.
	  */
	 @JsonProperty("target")
	 @Value("#{target.Target}")
	 Integer getTargetMinutes();

}
