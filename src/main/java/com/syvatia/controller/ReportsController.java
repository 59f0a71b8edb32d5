/*
 * Exposes the reporting endpoints at the root path, with no class-level prefix. Each handler is a
 * thin pass-through: it calls one IReportService method and wraps the result in a "success"
 * RestAPIResponse with HTTP 200; all but preSalesReport log their entry first. Most take a
 * DateSearcherDto body; the company-scoped ones also take companyId from the path and forward the
 * raw Authorization header to the service unchanged. Summary reports sit alongside drill-down
 * popup lists of interviews, submissions, applications and requirements, plus requirement and
 * comment reports. No handler catches exceptions or checks for null, so service failures surface
 * through Spring's default error handling.
 */
package com.syvatia.controller;

import com.syvatia.commons.RestAPIResponse;
import com.syvatia.dto.AppliedListDTO;
import com.syvatia.dto.ConsultantDTO;
import com.syvatia.dto.ConsultantReportDTO;
import com.syvatia.dto.DateSearcherDto;
import com.syvatia.dto.ListInterview;
import com.syvatia.dto.ReqCommentRequest;
import com.syvatia.dto.RequirementDTO;
import com.syvatia.dto.SubmissionDTO;
import com.syvatia.dto.Tbl_rec_requirementDTO;
import com.syvatia.service.IReportService;
import com.syvatia.service.RequestDTO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ReportsController {
	private static final Logger logger = LoggerFactory.getLogger(ReportsController.class);

	@Autowired
	private IReportService service;

	/**
	 * Returns the ConsultantReportDTO rows the service builds for the company and the dates in the
	 * body. The message "Consultant consultantReport" is reused by several handlers below, so it
	 * does not identify which endpoint answered.
	 */
	@RequestMapping(value = "/creport/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> consultantReport(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId, @RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: ReportController, method : consultantReport");
		List<ConsultantReportDTO> consutantReport = service.consutantReport(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", consutantReport),
				HttpStatus.OK);

	}

	/**
	 * Has the same inputs and row type as consultantReport, but the rows come from sourcingReport,
	 * and this handler writes no entry log line.
	 */
	@RequestMapping(value = "/sourcingreport/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> preSalesReport(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId, @RequestHeader("Authorization") String token) {
		List<ConsultantReportDTO> reportVal = service.sourcingReport(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "presales sourcing Report Fetched", reportVal),
				HttpStatus.OK);
	}

	/**
	 * Drill-down list of ListInterview rows from reportDrillDownsearch. popupInt below returns the
	 * same type for the same inputs, but through getInterviewDropdown.
	 */
	@RequestMapping(value = "/popup/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> popUp(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId,@RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: ReportController, method : popUp");
		List<ListInterview> reportDrillDown = service.reportDrillDownsearch(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", reportDrillDown),
				HttpStatus.OK);

	}

	/**
	 * Drill-down of SubmissionDTO rows from getsalessubmission, using the same date body,
	 * companyId and token as the summary reports.
	 */
	@RequestMapping(value = "/popupSub/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> popupSub(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId,@RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: ReportController, method : popupSub");
		List<SubmissionDTO> reportDrillDown = service.getsalessubmission(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", reportDrillDown),
				HttpStatus.OK);

	}

	/**
	 * Interview drill-down from getInterviewDropdown; the response shape matches popUp, so the two
	 * can only be told apart by endpoint.
	 */
	@RequestMapping(value = "/popupInt/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> popupInt(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId, @RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: ReportController, method : popupInt");
		List<ListInterview> reportDrillDown = service.getInterviewDropdown(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", reportDrillDown),
				HttpStatus.OK);

	}

	/**
	 * Returns ConsultantDTO leads rather than report rows; sourceleads below has an identical
	 * signature but calls sourceLeads.
	 */
	@RequestMapping(value = "/recruiterleads/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> recruiterleads(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId, @RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: ReportController, method : recruiterleads");
		List<ConsultantDTO> reportDrillDown = service.recruiterleads(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", reportDrillDown),
				HttpStatus.OK);

	}

	/**
	 * Same inputs and ConsultantDTO output as recruiterleads, sourced from the service's
	 * sourceLeads method.
	 */
	@RequestMapping(value = "/sourceleads/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> sourceleads(@RequestBody DateSearcherDto dateSearcherDto,
			@PathVariable String companyId, @RequestHeader("Authorization") String token) {
		logger.info("!!! inside class: ReportController, method : sourceleads");
		List<ConsultantDTO> reportDrillDown = service.sourceLeads(dateSearcherDto, companyId, token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", reportDrillDown),
				HttpStatus.OK);

	}

	/**
	 * Takes a RequestDTO from the service package instead of a DateSearcherDto and returns a
	 * Spring Data Page. The JSON therefore holds content plus paging fields, and no companyId or
	 * token is involved.
	 */
	@PostMapping("/getReqReport")
	public ResponseEntity<RestAPIResponse> getReqReports(@RequestBody RequestDTO request) {
		logger.info("!!! inside class: ReportController, method : getReqReports");
		Page<Tbl_rec_requirementDTO> reports = service.reqJobCategoryCount(request);
		return new ResponseEntity<>(new RestAPIResponse("success", "Reports fetched Successfully", reports),
				HttpStatus.OK);

	}

	/**
	 * The only endpoint with no inputs at all: it returns the full list of category names as plain
	 * strings, not scoped to any company.
	 */
	@GetMapping("/getCategorys")
	public ResponseEntity<RestAPIResponse> getCategorys() {
		logger.info("!!! inside class: ReportController, method : getCategorys");
		List<String> categorys = service.getAllCategorys();
		return new ResponseEntity<>(new RestAPIResponse("success", "Categorys fetched Successfully", categorys),
				HttpStatus.OK);

	}

	/**
	 * Unlike allEmployeeReport, takes no companyId or token, so any scoping the service applies
	 * must come from fields in the body.
	 */
	@RequestMapping(value = "/individualEmployeeReport", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> employeeIndividualReport(@RequestBody DateSearcherDto dateSearcherDto) {
		logger.info("!!! inside class: ReportController, method : employeeIndividualReport");
		List<ConsultantReportDTO> consutantReport = service.employeeIndividualReport(dateSearcherDto);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", consutantReport),
				HttpStatus.OK);

	}

	/**
	 * Body-only variant; employeeInterviewStatPopups further down is the company- and token-scoped
	 * counterpart returning the same ListInterview type.
	 */
	@RequestMapping(value = "/employeeIntervStatusPopups", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> employeeIntervStatusPopups(@RequestBody DateSearcherDto dateSearcherDto) {
		logger.info("!!! inside class: ReportController, method : employeeIntervStatusPopups");
		List<ListInterview> reportDrillDown = service.employeeIntervStatusPopups(dateSearcherDto);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", reportDrillDown),
				HttpStatus.OK);

	}

	/**
	 * Body-only submission drill-down; employeeSubmissionPopup below returns the same
	 * SubmissionDTO type but also passes companyId and the token.
	 */
	@RequestMapping(value = "/employeeSubPopup", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> employeeSubPopup(@RequestBody DateSearcherDto dateSearcherDto) {
		logger.info("!!! inside class: ReportController, method : employeeSubPopup");
		List<SubmissionDTO> reportDrillDown = service.employeeSubPopup(dateSearcherDto);
		return new ResponseEntity<>(new RestAPIResponse("success", "Consultant consultantReport", reportDrillDown),
				HttpStatus.OK);

	}

	/**
	 * Company-wide counterpart of employeeIndividualReport: the same ConsultantReportDTO rows, but
	 * also scoped by the companyId path segment and the forwarded token.
	 */
	@RequestMapping(value = "/allEmployeesReport/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> allEmployeeReport(@RequestBody DateSearcherDto dateSearcherDto,@PathVariable String companyId,@RequestHeader("Authorization")String token) {
		logger.info("!!! inside class: ReportController, method : allEmployeeReport");
		List<ConsultantReportDTO> reportDrillDown = service.allEmployeesReport(dateSearcherDto,companyId,token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Employees Report", reportDrillDown),
				HttpStatus.OK);

	}
	/**
	 * Scoped version of employeeSubPopup, calling getEmployeeSubmissionPopup with the body,
	 * companyId and token in that order.
	 */
	@RequestMapping(value = "/employeeSubmissionPopup/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> employeeSubmissionPopup(@RequestBody DateSearcherDto dateSearcherDto , @PathVariable String companyId ,@RequestHeader("Authorization") String token){
		logger.info("!!! inside class: ReportController, method : employeeSubmissionPopup");
		List<SubmissionDTO> reportDrillDown = service.getEmployeeSubmissionPopup(dateSearcherDto , companyId , token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Employee SubmissionPopup", reportDrillDown), HttpStatus.OK);
	}
	
	/**
	 * Despite "Count" in the path, the response holds the full AppliedListDTO list from
	 * getemployeeJobApplyPopup, not a number; callers wanting a count must take the list size.
	 */
	@RequestMapping(value = "/employeeJobApplyCount/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> employeeJobApplyPopup(@RequestBody DateSearcherDto dateSearcherDto , @PathVariable String companyId ,@RequestHeader("Authorization") String token){
		logger.info("!!! inside class: ReportController, method : employeeJobApplyPopup");
		List<AppliedListDTO> reportDrillDown = service.getemployeeJobApplyPopup(dateSearcherDto , companyId , token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Employee employeeJobApplyPopup", reportDrillDown), HttpStatus.OK);
	}
	
	/**
	 * Scoped interview drill-down; the path spells it InterviewStat, while the body-only variant
	 * above spells it IntervStatus, and each must be called exactly as mapped.
	 */
	@RequestMapping(value = "/employeeInterviewStatPopups/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> employeeInterviewStatPopups(@RequestBody DateSearcherDto dateSearcherDto , @PathVariable String companyId ,@RequestHeader("Authorization") String token){
		logger.info("!!! inside class: ReportController, method : employeeInterviewStatPopups");
		List<ListInterview> reportDrillDown = service.getEmployeeInterviewStatPopups(dateSearcherDto , companyId , token);
		return new ResponseEntity<>(new RestAPIResponse("success", "Employee interview stat popups", reportDrillDown), HttpStatus.OK);
	}
	
	/**
	 * Returns RequirementDTO drill-down rows for the date body alone; no company or token is
	 * passed, in line with the other body-only popups.
	 */
	@RequestMapping(value = "/reqPopups", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> getRequirement(@RequestBody DateSearcherDto dateSearcherDto) {

		logger.info("!!! inside class: ReportController, method : getRequirement");
		List<RequirementDTO> reportreq = service.getrequirementPopUps(dateSearcherDto);
		return new ResponseEntity<>(new RestAPIResponse("success", "req popups", reportreq), HttpStatus.OK);
	}

	/**
	 * Whatever reqCommentReportWithPagination returns goes straight into the response, and paging
	 * and search come only from the ReqCommentRequest body.
	 */
	@RequestMapping(value = "/ReqCommentsReport", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> reqommentReportWithPagination(
			@RequestBody ReqCommentRequest commentRequest) {
		logger.info("!!! inside class: ReportController, method : reqommentReportWithPagination");
		return new ResponseEntity<>(new RestAPIResponse("success", "Successfully fetched report with searching",
				service.reqCommentReportWithPagination(commentRequest)), HttpStatus.OK);
	}
	
	/**
	 * Takes the same body type as /ReqCommentsReport but adds companyId and the token and calls
	 * reqCommentReport. Spring matches paths case-sensitively by default, so the leading capitals
	 * are part of the route.
	 */
	@RequestMapping(value = "/CommentsReport/{companyId}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<RestAPIResponse> reqommentReport(@RequestBody ReqCommentRequest commentRequest, @PathVariable String companyId, @RequestHeader("Authorization") String token){
		logger.info("!!! inside class: ReportController, method : reqommentReport");
		return new ResponseEntity<>(new RestAPIResponse("success", "Comments Reports fetched Successfully",
				service.reqCommentReport(commentRequest, companyId, token)), HttpStatus.OK);
	}

}
