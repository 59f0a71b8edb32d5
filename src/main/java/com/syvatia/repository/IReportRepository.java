/*
 * Runs native SQL reports over the recruiting and sales tables (consultant_info, submission,
 * interview, users, vendor, requirements and comments) and maps each result row onto a DTO by
 * column alias. Summary queries count submissions, interviews by status, consultants and
 * requirements per employee, consultant or vendor within a date range. Drill-down queries return
 * the individual rows behind those counts for one id and, where given, one status or flg. Several
 * drill-downs overlay the newest row of a tracking table onto the base row with COALESCE, so
 * tracked values win and the base columns fill gaps. The methods share no state and can be called
 * in any order.
 */
package com.syvatia.repository;

import com.syvatia.dto.AppliedListDTO;
import com.syvatia.dto.ConsultantDTO;
import com.syvatia.dto.ConsultantReportDTO;
import com.syvatia.dto.ListInterview;
import com.syvatia.dto.ReqCommentDTO;
import com.syvatia.dto.RequirementDTO;
import com.syvatia.dto.SubmissionDTO;
import com.syvatia.dto.Tbl_rec_requirementDTO;
import com.syvatia.entity.Report;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Extends JpaRepository keyed by Long, which supplies the standard CRUD methods for Report. Every
 * custom method below is a native query, so the SQL runs exactly as written and uses MySQL syntax
 * such as DATE_FORMAT and # line comments. Its column aliases must match the property names of the
 * returned DTO, or those properties stay unset.
 */
@Repository
public interface IReportRepository extends JpaRepository<Report, Long> {

	/**
	 * Builds one row per active user in the given companies whose department contains flg,
	 * excluding 'Dom Recruiting' and the three listed user ids. ROW_NUMBER keeps only the newest
	 * row per interviewno, ordered by updateddate and then by id, so an interview with several
	 * rows counts once, under its latest status. Example: rows (Mon, schedule) and (Wed, rejected)
	 * give rejected = 1 and schedule = 0. The three CTEs are each aggregated before the LEFT
	 * JOINs, so their counts cannot multiply one another. COALESCE turns missing counts into 0,
	 * and the final condition drops users whose three totals are all zero.
	 */
	@Query(value = """
			WITH latest_per_interview AS (
			  SELECT interviewno, addedby, interview_status
			  FROM (
			    SELECT ci.interviewno, ci.addedby, ci.interview_status,
			           ROW_NUMBER() OVER (PARTITION BY ci.interviewno ORDER BY ci.updateddate DESC, ci.id DESC) AS rn
			    FROM interview ci
			    JOIN submission s ON ci.submissionid = s.subid
			    JOIN consultant_info c ON s.consultantid = c.consultantid
			    WHERE ci.flg = :flg
			      AND ci.createddate BETWEEN :startDate AND :endDate
			  ) x
			  WHERE rn = 1
			),

			agg AS (
			  SELECT addedby,
			         SUM(CASE WHEN interview_status = 'BackOut' THEN 1 ELSE 0 END) AS backout,
			         SUM(CASE WHEN interview_status = 'OnBoarded' THEN 1 ELSE 0 END) AS onboarded,
			         SUM(CASE WHEN interview_status = 'schedule' THEN 1 ELSE 0 END) AS schedule,
			         SUM(CASE WHEN interview_status = 'rejected' THEN 1 ELSE 0 END) AS rejected,
			         SUM(CASE WHEN interview_status = 'closed' THEN 1 ELSE 0 END) AS closed,
			         SUM(CASE WHEN interview_status = 'selected' THEN 1 ELSE 0 END) AS selected,
			         SUM(CASE WHEN interview_status = 'Hold' THEN 1 ELSE 0 END) AS onhold,
			         COUNT(*) AS interview_total
			  FROM latest_per_interview
			  GROUP BY addedby
			),

			submission_cnt AS (
			  SELECT userid, COUNT(*) AS submission
			  FROM submission s
			  JOIN consultant_info c ON s.consultantid = c.consultantid
			  WHERE s.flg = :flg
			    AND s.createddate BETWEEN :startDate AND :endDate
			  GROUP BY userid
			),

			consultant_cnt AS (
			  SELECT addedby, COUNT(*) AS consultant
			  FROM consultant_info con
			  WHERE con.consultantflg = :flg
			    AND con.createddate BETWEEN :startDate AND :endDate
			    AND con.company_id IN (:companyId)
			  GROUP BY addedby
			)

			SELECT u.userid AS id, u.pseudoname,
			       COALESCE(a.backout, 0) AS backout,
			       COALESCE(a.onboarded, 0) AS onboarded,
			       COALESCE(a.schedule, 0) AS schedule,
			       COALESCE(a.rejected, 0) AS rejected,
			       COALESCE(a.closed, 0) AS closed,
			       COALESCE(a.selected, 0) AS selected,
			       COALESCE(a.onhold, 0) AS onhold,
			       COALESCE(a.interview_total, 0) AS interview,
			       COALESCE(s.submission, 0) AS submission,
			       COALESCE(c.consultant, 0) AS consultant
			FROM users u
			LEFT JOIN agg a ON u.userid = a.addedby
			LEFT JOIN submission_cnt s ON u.userid = s.userid
			LEFT JOIN consultant_cnt c ON u.userid = c.addedby
			WHERE u.companyid IN (:companyId)
			  AND u.department LIKE CONCAT('%', :flg, '%')
			  AND u.department != 'Dom Recruiting'
			  AND u.userid NOT IN (16, 29, 23)
			  AND u.status = 'Active'
			  AND (COALESCE(a.interview_total, 0) > 0 OR COALESCE(s.submission, 0) > 0 OR COALESCE(c.consultant, 0) > 0)
			ORDER BY u.pseudoname
			""", nativeQuery = true)
	List<ConsultantReportDTO> consutantReportGroupbyEmployee(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("flg") String flg, @Param("companyId") List<Long> companyId);

	/**
	 * The outer FROM yields one row per requirement of the vendor that an active user in the
	 * companies added in range with this flg, and DISTINCT collapses those rows to one per vendor.
	 * Each correlated subquery counts only by vendor, date range and flg, with no company or
	 * user-status filter. As a result, a vendor is listed only because of a qualifying
	 * requirement, but its counts include everyone's activity. The interview counts reach vendorid
	 * through the submission that each interview belongs to. Rows are sorted by vendor name.
	 */
	@Query(value = """
			SELECT distinct v.company, v.id ,
			               (SELECT COUNT(*) FROM rec_requirements r where v.id = r.vendorid and r.createddate between :startDate and :endDate and r.flg=:flg) AS req_count ,
							 (SELECT COUNT(*) FROM submission s WHERE    v.id = s.vendorid and s.createddate between :startDate and :endDate and s.flg=:flg) AS submission,
							(SELECT COUNT(*) FROM interview i, submission s WHERE i.interview_status = 'schedule' AND   v.id = s.vendorid and i.submissionid = s.subid 
							and i.createddate between :startDate and :endDate  and i.flg=:flg) AS schedule,
			               (SELECT COUNT(*) FROM interview i, submission s  WHERE  v.id = s.vendorid and i.submissionid = s.subid and i.createddate between :startDate and :endDate and i.flg=:flg) AS interview,
						      (SELECT COUNT(*) FROM interview i, submission s  WHERE i.interview_status = 'BackOut' AND   v.id = s.vendorid and i.submissionid = s.subid and i.createddate between :startDate and :endDate  and i.flg=:flg) AS BackOut,
								 (SELECT COUNT(*) FROM interview i, submission s  WHERE i.interview_status = 'OnBoarded' AND   v.id = s.vendorid and i.submissionid = s.subid and i.createddate between :startDate and :endDate   and i.flg=:flg) AS onboarded,
								  (SELECT COUNT(*) FROM interview i, submission s  WHERE i.interview_status = 'rejected' AND   v.id = s.vendorid and i.submissionid = s.subid and i.createddate between :startDate and :endDate  and i.flg= :flg) AS rejected,
									     (SELECT COUNT(*) FROM interview i, submission s  WHERE  i.interview_status = 'closed' AND   v.id = s.vendorid and i.submissionid = s.subid and i.createddate between :startDate and :endDate  and i.flg=:flg) AS closed,
			                    (SELECT COUNT(*) FROM interview i, submission s  WHERE i.interview_status = 'selected' AND   v.id = s.vendorid and i.submissionid = s.subid and i.createddate between :startDate and :endDate  and i.flg=:flg ) AS selected,
												 (SELECT COUNT(*) FROM interview i, submission s  WHERE i.interview_status = 'Hold' AND   v.id = s.vendorid and i.submissionid = s.subid and i.createddate between :startDate and :endDate  and i.flg=:flg) AS onhold
								             					FROM   vendor v , rec_requirements r join users u on r.addedby=u.userid where u.companyid in (:companyId) and  v.id= r.vendorid
								             					and r.createddate between :startDate and :endDate  and r.flg=:flg and u.status='Active' order by   v.company asc
			 					""", nativeQuery = true)
	List<ConsultantReportDTO> requirementReport(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("flg") String flg, List<Long> companyId);

	/**
	 * Groups active consultants of the companies with consultantflg = flg. The inner joins to
	 * technologies and visa drop any consultant without matching rows. The LEFT JOIN to
	 * assign_consultant produces one row per assigned user, so every count uses DISTINCT ids to
	 * undo that fan-out. Example: 2 assignees and 3 submissions give 6 joined rows, but submission
	 * = 3. The date and flg limits sit in the ON clauses, so a consultant with no activity still
	 * yields a row of NULLs, which HAVING then removes. Parameter order is flg first, unlike the
	 * employee report.
	 */
	@Query(value = """
			SELECT
			    c.consultantid AS id,
			    c.consultantname,

			    COUNT(DISTINCT CASE WHEN i.interview_status = 'BackOut'   AND i.flg = :flg THEN i.id END) AS backout,
			    COUNT(DISTINCT CASE WHEN i.interview_status = 'OnBoarded' AND i.flg = :flg THEN i.id END) AS onboarded,
			    COUNT(DISTINCT CASE WHEN i.interview_status = 'schedule'  AND i.flg = :flg THEN i.id END) AS schedule,
			    COUNT(DISTINCT CASE WHEN i.interview_status = 'rejected'  AND i.flg = :flg THEN i.id END) AS rejected,
			    COUNT(DISTINCT CASE WHEN i.interview_status = 'Hold'      AND i.flg = :flg THEN i.id END) AS onhold,
			    COUNT(DISTINCT CASE WHEN i.interview_status = 'selected'  AND i.flg = :flg THEN i.id END) AS selected,
			    COUNT(DISTINCT CASE WHEN i.interview_status = 'closed'    AND i.flg = :flg THEN i.id END) AS closed,

			    COUNT(DISTINCT i.id) AS interview,
			    COUNT(DISTINCT CASE WHEN sub.flg = :flg THEN sub.subid END) AS submission

			FROM consultant_info c

			JOIN technologies t ON t.id = c.techid
			JOIN visa v ON v.id = c.visa_status

			LEFT JOIN assign_consultant ac ON ac.consultantid = c.consultantid
			LEFT JOIN users u ON u.userid = ac.userid

			LEFT JOIN submission sub
			    ON sub.consultantid = c.consultantid
			    AND sub.flg = :flg
			    AND sub.createddate BETWEEN :startDate AND :endDate

			LEFT JOIN interview i
			    ON i.submissionid = sub.subid
			    AND i.flg = :flg
			    AND i.createddate BETWEEN :startDate AND :endDate

			WHERE
			    c.company_id IN (:companyId)
			    AND c.consultantflg = :flg
			    AND c.status = 'Active'

			GROUP BY
			    c.consultantid,
			    c.consultantname

			HAVING
			    COUNT(DISTINCT sub.subid) > 0
			    OR COUNT(DISTINCT i.id) > 0

			ORDER BY c.consultantname ASC



				""", nativeQuery = true)
	List<ConsultantReportDTO> consutantReportGroupbyConsultant(@Param("flg") String flg,
			@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate,
			@Param("companyId") List<Long> companyId);

	/**
	 * Each derived table is aggregated per vendor before joining, so the tables cannot multiply
	 * each other's counts. Recruiting submissions are matched by implpartner against the vendor's
	 * company name, while every other set is matched by vendorid. Only the sales sets are limited
	 * to active users of the companies. :flg chooses which set feeds each column, and req_count is
	 * 0 unless flg is 'Recruiting'. The WHERE keeps vendors with a Recruiting requirement or a
	 * sales submission in range, and any other flg returns nothing. Example: flg 'sales' with 3
	 * sales submissions and 1 rejected interview gives submission 3, interview 1, rejected 1.
	 */
	@Query(value = """
			SELECT
			    v.company,
			    v.id,
			    
			    -- Requirements for Recruiting
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(r.req_count, 0) ELSE 0 END AS req_count,
			    
			    -- Submissions
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(s.sub_count, 0)
			         ELSE COALESCE(sales_sub.sub_count, 0) END AS submission,
			    
			    -- Schedule
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.schedule_count, 0)
			         ELSE COALESCE(sales_i.schedule_count, 0) END AS schedule,
			    
			    -- All interviews
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.total_count, 0)
			         ELSE COALESCE(sales_i.total_count, 0) END AS interview,
			    
			    -- BackOut
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.backout_count, 0)
			         ELSE COALESCE(sales_i.backout_count, 0) END AS backout,
			    
			    -- OnBoarded
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.onboarded_count, 0)
			         ELSE COALESCE(sales_i.onboarded_count, 0) END AS onboarded,
			    
			    -- Rejected
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.rejected_count, 0)
			         ELSE COALESCE(sales_i.rejected_count, 0) END AS rejected,
			    
			    -- Closed
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.closed_count, 0)
			         ELSE COALESCE(sales_i.closed_count, 0) END AS closed,
			    
			    -- Selected
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.selected_count, 0)
			         ELSE COALESCE(sales_i.selected_count, 0) END AS selected,
			    
			    -- OnHold
			    CASE WHEN :flg = 'Recruiting' THEN COALESCE(i.onhold_count, 0)
			         ELSE COALESCE(sales_i.onhold_count, 0) END AS onhold

			FROM vendor v

			-- Recruiting counts
			LEFT JOIN (
			    SELECT r.vendorid, COUNT(*) AS req_count
			    FROM rec_requirements r
			    WHERE r.flg='Recruiting' AND r.createddate BETWEEN :startDate AND :endDate
			    GROUP BY r.vendorid
			) r ON r.vendorid = v.id

			LEFT JOIN (
			    SELECT s.implpartner AS company, COUNT(*) AS sub_count
			    FROM submission s
			    WHERE s.flg='Recruiting' AND s.createddate BETWEEN :startDate AND :endDate
			    GROUP BY s.implpartner
			) s ON s.company = v.company

			LEFT JOIN (
			    SELECT s.vendorid,
			           COUNT(*) AS total_count,
			           SUM(CASE WHEN i.interview_status='schedule' THEN 1 ELSE 0 END) AS schedule_count,
			           SUM(CASE WHEN i.interview_status='BackOut' THEN 1 ELSE 0 END) AS backout_count,
			           SUM(CASE WHEN i.interview_status='OnBoarded' THEN 1 ELSE 0 END) AS onboarded_count,
			           SUM(CASE WHEN i.interview_status='rejected' THEN 1 ELSE 0 END) AS rejected_count,
			           SUM(CASE WHEN i.interview_status='closed' THEN 1 ELSE 0 END) AS closed_count,
			           SUM(CASE WHEN i.interview_status='selected' THEN 1 ELSE 0 END) AS selected_count,
			           SUM(CASE WHEN i.interview_status='Hold' THEN 1 ELSE 0 END) AS onhold_count
			    FROM interview i
			    JOIN submission s ON i.submissionid = s.subid
			    WHERE i.flg='Recruiting' AND i.createddate BETWEEN :startDate AND :endDate
			    GROUP BY s.vendorid
			) i ON i.vendorid = v.id

			-- Sales counts
			LEFT JOIN (
			    SELECT s.vendorid,
			           COUNT(*) AS sub_count
			    FROM submission s
			    JOIN users u ON s.userid = u.userid
			    WHERE s.flg='sales' 
			      AND s.createddate BETWEEN :startDate AND :endDate
			      AND u.status='Active'
			      AND u.companyid IN :companyId
			    GROUP BY s.vendorid
			) sales_sub ON sales_sub.vendorid = v.id

			LEFT JOIN (
			    SELECT s.vendorid,
			           COUNT(*) AS total_count,
			           SUM(CASE WHEN i.interview_status='schedule' THEN 1 ELSE 0 END) AS schedule_count,
			           SUM(CASE WHEN i.interview_status='BackOut' THEN 1 ELSE 0 END) AS backout_count,
			           SUM(CASE WHEN i.interview_status='OnBoarded' THEN 1 ELSE 0 END) AS onboarded_count,
			           SUM(CASE WHEN i.interview_status='rejected' THEN 1 ELSE 0 END) AS rejected_count,
			           SUM(CASE WHEN i.interview_status='closed' THEN 1 ELSE 0 END) AS closed_count,
			           SUM(CASE WHEN i.interview_status='selected' THEN 1 ELSE 0 END) AS selected_count,
			           SUM(CASE WHEN i.interview_status='Hold' THEN 1 ELSE 0 END) AS onhold_count
			    FROM interview i
			    JOIN submission s ON i.submissionid = s.subid
			    JOIN users u ON s.userid = u.userid
			    WHERE i.flg='sales' 
			      AND i.createddate BETWEEN :startDate AND :endDate
			      AND u.status='Active'
			      AND u.companyid IN :companyId
			    GROUP BY s.vendorid
			) sales_i ON sales_i.vendorid = v.id

			WHERE (:flg = 'Recruiting' AND r.req_count IS NOT NULL)
			   OR (:flg = 'sales' AND sales_sub.sub_count IS NOT NULL)

			ORDER BY v.company ASC
												""", nativeQuery = true)
	List<ConsultantReportDTO> consutantReportGroupbyImplPartner(@Param("flg") String flg,
			@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate,
			@Param("companyId") List<Long> companyId);

	/**
	 * The outer query finds users in 'Sourcing' who added at least one consultant of the companies
	 * that was created or updated in range, and GROUP BY reduces this to one row per user. Each
	 * subquery counts that user's consultants by status using the same created-or-updated test.
	 * Verified is the exception and checks createddate only, so a consultant verified through a
	 * later update is not counted. The sales column counts isfrompre_sales = 1 regardless of
	 * status. The subqueries do not repeat the company filter. Rows are sorted by userid.
	 */
	@Query(value = """
			SELECT u.userid, u.pseudoname,
			(SELECT COUNT(*) FROM consultant_info ci WHERE  ci.status = 'Initiated' AND ci.addedby = u.userid and (ci.createddate BETWEEN :startDate and :endDate or ci.updateddate BETWEEN :startDate and :endDate)) AS Initiated,
			(SELECT COUNT(*) FROM consultant_info ci WHERE  ci.status = 'Completed' AND ci.addedby = u.userid and (ci.createddate BETWEEN :startDate and :endDate or ci.updateddate BETWEEN :startDate and :endDate)) AS Completed,
			(SELECT COUNT(*) FROM consultant_info ci WHERE   ci.status = 'Rejected' AND ci.addedby = u.userid and (ci.createddate BETWEEN :startDate and :endDate or ci.updateddate BETWEEN :startDate and :endDate)) AS Rejected,
			(SELECT COUNT(*) FROM consultant_info ci WHERE ci.isfrompre_sales = 1 AND ci.addedby = u.userid and (ci.createddate BETWEEN :startDate and :endDate or ci.updateddate BETWEEN :startDate and :endDate) ) AS sales,
			(SELECT COUNT(*) FROM consultant_info ci WHERE   ci.status = 'Verified' AND ci.addedby = u.userid and ci.createddate BETWEEN :startDate and :endDate) AS Verified
			from consultant_info ci, users u where ci.addedby=u.userid and ci.company_id in (:companyId) and u.companyid in (:companyId) and u.department in('Sourcing') and (ci.createddate BETWEEN :startDate and :endDate or ci.updateddate BETWEEN :startDate and :endDate) group by u.userid, u.pseudoname order by userid asc
															""", nativeQuery = true)
	List<ConsultantReportDTO> presalesSourcingReport(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, List<Long> companyId);

	/**
	 * Returns the interviews behind one consultant's status counts. Rows must have consultant id,
	 * a status in the given list, a creation date in range and a consultant in the companies. The
	 * vendor name comes from a scalar subquery, so it is NULL when the submission has no vendor
	 * instead of dropping the row. The user columns belong to whoever added the interview. Status
	 * is read from the interview row itself, not from interview_track. The newest updates are
	 * listed first.
	 */
	@Query(value = """
																								 select i.interviewno, (select  v.company from vendor v where s.vendorid=v.id) as vendor,i.flg, s.endclient,c.consultantid as consid, c.consultantname as name, i.interview_date, i.round, i.mode,  s.createddate,
							    u.userid, u.fullname,u.pseudoname, i.interview_status, i.time_zone, i.id as intrid, s.subid
							from interview i, consultant_info c, submission s , users u where c.company_id in (:companyId) and i.submissionid = s.subid and
							 s.consultantid = c.consultantid and  i.addedby = u.userid and i.createddate between :startDate and :endDate and c.consultantid=:id and i.interview_status in (:status) order by i.updateddate desc
							""", nativeQuery = true)
	List<ListInterview> reportDrillDown(@Param("status") List<String> status,
			@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate,
			@Param("id") Long id, List<Long> companyId);

	/**
	 * Returns the vendor-level interview drill-down, keyed on the submission's vendorid and flg.
	 * The single status String is bound into IN, so it matches exactly one value. Because vendor
	 * is an inner join here, any submission without a vendor row is excluded. The company filter
	 * applies to the consultant, not to the user who added the interview.
	 */
	@Query(value = """
							select i.interviewno,v.company as vendor,i.flg, s.endclient,c.consultantid as consid, c.consultantname as name, i.interview_date, i.round, i.mode,  s.createddate,
			                u.userid, u.fullname,u.pseudoname, i.interview_status, i.time_zone, i.id as intrid, s.subid
			                       from interview i, consultant_info c, submission s , users u , vendor v  where c.company_id in (:companyId) and i.submissionid = s.subid and
			                  s.consultantid = c.consultantid and  i.addedby = u.userid and i.createddate between :startDate and :endDate
			             and v.id=s.vendorid and i.interview_status in (:status) and s.flg=:flg and s.vendorid =:id order by i.updateddate desc
			""", nativeQuery = true)
	List<ListInterview> vendorWisePopupsWithStatus(@Param("status") String status,
			@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate, @Param("id") Long id,
			@Param("flg") String flg, List<Long> companyId);

	/**
	 * Uses the same columns and joins as reportDrillDown, but id selects the user who recorded the
	 * interview (i.addedby) rather than the consultant. Its rows are meant to line up with the
	 * per-employee interview counts, although those counts keep only the latest row per
	 * interviewno.
	 */
	@Query(value = """
																								  select i.interviewno,(select  v.company from vendor v where s.vendorid=v.id) as vendor,i.flg, s.endclient,c.consultantid as consid, c.consultantname as name, i.interview_date, i.round, i.mode,  s.createddate,
							    u.userid, u.fullname,u.pseudoname, i.interview_status, i.time_zone, i.id as intrid, s.subid
							from interview i, consultant_info c, submission s , users u  where c.company_id in (:companyId) and i.submissionid = s.subid and
							 s.consultantid = c.consultantid and  i.addedby = u.userid and i.createddate between :startDate and :endDate and i.addedby =:id and i.interview_status in (:status) order by i.updateddate desc
							""", nativeQuery = true)
	List<ListInterview> reportDrillDownForEmployee(@Param("status") List<String> status,
			@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate, @Param("id") Long id,
			List<Long> companyId);

	/**
	 * Lists one consultant's submissions created in range. The nested join picks, for each subid,
	 * the submission_track rows whose createddate equals that subid's maximum. If two track rows
	 * share that latest time, both join and the submission appears twice. COALESCE prefers the
	 * tracked values and falls back to the submission's own, while status and substatus always
	 * come from submission. A submission with no track row has NULL t.createddate, and MySQL sorts
	 * those last under DESC.
	 */
	@Query(value = """
			SELECT
			    v.company AS vendor,
			    u.userid,
			    u.fullname,
			    u.pseudoname,
			    c.consultantname,
			    c.consultantid,
			    COALESCE(t.createddate, s.createddate) AS createddate,
			    COALESCE(t.endclient, s.endclient) AS endclient,
			    COALESCE(t.implpartner, s.implpartner) AS implpartner,
			    COALESCE(t.position, s.position) AS position,
			    COALESCE(t.projectlocation, s.projectlocation) AS projectlocation,
			    s.status,
			    COALESCE(t.submissionrate, s.submissionrate) AS submissionrate,
			    s.substatus
			FROM submission s
			JOIN consultant_info c ON s.consultantid = c.consultantid
			JOIN users u ON u.userid = s.userid
			LEFT JOIN vendor v ON s.vendorid = v.id
			LEFT JOIN (
			    SELECT t1.*
			    FROM submission_track t1
			    JOIN (
			        SELECT subid, MAX(createddate) AS maxdate
			        FROM submission_track
			        GROUP BY subid
			    ) t2 ON t1.subid = t2.subid AND t1.createddate = t2.maxdate
			) t ON t.subid = s.subid
			WHERE c.company_id IN (:companyId)
			  AND s.createddate BETWEEN :startDate and :endDate 
			  AND c.consultantid =:id 
			ORDER BY t.createddate DESC
			""", nativeQuery = true)
	List<SubmissionDTO> getsalessubmissionreport(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("id") Long id, List<Long> companyId);

	/**
	 * The vendor join depends on flg. For 'sales' it matches s.vendorid to v.id, and for
	 * 'Recruiting' it matches implpartner to the vendor's company name. This mirrors how
	 * consutantReportGroupbyImplPartner counts each flg, so the drill-down rows agree with those
	 * totals. Any other flg matches no vendor and returns no rows. The latest submission_track row
	 * is overlaid as in getsalessubmissionreport. There is no ORDER BY, so row order is not
	 * defined.
	 */
	@Query(value = """
			SELECT v.company AS vendor,
			       u.fullname,
			       u.pseudoname,
			       c.consultantname,
			       COALESCE(t.createddate, s.createddate) AS createddate,
			       COALESCE(t.endclient, s.endclient) AS endclient,
			       COALESCE(t.implpartner, s.implpartner) AS implpartner,
			       COALESCE(t.position, s.position) AS position,
			       COALESCE(t.projectlocation, s.projectlocation) AS projectlocation,
			       s.status,
			       COALESCE(t.submissionrate, s.submissionrate) AS submissionrate,
			       s.updateddate,
			       s.substatus
			FROM submission s
			JOIN consultant_info c ON s.consultantid = c.consultantid
			JOIN users u ON u.userid = s.userid
			JOIN vendor v 
			     ON ((:flg = 'sales' AND s.vendorid = v.id) 
			      OR (:flg = 'Recruiting' AND s.implpartner = v.company))
			LEFT JOIN (
			     SELECT t1.*
			     FROM submission_track t1
			     JOIN (
			         SELECT subid, MAX(createddate) AS max_created
			         FROM submission_track
			         GROUP BY subid
			     ) t2 ON t1.subid = t2.subid AND t1.createddate = t2.max_created
			) t ON t.subid = s.subid
			WHERE c.company_id IN (:companyId)
			  AND s.createddate BETWEEN :startDate AND :endDate
			  AND v.id = :id
			  AND s.flg = :flg
							""", nativeQuery = true)
	List<SubmissionDTO> getRequirementsReport(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("id") Long id, @Param("flg") String flg,
			@Param("companyId") List<Long> companyId);

	/**
	 * Returns the submissions made by one user (s.userid), requiring both that user and the
	 * consultant to belong to the given companies. Unlike the consultant version, substatus here
	 * also prefers the latest tracked value. The LEFT JOIN to vendor keeps submissions that have
	 * no vendor and returns NULL for their vendor column. Track rows are picked by maximum
	 * createddate per subid, with the same duplicate behaviour on ties.
	 */
	@Query(value = """
			SELECT COALESCE(t.createddate, s.createddate) AS createddate, c.consultantname, COALESCE(t.position, s.position) AS position, COALESCE(t.implpartner, s.implpartner) AS implpartner, COALESCE(t.endclient, s.endclient) AS endclient, v.company AS vendor, COALESCE(t.submissionrate, s.submissionrate) AS submissionrate, u.fullname, u.pseudoname, COALESCE(t.projectlocation, s.projectlocation) AS projectlocation, s.status, COALESCE(t.substatus, s.substatus) AS substatus FROM submission s LEFT JOIN (    SELECT t1.*    FROM submission_track t1    INNER JOIN (        SELECT subid, MAX(createddate) AS max_createddate        FROM submission_track        GROUP BY subid    ) t2 ON t1.subid = t2.subid AND t1.createddate = t2.max_createddate ) t ON t.subid = s.subid JOIN consultant_info c ON s.consultantid = c.consultantid JOIN users u ON u.userid = s.userid LEFT JOIN vendor v ON s.vendorid = v.id WHERE u.companyid IN (:companyId) AND c.company_id IN (:companyId) AND s.createddate BETWEEN :startDate AND :endDate AND s.userid = :id ORDER BY t.createddate DESC
										""", nativeQuery = true)
	List<SubmissionDTO> getsalessubmissionreportForEmployee(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("id") Long id, @Param("companyId") List<Long> companyId);

	/**
	 * Returns every interview of one consultant created in range, with no status or flg filter.
	 * The latest interview_track row is the one with the highest trckid for each interviewno, and
	 * its values override the interview's own through COALESCE. Example: track rows with trckid 10
	 * (schedule) and 12 (selected) make the row show selected, whatever i.interview_status holds.
	 * Interviews without track rows show their own columns. The intrid and subid columns let the
	 * caller open the underlying records.
	 */
	@Query(value = """
			SELECT
			    COALESCE(t.interviewno, i.interviewno) AS interviewno,
			    v.company AS vendor,
			    i.flg,
			    s.endclient,
			    c.consultantid AS consid,
			    c.consultantname AS name,
			    COALESCE(t.interview_date, i.interview_date) AS interview_date,
			    COALESCE(t.round, i.round) AS round,
			    COALESCE(t.mode, i.mode) AS mode,
			    s.createddate,
			    u.userid,
			    u.fullname,
			    u.pseudoname,
			    COALESCE(t.interview_status, i.interview_status) AS interview_status,
			    COALESCE(t.time_zone, i.time_zone) AS time_zone,
			    i.id AS intrid,
			    s.subid
			FROM interview i
			JOIN submission s 
			    ON i.submissionid = s.subid
			LEFT JOIN (
			    SELECT t.*
			    FROM interview_track t
			    JOIN (
			        SELECT interviewno, MAX(trckid) AS max_trckid
			        FROM interview_track
			        GROUP BY interviewno
			    ) latest
			      ON t.interviewno = latest.interviewno
			     AND t.trckid = latest.max_trckid
			) t 
			    ON t.interviewno = i.interviewno  
			JOIN consultant_info c 
			    ON s.consultantid = c.consultantid
			JOIN users u 
			    ON i.addedby = u.userid
			LEFT JOIN vendor v 
			    ON s.vendorid = v.id
			WHERE c.company_id IN (:companyId)
			  AND i.createddate BETWEEN :startDate and :endDate
			  AND c.consultantid = :id
			ORDER BY i.updateddate DESC
			""", nativeQuery = true)
	List<ListInterview> getInterviewDropdown(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("id") Long id, List<Long> companyId);

	/**
	 * Returns the interviews for one vendor and flg created in range, with the same track overlay
	 * by highest trckid per interviewno. No company filter is applied, and the method takes no
	 * company list. Vendor, consultant and user are all inner joins, so an interview missing any
	 * of them is left out. Newest updates come first.
	 */
	@Query(value = """
			SELECT 
			    COALESCE(t.interviewno, i.interviewno) AS interviewno,
			    v.company AS vendor,
			    i.flg,
			    s.endclient,
			    c.consultantid AS consid,
			    c.consultantname AS name,
			    COALESCE(t.interview_date, i.interview_date) AS interview_date,
			    COALESCE(t.round, i.round) AS round,
			    COALESCE(t.mode, i.mode) AS mode,
			    s.createddate,
			    u.userid,
			    u.fullname,
			    u.pseudoname,
			    COALESCE(t.interview_status, i.interview_status) AS interview_status,
			    COALESCE(t.time_zone, i.time_zone) AS time_zone,
			    i.id AS intrid,
			    s.subid
			FROM interview i
			JOIN submission s ON i.submissionid = s.subid
			JOIN vendor v ON s.vendorid = v.id
			JOIN consultant_info c ON s.consultantid = c.consultantid
			JOIN users u ON i.addedby = u.userid
			LEFT JOIN (
			    SELECT t1.*
			    FROM interview_track t1
			    JOIN (
			        SELECT interviewno, MAX(trckid) AS max_trckid
			        FROM interview_track
			        GROUP BY interviewno
			    ) t2 ON t1.interviewno = t2.interviewno AND t1.trckid = t2.max_trckid
			) t ON t.interviewno = i.interviewno
			WHERE i.createddate BETWEEN :startDate and :endDate
			  AND i.flg = :flg
			  AND v.id = :id
			ORDER BY i.updateddate DESC
			""", nativeQuery = true)
	List<ListInterview> getInterviewsPopupForVendor(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("id") Long id, @Param("flg") String flg);

	/**
	 * Returns interviews added by one user, with that user and the consultant both in the
	 * companies, excluding rows whose flg is 'domrecruiting'. The latest track row per interviewno
	 * is computed as in the other dropdowns, but it is attached through t.id = i.id. Where no
	 * track row satisfies that match, the interview's own values are returned. The LEFT JOIN to
	 * vendor keeps interviews whose submission has no vendor.
	 */
	@Query(value = """
			SELECT COALESCE(t.interviewno, i.interviewno) AS interviewno, v.company AS vendor, i.flg, s.endclient, c.consultantid AS consid, c.consultantname AS name, COALESCE(t.interview_date, i.interview_date) AS interview_date, COALESCE(t.round, i.round) AS round, COALESCE(t.mode, i.mode) AS mode, s.createddate, u.userid, u.fullname, u.pseudoname, COALESCE(t.interview_status, i.interview_status) AS interview_status, COALESCE(t.time_zone, i.time_zone) AS time_zone, i.id AS intrid, s.subid FROM interview i JOIN submission s ON i.submissionid = s.subid LEFT JOIN (    SELECT t.*    FROM interview_track t    JOIN (SELECT interviewno, MAX(trckid) AS max_trckid FROM interview_track GROUP BY interviewno) latest      ON t.interviewno = latest.interviewno AND t.trckid = latest.max_trckid ) t ON t.id = i.id JOIN consultant_info c ON s.consultantid = c.consultantid JOIN users u ON i.addedby = u.userid LEFT JOIN vendor v ON s.vendorid = v.id WHERE u.companyid IN (:companyId)   AND c.company_id IN (:companyId)   AND i.createddate BETWEEN :startDate AND :endDate   AND i.addedby = :id   AND i.flg != 'domrecruiting' ORDER BY i.updateddate DESC
			""", nativeQuery = true)
	List<ListInterview> getInterviewDropdownForEmployee(@Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, @Param("id") Long id, @Param("companyId") List<Long> companyId);

	/**
	 * Lists consultants that one user added with the given consultantflg, in the companies,
	 * created in range. Technologies and visa are LEFT JOINs, so missing references give NULL
	 * technologyarea or visa_status instead of dropping the consultant. The users join is written
	 * as LEFT, but the WHERE test on u.userid makes a matching user mandatory. Unlike the sourcing
	 * lead queries, this one returns consultantno.
	 */
	@Query(value = """
			SELECT c.consultantno, c.availabilityforinterviews, c.currentlocation, c.companyname, c.consultantemail, c.consultantname, c.contactnumber, c.createddate, c.experience, c.linkedin, c.projectavailabity, c.ratetype, c.relocatother, c.relocation, c.university, c.yop, c.hourlyrate, c.position, t.technologyarea, v.visa_status FROM consultant_info c LEFT JOIN technologies t ON t.id = c.techid LEFT JOIN visa v ON v.id = c.visa_status LEFT JOIN users u ON u.userid = c.addedby WHERE c.consultantflg = :flg   AND u.userid = :userid   AND c.company_id IN (:companyId)   AND c.createddate BETWEEN :startDate AND :endDate ORDER BY c.updateddate DESC
			""", nativeQuery = true)
	List<ConsultantDTO> recruiterLeads(@Param("flg") String flg, @Param("userid") long userid,
			@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate,
			@Param("companyId") List<Long> companyId);

	/**
	 * Returns the consultants behind the sales column of presalesSourcingReport: isfrompre_sales =
	 * 1, created or updated in range, added by userid. It adds consultantflg = 'sales' and a
	 * company filter on both consultant and user, which that count does not have, so the lists can
	 * differ. The comma joins act as inner joins, so consultants lacking a technology or visa row
	 * are left out.
	 */
	@Query(value = """
			select c.availabilityforinterviews, c.currentlocation, c.companyname,c.consultantemail,c.consultantname,c.contactnumber
			, c.createddate,c.experience,c.linkedin,c.projectavailabity,
			c.ratetype,c.relocatother,c.relocation,c.university,
			c.yop,c.hourlyrate,c.position, t.technologyarea,v.visa_status from consultant_info c, technologies t, visa v,users u
			where
			t.id = c.techid and c.company_id in (:companyId) and u.companyid in (:companyId) and 
			v.id = c.visa_status and  u.userid=c.addedby and c.consultantflg='sales' and  c.isfrompre_sales = 1 and u.userid = :userid  and (c.createddate BETWEEN :startDate and :endDate or c.updateddate BETWEEN :startDate and :endDate) order by c.updateddate desc
			""", nativeQuery = true)
	List<ConsultantDTO> sourcingLeadsWithFlag(@Param("userid") long userid,
			@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate,
			List<Long> companyId);

	/**
	 * Returns the consultants behind a status column of presalesSourcingReport, such as Initiated,
	 * Completed or Rejected, selected by status and consultantflg for one adding user. It uses the
	 * same created-or-updated window as those counts. The inner comma joins drop consultants
	 * without matching technology or visa rows.
	 */
	@Query(value = """
			select c.availabilityforinterviews, c.currentlocation, c.companyname,c.consultantemail,c.consultantname,c.contactnumber
			, c.createddate,c.experience,c.linkedin,c.projectavailabity,
			c.ratetype,c.relocatother,c.relocation,c.university,
			c.yop,c.hourlyrate,c.position, t.technologyarea,v.visa_status from consultant_info c, technologies t, visa v,users u
			where
			t.id = c.techid and c.company_id in (:companyId) and u.companyid in (:companyId) and 
			v.id = c.visa_status and  u.userid=c.addedby and c.consultantflg=:flg and c.status=:status and u.userid = :userid and (c.createddate BETWEEN :startDate and :endDate or c.updateddate BETWEEN :startDate and :endDate) order by c.updateddate desc
			""", nativeQuery = true)
	List<ConsultantDTO> sourcingLeads(@Param("status") String status, @Param("flg") String flg,
			@Param("userid") long userid, @Param("startDate") LocalDateTime startDate,
			@Param("endDate") LocalDateTime endDate, List<Long> companyId);

	/**
	 * Counts non-null vendor values, duplicates included, per category_skill among the listed
	 * categories posted in range. The dates are Strings compared with date(posted_on), so they
	 * need a form MySQL can compare with a DATE, such as yyyy-MM-dd. The countQuery counts
	 * distinct categories, which equals the number of grouped rows and gives the Page its total.
	 * The array is expanded into the IN list.
	 */
	@Query(value = """
			    SELECT category_skill, COUNT(vendor) AS vendorcount 
			    FROM tbl_rec_requirement
			    WHERE date(posted_on) BETWEEN :startDate AND :endDate 
			    AND category_skill IN (:category)
			    GROUP BY category_skill
			""", countQuery = """
			    SELECT COUNT(DISTINCT category_skill) FROM tbl_rec_requirement
			    WHERE date(posted_on) BETWEEN :startDate AND :endDate AND category_skill IN (:category)
			""", nativeQuery = true)
	Page<Tbl_rec_requirementDTO> reqJobCategoryCount(String startDate, String endDate, String[] category,
			Pageable pageable);

	/**
	 * Runs the same grouping without paging and returns every category row in one list. Because
	 * there is no ORDER BY, the category order is whatever the database produces.
	 */
	@Query(value = """
			    SELECT category_skill, COUNT(vendor) AS vendorcount 
			    FROM tbl_rec_requirement
			    WHERE date(posted_on) BETWEEN :startDate AND :endDate 
			    AND category_skill IN (:category)
			    GROUP BY category_skill
			""", nativeQuery = true)
	List<Tbl_rec_requirementDTO> reqJobCategoryCount(String startDate, String endDate, String[] category);

	/**
	 * Returns the requirement rows for one category posted in range, excluding one exact
	 * employment-type value. Rows with a NULL Employment_type also drop out, because != against
	 * NULL is not true. No explicit countQuery is given and there is no ORDER BY, so any page
	 * ordering comes from the Pageable's sort.
	 */
	@Query(value = """
				SELECT  u.source, u.job_source,  u.category_skill, u.posted_on, u.job_title, u.isexist,  u.job_location, u.Employment_type, u.email, u.phone, u.vendor, u.end_client, u.duration 
					FROM tbl_rec_requirement u 
					WHERE u.Employment_type!='Full-time, Contract'AND u.category_skill = :flag AND date(u.posted_on) between :startDate AND :endDate
					       """, nativeQuery = true)
	Page<Tbl_rec_requirementDTO> reqJobCategoryCountPopup(String startDate, String endDate, String flag,
			Pageable pageable);

	/**
	 * GROUP BY returns each distinct category_skill once, sorted ascending. A NULL category would
	 * appear as its own row, first in the order.
	 */
	@Query(value = """
			SELECT category_skill FROM tbl_rec_requirement 
			GROUP BY category_skill ORDER BY category_skill asc

			""", nativeQuery = true)
	List<String> getAllCategorys();

	/**
	 * Returns one aggregate row for one user, built from the consultants that user added, their
	 * submissions, and the left-joined interviews. Dates are compared as yyyy-MM-dd strings, so
	 * the LocalDate bounds include whole days at both ends. A submission with several interviews
	 * repeats, so submission uses COUNT DISTINCT subid, while each status SUM counts one per
	 * interview row. When no rows match, the SUMs are NULL and submission is 0. The \s escapes
	 * keep trailing spaces that a text block would otherwise strip.
	 */
	@Query(nativeQuery = true, value = """
			SELECT\s
			    SUM(CASE\s
			        WHEN i.interview_status = 'Hold' AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN 1\s
			        ELSE 0\s
			    END) AS onhold,
			    SUM(CASE\s
			        WHEN i.interview_status = 'Rejected' AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN 1\s
			        ELSE 0\s
			    END) AS rejected,
			    SUM(CASE\s
			        WHEN i.interview_status = 'BackOut' AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN 1\s
			        ELSE 0\s
			    END) AS backout,
			    SUM(CASE\s
			        WHEN i.interview_status = 'Schedule' AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN 1\s
			        ELSE 0\s
			    END) AS schedule,
			    SUM(CASE\s
			        WHEN i.interview_status = 'selected' AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN 1\s
			        ELSE 0\s
			    END) AS selected,
			    SUM(CASE\s
			        WHEN i.interview_status = 'closed' AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN 1\s
			        ELSE 0\s
			    END) AS closed,
			    SUM(CASE\s
			        WHEN i.interview_status = 'OnBoarded' AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN 1\s
			        ELSE 0\s
			    END) AS onboarded,
			    COUNT(DISTINCT CASE\s
			        WHEN DATE_FORMAT(s.createddate, '%Y-%m-%d') BETWEEN :startdate AND :enddate\s
			        THEN s.subid\s
			        ELSE NULL\s
			    END) AS submission
			FROM\s
			    users u
			    JOIN consultant_info c ON u.userid = c.addedby
			    JOIN submission s ON c.consultantid = s.consultantid
			    LEFT JOIN interview i ON s.subid = i.submissionid
			WHERE\s
			    u.userid = :userid
						        """)
	List<ConsultantReportDTO> getRec_RecruiremntReport(LocalDate startdate, LocalDate enddate, Long userid);

	/**
	 * Returns interviews for consultants added by one user whose department and designation are
	 * both 'Consultant', with a status in the list and a whole-day date range. The interview join
	 * is LEFT, but the WHERE tests on i columns drop rows without an interview. The pseudoname
	 * comes from the user in updatedbyid, through a users alias v. The vendor subquery's own v
	 * alias shadows it inside that subquery only.
	 */
	@Query(nativeQuery = true, value = """
			select i.time_zone,i.interviewno,c.consultantname as name,i.createddate,i.interview_date, i.round, i.mode, (select  v.company from vendor v where s.vendorid=v.id) as vendor, s.endclient, s.createddate as submitteddate, 
				 v.pseudoname, i.interview_status, i.id,s.subid from 
				    consultant_info c 
				    JOIN users u ON c.addedby = u.userid 
				    join users v on c.updatedbyid=v.userid
				    JOIN submission s ON c.consultantid = s.consultantid 
				    LEFT JOIN interview i ON s.subid = i.submissionid
				WHERE 
				    u.department = 'Consultant' and u.designation='Consultant'
				    AND u.userid = :id and i.interview_status in (:status)
				AND date_format(i.createddate,'%Y-%m-%d') BETWEEN :startDate AND :endDate
								""")
	List<ListInterview> reportDrillDownSearch(@Param("status") List<String> status,
			@Param("startDate") LocalDate startDate, @Param("endDate") LocalDate endDate, @Param("id") Long id);

	/**
	 * Returns the submissions of consultants added by one 'Consultant' user within whole days. The
	 * LEFT JOIN to interview repeats a submission once per interview, and DISTINCT over the
	 * selected columns collapses those repeats. submittedby is the pseudoname of the consultant's
	 * updatedbyid user. The inner join to vendor drops submissions without a vendor.
	 */
	@Query(nativeQuery = true, value = """
			SELECT distinct s.createddate as createddate,c.consultantname, s.position as position, s.implpartner as implpartner
			, s.endclient as endclient, 
			v.company as vendor,
			s.submissionrate as submissionrate,s.projectlocation as projectlocation
			,w.pseudoname as submittedby,s.substatus    
			FROM 
			    consultant_info c 
			    JOIN users u ON c.addedby = u.userid 
			    join users w on c.updatedbyid=w.userid
			    JOIN submission s ON c.consultantid = s.consultantid 
			    join vendor v on s.vendorid=v.id
			    LEFT JOIN interview i ON s.subid = i.submissionid
			WHERE 
			    u.department = 'Consultant' and u.designation='Consultant'
			    AND u.userid = :id and date_format(s.createddate,'%Y-%m-%d') between :startDate and :endDate

						""")
	List<SubmissionDTO> employeeSubPopup(@Param("startDate") LocalDate startDate, @Param("endDate") LocalDate endDate,
			@Param("id") Long id);

	/**
	 * Returns one row per active consultant of the companies whose adding user is an active
	 * 'Consultant'. There is no HAVING, so consultants with all-zero counts are included.
	 * apply_count counts jobs applied by the adding user (c.addedby), so consultants added by the
	 * same user show the same value. The status subqueries count per consultant over whole days,
	 * and submission counts only substatus 'Submitted'. Inside apply_count, the inner u alias
	 * shadows the outer one.
	 */
	@Query(nativeQuery = true, value = """
			    SELECT u.userid as userid,c.consultantid AS id, c.consultantname as consultantname, 
			       (SELECT COUNT(*)
			       FROM appliedjobs aj 
			       JOIN users u ON u.userid = aj.applied_by join tbl_rec_requirement trr on aj.jobid=trr.id
			        WHERE u.userid = c.addedby and DATE_FORMAT(aj.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS apply_count,
			       (SELECT COUNT(*) 
			        FROM interview i 
			        JOIN submission sub ON i.submissionid = sub.subid 
			        WHERE sub.consultantid = c.consultantid 
			          AND i.interview_status = 'BackOut' 
			          AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS backout,
			       (SELECT COUNT(*) 
			        FROM interview i 
			        JOIN submission sub ON i.submissionid = sub.subid 
			        WHERE sub.consultantid = c.consultantid 
			          AND i.interview_status = 'OnBoarded' 
			          AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS onboarded,
			       (SELECT COUNT(*) 
			        FROM interview i 
			        JOIN submission sub ON i.submissionid = sub.subid 
			        WHERE sub.consultantid = c.consultantid 
			          AND i.interview_status = 'Schedule' 
			          AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS schedule,
			       (SELECT COUNT(*) 
			        FROM interview i 
			        JOIN submission sub ON i.submissionid = sub.subid 
			        WHERE sub.consultantid = c.consultantid 
			          AND i.interview_status = 'Rejected' 
			          AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS rejected,
			       (SELECT COUNT(*) 
			        FROM interview i 
			        JOIN submission sub ON i.submissionid = sub.subid 
			        WHERE sub.consultantid = c.consultantid 
			          AND i.interview_status = 'Hold' 
			          AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS onhold,
			       (SELECT COUNT(*) 
			        FROM interview i 
			        JOIN submission sub ON i.submissionid = sub.subid 
			        WHERE sub.consultantid = c.consultantid 
			          AND i.interview_status = 'Selected' 
			          AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS selected,
			       (SELECT COUNT(*) 
			        FROM interview i 
			        JOIN submission sub ON i.submissionid = sub.subid 
			        WHERE sub.consultantid = c.consultantid 
			          AND i.interview_status = 'Closed' 
			          AND DATE_FORMAT(i.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS closed,
			       (SELECT COUNT(*) 
			        FROM submission sub 
			        WHERE sub.consultantid = c.consultantid 
			          AND sub.substatus = 'Submitted'
			          AND DATE_FORMAT(sub.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate) AS submission
			FROM users u 
			JOIN consultant_info c ON u.userid = c.addedby
			WHERE c.company_id in (:companyId) AND u.department = 'Consultant' AND u.designation = 'Consultant' AND u.status='Active' AND c.status = 'Active' 
			GROUP BY c.consultantid 
			ORDER BY c.consultantname
			""")
	List<ConsultantReportDTO> getAllEmployeeReport(@Param("startDate") LocalDate startDate,
			@Param("endDate") LocalDate endDate, List<Long> companyId);

	/**
	 * Finds the user through c.con_registration_id instead of addedby. The lines starting with #
	 * are MySQL comments, which remove the submittedby column and two joins. The leading comma of
	 * the following line keeps the select list valid. It uses the same substatus 'Submitted' and
	 * whole-day date filter as the submission count in getAllEmployeeReport, and sorts by the
	 * createddate alias.
	 */
	@Query(nativeQuery = true, value = """
			
			SELECT 
			distinct s.createddate as createddate,
			c.consultantname
			, s.position as position, s.implpartner as implpartner
									, s.endclient as endclient, 
									v.company as vendor,
									s.submissionrate as submissionrate,s.projectlocation as projectlocation
							        #,w.pseudoname as submittedby
							        ,s.substatus    
									FROM 
									     users u
									    JOIN consultant_info c ON  u.userid = c.con_registration_id  
									  #  join users w on c.updatedbyid=w.userid
									    JOIN submission s ON c.consultantid = s.consultantid 
									    join vendor v on s.vendorid=v.id
									   # LEFT JOIN interview i ON s.subid = i.submissionid
									WHERE 
									u.userid=:id and
						            u.department = 'Consultant' and c.company_id in (:companyId) and u.designation='Consultant'  and s.substatus='Submitted' and  date_format(s.createddate,'%Y-%m-%d') between :startDate and :endDate order by createddate
						                     """)
	List<SubmissionDTO> getEmployeeSubmissionPopups(@Param("startDate") LocalDate startDate,
			@Param("endDate") LocalDate endDate, @Param("id") Long id, List<Long> companyId);

	/**
	 * Lists the jobs that one user applied to within whole days, with that user in the given
	 * companies. It joins each application to its posted requirement, so an application whose job
	 * row is missing drops out. The rows match the apply_count of getAllEmployeeReport when id is
	 * the consultant's addedby, except that this query also applies the company filter.
	 */
	@Query(nativeQuery = true, value = """
			select u.fullname,t.vendor , a.createddate as createddate, a.jobid,t.id,a.applied_by,t.posted_on ,t.job_title,t.job_description,t.job_location,
			t.category_skill,t.job_source,t.Employment_type,t.source,t.isexist from  tbl_rec_requirement t, appliedjobs a, users u where u.companyid in (:companyId) and a.jobid=t.id AND a.applied_by=u.userid and a.jobid=t.id
			and DATE_FORMAT(a.createddate, '%Y-%m-%d') BETWEEN :startDate AND :endDate and a.applied_by=:id
						""")
	List<AppliedListDTO> getEmployeeJobApplyPopup(@Param("startDate") LocalDate startDate,
			@Param("endDate") LocalDate endDate, @Param("id") Long id, List<Long> companyId);

	/**
	 * Returns interviews of consultants registered to user id through con_registration_id,
	 * matching one exact status within whole days. The alias u is the registered user, so the
	 * returned userid, fullname and pseudoname belong to that user and not to the interview's
	 * adder. The w join only requires that the adder exists in users.
	 */
	@Query(nativeQuery = true, value = """
			select i.interviewno, (select  v.company from vendor v where s.vendorid=v.id) as vendor,i.flg, s.endclient,c.consultantid as consid, c.consultantname as name, i.interview_date, i.round, i.mode,  s.createddate,
			u.userid, u.fullname,u.pseudoname, i.interview_status, i.time_zone, i.id as intrid, s.subid
			from interview i, consultant_info c, submission s , users u , users w where c.company_id in (:companyId) and i.submissionid = s.subid and u.userid=c.con_registration_id and
			s.consultantid = c.consultantid and  i.addedby = w.userid and date_format(i.createddate,'%Y-%m-%d') between :startDate and :endDate and u.userid=:id and i.interview_status=:status order by i.updateddate desc
						""")
	List<ListInterview> getEmployeeInterviewStatPopup(@Param("startDate") LocalDate startDate,
			@Param("endDate") LocalDate endDate, @Param("id") Long id, @Param("status") String status,
			List<Long> companyId);

	/**
	 * Returns the requirements for one vendor and flg created in range, with the adding user's
	 * pseudoname. It filters only by vendor, flg and date, with no company or user-status test, so
	 * it can list more rows than requirementReport counts for the same vendor.
	 */
	@Query(value = """
			SELECT v.company AS vendor, r.reqnumber, r.createddate, r.jobtitle, r.location, r.employmenttype,  r.status,  r.id AS requirementid,u.pseudoname  FROM
			 rec_requirements r, vendor v, users u WHERE u.userid=r.addedby AND v.id = r.vendorid and r.createddate between :startDate and :endDate and r.flg=:flg and v.id=:vendorId""", nativeQuery = true)
	List<RequirementDTO> requirementPopUp(@Param("startDate") LocalDate startDate, @Param("endDate") LocalDate endDate,
			Long vendorId, @Param("flg") String flg);

	/**
	 * Returns paged requirement comments across all companies created within whole days, adding
	 * the consultant name, job title and commenter's full name. The inner joins drop comments
	 * whose consultant, requirement or commenter row is missing. No explicit countQuery or ORDER
	 * BY is given, so totals and order depend on Spring Data and the Pageable.
	 */
	@Query(value = """
			SELECT c.consultantname as consultantname ,u.fullname as fullname ,rq.job_title,rc.comment_id,rc.createddate,rc.updateddate,rc.commented_by,rc.consultant_id,rc.issue_type,rc.req_id,rc.comment
			FROM req_comments rc join consultant_info c on c.consultantid=rc.consultant_id 
			join tbl_rec_requirement rq on rq.id=rc.req_id  
			join users u on u.userid=rc.commented_by
			WHERE date(rc.createddate) BETWEEN :startDate AND :endDate 
			""", nativeQuery = true)
	Page<ReqCommentDTO> reqCommentReportWithPagination(Pageable pageable, @Param("startDate") LocalDate startDate,
			@Param("endDate") LocalDate endDate);

	/**
	 * Adds a substring search to the paged comment report. The numeric commented_by and the
	 * timestamps are cast to CHAR, so keyword "15" matches commenter 115 or any timestamp
	 * containing 15. % and _ inside the keyword act as LIKE wildcards. An empty keyword becomes
	 * '%%', which matches every row with a non-null consultant name. A NULL keyword makes CONCAT
	 * NULL, so no rows match.
	 */
	@Query(value = """
			   SELECT 
			    c.consultantname AS consultantname,
			    u.fullname AS fullname,
			    rq.job_title,
			    rc.comment_id,
			    rc.createddate,
			    rc.updateddate,
			    rc.commented_by,
			    rc.consultant_id,
			    rc.issue_type,
			    rc.req_id,
			    rc.comment
			FROM req_comments rc
			JOIN consultant_info c ON c.consultantid = rc.consultant_id
			JOIN tbl_rec_requirement rq ON rq.id = rc.req_id
			JOIN users u ON u.userid = rc.commented_by
			WHERE DATE(rc.createddate) BETWEEN :startDate AND :endDate
			  AND (
			     c.consultantname LIKE CONCAT('%', :keyword, '%') OR
			     rq.job_title LIKE CONCAT('%', :keyword, '%') OR
			     CAST(rc.commented_by AS CHAR) LIKE CONCAT('%', :keyword, '%') OR
			     u.fullname LIKE CONCAT('%', :keyword, '%') OR
			     CAST(rc.createddate AS CHAR) LIKE CONCAT('%', :keyword, '%') OR
			     CAST(rc.updateddate AS CHAR) LIKE CONCAT('%', :keyword, '%')
			  )
			""", nativeQuery = true)
	Page<ReqCommentDTO> reqCommentReportWithSearching(Pageable pageable, @Param("startDate") LocalDate startDate,
			@Param("endDate") LocalDate endDate, @Param("keyword") String keyword);

	/**
	 * Returns the same comment columns as the paged report, unpaged, and limited to consultants of
	 * the given companies. Rows come back in no defined order.
	 */
	@Query(value = """
			SELECT c.consultantname as consultantname ,u.fullname as fullname ,rq.job_title,rc.comment_id,rc.createddate,rc.updateddate,rc.commented_by,rc.consultant_id,rc.issue_type,rc.req_id,rc.comment
									FROM req_comments rc join consultant_info c on c.consultantid=rc.consultant_id 
									join tbl_rec_requirement rq on rq.id=rc.req_id  
									join users u on u.userid=rc.commented_by
									WHERE c.company_id in (:companyId) AND date(rc.createddate) BETWEEN :startDate AND :endDate 									""", nativeQuery = true)
	List<ReqCommentDTO> reqCommentReport(@Param("startDate") LocalDate startDate, @Param("endDate") LocalDate endDate,
			List<Long> companyId);

}
