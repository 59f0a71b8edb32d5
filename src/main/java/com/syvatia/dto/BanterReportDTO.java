package com.syvatia.dto;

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
	 Integer getTarget();

}
