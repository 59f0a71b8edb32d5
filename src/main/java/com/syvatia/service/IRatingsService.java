/*
 * Contract for saving, deleting, paging and fetching ratings, for listing team leads and their
 * users for dropdowns, and for finding the best performer for a rating type among a token's
 * companies.
 */
package com.syvatia.service;

import com.syvatia.dto.BestPerformer;
import com.syvatia.dto.Iratings;
import com.syvatia.dto.RatingDropDown;
import com.syvatia.dto.ReqCommentRequest;
import com.syvatia.dto.ratingsDto;

import java.util.List;

import org.springframework.data.domain.Page;

public interface IRatingsService {

	void saveRatings(ratingsDto ratingsDto);
	
	void deleteRatings(long id);
	
	Page<Iratings> getRatings(ReqCommentRequest commentRequest,String companyid);
	
	ratingsDto getRatingsById(Long id);
	
	List<RatingDropDown> getTlsByManagerId(Long id,String companyid);

	List<RatingDropDown> getUsersByTLid(Long tl);

	BestPerformer getBestPerformer(String ratingType, String userid, String token);

}
