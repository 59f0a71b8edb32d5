/*
 * Drives the call-record endpoints end to end. A fetch pulls the calls for a date range from the
 * call provider and stores them, and the report builds per-user call statistics for company 1 from
 * the stored rows. Report tests therefore fetch the whole six-day range first. The scheduled
 * import is tested by calling the service bean directly.
 */
package com.syvatia;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;

import com.jayway.jsonpath.DocumentContext;
import com.syvatia.serviceimpl.CallRecordServiceImpl;

/**
 * The calls come from the Banter API stand-in, which serves stubs/banter-calls.json.
 */
@Sql("/calls-data.sql")
class CallRecordControllerTest extends ApiTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Autowired
	private CallRecordServiceImpl callRecordService;

	private DocumentContext fetch(String from, String to) {
		return post("/callRecords/call-recordss", "{\"from_date\":\"" + from + "\",\"to_date\":\"" + to + "\",\"limit\":100}");
	}

	/**
	 * Counts rows straight from the table, so the assertions check what was stored rather than
	 * what the reply says.
	 */
	private int stored() {
		return jdbc.queryForObject("select count(*) from call_record_report", Integer.class);
	}

	/**
	 * fields is spliced in after the flg entry, so it must start with a comma, or be empty for no
	 * extra filter.
	 */
	private DocumentContext report(String fields) throws Exception {
		return post("/callRecords/banterReport/" + encrypted(1L),
				"{\"startDate\":\"2026-12-01\",\"endDate\":\"2026-12-06\",\"flg\":\"Recruiting\"" + fields + "}");
	}

	@Test
	void fetchStoresTheCallsOfEveryNumber() {
		DocumentContext body = fetch("2026-12-01", "2026-12-03");
		assertThat(body.read("$.data[*].callFrom", List.class)).containsOnly("+14155550101", "+14155550102").hasSize(7);
		assertThat(stored()).isEqualTo(7);
	}

	@Test
	void fetchSkipsCallsAlreadyStored() {
		fetch("2026-12-01", "2026-12-02");
		DocumentContext again = fetch("2026-12-01", "2026-12-03");
		assertThat(again.read("$.data[*].createdDate", List.class)).containsExactly("2026-12-03T14:00:00",
				"2026-12-03T15:45:00");
		assertThat(stored()).isEqualTo(7);
	}

	@Test
	void banterReportCountsTheDepartmentsCalls() throws Exception {
		fetch("2026-12-01", "2026-12-06");
		DocumentContext body = report("");
		assertThat(body.read("$.data[*].pseudo_Name", List.class)).containsExactly("sam", "eve", "nia");
		assertThat(body.read("$.data[1].dialled", Integer.class)).isEqualTo(3);
		assertThat(body.read("$.data[1].minutes_Dialled", Integer.class)).isEqualTo(26);
		assertThat(body.read("$.data[1].answered", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[1].missed", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[1].total_Min", Integer.class)).isEqualTo(31);
		assertThat(body.read("$.data[1].target", Integer.class)).isEqualTo(300);
		assertThat(body.read("$.data[1].percentage", Integer.class)).isEqualTo(10);
		assertThat(body.read("$.data[2].dialled", Integer.class)).isZero();
	}

	@Test
	void banterReportWithIdCountsThatUserAlone() throws Exception {
		fetch("2026-12-01", "2026-12-06");
		DocumentContext body = report(",\"id\":5");
		assertThat(body.read("$.data[*].pseudo_Name", List.class)).containsExactly("sam");
		assertThat(body.read("$.data[0].total_Min", Integer.class)).isEqualTo(24);
	}

	@Test
	void banterReportLeavesOutUsersOfOtherCompanies() throws Exception {
		fetch("2026-12-01", "2026-12-06");
		jdbc.update("update users set companyid = 2 where userid = 5");
		assertThat(report("").read("$.data[*].pseudo_Name", List.class)).containsExactly("eve", "nia");
		assertThat(report(",\"id\":5").read("$.data", List.class)).isEmpty();
	}

	@Test
	void dailyImportAddsTheCallsNotYetStoredFromTheLatestStoredDayOn() {
		jdbc.update("insert into call_record_report (call_from, call_to, billmin, start_time, end_time, call_type,"
				+ " duration, caller_id, direction, created_date) values ('+14155550101', '+12125550113', 5,"
				+ " '2026-12-02 09:30:00', '2026-12-02 09:35:00', 'answered', 300, '+12125550113', 'in',"
				+ " '2026-12-02 09:30:00')");
		// Called directly and synchronously, so the test does not wait for the schedule.
		callRecordService.saverecordsschedulers();
		assertThat(stored()).isEqualTo(6);
		assertThat(jdbc.queryForObject("select count(*) from call_record_report where created_date < '2026-12-03'",
				Integer.class)).isEqualTo(2);
	}
}
