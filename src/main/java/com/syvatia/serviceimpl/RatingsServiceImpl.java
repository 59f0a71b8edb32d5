/*
 * Maps ratings between ratingsDto and the Ratings entity for saving and lookup, and serves rating
 * pages, dropdown lists of team leads and users, and the best performer through ratingsRepo
 * queries. Company scope has two sources. getTlsByManagerId and getRatings decrypt a
 * comma-separated list of encrypted company IDs into a Long array, while getBestPerformer reads
 * company IDs from the token through JwtUtil. Dropdown queries return raw Object[] rows that are
 * turned into RatingDropDown objects by column position.
 */
package com.syvatia.serviceimpl;

import com.syvatia.dto.BestPerformer;
import com.syvatia.dto.EncryptionUtil;
import com.syvatia.dto.Iratings;
import com.syvatia.dto.RatingDropDown;
import com.syvatia.dto.ReqCommentRequest;
import com.syvatia.dto.ratingsDto;
import com.syvatia.entity.Ratings;
import com.syvatia.repository.ratingsRepo;
import com.syvatia.service.IRatingsService;
import com.syvatia.util.JwtUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class RatingsServiceImpl implements IRatingsService {

	final Logger logger = LoggerFactory.getLogger(RatingsServiceImpl.class);
	@Autowired
	private ratingsRepo ratingsRepo;

	@Override
	public List<RatingDropDown> getTlsByManagerId(Long managerId,String companyid) {
		logger.info("!!! inside class: RatingsServiceImpl, method : getTlsByManagerId");
		// If decrypting or parsing any piece throws, the error is logged and the array stays
		// empty, even for pieces decoded before the failure, because it is replaced only after the
		// loop finishes; the queries then get no company IDs. For input "a, ,b" the blank middle
		// piece is skipped and two IDs are decoded.
		Long[] companyId = new Long[0];
		try {
		    if(companyid!=null && !companyid.isBlank()) {
		        String[] encryptedIds = companyid.split(",");
		        List<Long> decryptedList = new ArrayList<>();
		        for(String encrypted : encryptedIds) {
		            if(encrypted != null && !encrypted.trim().isEmpty()) {
		                decryptedList.add(Long.valueOf(EncryptionUtil.decrypt(encrypted.trim())));
		            }
		        }
		        companyId = decryptedList.toArray(new Long[0]);
		    }
		}catch(Exception e) {
		    logger.error("Error decrypting company IDs", e);
		}
		// Check if the user is a SUPERADMIN
		Long roleId = ratingsRepo.findRoleidByUserId(managerId,companyId);
		// Rows are read by position: column 0 must be a BigInteger id or the cast throws
		// ClassCastException, and columns 1 and 2 are strings passed in that order to
		// RatingDropDown.
		List<Object[]> results;
		
		// roleId is tested for null first because roleId == 1 unboxes the Long and would throw a
		// NullPointerException when no role is found.
		if (roleId != null && roleId == 1) {
			 results = ratingsRepo.findUsersBySuperAdminId(companyId);

		} else {
			 results =  ratingsRepo.findTlsBymanagerId(managerId,companyId);
		}
		
		// Convert the result to DTOs
        return results.stream()
                .map(obj -> new RatingDropDown(
                    ((BigInteger) obj[0]).longValue(), // ID (converted from BigInteger)
                    (String) obj[1],
                    (String) obj[2]
                ))
                .collect(Collectors.toList());
		
	}

	@Override
	public List<RatingDropDown> getUsersByTLid(Long tl) {
		logger.info("!!! inside class: RatingsServiceImpl, method : getUsersByTLid");
        // Same row layout as getTlsByManagerId but with no company filter; no rows gives an empty
        // list.
        List<Object[]> results = ratingsRepo.findUsersByTlId(tl);

        // Convert the result to DTOs
        return results.stream()
                .map(obj -> new RatingDropDown(
                    ((BigInteger) obj[0]).longValue(), // ID (converted from BigInteger)
                    (String) obj[1],
                    (String) obj[2]
                ))
                .collect(Collectors.toList());
	}

	@Override
	public void saveRatings(ratingsDto ratingsDto) {
		
		logger.info("!!! inside class: RatingsServiceImpl, method : saveRatings");

		// The id is copied as well, so one call serves both create and update: Spring Data's save
		// persists or merges based on it, and a merge takes every column from this new object,
		// nulls included.
		Ratings ratings = new Ratings();
		
		ratings.setId(ratingsDto.getId());
		ratings.setRatingType(ratingsDto.getRatingType());
		ratings.setRatedTo(ratingsDto.getRatedTo());
		ratings.setTeamLead(ratingsDto.getTeamLead());
		ratings.setUpdatedBy(ratingsDto.getUpdatedBy());
		ratings.setRatedBy(ratingsDto.getRatedBy());
		ratings.setRating(ratingsDto.getRating());
		ratings.setFeedBack(ratingsDto.getFeedBack());
		ratings.setManager(ratingsDto.getManager());
		
        // When ratedTo is absent the team lead becomes the rated person; for example, a rating
        // sent with only teamLead set is stored as rated to that team lead.
        if(ratings.getRatedTo()==null) {
        	ratings.setRatedTo(ratingsDto.getTeamLead());
        }
		ratingsRepo.save(ratings);
		
	}

	@Override
	public void deleteRatings(long id) {
		logger.info("!!! inside class: RatingsServiceImpl, method : deleteRatings");

		ratingsRepo.deleteById(id);
	}

	@Override
	public Page<Iratings> getRatings(ReqCommentRequest commentRequest,String companyid) {
		logger.info("!!! inside class: RatingsServiceImpl, method : getRatings");

		  // Decoded the same way as in getTlsByManagerId, so any failure leaves an empty array.
		  Long[] companyId = new Long[0];
		  try {
		      if(companyid!=null && !companyid.isBlank()) {
		          String[] encryptedIds = companyid.split(",");
		          List<Long> decryptedList = new ArrayList<>();
		          for(String encrypted : encryptedIds) {
		              if(encrypted != null && !encrypted.trim().isEmpty()) {
		                  decryptedList.add(Long.valueOf(EncryptionUtil.decrypt(encrypted.trim())));
		              }
		          }
		          companyId = decryptedList.toArray(new Long[0]);
		      }
		  } catch(Exception e) {
		      logger.error("Error decrypting company IDs", e);
		  }
		int pageSize = commentRequest.getPageSize();
		int pageNumber = commentRequest.getPageNumber();
		String keyword = commentRequest.getKeyword();
		String sortOrder = commentRequest.getSortOrder();
		String sortField = commentRequest.getSortField();
		
		// Client sort names are matched ignoring case and rewritten to the names used for sorting,
		// and any other value passes through unchanged; a null sortField, or later a null keyword,
		// throws NullPointerException.
		if(sortField.equalsIgnoreCase("RatedBy")) {
			sortField="ratedBy";

		} else if (sortField.equalsIgnoreCase("RatedTo")) {
			sortField="ratedTo";

		}else if (sortField.equalsIgnoreCase("FeedBack")) {
			sortField="feedBack";

		}else if (sortField.equalsIgnoreCase("rating")) {
			sortField="Rating";

		}else if (sortField.equalsIgnoreCase("TeamLead")) {
			sortField="teamLead";

		}
		
		// Client page numbers start at 1: page 1 becomes index 0, while 0 or less gives a negative
		// index and PageRequest.of throws IllegalArgumentException, as it does for a page size
		// below 1.
		Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
		// The keyword "empty", in any case, means no search and is the only path that applies
		// sorting; direction is descending only for "desc" and ascending otherwise, including when
		// sortOrder is null.
		if (keyword.equalsIgnoreCase("empty")) {
			Sort.Direction sortDirection = Sort.Direction.ASC;
			if (sortOrder != null && sortOrder.equalsIgnoreCase("desc")) {
				sortDirection = Sort.Direction.DESC;
				
			}

			Sort sort = Sort.by(sortDirection, sortField);
			pageable = PageRequest.of(pageNumber - 1, pageSize, sort);
		
	
	
		return ratingsRepo.findAllRatings(pageable,companyId);
		}else {
		logger.info("!!! inside class: RatingsServiceImpl, method : getRatings , search");
		
		// Search results use the unsorted pageable built above, so sortField and sortOrder have no
		// effect here.
		return ratingsRepo.findAllRatingsWithSearching(pageable,keyword,companyId);
			
		}
	}

	@Override
	public ratingsDto getRatingsById(Long id) {
		logger.info("!!! inside class: RatingsServiceImpl, method : getRatingsById");

		// A missing id surfaces as a RuntimeException naming the id rather than as an empty
		// result.
		return ratingsRepo.findById(id).map(this::convertToDto)
                .orElseThrow(() -> new RuntimeException("Rating not found with ID: " + id));
	}
	
	@Override
	public BestPerformer getBestPerformer(String ratingType,String companyid,String token) {
		// Company scope comes from the token, and the repository picks the best performer for
		// ratingType among those companies.
		List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
		
		return ratingsRepo.findBestPerformer(ratingType,assignedCompanies);
		
	}

	/**
	 * Reverses the field copy in saveRatings for getRatingsById; unlike saveRatings it applies no
	 * ratedTo fallback.
	 */
	private ratingsDto convertToDto(Ratings rating) {
		ratingsDto dto = new ratingsDto();
		dto.setId(rating.getId());
		dto.setRatingType(rating.getRatingType());
		dto.setUpdatedBy(rating.getUpdatedBy()); 
		dto.setRatedTo(rating.getRatedTo());
		dto.setTeamLead(rating.getTeamLead());
		dto.setRatedBy(rating.getRatedBy());
		dto.setRating(rating.getRating());
		dto.setFeedBack(rating.getFeedBack());
		dto.setManager(rating.getManager());

		return dto;
	}

}
