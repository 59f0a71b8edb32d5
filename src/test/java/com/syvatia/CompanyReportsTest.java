/*
 * Checks the company-scoped report routes. Each request posts the fixed date range plus
 * route-specific fields to a path that ends in company 1's encrypted id, then asserts on the rows
 * of the data array. Every expected count depends on the rows that @Sql loads before each test.
 */
package com.syvatia;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.context.jdbc.Sql;

import com.jayway.jsonpath.DocumentContext;

/**
 * Company 1 holds every row but those of user 8 and consultant 14, which are company 2's.
 */
@Sql("/reports-data.sql")
class CompanyReportsTest extends ApiTest {

	private String company;

	@BeforeEach
	void encryptCompany() throws Exception {
		company = encrypted(1L);
	}

	/**
	 * fields must not be empty, because it follows a fixed comma in the JSON body.
	 */
	private DocumentContext report(String route, String fields) {
		return post("/" + route + "/" + company,
				"{\"startDate\":\"2026-12-01\",\"endDate\":\"2026-12-06\"," + fields + "}");
	}

	@Test
	void creportGroupsByEmployee() {
		DocumentContext body = report("creport", "\"flg\":\"Recruiting\",\"groupby\":\"employee\"");
		assertThat(body.read("$.data[*].pseudoname", List.class)).containsExactly("eve");
		assertThat(body.read("$.data[0].interview", Integer.class)).isEqualTo(2);
		assertThat(body.read("$.data[0].selected", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[0].schedule", Integer.class)).isZero();
		assertThat(body.read("$.data[0].submission", Integer.class)).isEqualTo(2);
		assertThat(body.read("$.data[0].consultant", Integer.class)).isEqualTo(1);
	}

	@Test
	void creportGroupsByVendorAndConsultant() {
		DocumentContext requirements = report("creport", "\"flg\":\"Recruiting\",\"groupby\":\"requirements\"");
		assertThat(requirements.read("$.data[*].company", List.class)).containsExactly("Acme Corp");
		assertThat(requirements.read("$.data[0].req_count", Integer.class)).isEqualTo(2);
		assertThat(requirements.read("$.data[0].interview", Integer.class)).isEqualTo(3);
		DocumentContext partner = report("creport", "\"flg\":\"sales\",\"groupby\":\"ImplPartner\"");
		assertThat(partner.read("$.data[*].company", List.class)).containsExactly("Beta LLC");
		assertThat(partner.read("$.data[0].schedule", Integer.class)).isEqualTo(1);
		DocumentContext consultant = report("creport", "\"flg\":\"Recruiting\",\"groupby\":\"consultant\"");
		assertThat(consultant.read("$.data[*].consultantname", List.class)).containsExactly("Jim Poe", "John Doe");
		assertThat(consultant.read("$.data[0].onhold", Integer.class)).isEqualTo(1);
		assertThat(consultant.read("$.data[1].selected", Integer.class)).isEqualTo(1);
	}

	@Test
	void sourcingreportCountsTheSourcersConsultants() {
		DocumentContext body = report("sourcingreport", "\"flg\":\"sales\"");
		assertThat(body.read("$.data[*].pseudoname", List.class)).containsExactly("sue");
		assertThat(body.read("$.data[0].initiated", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[0].verified", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[0].sales", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[0].completed", Integer.class)).isZero();
	}

	@Test
	void popupListsTheConsultantsInterviewsOfThatStatus() {
		DocumentContext body = report("popup", "\"groupby\":\"consultant\",\"status\":\"selected\",\"id\":10");
		assertThat(body.read("$.data[*].intrid", List.class)).containsExactly(1001);
	}

	@Test
	void popupSubShowsTheLatestTrackedSubmission() {
		DocumentContext body = report("popupSub", "\"groupby\":\"consultant\",\"id\":10");
		assertThat(body.read("$.data[*].position", List.class)).containsExactly("Senior Java Dev");
		assertThat(body.read("$.data[0].submissionrate", String.class)).isEqualTo("65");
	}

	@Test
	void popupIntShowsTheLatestTrackedInterview() {
		DocumentContext body = report("popupInt", "\"groupby\":\"consultant\",\"id\":12");
		assertThat(body.read("$.data[*].interview_status", List.class)).containsExactly("rejected");
		assertThat(body.read("$.data[0].round", String.class)).isEqualTo("R2");
	}

	@Test
	void popupsGroupByVendorAndByEmployee() {
		String vendor = "\"groupby\":\"requirements\",\"flg\":\"Recruiting\",\"id\":1";
		String employee = "\"groupby\":\"employee\",\"id\":4";
		assertThat(report("popup", vendor + ",\"status\":\"Hold\"").read("$.data[*].intrid", List.class))
				.containsExactly(1002);
		assertThat(report("popup", employee + ",\"status\":\"schedule\"").read("$.data[*].intrid", List.class))
				.containsExactly(1000);
		assertThat(report("popupSub", vendor).read("$.data[*].consultantname", List.class))
				.containsExactlyInAnyOrder("John Doe", "Jim Poe");
		assertThat(report("popupSub", employee).read("$.data[*].position", List.class))
				.containsExactly("Senior Java Dev", "Dev Ops");
		assertThat(report("popupInt", vendor).read("$.data[*].intrid", List.class)).containsExactly(1002, 1001, 1000);
		assertThat(report("popupInt", employee).read("$.data[*].interview_status", List.class))
				.containsExactly("rejected", "selected", "schedule");
	}

	@Test
	void recruiterleadsListsTheUsersConsultants() {
		DocumentContext body = report("recruiterleads", "\"flg\":\"Recruiting\",\"id\":4");
		assertThat(body.read("$.data[*].consultantname", List.class)).containsExactly("John Doe");
		assertThat(body.read("$.data[0].technologyarea", String.class)).isEqualTo("Java");
	}

	@Test
	void sourceleadsTakesPreSalesOrThatStatus() {
		assertThat(report("sourceleads", "\"status\":\"sales\",\"id\":6").read("$.data[*].consultantname", List.class))
				.containsExactly("Jane Roe");
		assertThat(report("sourceleads", "\"status\":\"Verified\",\"flg\":\"sales\",\"id\":6")
				.read("$.data[*].consultantname", List.class)).containsExactly("Kim Moe");
	}

	@Test
	void allEmployeesReportCountsEachConsultant() {
		DocumentContext body = report("allEmployeesReport", "\"flg\":\"Recruiting\"");
		assertThat(body.read("$.data[*].consultantname", List.class)).containsExactly("Jim Poe");
		assertThat(body.read("$.data[0].apply_count", Integer.class)).isEqualTo(2);
		assertThat(body.read("$.data[0].onhold", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[0].submission", Integer.class)).isEqualTo(1);
	}

	@Test
	void employeeSubmissionPopupListsSubmittedSubmissions() {
		DocumentContext body = report("employeeSubmissionPopup", "\"id\":7");
		assertThat(body.read("$.data[*].consultantname", List.class)).containsExactly("John Doe", "Jim Poe");
	}

	@Test
	void employeeJobApplyCountListsTheJobsAppliedInRange() {
		DocumentContext body = report("employeeJobApplyCount", "\"id\":7");
		assertThat(body.read("$.data[*].jobid", List.class)).containsExactlyInAnyOrder(1, 3);
	}

	@Test
	void employeeInterviewStatPopupsListsInterviewsOfThatStatus() {
		DocumentContext body = report("employeeInterviewStatPopups", "\"id\":7,\"status\":\"selected\"");
		assertThat(body.read("$.data[*].intrid", List.class)).containsExactly(1001);
	}

	@Test
	void commentsReportKeepsTheTokensCompanies() {
		DocumentContext body = report("CommentsReport", "\"pageNumber\":1,\"pageSize\":10");
		assertThat(body.read("$.data[*].comment_id", List.class)).containsExactlyInAnyOrder(1, 2);
	}
}
