/*
 * Read-only rating view; the rating itself is a primitive double, so it is never null.
 */
package com.syvatia.dto;

 public interface Iratings {

	double getRating();

	String getRatedBy();

	String getRatedTo();

	String getFeedBack();

	String getTeamLead();

	String getRatingType();

	String getManager();

	String getId();

}
