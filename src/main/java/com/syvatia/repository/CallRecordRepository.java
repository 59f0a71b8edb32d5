/*
 * Spring Data JPA repository for CallRecordReport rows, read mostly through native MySQL queries.
 * The report queries join users to call_record_report on banterno = call_from. They count outgoing
 * calls and answered incoming calls, turn call seconds into minutes, and compare the total with a
 * target of 60 minutes per day in the range. The other queries list usable banterno values, find
 * the day after the newest stored record, and look for a stored record identical to a candidate.
 */
package com.syvatia.repository;

import com.syvatia.dto.BanterReportDTO;
import com.syvatia.entity.CallRecordReport;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface CallRecordRepository extends JpaRepository<CallRecordReport, Long> {

	/**
	 * Keeps only Active users whose banterno is neither the literal text 'null' nor empty. A SQL
	 * NULL banterno is dropped as well, because a != comparison with NULL is never true.
	 */
	@Query(nativeQuery = true, value = "select banterno from users  where banterno!='null' and banterno!='' and status='Active'")
	List<String> banternumber();

	/**
	 * Returns one row per active user of department :flag in the given companies. Because the date
	 * filter sits in the ON clause of the LEFT JOIN, users with no calls in range still appear,
	 * with every sum 0 since each CASE falls to ELSE 0. Minutes are seconds / 60, rounded only
	 * after summing: calls of 90 and 45 seconds give 2.25, shown as 2. With dates five days apart
	 * Target is 300, and 150 total minutes give Percentage 50.
	 */
	@Query(value = "SELECT\r\n"
			+ "    u.banterno AS `Banter_No`,\r\n"
			+ "    u.fullname AS `Emp_Name`,\r\n"
			+ "    u.pseudoname AS `Pseudo_Name`,\r\n"
			+ "    u.department AS `Department`,\r\n"
			+ "    SUM(CASE WHEN crr.direction = 'out' AND crr.call_type IN ('dialed', 'answered', 'hangup', 'missed', 'voicemail') THEN 1 ELSE 0 END) AS `Dialled`,\r\n"
			+ "    ROUND(SUM(CASE WHEN crr.direction = 'out' AND crr.call_type IN ('dialed', 'answered', 'hangup', 'missed', 'voicemail') THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time) / 60 ELSE 0 END)) AS `Minutes_Dialled`,\r\n"
			+ "    SUM(CASE WHEN crr.direction = 'in' AND crr.call_type = 'answered' THEN 1 ELSE 0 END) AS `Answered`,\r\n"
			+ "    ROUND(SUM(CASE WHEN crr.direction = 'in' AND crr.call_type = 'answered' THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time) / 60 ELSE 0 END)) AS `Minutes_Answered`,\r\n"
			+ "    SUM(CASE WHEN crr.direction = 'in' AND crr.call_type = 'missed' THEN 1 ELSE 0 END) AS `Missed`,\r\n"
			+ "    ROUND((SUM(CASE WHEN crr.direction = 'out' AND crr.call_type IN ('dialed', 'answered', 'hangup', 'missed', 'voicemail') THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time) / 60 ELSE 0 END) +\r\n"
			+ "          SUM(CASE WHEN crr.direction = 'in' AND crr.call_type = 'answered' THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time) / 60 ELSE 0 END))) AS `Total_Min`,\r\n"
			+ "    (DATEDIFF(:enddate, :startdate)) * 60 AS `Target`,\r\n"
			+ "    ROUND((SUM(CASE WHEN crr.direction = 'out' AND crr.call_type IN ('dialed', 'answered', 'hangup', 'missed', 'voicemail') THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time) / 60 ELSE 0 END) +\r\n"
			+ "           SUM(CASE WHEN crr.direction = 'in' AND crr.call_type = 'answered' THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time) / 60 ELSE 0 END)) / ((DATEDIFF(:enddate, :startdate)) * 60) * 100) AS `Percentage`\r\n"
			+ "FROM\r\n" + "    users u\r\n" + "LEFT JOIN\r\n"
			+ "    call_record_report crr ON u.banterno = crr.call_from AND date(crr.created_date) BETWEEN :startdate AND :enddate\r\n"
			+ "WHERE\r\n"
			+ "    u.department = :flag  and u.status='active' and u.banterno!='null' and u.companyid in (:companyId)\r\n"
			+ "GROUP BY\r\n"
			+ "    u.pseudoname, u.banterno, u.fullname, u.department\r\n" + "ORDER BY\r\n"
			+ "    `Banter_No` DESC", nativeQuery = true)
	List<BanterReportDTO> banterReport(LocalDate startdate, LocalDate enddate, String flag, List<Long> companyId);

	/**
	 * Produces the same columns for a single user. Here the join is an inner JOIN and the date
	 * test is in WHERE, so a user with no calls in range yields an empty list instead of a row of
	 * zeros. This query also omits the status and banterno filters.
	 */
	@Query(value = "SELECT\r\n"
			+ "    u.banterno AS `Banter_No`,\r\n"
			+ "    u.fullname AS `Emp_Name`,\r\n"
			+ "    u.pseudoname AS `Pseudo_Name`,\r\n"
			+ "    u.department AS `Department`,\r\n"
			+ "    SUM(CASE WHEN crr.direction = 'out' and crr.call_type in ('dialed','answered','hangup','missed','voicemail') THEN 1 ELSE 0 END) AS `Dialled`,\r\n"
			+ "    round(SUM(CASE WHEN crr.direction = 'out' and crr.call_type in ('dialed','answered','hangup','missed','voicemail') then TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time)/60 ELSE 0 END)) AS `Minutes_Dialled`,\r\n"
			+ "     SUM(CASE WHEN crr.direction = 'in' and crr.call_type in ('answered') THEN 1 ELSE 0 END) AS `answered`,\r\n"
			+ "    round(SUM(CASE WHEN crr.direction = 'in' and crr.call_type in ('answered') then TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time)/60 ELSE 0 END))AS `Minutes_answered`,\r\n"
			+ "     SUM(CASE WHEN crr.direction = 'in' and crr.call_type='missed' THEN 1 ELSE 0 END) AS `Missed`,\r\n"
			+ "    round((SUM(CASE WHEN crr.direction = 'out' AND crr.call_type in ('dialed','answered','hangup','missed','voicemail') THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time)/60 ELSE 0 END) +\r\n"
			+ "    SUM(CASE WHEN crr.direction = 'in' AND crr.call_type='answered' THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time)/60 ELSE 0 END))) AS `Total_Min`,\r\n"
			+ "    (DATEDIFF(date_format(:enddate,'%Y-%m-%d'),date_format(:startdate,'%Y-%m-%d')))*60 AS `Target`,\r\n"
			+ "    \r\n"
			+ "     round((SUM(CASE WHEN crr.direction = 'out' AND crr.call_type in ('dialed','answered','hangup','missed','voicemail') then TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time)/60 ELSE 0 END) \r\n"
			+ "\t+SUM(CASE WHEN crr.direction = 'in' AND crr.call_type='answered' THEN TIMESTAMPDIFF(SECOND, crr.start_time, crr.end_time)/60 ELSE 0 END)) / ((DATEDIFF(:enddate, :startdate)) * 60) * 100) AS `Percentage`\r\n"
			+ "      \r\n" + "FROM\r\n" + "    users u\r\n" + "JOIN\r\n"
			+ "    call_record_report crr ON u.banterno = crr.call_from\r\n" + "WHERE\r\n"
			+ "    u.department = :flag and date(crr.created_date) between :startdate and :enddate and u.userid=:userid and u.companyid in (:companyId)\r\n"
			+ "GROUP BY\r\n" + "    u.pseudoname, u.banterno, u.fullname, u.department\r\n" + "ORDER BY\r\n"
			+ "    `Banter_No` DESC", nativeQuery = true)
	List<BanterReportDTO> individualbanterReport(LocalDate startdate, LocalDate enddate, String flag, Long userid,
			List<Long> companyId);

	/**
	 * Returns the calendar day after the latest created_date, using only its date part. On an
	 * empty table MAX is NULL, so the result is null.
	 */
	@Query(value = "select date_add(max(date_format(created_date,'%Y-%m-%d')), interval 1 day) as fromday from call_record_report", nativeQuery = true)
	LocalDateTime maxdate();

	/**
	 * Runs the same SQL as maxdate but returns the value as a String rather than a LocalDateTime.
	 */
	@Query(value = "select date_add(max(date_format(created_date,'%Y-%m-%d')), interval 1 day) as fromday from call_record_report", nativeQuery = true)
	String maxdates();

	/**
	 * Matches on equality of all ten columns. A null argument never matches anything, because
	 * column = NULL is unknown in SQL. A non-empty result means a row with exactly these values is
	 * already stored.
	 */
	@Query(value = "select * from call_record_report where created_date=:cdate and start_time=:stime and end_time=:etime and billmin=:bmin and call_from=:cfrom and call_to=:cto and call_type=:ctype and caller_id=:cid and direction=:dir and duration=:dur", nativeQuery = true)
	List<CallRecordReport> findduplicatedata(LocalDateTime cdate, LocalDateTime stime, LocalDateTime etime, Integer bmin,
			String cfrom, String cto, String ctype, String cid, String dir, Integer dur);

}
