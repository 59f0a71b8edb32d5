/*
 * Contract for importing call records for stored numbers over a date range and for reading call
 * reports scoped to the companies in a token.
 */
package com.syvatia.service;

import com.syvatia.dto.BanterReportDTO;
import com.syvatia.dto.CallDataRequestDTO;
import com.syvatia.dto.DateSearcherDto;
import com.syvatia.entity.CallRecordReport;

import java.util.List;

public interface ICallRecordService {

     List<CallRecordReport> saverecordsschedulers(CallDataRequestDTO calldatadto);

	List<BanterReportDTO> banterCallReport(DateSearcherDto calldto,String companyid, String token);    
}
