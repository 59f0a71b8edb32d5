/*
 * Mutable Lombok rating holder; ratee, team lead and manager are Long ids, while ratedBy and
 * updatedBy are Strings, and the type reuses Ratings.RatingType.
 */
package com.syvatia.dto;

import com.syvatia.entity.Ratings;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ratingsDto {
	private Long Id;
	private Long ratedTo;
	private double rating;
	private Long teamLead;
	private Ratings.RatingType ratingType;
	private String feedBack;
	private String ratedBy;
	private String updatedBy;
	private Long manager;

}
