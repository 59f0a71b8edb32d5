/*
 * JPA entity for the ratings table, extending AuditModel, with Lombok generating accessors,
 * equals/hashCode and both constructors. The database identity column assigns the id on insert.
 */
package com.syvatia.entity;

import com.syvatia.commons.AuditModel;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Entity
@Table(name = "ratings")
@AllArgsConstructor

public class Ratings extends AuditModel
{

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long Id;
	private Long ratedTo;
	private Long teamLead;

	/**
	 * Saved as the constant's name (DAILY, WEEKLY or MONTHLY), so renaming a constant leaves rows
	 * already stored unreadable as this enum.
	 */
	@Enumerated(EnumType.STRING)
	private RatingType ratingType;

	private double rating;

	private String feedBack;
	private String ratedBy;
	private String updatedBy;
	private Long manager;

	public enum RatingType {
		DAILY, WEEKLY, MONTHLY
	}

}
