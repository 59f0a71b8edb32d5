/*
 * Serves the /rating endpoints, and each delegates to IRatingsService. They save and delete
 * ratings, read them paged or by id, fill selection dropdowns of users, and return a best
 * performer. The save, delete and both read handlers catch any exception and answer with a
 * "Failed" body but still HTTP 200. Callers of those four must check the status text inside
 * RestAPIResponse rather than the HTTP code. The two dropdown handlers and the best-performer
 * handler have no catch, so service exceptions from them reach Spring's error handling instead.
 */
package com.syvatia.controller;

import com.syvatia.commons.RestAPIResponse;
import com.syvatia.dto.BestPerformer;
import com.syvatia.dto.Iratings;
import com.syvatia.dto.RatingDropDown;
import com.syvatia.dto.ReqCommentRequest;
import com.syvatia.dto.ratingsDto;
import com.syvatia.service.IRatingsService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rating")
public class RatingController {

	final Logger logger = LoggerFactory.getLogger(RatingController.class);

	@Autowired
	private IRatingsService ratingsService;

	/**
	 * On success, only a "saved" message is returned; the stored rating and its generated id are
	 * not echoed back to the caller.
	 */
	@PostMapping("/saveRatings")
	public ResponseEntity<RestAPIResponse> saveRatings(@RequestBody ratingsDto ratingsDto) {
		logger.info("!!! inside class: RatingController, method : saveRatings");
		try {
			ratingsService.saveRatings(ratingsDto);
			return new ResponseEntity<>(new RestAPIResponse("Success", "saved"), HttpStatus.OK);
		} catch (Exception e) {
			return new ResponseEntity<>(new RestAPIResponse("Failed", "failed to save ratings"), HttpStatus.OK);
		}

	}

	/**
	 * Takes the rating id from the path; any exception from the delete, for example on an unknown
	 * id, becomes the "Failed" body with 200.
	 */
	@DeleteMapping("/deleteRatings/{Id}")
	public ResponseEntity<RestAPIResponse> deleteRatings(@PathVariable Long Id) {
		logger.info("!!! inside class: RatingController, method : deleteRatings");
		try {
			ratingsService.deleteRatings(Id);
			return new ResponseEntity<>(new RestAPIResponse("Success", "deleted"), HttpStatus.OK);
		} catch (Exception e) {
			return new ResponseEntity<>(new RestAPIResponse("Failed", "failed to delete ratings"),
					HttpStatus.OK);
		}

	}

	/**
	 * Uses POST although it only reads: the ReqCommentRequest body supplies the criteria, and the
	 * result is a Spring Data Page of Iratings scoped to companyId. The serialized Page therefore
	 * carries content plus paging metadata.
	 */
	@PostMapping("/getRatings/{companyId}")
	public ResponseEntity<RestAPIResponse> getRatingsBymanager(@RequestBody ReqCommentRequest commentRequest, @PathVariable String companyId) {
		logger.info("!!! inside class: RatingController, method : getRatingsBymanager");
		try {
			Page<Iratings> dto = ratingsService.getRatings(commentRequest, companyId);
			return new ResponseEntity<>(new RestAPIResponse("Success", "fetched all ratings", dto),
					HttpStatus.OK);
		} catch (Exception e) {
			return new ResponseEntity<>(new RestAPIResponse("Failed", "failed to fetch ratings"),
					HttpStatus.OK);
		}

	}
	/**
	 * Fetches a single rating by id; any exception from the lookup falls into the catch and yields
	 * the "Failed" body, still with 200.
	 */
	@GetMapping("/getRatingsbyid/{id}")
	public ResponseEntity<RestAPIResponse> getRatings(@PathVariable Long id) {
		logger.info("!!! inside class: RatingController, method : getRatings");
		try {
			ratingsDto dto = ratingsService.getRatingsById(id);
			return new ResponseEntity<>(new RestAPIResponse("Success", "fetched all ratings", dto),
					HttpStatus.OK);
		} catch (Exception e) {
			return new ResponseEntity<>(new RestAPIResponse("Failed", "failed to fetch ratings"),
					HttpStatus.OK);
		}

	}

	@GetMapping("/getTlsDropdown/{ManagerId}/{companyId}")
	public ResponseEntity<RestAPIResponse> getTls(@PathVariable Long ManagerId, @PathVariable String companyId) {
		logger.info("!!! inside class: RatingController, method : getTls");
		List<RatingDropDown> Tls = ratingsService.getTlsByManagerId(ManagerId, companyId);
			return new ResponseEntity<>(new RestAPIResponse("Success", "fetched  Users", Tls),
					HttpStatus.OK);
	

	}

	/**
	 * Returns the dropdown users for the id in the TL path segment; unlike getTls, this lookup
	 * takes no companyId.
	 */
	@GetMapping("/getExicutivesDropdown/{TL}")
	public ResponseEntity<RestAPIResponse> getExicutives(@PathVariable Long TL) {
		logger.info("!!! inside class: RatingController, method : getExicutives");
		List<RatingDropDown> exicitives = ratingsService.getUsersByTLid(TL);
			return new ResponseEntity<>(new RestAPIResponse("Success", "fetched Users", exicitives),
					HttpStatus.OK);
		

	}
	// Best Performer
	@GetMapping("/getBestPerformer/{ratingType}/{companyId}")
	public ResponseEntity<RestAPIResponse> getBestPerformer(@PathVariable String ratingType,@PathVariable String companyId, @RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: RatingController, method : getBestPerformer");
		// ratingType and companyId choose what is ranked, and the Authorization header goes to the
		// service unchanged. The single BestPerformer result is returned with 200 whatever it
		// holds.
		BestPerformer bestPerformer = ratingsService.getBestPerformer(ratingType,companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("Success", "fetched Users", bestPerformer),
				HttpStatus.OK);
	}
	

}
