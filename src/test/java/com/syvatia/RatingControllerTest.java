/*
 * Exercises the rating endpoints against the rows loaded by @Sql. Saving inserts a rating, or
 * updates one when an id is given; deleting and fetching by id answer with a status word; listing
 * pages company 1's ratings; and the dropdown and best-performer routes derive their lists from
 * the same rows. Assertions read either the reply's status or the table itself through
 * JdbcTemplate.
 */
package com.syvatia;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;

import com.jayway.jsonpath.DocumentContext;

@Sql("/ratings-data.sql")
class RatingControllerTest extends ApiTest {

	@Autowired
	private JdbcTemplate jdbc;

	private String company;

	@BeforeEach
	void encryptCompany() throws Exception {
		company = encrypted(1L);
	}

	/**
	 * Failures show up in this field rather than as exceptions, so several tests check only the
	 * status.
	 */
	private String status(DocumentContext body) {
		return body.read("$.status", String.class);
	}

	/**
	 * Three ratings per page, sorted by rater; pageNumber 1 is the first page.
	 */
	private DocumentContext ratings(String keyword, String sortOrder, int page) {
		return post("/rating/getRatings/" + company, "{\"pageNumber\":" + page + ",\"pageSize\":3,\"sortField\":\"RatedBy\","
				+ "\"sortOrder\":\"" + sortOrder + "\",\"keyword\":\"" + keyword + "\"}");
	}

	@Test
	void saveRatingsCreatesARatingOfTheTeamLead() {
		DocumentContext body = post("/rating/saveRatings",
				"{\"teamLead\":3,\"rating\":4,\"ratingType\":\"DAILY\",\"feedBack\":\"new\",\"ratedBy\":\"2\",\"manager\":2}");
		assertThat(status(body)).isEqualTo("Success");
		assertThat(jdbc.queryForObject("select count(*) from ratings where feed_back = 'new' and rated_to = 3"
				+ " and createddate is not null", Integer.class)).isEqualTo(1);
	}

	@Test
	void saveRatingsWithIdUpdatesThatRating() {
		post("/rating/saveRatings", "{\"id\":1,\"ratedTo\":4,\"teamLead\":3,\"rating\":2,\"ratingType\":\"DAILY\","
				+ "\"feedBack\":\"changed\",\"ratedBy\":\"3\",\"manager\":2}");
		assertThat(jdbc.queryForObject("select count(*) from ratings", Integer.class)).isEqualTo(7);
		assertThat(jdbc.queryForObject("select concat(rating, feed_back) from ratings where id = 1"
				+ " and createddate < updateddate", String.class)).isEqualTo("2changed");
	}

	@Test
	void deleteRatingsRemovesIt() {
		assertThat(status(call(HttpMethod.DELETE, "/rating/deleteRatings/3", null, null))).isEqualTo("Success");
		assertThat(jdbc.queryForObject("select count(*) from ratings where id = 3", Integer.class)).isZero();
	}

	@Test
	void failuresAnswerFailed() {
		String tooLong = "x".repeat(2000);
		assertThat(status(post("/rating/saveRatings", "{\"teamLead\":3,\"rating\":1,\"feedBack\":\"" + tooLong + "\"}")))
				.isEqualTo("Failed");
		assertThat(status(call(HttpMethod.DELETE, "/rating/deleteRatings/99", null, null))).isEqualTo("Failed");
		assertThat(status(get("/rating/getRatingsbyid/99"))).isEqualTo("Failed");
	}

	@Test
	void getRatingsListsTheCompaniesRatingsByRaterInPages() {
		DocumentContext first = ratings("empty", "desc", 1);
		assertThat(first.read("$.data.content[*].ratedBy", List.class)).containsExactly("tina", "tina", "tina");
		assertThat(first.read("$.data.totalElements", Integer.class)).isEqualTo(6);
		assertThat(ratings("empty", "desc", 2).read("$.data.content[*].ratedBy", List.class))
				.containsExactly("mike", "mike", "mike");
	}

	@Test
	void getRatingsSearchesTheListedColumns() {
		DocumentContext body = ratings("this week", "asc", 1);
		assertThat(body.read("$.data.content[*].id", List.class)).containsExactly("4");
		assertThat(body.read("$.data.content[0].ratedTo", String.class)).isEqualTo("eve");
		assertThat(body.read("$.data.content[0].manager", String.class)).isEqualTo("mike");
	}

	@Test
	void getRatingsbyidAnswersTheRating() {
		DocumentContext body = get("/rating/getRatingsbyid/1");
		assertThat(body.read("$.data.ratedTo", Integer.class)).isEqualTo(4);
		assertThat(body.read("$.data.feedBack", String.class)).isEqualTo("good calls");
	}

	@Test
	void getTlsDropdownGivesSuperAdminManagersAndOthersTheirTeamLeads() {
		assertThat(get("/rating/getTlsDropdown/1/" + company).read("$.data[*].pseudoname", List.class))
				.containsExactly("mike");
		assertThat(get("/rating/getTlsDropdown/2/" + company).read("$.data[*].pseudoname", List.class))
				.containsExactly("tina");
		assertThat(get("/rating/getTlsDropdown/8/" + company).read("$.data", List.class)).isEmpty();
	}

	@Test
	void getExicutivesDropdownListsTheActiveTeam() {
		assertThat(get("/rating/getExicutivesDropdown/3").read("$.data[*].id", List.class)).containsExactly(4, 5);
	}

	@Test
	void getBestPerformerAveragesThePreviousPeriod() {
		for (String[] expected : new String[][] { { "DAILY", "eve" }, { "WEEKLY", "sam" }, { "MONTHLY", "eve" } }) {
			DocumentContext body = get("/rating/getBestPerformer/" + expected[0] + "/" + company);
			assertThat(body.read("$.data.rated_to", String.class)).isEqualTo(expected[1]);
			assertThat(body.read("$.data.avg_rating", Double.class)).isEqualTo(4.0);
		}
	}
}
