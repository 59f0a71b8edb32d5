/*
 * Serves report requests by turning each date range, grouping choice and flag into a call on the
 * report repository, and returns its rows as they come, except for one in-memory keyword filter
 * and paging step. Most methods first read the caller's associated company ids from the token with
 * JwtUtil. They then widen the start and end dates into full-day date-times through startdateTime
 * and enddateTime, and pick a repository query by the groupby, status or flag text. The two paged
 * methods turn a client sort name into a column name, build a zero-based PageRequest from a
 * one-based page number, and choose a query by flag or keyword. The class keeps no state besides
 * the injected repository and the logger.
 */
package com.syvatia.serviceimpl;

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
import com.syvatia.repository.IReportRepository;
import com.syvatia.service.IReportService;
import com.syvatia.service.RequestDTO;
import com.syvatia.util.JwtUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class ReportServiceImpl implements IReportService {

    private static final Logger logger = LoggerFactory.getLogger(ReportServiceImpl.class);
    /**
     * Every report method hands its query to this repository, so the service holds no per-request
     * state of its own.
     */
    @Autowired
    private IReportRepository repository;

    @Override
    public List<ConsultantReportDTO> consutantReport(DateSearcherDto dateSearcherDto, String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : consutantReport");
        // Company ids come from the token, and this list is handed to whichever grouped query runs
        // below.
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        // The start date becomes 00:00:00 and the end date 23:59:59 of their days, so a range of
        // one day covers that whole day at second precision.
        LocalDateTime startdateTime = startdateTime(dateSearcherDto.getStartDate());
        LocalDateTime enddateTime = enddateTime(dateSearcherDto.getEndDate());
        // groupby is compared case-insensitively, and a null groupby throws NullPointerException
        // before any query runs; 'employee' selects the per-employee query.
        if (dateSearcherDto.getGroupby().equalsIgnoreCase("employee")) {
            return repository.consutantReportGroupbyEmployee(startdateTime, enddateTime,
                    dateSearcherDto.getFlg(), assignedCompanies);
        } else if (dateSearcherDto.getGroupby().equalsIgnoreCase("requirements")) {
            // Both 'requirements' and 'ImplPartner' lead to the same implementation-partner query
            // with the same arguments; its argument order puts the flag first, unlike the employee
            // query.
            return repository.consutantReportGroupbyImplPartner(dateSearcherDto.getFlg(),
                    startdateTime,
                    enddateTime, assignedCompanies);
        } else if (dateSearcherDto.getGroupby().equalsIgnoreCase("ImplPartner")) {
            return repository.consutantReportGroupbyImplPartner(dateSearcherDto.getFlg(),
                    startdateTime,
                    enddateTime, assignedCompanies);
        } else {
            // Any groupby value not matched above falls back to grouping by consultant.
            return repository.consutantReportGroupbyConsultant(dateSearcherDto.getFlg(),
                    startdateTime,
                    enddateTime, assignedCompanies);
        }
    }

    @Override
    public List<ConsultantReportDTO> sourcingReport(DateSearcherDto dateSearcherDto, String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : sourcingReport");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        LocalDateTime startdateTime = startdateTime(dateSearcherDto.getStartDate());
        LocalDateTime enddateTime = enddateTime(dateSearcherDto.getEndDate());
        // There is no grouping or flag choice here; only the date-time range and the company list
        // reach the query.
        return repository.presalesSourcingReport(startdateTime,
                enddateTime, assignedCompanies);
    }

    @Override
    public List<ListInterview> reportDrillDownsearch(DateSearcherDto dateSearcherDto, String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : reportDrillDownsearch");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        String status = dateSearcherDto.getStatus();
        String groupby = dateSearcherDto.getGroupby();
        // Some drill-down queries take a list of statuses, so the consultant and default branches
        // wrap the single requested status in a one-element list.
        List<String> statusArg = new ArrayList<>();
        LocalDateTime startdateTime = startdateTime(dateSearcherDto.getStartDate());
        LocalDateTime enddateTime = enddateTime(dateSearcherDto.getEndDate());
        if (groupby.equalsIgnoreCase("consultant")) {
            statusArg.add(status);
            return repository.reportDrillDown(statusArg, startdateTime,
                    enddateTime, dateSearcherDto.getId(), assignedCompanies);
        } else if (groupby.equalsIgnoreCase("requirements")) {
            // This branch passes the status as a plain string together with the flag, instead of
            // the wrapped list.
            return repository.vendorWisePopupsWithStatus(dateSearcherDto.getStatus(), startdateTime,
                    enddateTime, dateSearcherDto.getId(), dateSearcherDto.getFlg(), assignedCompanies);
        } else {
            statusArg.add(status);
            // Any groupby other than consultant or requirements ends up in this per-employee
            // drill-down.
            return repository.reportDrillDownForEmployee(statusArg, startdateTime,
                    enddateTime, dateSearcherDto.getId(), assignedCompanies);
        }
    }

    @Override
    public List<SubmissionDTO> getsalessubmission(DateSearcherDto dateSearcherDto, String companyid, String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : getsalessubmission");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        String groupby = dateSearcherDto.getGroupby();
        LocalDateTime startdateTime = startdateTime(dateSearcherDto.getStartDate());
        LocalDateTime enddateTime = enddateTime(dateSearcherDto.getEndDate());
        // The same id is passed to every branch, and only the requirements branch also adds the
        // flag.
        if (groupby.equalsIgnoreCase("consultant")) {
            return repository.getsalessubmissionreport(startdateTime,
                    enddateTime, dateSearcherDto.getId(), assignedCompanies);
        } else if (groupby.equalsIgnoreCase("requirements")) {
            return repository.getRequirementsReport(startdateTime,
                    enddateTime, dateSearcherDto.getId(), dateSearcherDto.getFlg(), assignedCompanies);
        } else {
            return repository.getsalessubmissionreportForEmployee(startdateTime,
                    enddateTime, dateSearcherDto.getId(), assignedCompanies);
        }
    }

    @Override
    public List<ListInterview> getInterviewDropdown(DateSearcherDto dateSearcherDto, String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : getInterviewDropdown");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        String groupby = dateSearcherDto.getGroupby();
        LocalDateTime startdateTime = startdateTime(dateSearcherDto.getStartDate());
        LocalDateTime enddateTime = enddateTime(dateSearcherDto.getEndDate());
        if (groupby.equalsIgnoreCase("consultant")) {
            return repository.getInterviewDropdown(startdateTime, enddateTime,
                    dateSearcherDto.getId(), assignedCompanies);
        } else if (groupby.equalsIgnoreCase("requirements")) {
            // This vendor popup query takes the flag but no company list, unlike the other two
            // branches.
            return repository.getInterviewsPopupForVendor(startdateTime, enddateTime,
                    dateSearcherDto.getId(), dateSearcherDto.getFlg());
        } else {
            return repository.getInterviewDropdownForEmployee(startdateTime,
                    enddateTime, dateSearcherDto.getId(), assignedCompanies);
        }
    }

    @Override
    public List<ConsultantDTO> recruiterleads(DateSearcherDto dateSearcherDto, String companyId,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : recruiterleads");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        logger.info("Decrypted company IDs from frontend: {}", assignedCompanies);
        LocalDateTime startdateTime = startdateTime(dateSearcherDto.getStartDate());
        LocalDateTime enddateTime = enddateTime(dateSearcherDto.getEndDate());
        return repository.recruiterLeads(dateSearcherDto.getFlg(), dateSearcherDto.getId(),
                startdateTime, enddateTime, assignedCompanies);
    }

    @Override
    public List<ConsultantDTO> sourceLeads(DateSearcherDto dateSearcherDto, String companyid, String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : sourceLeads");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        LocalDateTime startdateTime = startdateTime(dateSearcherDto.getStartDate());
        LocalDateTime enddateTime = enddateTime(dateSearcherDto.getEndDate());
        // The status check is case-sensitive: only exactly 'sales' takes the flagged query, which
        // gets neither status nor flag, and any other status, including 'Sales', goes to the
        // general sourcing query with both. A null status throws NullPointerException.
        if (dateSearcherDto.getStatus().equals("sales")) {
            return repository.sourcingLeadsWithFlag(dateSearcherDto.getId(), startdateTime,
                    enddateTime, assignedCompanies);
        } else {
            return repository.sourcingLeads(dateSearcherDto.getStatus(), dateSearcherDto.getFlg(),
                    dateSearcherDto.getId(),
                    startdateTime, enddateTime, assignedCompanies);
        }
    }

    /**
     * Public helper used by the date-range reports above; it returns the start of the given day,
     * and a null date throws NullPointerException.
     */
    public LocalDateTime startdateTime(LocalDate date) {
        logger.info("!!! inside class: ReportServiceImpl, method : startdateTime");
        return date.atTime(LocalTime.MIDNIGHT);
    }

    /**
     * Returns 23:59:59 with zero nanoseconds, so the pair from these two helpers spans each given
     * date as one calendar day.
     */
    public LocalDateTime enddateTime(LocalDate date) {
        logger.info("!!! inside class: ReportServiceImpl, method : enddateTime");
        return date.atTime(LocalTime.of(23, 59, 59));
    }

    @Override
    public Page<Tbl_rec_requirementDTO> reqJobCategoryCount(RequestDTO request) {
        logger.info("!!! inside class: ReportServiceImpl, method : reqJobCategoryCount");
        int pageNo = request.getPageNumber();
        int pageSize = request.getPageSize();
        String sortField = request.getSortField();
        String sortOrder = request.getSortOrder();
        String keyword = request.getKeyword();
        String flag = request.getFlag();
        String startDate = request.getStartDate();
        String endDate = request.getEndDate();
        String[] category = request.getCategorys();
        System.err.println(Arrays.toString(category));

        // Maps client column labels to sort property names case-insensitively. 'Skillset' and
        // 'Category' both map to category_skill, and an unmatched label goes to Sort unchanged.
        // sortField must be non-null.
        if (sortField.equalsIgnoreCase("Skillset")) {
            sortField = "category_skill";
        } else if (sortField.equalsIgnoreCase("Count")) {
            sortField = "vendorcount";
        } else if (sortField.equalsIgnoreCase("Vendor")) {
            sortField = "vendor";
        } else if (sortField.equalsIgnoreCase("Source")) {
            sortField = "source";
        } else if (sortField.equalsIgnoreCase("Title")) {
            sortField = "job_title";
        } else if (sortField.equalsIgnoreCase("Category")) {
            sortField = "category_skill";
        } else if (sortField.equalsIgnoreCase("Emptype")) {
            sortField = "Employment_type";
        } else if (sortField.equalsIgnoreCase("Location")) {
            sortField = "job_location";
        } else if (sortField.equalsIgnoreCase("PostedOn")) {
            sortField = "posted_on";
        }

        // Defaults to ascending; only a non-null 'desc', in any case, switches to descending.
        Sort.Direction sortDirection = Sort.Direction.ASC;
        if (sortOrder != null && sortOrder.equalsIgnoreCase("desc")) {
            sortDirection = Sort.Direction.DESC;
        }

        Sort sort = Sort.by(sortDirection, sortField);
        // The request page number is one-based while PageRequest is zero-based, so page 1 becomes
        // index 0. A page number below 1 or a size below 1 makes PageRequest.of throw
        // IllegalArgumentException.
        Pageable pageable = PageRequest.of(pageNo - 1, pageSize, sort);
        // flag picks the path: 'count' pages in the database by category list, 'popup' pages in
        // the database by keyword, and any other value loads the full category result and then
        // filters and pages it in memory. A null flag throws NullPointerException.
        if (flag.equalsIgnoreCase("count")) {
            logger.info("!!! inside class: ReportServiceImpl, method : reqJobCategoryCount , empty ,count");
            return repository.reqJobCategoryCount(startDate, endDate, category, pageable);
        } else if (flag.equalsIgnoreCase("popup")) {
            logger.info("!!! inside class: ReportServiceImpl, method : reqJobCategoryCount , empty ,popup");
            return repository.reqJobCategoryCountPopup(startDate, endDate, keyword, pageable);
        } else {
            logger.info("!!! inside class: ReportServiceImpl, method : reqJobCategoryCount ,Search");
            // This overload takes no Pageable, so all rows for the range and categories are loaded
            // and the keyword filter can run before paging.
            List<Tbl_rec_requirementDTO> reqData = repository.reqJobCategoryCount(startDate, endDate, category);
            // keyword is matched literally, case-insensitive
            Pattern pattern = Pattern.compile("(?i).*" + Pattern.quote(String.valueOf(keyword)) + ".*");
            // With the surrounding .* and find(), a row matches when the keyword appears anywhere
            // in category_skill. String.valueOf turns a null keyword into the text null instead of
            // throwing.
            List<Tbl_rec_requirementDTO> filteredContent = reqData.stream()
                    .filter(requirement -> pattern.matcher(requirement.getCategory_skill()).find())
                    .collect(Collectors.toList());
            // Size and index are read back from pageable, so pageNo here is already one less than
            // the request's page number.
            pageSize = pageable.getPageSize();
            pageNo = pageable.getPageNumber();
            // Both bounds are clamped to the list size so subList stays in range. With 25 matches
            // and size 10, request page 3 gives index 2, start 20 and end 25; request page 4 gives
            // start 25, end 25 and an empty page that still reports 25 in total.
            int start = Math.min(pageNo * pageSize, filteredContent.size());
            int end = Math.min(start + pageSize, filteredContent.size());
            // PageImpl gets the filtered count as its total, so page counts reflect only the
            // matching rows.
            return new PageImpl<>(filteredContent.subList(start, end), pageable, filteredContent.size());

        }

    }

    @Override
    public List<String> getAllCategorys() {
        logger.info("!!! inside class: ReportServiceImpl, method : getAllCategorys");
        // Returns the category list straight from the repository; no dates, company list or paging
        // are passed.
        return repository.getAllCategorys();

    }

    @Override
    public List<ConsultantReportDTO> employeeIndividualReport(DateSearcherDto dateSearcherDto) {
        logger.info("!!! inside class: ReportServiceImpl, method : employeeIndividualReport");

        // The dates go to the repository as plain dates, not widened by startdateTime or
        // enddateTime, and no company list is passed.
        return repository.getRec_RecruiremntReport(dateSearcherDto.getStartDate(),
                dateSearcherDto.getEndDate(),
                dateSearcherDto.getId());

    }

    @Override
    public List<ListInterview> employeeIntervStatusPopups(DateSearcherDto dateSearcherDto) {
        logger.info("!!! inside class: ReportServiceImpl, method : employeeIntervStatusPopups");
        List<String> status = new ArrayList<>();
        // The one requested status is wrapped in a single-element list to fit the list-based
        // drill-down query.
        status.add(dateSearcherDto.getStatus());
        return repository.reportDrillDownSearch(status,
                dateSearcherDto.getStartDate(),
                dateSearcherDto.getEndDate(),
                dateSearcherDto.getId());
    }

    @Override
    public List<SubmissionDTO> employeeSubPopup(DateSearcherDto dateSearcherDto) {
        logger.info("!!! inside class: ReportServiceImpl, method : employeeSubPopup");
        return repository.employeeSubPopup(dateSearcherDto.getStartDate(),
                dateSearcherDto.getEndDate(),
                dateSearcherDto.getId());
    }

    @Override
    public List<ConsultantReportDTO> allEmployeesReport(DateSearcherDto dateSearcherDto, String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : allEmployeesReport");
        // Company ids come from the token here, but the dates are still passed as plain dates
        // rather than full-day date-times.
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        return repository.getAllEmployeeReport(dateSearcherDto.getStartDate(),
                dateSearcherDto.getEndDate(), assignedCompanies);

    }

    @Override
    public List<SubmissionDTO> getEmployeeSubmissionPopup(DateSearcherDto dateSearcherDto, String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : getEmployeeSubmissionPopup");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        return repository.getEmployeeSubmissionPopups(dateSearcherDto.getStartDate(),
                dateSearcherDto.getEndDate(), dateSearcherDto.getId(), assignedCompanies);
    }

    @Override
    public List<AppliedListDTO> getemployeeJobApplyPopup(DateSearcherDto dateSearcherDto, String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : getemployeeJobApplyPopup");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        return repository.getEmployeeJobApplyPopup(dateSearcherDto.getStartDate(),
                dateSearcherDto.getEndDate(), dateSearcherDto.getId(), assignedCompanies);
    }

    @Override
    public List<ListInterview> getEmployeeInterviewStatPopups(DateSearcherDto dateSearcherDto,
            String companyid,
            String token) {
        logger.info("!!! inside class: ReportServiceImpl, method : getEmployeeInterviewStatPopups");
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        // The status goes in as a plain string after the id, with the company list last.
        return repository.getEmployeeInterviewStatPopup(dateSearcherDto.getStartDate(),
                dateSearcherDto.getEndDate(), dateSearcherDto.getId(), dateSearcherDto.getStatus(),
                assignedCompanies);
    }

    @Override
    public List<RequirementDTO> getrequirementPopUps(DateSearcherDto dateSearcherDto) {
        logger.info("!!! inside class: ReportServiceImpl, method : getrequirementPopUps");
        // No company list reaches this query, and the flag is passed through as given.
        return repository.requirementPopUp(dateSearcherDto.getStartDate(), dateSearcherDto.getEndDate(),
                dateSearcherDto.getId(), dateSearcherDto.getFlg());

    }

    @Override
    public Page<ReqCommentDTO> reqCommentReportWithPagination(ReqCommentRequest commentRequest) {
        logger.info("!!! inside class: ReportServiceImpl, method : reqCommentReportWithPagination");
        int pageNo = commentRequest.getPageNumber();
        int pageSize = commentRequest.getPageSize();
        String sortField = commentRequest.getSortField();
        String sortOrder = commentRequest.getSortOrder();
        String keyword = commentRequest.getKeyword();
        LocalDate startDate = commentRequest.getStartDate();
        LocalDate endDate = commentRequest.getEndDate();

        // Maps client sort names to query columns case-insensitively. jobtitle becomes the
        // qualified rq.job_title, and any name not matched falls back to updateddate, so every
        // branch sorts by a fixed column name. sortField must be non-null.
        if (sortField.equalsIgnoreCase("consultantname")) {
            sortField = "consultantname";
        } else if (sortField.equalsIgnoreCase("jobtitle")) {
            sortField = "rq.job_title";
        } else if (sortField.equalsIgnoreCase("comment")) {
            sortField = "comment";
        } else if (sortField.equalsIgnoreCase("fullname")) {
            sortField = "fullname";
        } else if (sortField.equalsIgnoreCase("issuetype")) {
            sortField = "issue_type";
        } else if (sortField.equalsIgnoreCase("createddate")) {
            sortField = "createddate";
        } else {
            sortField = "updateddate";
        }

        Sort.Direction sortDirection = Sort.Direction.ASC;
        if (sortOrder != null && sortOrder.equalsIgnoreCase("desc")) {
            sortDirection = Sort.Direction.DESC;
        }

        Sort sort = Sort.by(sortDirection, sortField);
        // The same one-based to zero-based page conversion as in reqJobCategoryCount applies here.
        Pageable pageable = PageRequest.of(pageNo - 1, pageSize, sort);
        // The literal keyword 'empty', in any case, means no search and selects the unfiltered
        // paged query; any other keyword goes to the searching query. A null keyword throws
        // NullPointerException.
        if (keyword.equalsIgnoreCase("empty")) {
            return repository.reqCommentReportWithPagination(pageable, startDate, endDate);
        } else {
            return repository.reqCommentReportWithSearching(pageable, startDate, endDate, keyword);
        }

    }

    @Override
    public List<ReqCommentDTO> reqCommentReport(ReqCommentRequest commentRequest, String companyid,
            String token) {
       logger.info("!!! inside class: ReportServiceImpl, method : reqCommentReport");
        // Unlike the paged comment report, this variant takes the company list from the token and
        // returns every row for the dates, with no sorting or paging.
        List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
        LocalDate startDate = commentRequest.getStartDate();
        LocalDate endDate = commentRequest.getEndDate();
        
        return repository.reqCommentReport(startDate, endDate, assignedCompanies);
    }

}
