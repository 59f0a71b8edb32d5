/*
 * Checks the requirement and comment report routes, which carry no company in the path, over the
 * same rows and date range as CompanyReportsTest. reqReport posts a RequestDTO-shaped body whose
 * flag selects count, popup or search output. The paged replies expose content and totalElements.
 */
package com.syvatia;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.jdbc.Sql;

import com.jayway.jsonpath.DocumentContext;

@Sql("/reports-data.sql")
class RequirementReportsTest extends ApiTest {

	/**
	 * Spliced raw into each JSON body, so it carries its own quotes but no braces.
	 */
	private static final String RANGE = "\"startDate\":\"2026-12-01\",\"endDate\":\"2026-12-06\"";

	/**
	 * categorys goes between the brackets exactly as written, so callers pass quoted names joined
	 * by commas, or an empty string for an empty array.
	 */
	private DocumentContext reqReport(String flag, String categorys, String keyword, int page, int size, String sort) {
		return post("/getReqReport", "{" + RANGE + ",\"flag\":\"" + flag + "\",\"categorys\":[" + categorys
				+ "],\"keyword\":\"" + keyword + "\",\"pageNumber\":" + page + ",\"pageSize\":" + size
				+ ",\"sortField\":\"" + sort + "\",\"sortOrder\":\"desc\"}");
	}

	@Test
	void getCategorysListsEachCategoryOnceInOrder() {
		DocumentContext body = get("/getCategorys");
		assertThat(body.read("$.status", String.class)).isEqualTo("success");
		assertThat(body.read("$.data", List.class)).containsExactly(".NET", "Java", "JavaScript", "Python");
	}

	@Test
	void reqReportCountsRequirementsPerCategory() {
		DocumentContext body = reqReport("count", "\"Java\",\"Python\",\".NET\"", "", 1, 10, "Count");
		assertThat(body.read("$.data.content[*].category_skill", List.class)).containsExactly("Java", "Python", ".NET");
		assertThat(body.read("$.data.content[*].vendorcount", List.class)).containsExactly("2", "1", "0");
	}

	@Test
	void reqReportPopupAndSearchFlags() {
		DocumentContext popup = reqReport("popup", "\"Java\"", "Java", 1, 10, "PostedOn");
		assertThat(popup.read("$.data.content[*].job_title", List.class)).containsExactly("Java Lead", "Java Dev");
		assertThat(reqReport("popup", "", "Java", 1, 10, "PostedOn").read("$.data.totalElements", Integer.class))
				.isEqualTo(2);
		DocumentContext search = reqReport("search", "\"Java\",\"Python\",\"JavaScript\"", "jav", 1, 10, "Skillset");
		assertThat(search.read("$.data.content[*].category_skill", List.class)).containsExactlyInAnyOrder("Java",
				"JavaScript");
		assertThat(search.read("$.data.totalElements", Integer.class)).isEqualTo(2);
	}

	@Test
	void reqReportPagesHoldTheRest() {
		DocumentContext single = reqReport("count", "\"Java\"", "", 1, 1, "Count");
		assertThat(single.read("$.data.totalElements", Integer.class)).isEqualTo(1);
		DocumentContext second = reqReport("count", "\"Java\",\"Python\",\"JavaScript\"", "", 2, 2, "Skillset");
		assertThat(second.read("$.data.content[*].category_skill", List.class)).containsExactly("Java");
		assertThat(second.read("$.data.totalElements", Integer.class)).isEqualTo(3);
		DocumentContext popup = reqReport("popup", "\"Java\"", "Java", 2, 1, "PostedOn");
		assertThat(popup.read("$.data.content[*].job_title", List.class)).containsExactly("Java Dev");
		DocumentContext beyond = reqReport("search", "\"Java\",\"JavaScript\"", "jav", 4, 1, "Skillset");
		assertThat(beyond.read("$.data.content", List.class)).isEmpty();
	}

	@Test
	void individualEmployeeReportTotalsTheUsersConsultants() {
		DocumentContext body = post("/individualEmployeeReport", "{" + RANGE + ",\"id\":4}");
		assertThat(body.read("$.data[0].schedule", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[0].selected", Integer.class)).isEqualTo(1);
		assertThat(body.read("$.data[0].submission", Integer.class)).isEqualTo(1);
	}

	@Test
	void employeeIntervStatusPopupsListsInterviewsOfThatStatus() {
		DocumentContext body = post("/employeeIntervStatusPopups", "{" + RANGE + ",\"id\":7,\"status\":\"Hold\"}");
		assertThat(body.read("$.data[*].name", List.class)).containsExactly("Jim Poe");
		assertThat(body.read("$.data[0].vendor", String.class)).isEqualTo("Acme Corp");
	}

	@Test
	void employeeSubPopupListsSubmissionsOfTheUsersConsultants() {
		DocumentContext body = post("/employeeSubPopup", "{" + RANGE + ",\"id\":7}");
		assertThat(body.read("$.data[*].consultantname", List.class)).containsExactly("Jim Poe");
		assertThat(body.read("$.data[0].submittedby", String.class)).isEqualTo("eve");
	}

	@Test
	void reqPopupsListsTheVendorsRequirements() {
		DocumentContext body = post("/reqPopups", "{" + RANGE + ",\"id\":1,\"flg\":\"Recruiting\"}");
		assertThat(body.read("$.data[*].reqnumber", List.class)).containsExactlyInAnyOrder("REQ-1", "REQ-2");
		assertThat(body.read("$.data[0].createddate", String.class)).startsWith("2026-12-0");
	}

	@Test
	void reqCommentsReportPagesAndSearches() {
		String request = "{" + RANGE + ",\"pageSize\":2,\"sortField\":\"createddate\",\"sortOrder\":\"desc\"";
		DocumentContext first = post("/ReqCommentsReport", request + ",\"pageNumber\":1,\"keyword\":\"empty\"}");
		assertThat(first.read("$.data.content[*].comment_id", List.class)).containsExactly(3, 2);
		assertThat(first.read("$.data.totalElements", Integer.class)).isEqualTo(3);
		DocumentContext second = post("/ReqCommentsReport", request + ",\"pageNumber\":2,\"keyword\":\"empty\"}");
		assertThat(second.read("$.data.content[*].comment_id", List.class)).containsExactly(1);
		DocumentContext search = post("/ReqCommentsReport", request + ",\"pageNumber\":1,\"keyword\":\"Jim\"}");
		assertThat(search.read("$.data.content[*].consultantname", List.class)).containsExactly("Jim Poe");
		String byTitle = "{" + RANGE + ",\"pageNumber\":1,\"pageSize\":3,\"sortField\":\"jobtitle\",\"sortOrder\":";
		assertThat(post("/ReqCommentsReport", byTitle + "\"asc\",\"keyword\":\"empty\"}")
				.read("$.data.content[*].job_Title", List.class)).containsExactly("Java Dev", "Java Lead", "Py Dev");
		assertThat(post("/ReqCommentsReport", byTitle + "\"desc\",\"keyword\":\"Dev\"}")
				.read("$.data.content[*].job_Title", List.class)).containsExactly("Py Dev", "Java Dev");
	}
}
