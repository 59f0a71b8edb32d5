/*
 * Exposes two POST endpoints under /callRecords, each handing its request body to
 * ICallRecordService and wrapping the result in a RestAPIResponse. The first passes a
 * CallDataRequestDTO to saverecordsschedulers and returns the CallRecordReport list it gets back.
 * The second builds a banter report from a DateSearcherDto body for the companyId in the path, and
 * forwards the caller's raw Authorization header to the service.
 */
package com.syvatia.controller;

import com.syvatia.commons.RestAPIResponse;
import com.syvatia.dto.BanterReportDTO;
import com.syvatia.dto.CallDataRequestDTO;
import com.syvatia.dto.DateSearcherDto;
import com.syvatia.entity.CallRecordReport;
import com.syvatia.service.ICallRecordService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/callRecords")
public class CallRecordController {

	private static final Logger logger = LoggerFactory.getLogger(CallRecordController.class);

	@Autowired
	private ICallRecordService callRecordService;

	@PostMapping("/call-recordss")
	public ResponseEntity<?> getCallRecords(@RequestBody CallDataRequestDTO calldto ) {

		logger.info("!!! inside class: CallRecordController, method : getCallRecords"); 
		
		List<CallRecordReport> callRecords = callRecordService.saverecordsschedulers(calldto);
		// A null list from the service is the only failure signal: it yields 400, while any
		// non-null list, even an empty one, yields 200.
		if(callRecords != null) {
			return new ResponseEntity<>(new RestAPIResponse("success", "sucess fetching", callRecords) , HttpStatus.OK);
		}else {
			return new ResponseEntity<>(new RestAPIResponse("success", "failed fetching", callRecords) , HttpStatus.BAD_REQUEST);

		}
		
	}
	

	/**
	 * Unlike getCallRecords, there is no null check here, so whatever the service returns,
	 * including null or an empty list, goes out with 200.
	 */
	@RequestMapping(value = "/banterReport/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> banterReport(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId, @RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: CallRecordController, method : banterReport");
		// The Authorization header value is passed to the service unchanged, along with the
		// companyId path segment and the date body.
		List<BanterReportDTO> banterReport = callRecordService.banterCallReport(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Banter Report sucess", banterReport),
				HttpStatus.OK);

	}


}
