/*
 * Stores Ratings entities and reads them back through native SQL that joins the users table,
 * showing pseudonames in place of the ids held in rated_by, rated_to, team_lead and manager. Most
 * queries limit results to users linked in user_companies to the given company ids. The paged
 * listing and the keyword search LEFT JOIN all four user references, so a missing team lead or
 * manager leaves that name null; the rater, however, must exist to pass the company filter. The
 * hierarchy lookups walk from managers to their team leads to those leads' users.
 * findBestPerformer averages one rating type over yesterday, the previous Monday-based week or the
 * previous calendar month, and returns only the highest average.
 */
package com.syvatia.repository;

import com.syvatia.dto.BestPerformer;
import com.syvatia.dto.Iratings;
import com.syvatia.entity.Ratings;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ratingsRepo extends JpaRepository<Ratings, Long> {

	/**
	 * Lists ratings given by the user, matched on rated_by, with rater and ratee shown by
	 * pseudoname. Inner joins drop any rating whose rater or ratee has no users row, and no
	 * company filter applies.
	 */
	@Query(value = "SELECT  r.rating, u1.pseudoname AS rated_by,  u2.pseudoname AS rated_to, r.remarks FROM ratings r "
			+ "JOIN users u1 ON u1.userid = r.rated_by JOIN users u2 ON u2.userid = r.rated_to WHERE u1.userid = :userid",
			nativeQuery = true)
	public List<Iratings> findRatings(Long userid);

	/*----========================= find all =====================================*/

	@Query(value = "SELECT r.id, r.rating, u1.pseudoname AS ratedBy,  u2.pseudoname AS ratedTo, r.feed_back AS feedBack ,"
			+ "   u3.pseudoname AS teamLead ,r.rating_Type As ratingType , u4.pseudoname AS manager    FROM ratings r "
			+ "\t  LEFT\tJOIN users u1 ON u1.userid = r.rated_by "
			+ "\t  LEFT\tJOIN users u2 ON u2.userid = r.rated_to "
			+ "\t  LEFT\tJOIN users u3 ON u3.userid = r.team_lead "
			+ "   LEFT\tJOIN users u4 ON u4.userid = r.manager "
			+ " where u1.userid in (select uc.userid from user_companies uc where uc.companyids in (:id)) ",
			nativeQuery = true)
	public Page<Iratings> findAllRatings(Pageable pageable, Long[] id);

	/*---------------find all with searching----------------*/
	
	@Query(value = "SELECT r.id, r.rating, u1.pseudoname AS ratedby,  u2.pseudoname AS ratedto, r.feed_back AS feedBack ,   u3.pseudoname AS teamLead ,r.rating_Type As ratingType, u4.pseudoname AS manager   FROM ratings r "
			+ "\t\tLEFT JOIN users u1 ON u1.userid = r.rated_by "
			+ "\t\tLEFT JOIN users u2 ON u2.userid = r.rated_to "
			+ "\t\tLEFT JOIN users u3 ON u3.userid = r.team_lead     "
			+ " LEFT JOIN users u4 ON u4.userid = r.manager    "
			+ " where u1.userid in (select uc.userid from user_companies uc where uc.companyids in (:id)) and (r.rating LIKE CONCAT('%',:keyword,'%') OR u1.pseudoname LIKE CONCAT('%',:keyword,'%')   OR  "
			+ " u2.pseudoname LIKE CONCAT('%',:keyword,'%') OR  r.feed_back LIKE CONCAT('%',:keyword,'%')   OR  u3.pseudoname LIKE CONCAT('%',:keyword,'%') OR r.rating_Type LIKE CONCAT('%',:keyword,'%')"
			+ " OR u4.pseudoname LIKE CONCAT('%',:keyword,'%')) ",
			nativeQuery =  true)
	public Page<Iratings> findAllRatingsWithSearching(Pageable pageable, String keyword, Long[] id);
	
	

	/**
	 * Returns active managers (ismanager = 1) in any of the listed companies. Each Object[] holds
	 * userid, pseudoname and fullname in that order, the same layout the two lookups below use.
	 */
	@Query(value = "select u.userid,u.pseudoname,u.fullname from users u where u.ismanager  =1 and u.status = 'Active' and u.userid in (select uc.userid from user_companies uc where uc.companyids in (:id))",
			nativeQuery = true)
	public List<Object[]> findUsersBySuperAdminId( Long[] id);

	
	/**
	 * Returns active team leads whose manager column equals the given id, limited to the listed
	 * companies. findUsersByTlId then goes one level further down.
	 */
	@Query(value = " select u.userid,u.pseudoname,u.fullname from users u where u.manager  = :manager and u.isteamlead = 1 and u.status = 'Active' and u.userid in (select uc.userid from user_companies uc where uc.companyids in (:id))",
			nativeQuery = true)
	public List<Object[]> findTlsBymanagerId(Long manager , Long[] id);

	/**
	 * Returns active users whose teamlead column equals the given id. Unlike the neighbouring
	 * lookups, this one has no company restriction.
	 */
	@Query(value = " select u.userid,u.pseudoname,u.fullname from users u where u.teamlead  = :TL and u.status = 'Active'  ",nativeQuery = true)
	public List<Object[]> findUsersByTlId(Long TL);

	/**
	 * Returns the user's role id, or null when no row matches, which includes a user not linked to
	 * any of the given companies.
	 */
	@Query(nativeQuery=true,value="select role_roleid from users where userid=:userid and userid in (select uc.userid from user_companies uc where uc.companyids in (:id))")
	public Long findRoleidByUserId(Long userid, Long[] id);

	// Highest average rating of the given type over the previous day, week or month
	@Query(value = " SELECT"
			+ " u.pseudoname AS rated_to,"
			+ " AVG(r.rating) AS avg_rating,"
			+ " r.rating_type AS ratingType "
			+ " FROM ratings r "
			+ " JOIN users u ON u.userid = r.rated_to "
			+ " WHERE"
			+ " r.rating_type = :ratingType"
			+ " AND u.userid in (select uc.userid from user_companies uc where uc.companyids in (:companyId))"
			+ " AND ("
			+ "    (:ratingType = 'DAILY' AND DATE(r.createddate) = DATE_SUB(CURRENT_DATE, INTERVAL 1 DAY))"
			+ "    OR (:ratingType = 'WEEKLY' AND YEARWEEK(r.createddate, 1) = YEARWEEK(DATE_SUB(CURRENT_DATE, INTERVAL 1 WEEK), 1))"
			+ "    OR (:ratingType = 'MONTHLY' AND YEAR(r.createddate) = YEAR(DATE_SUB(CURRENT_DATE, INTERVAL 1 MONTH)) AND MONTH(r.createddate) = MONTH(DATE_SUB(CURRENT_DATE, INTERVAL 1 MONTH)))"
			+ "  ) "
			+ " GROUP BY r.rated_to, u.pseudoname, r.rating_type "
			+ " ORDER BY avg_rating DESC "
			+ " LIMIT 1",
			nativeQuery = true)
	public BestPerformer findBestPerformer(@Param("ratingType") String ratingType, List<Long> companyId);

}
