/*
 * Contract for the report queries. Most methods take a DateSearcherDto, whose flg, groupby, status
 * and id choose the rows, and some of them also receive a companyid and a token. The paged methods
 * return a Spring Data Page, which carries totals; the others return plain lists.
 */
package com.syvatia.service;

import com.syvatia.dto.AppliedListDTO;
import com.syvatia.dto.ConsultantDTO;
import com.syvatia.dto.ConsultantReportDTO;
import com.syvatia.dto.DateSearcherDto;
import com.syvatia.dto.ListInterview;
import com.syvatia.dto.ReqCommentDTO;
import com.syvatia.dto.ReqCommentRequest;
import com.syvatia.dto.RequirementDTO;
import com.syvatia.dto.SubmissionDTO;
import com.syvatia.dto.Tbl_rec_requirementDTO;

import java.util.List;

import org.springframework.data.domain.Page;

public interface IReportService {

	/**
	 * consutantReport keeps its spelling, so implementations must match it exactly.
	 */
	List<ConsultantReportDTO> consutantReport(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<ConsultantReportDTO> sourcingReport(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<ListInterview> reportDrillDownsearch(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<SubmissionDTO> getsalessubmission(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<ListInterview> getInterviewDropdown(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<ConsultantDTO> recruiterleads(DateSearcherDto dateSearcherDto, String companyId, String token);

	List<ConsultantDTO> sourceLeads(DateSearcherDto dateSearcherDto, String companyid, String token);

	/**
	 * Takes the paging RequestDTO instead of DateSearcherDto; its flag and categorys choose the
	 * rows, and the Page reports totalElements.
	 */
	Page<Tbl_rec_requirementDTO> reqJobCategoryCount(RequestDTO request);

	List<String> getAllCategorys();

	/**
	 * employeeIndividualReport, employeeIntervStatusPopups, employeeSubPopup and
	 * getrequirementPopUps take only the search DTO, with no company arguments.
	 */
	List<ConsultantReportDTO> employeeIndividualReport(DateSearcherDto dateSearcherDto);

	List<ListInterview> employeeIntervStatusPopups(DateSearcherDto dateSearcherDto);

	List<SubmissionDTO> employeeSubPopup(DateSearcherDto dateSearcherDto);

	List<ConsultantReportDTO> allEmployeesReport(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<SubmissionDTO> getEmployeeSubmissionPopup(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<AppliedListDTO> getemployeeJobApplyPopup(DateSearcherDto dateSearcherDto, String companyid, String token);

	List<ListInterview> getEmployeeInterviewStatPopups(DateSearcherDto dateSearcherDto, String companyid,
			String token);

	List<RequirementDTO> getrequirementPopUps(DateSearcherDto dateSearcherDto);

	/**
	 * The paged variant takes only the request, while reqCommentReport returns the whole list and
	 * also receives companyid and token.
	 */
	Page<ReqCommentDTO> reqCommentReportWithPagination(ReqCommentRequest commentRequest);

	List<ReqCommentDTO> reqCommentReport(ReqCommentRequest commentRequest, String companyid, String token);
}
