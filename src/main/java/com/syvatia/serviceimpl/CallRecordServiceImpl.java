/*
 * Pulls call records for each number returned by callRecordRepository.banternumber() through
 * apiClient.fetchData, maps every returned call onto a new CallRecordReport, and stores the whole
 * batch with one saveAll at the end; it also answers report queries. The four import methods share
 * this flow and differ in how the date range and limit are chosen and in whether calls already
 * stored are skipped. The cron-driven method starts a day before the latest stored date. The
 * DTO-driven one takes the caller's range, and the other two use the newest stored timestamp or a
 * range written into the code. Nothing is written until every number has been fetched, so an
 * exception from any fetch leaves the database untouched by that run.
 */
package com.syvatia.serviceimpl;

import com.syvatia.dto.BanterReportDTO;
import com.syvatia.dto.CallDataRequestDTO;
import com.syvatia.dto.CallDataResponse;
import com.syvatia.dto.CallRecordResponseDTO;
import com.syvatia.dto.DateSearcherDto;
import com.syvatia.entity.CallRecordReport;
import com.syvatia.feignclient.BanterApiClient;
import com.syvatia.repository.CallRecordRepository;
import com.syvatia.service.ICallRecordService;
import com.syvatia.util.JwtUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class CallRecordServiceImpl implements ICallRecordService {

	final Logger logger = LoggerFactory.getLogger(CallRecordServiceImpl.class);

	@Autowired
	private CallRecordRepository callRecordRepository;

	@Autowired
	private BanterApiClient apiClient;

	/**
	 * Imports from the date of the newest stored timestamp up to today, with no duplicate check,
	 * so calls in that range that are already stored are saved again. maxdate is only formatted
	 * inside the loop, so a null from maxdate() throws a NullPointerException only when there is
	 * at least one number.
	 */
	public List<CallRecordReport> saverecordsscheduler() {
		List<String> banternos = callRecordRepository.banternumber();

		LocalDateTime maxdate = callRecordRepository.maxdate();

		List<CallRecordReport> listCallreport = new LinkedList<CallRecordReport>();

		for (String number : banternos) {
			// The to date is today in America/Chicago; at the cron time of 05:01 in Asia/Kolkata
			// it is still the previous evening in Chicago, so this date can be a day behind the
			// one the cron method uses.
			ZoneId chicagoZone = ZoneId.of("America/Chicago");
			LocalDateTime now = LocalDateTime.now(chicagoZone);
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			
			logger.info("!!! inside class: CallRecordServiceImpl, method : saverecordsscheduler");
			

			String formattedmaxDateTime = maxdate.format(formatter);
			String formattedtodayDateTime = now.format(formatter);

			CallDataRequestDTO callDataRequestDTO = new CallDataRequestDTO();

			callDataRequestDTO.setNumber(number);
			// Offset stays 0, so each number gets a single page of at most this many calls, and
			// calls beyond the limit are not fetched.
			callDataRequestDTO.setLimit(100000);
			callDataRequestDTO.setOffset(0);
			callDataRequestDTO.setFrom_date(formattedmaxDateTime);
			callDataRequestDTO.setTo_date(formattedtodayDateTime);

			CallRecordResponseDTO response = apiClient.fetchData(callDataRequestDTO,
					"YOUR_BANTER_API_KEY");

			for (CallDataResponse callData : response.getData()) {

				CallRecordReport callRecord = new CallRecordReport();

				callRecord.setBillmin(callData.getBillmin());
				callRecord.setCallerId(callData.getCaller_id());
				callRecord.setCallFrom(callData.getCall_from());
				callRecord.setCallTo(callData.getCall_to());
				callRecord.setCallType(callData.getCall_type());
				callRecord.setCreatedDate(callData.getCreated_date());
				callRecord.setDirection(callData.getDirection());
				callRecord.setDuration(callData.getDuration());
				callRecord.setEndTime(callData.getEnd_time());
				callRecord.setStartTime(callData.getStart_time());

				listCallreport.add(callRecord);

			}

		}

		return callRecordRepository.saveAll(listCallreport);
	}

	/**
	 * Same flow as the cron method, but the caller supplies limit, from date and to date; every
	 * stored number is queried in turn, always with offset 0.
	 */
	@Override
	public List<CallRecordReport> saverecordsschedulers(CallDataRequestDTO calldatadto) {
		List<String> banternos = callRecordRepository.banternumber();

		List<CallRecordReport> listCallreport = new LinkedList<CallRecordReport>();

		for (String number : banternos) {
			CallDataRequestDTO callDataRequestDTO = new CallDataRequestDTO();

			callDataRequestDTO.setNumber(number);
			callDataRequestDTO.setLimit(calldatadto.getLimit());
			callDataRequestDTO.setOffset(0);
			callDataRequestDTO.setFrom_date(calldatadto.getFrom_date());
			callDataRequestDTO.setTo_date(calldatadto.getTo_date());

			CallRecordResponseDTO response = apiClient.fetchData(callDataRequestDTO,
					"YOUR_BANTER_API_KEY");

			for (CallDataResponse callData : response.getData()) {
				
				// findduplicatedata is given all ten fields that get copied, and a non-empty
				// result skips the call; because saving happens only at the end, calls repeated
				// within this run are checked only against rows stored before it.
				List<CallRecordReport> dbdata = callRecordRepository.findduplicatedata(callData.getCreated_date(), callData.getStart_time(),callData.getEnd_time(), callData.getBillmin(),callData.getCall_from(), callData.getCall_to(), callData.getCall_type(), callData.getCaller_id(), callData.getDirection(), callData.getDuration());

				if (dbdata.isEmpty()) {

					CallRecordReport callRecord = new CallRecordReport();

					callRecord.setBillmin(callData.getBillmin());
					callRecord.setCallerId(callData.getCaller_id());
					callRecord.setCallFrom(callData.getCall_from());
					callRecord.setCallTo(callData.getCall_to());
					callRecord.setCallType(callData.getCall_type());
					callRecord.setCreatedDate(callData.getCreated_date());
					callRecord.setDirection(callData.getDirection());
					callRecord.setDuration(callData.getDuration());
					callRecord.setEndTime(callData.getEnd_time());
					callRecord.setStartTime(callData.getStart_time());

					listCallreport.add(callRecord);
				}
			}

		}

		return callRecordRepository.saveAll(listCallreport);
	}

	@Override
	public List<BanterReportDTO> banterCallReport(DateSearcherDto calldto,String companyid, String token) {
		logger.info("!!! inside class: CallRecordServiceImpl, method : banterCallReport");
		List<Long> assignedCompanies = JwtUtil.getAssociatedCompanyIds(token);
		
		if(calldto.getId() != null && calldto.getId()!=0) {
			return callRecordRepository.individualbanterReport(calldto.getStartDate(), calldto.getEndDate(), calldto.getFlg(), calldto.getId(), assignedCompanies);
		}else {
			return callRecordRepository.banterReport(calldto.getStartDate(), calldto.getEndDate(), calldto.getFlg(),assignedCompanies);
		}
	}

	/**
	 * Cron fields are second, minute, hour, day, month, weekday, so this runs every day at
	 * 05:01:00 India time.
	 */
	@Scheduled(cron = "0 01 05 * * ?", zone = "Asia/Kolkata")
	public List<CallRecordReport> saverecordsschedulers() {
		
		logger.info("!!! inside class: CallRecordServiceImpl, method : saverecordsschedulers");

		List<String> banternos = callRecordRepository.banternumber();

		// maxdates() must yield yyyy-MM-dd text: LocalDate.parse throws for null or any other
		// shape, and then nothing is imported for any number.
		String maxdate = callRecordRepository.maxdates();
		List<CallRecordReport> listCallreport = new LinkedList<CallRecordReport>();

		for (String number : banternos) {
			ZoneId indiaZone = ZoneId.of("Asia/Kolkata");
			LocalDate now = LocalDate.now(indiaZone);
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

			// From the latest stored day itself, whose later calls the last run could not fetch yet
			LocalDate fromTime = LocalDate.parse(maxdate, formatter).minusDays(1);
			// With a latest stored day D, the request spans the day before D through today, so the
			// two most recent stored days are fetched again and the duplicate check below keeps
			// them from being stored twice.
			String toTime = now.format(formatter);

			CallDataRequestDTO callDataRequestDTO = new CallDataRequestDTO();

			callDataRequestDTO.setNumber(number);
			callDataRequestDTO.setLimit(100000000);
			callDataRequestDTO.setOffset(0);
			callDataRequestDTO.setFrom_date(fromTime.toString());
			callDataRequestDTO.setTo_date(toTime);
			logger.info("!!! inside class: CallRecordServiceImpl, method : saverecordsscheduler");

			CallRecordResponseDTO response = apiClient.fetchData(callDataRequestDTO,
					"YOUR_BANTER_API_KEY");

			for (CallDataResponse callData : response.getData()) {

				logger.info("!!! inside class: CallRecordServiceImpl, method : saverecordsscheduler , forloop");

				// Calls that findduplicatedata finds in the database are skipped; calls collected
				// earlier in this run are not visible to the check until saveAll.
				if (!callRecordRepository.findduplicatedata(callData.getCreated_date(), callData.getStart_time(),callData.getEnd_time(), callData.getBillmin(),callData.getCall_from(), callData.getCall_to(), callData.getCall_type(), callData.getCaller_id(), callData.getDirection(), callData.getDuration()).isEmpty()) {
					continue;
				}

				CallRecordReport callRecord = new CallRecordReport();

				callRecord.setBillmin(callData.getBillmin());
				callRecord.setCallerId(callData.getCaller_id());
				callRecord.setCallFrom(callData.getCall_from());
				callRecord.setCallTo(callData.getCall_to());
				callRecord.setCallType(callData.getCall_type());
				callRecord.setCreatedDate(callData.getCreated_date());
				callRecord.setDirection(callData.getDirection());
				callRecord.setDuration(callData.getDuration());
				callRecord.setEndTime(callData.getEnd_time());
				callRecord.setStartTime(callData.getStart_time());

				listCallreport.add(callRecord);

			}

		}

		logger.info("!!! inside class: CallRecordServiceImpl, method : saverecordsscheduler , end");

		// saveAll returns the stored entities; with no numbers or no new calls the list is empty
		// and nothing is written.
		return callRecordRepository.saveAll(listCallreport);
	}

	/**
	 * Re-imports a fixed range written into the code for every number, without a duplicate check,
	 * so each run stores every call in that range again.
	 */
	public List<CallRecordReport> saverecordsschedulerss() {

		System.err.println("insie first of =======================");
		List<String> banternos = callRecordRepository.banternumber();

		List<CallRecordReport> listCallreport = new LinkedList<CallRecordReport>();

		for (String number : banternos) {
			
			logger.info("!!! inside class: CallRecordServiceImpl, method : saverecordsscheduler");

			CallDataRequestDTO callDataRequestDTO = new CallDataRequestDTO();

			callDataRequestDTO.setNumber(number);
			callDataRequestDTO.setLimit(100000000);
			callDataRequestDTO.setOffset(0);
			callDataRequestDTO.setFrom_date("2023-11-18");
			callDataRequestDTO.setTo_date("2024-07-14");

			CallRecordResponseDTO response = apiClient.fetchData(callDataRequestDTO,
					"YOUR_BANTER_API_KEY");

			for (CallDataResponse callData : response.getData()) {

				CallRecordReport callRecord = new CallRecordReport();

				callRecord.setBillmin(callData.getBillmin());
				callRecord.setCallerId(callData.getCaller_id());
				callRecord.setCallFrom(callData.getCall_from());
				callRecord.setCallTo(callData.getCall_to());
				callRecord.setCallType(callData.getCall_type());
				callRecord.setCreatedDate(callData.getCreated_date());
				callRecord.setDirection(callData.getDirection());
				callRecord.setDuration(callData.getDuration());
				callRecord.setEndTime(callData.getEnd_time());
				callRecord.setStartTime(callData.getStart_time());

				listCallreport.add(callRecord);

			}

		}

		return callRecordRepository.saveAll(listCallreport);
	}
}
