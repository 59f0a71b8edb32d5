/*
 * Read-only row pairing a rated person with an average rating and rating type.
 */
package com.syvatia.dto;

public interface BestPerformer {
	String getRated_to();
    Double getAvg_rating();
    String getRatingType();
}
