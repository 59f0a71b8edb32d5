DELETE FROM users;
DELETE FROM user_companies;
DELETE FROM technologies;
DELETE FROM visa;
DELETE FROM vendor;
DELETE FROM consultant_info;
DELETE FROM assign_consultant;
DELETE FROM submission;
DELETE FROM submission_track;
DELETE FROM interview;
DELETE FROM interview_track;
DELETE FROM rec_requirements;
DELETE FROM tbl_rec_requirement;
DELETE FROM appliedjobs;
DELETE FROM req_comments;

INSERT INTO users (userid, pseudoname, fullname, status, department, designation, companyid) VALUES
(4, 'eve', 'Eve Exec', 'Active', 'Recruiting', 'Recruiter', 1),
(6, 'sue', 'Sue Sourcer', 'Active', 'Sourcing', 'Sourcer', 1),
(7, 'connie', 'Connie Consultant', 'Active', 'Consultant', 'Consultant', 1),
(8, 'otto', 'Otto Other', 'Active', 'Recruiting', 'Recruiter', 2);
INSERT INTO technologies (id, technologyarea) VALUES (1, 'Java');
INSERT INTO visa (id, visa_status) VALUES (1, 'H1B');
INSERT INTO vendor (id, company) VALUES (1, 'Acme Corp'), (2, 'Beta LLC');

INSERT INTO consultant_info (consultantid, consultantname, addedby, updatedbyid, con_registration_id, company_id, consultantflg, status, isfrompre_sales, techid, visa_status, position, createddate, updateddate) VALUES
(10, 'John Doe', 4, 4, 7, 1, 'Recruiting', 'Active', 0, 1, 1, 'Java Dev', '2026-12-02 10:00:00', '2026-12-02 10:00:00'),
(11, 'Jane Roe', 6, 6, NULL, 1, 'sales', 'Initiated', 1, 1, 1, 'QA', '2026-12-03 10:00:00', '2026-12-03 10:00:00'),
(12, 'Jim Poe', 7, 4, 7, 1, 'Recruiting', 'Active', 0, 1, 1, 'Dev Ops', '2026-12-02 11:00:00', '2026-12-02 11:00:00'),
(13, 'Kim Moe', 6, 6, NULL, 1, 'sales', 'Verified', 0, 1, 1, 'BA', '2026-12-04 10:00:00', '2026-12-04 10:00:00'),
(14, 'Olaf Out', 8, 8, NULL, 2, 'Recruiting', 'Active', 0, 1, 1, 'PM', '2026-12-02 10:00:00', '2026-12-02 10:00:00');
INSERT INTO assign_consultant (consultantid, userid) VALUES (10, 4), (10, 6);

INSERT INTO submission (subid, consultantid, userid, vendorid, flg, implpartner, endclient, position, projectlocation, submissionrate, status, substatus, createddate, updateddate) VALUES
(100, 10, 4, 1, 'Recruiting', 'Acme Corp', 'Client X', 'Java Dev', 'NY', '60', 'Active', 'Submitted', '2026-12-03 10:00:00', '2026-12-03 10:00:00'),
(101, 12, 4, 1, 'Recruiting', 'Acme Corp', 'Client Y', 'Dev Ops', 'NJ', '55', 'Active', 'Submitted', '2026-12-04 10:00:00', '2026-12-04 10:00:00'),
(102, 11, 6, 2, 'sales', 'Beta LLC', 'Client Z', 'QA', 'TX', '40', 'Active', 'Submitted', '2026-12-04 11:00:00', '2026-12-04 11:00:00');
INSERT INTO submission_track (subid, position, submissionrate, createddate) VALUES
(100, 'Senior Java Dev', '65', '2026-12-05 10:00:00');

INSERT INTO interview (id, interviewno, submissionid, addedby, flg, interview_status, interview_date, round, mode, time_zone, createddate, updateddate) VALUES
(1000, 5001, 100, 4, 'Recruiting', 'schedule', '2026-12-08 10:00:00', 'R1', 'Video', 'EST', '2026-12-04 09:00:00', '2026-12-04 09:00:00'),
(1001, 5001, 100, 4, 'Recruiting', 'selected', '2026-12-08 10:00:00', 'R1', 'Video', 'EST', '2026-12-05 09:00:00', '2026-12-05 09:00:00'),
(1002, 5002, 101, 4, 'Recruiting', 'Hold', '2026-12-09 10:00:00', 'R1', 'Phone', 'EST', '2026-12-05 10:00:00', '2026-12-05 10:00:00'),
(1003, 5003, 102, 6, 'sales', 'schedule', '2026-12-10 10:00:00', 'R1', 'Video', 'CST', '2026-12-05 11:00:00', '2026-12-05 11:00:00');
INSERT INTO interview_track (id, interviewno, interview_status, interview_date, round, mode, time_zone) VALUES
(1002, 5002, 'rejected', '2026-12-09 10:00:00', 'R2', 'Onsite', 'EST');

INSERT INTO rec_requirements (id, reqnumber, vendorid, addedby, flg, jobtitle, location, employmenttype, status, createddate) VALUES
(1, 'REQ-1', 1, 4, 'Recruiting', 'Java Dev', 'NY', 'Contract', 'Open', '2026-12-02'),
(2, 'REQ-2', 1, 4, 'Recruiting', 'Dev Ops', 'NJ', 'Contract', 'Open', '2026-12-03'),
(3, 'REQ-3', 2, 4, 'sales', 'QA', 'TX', 'Contract', 'Open', '2026-12-03');

INSERT INTO tbl_rec_requirement (id, category_skill, posted_on, vendor, source, job_source, job_title, job_location, Employment_type) VALUES
(1, 'Java', '2026-12-01', 'V1', 'dice', 'web', 'Java Dev', 'NY', 'Contract'),
(2, 'Java', '2026-12-02', 'V2', 'dice', 'web', 'Java Lead', 'NJ', 'Contract'),
(3, 'Python', '2026-12-03', 'V1', 'dice', 'web', 'Py Dev', 'TX', 'Contract'),
(4, '.NET', '2026-12-03', NULL, 'dice', 'web', 'Net Dev', 'TX', 'Full-time, Contract'),
(5, 'JavaScript', '2026-12-04', 'V3', 'dice', 'web', 'JS Dev', 'CA', 'Contract');

INSERT INTO appliedjobs (jobid, applied_by, createddate) VALUES
(1, 7, '2026-12-03 10:00:00'), (3, 7, '2026-12-04 10:00:00'), (2, 7, '2026-11-20 10:00:00');

INSERT INTO req_comments (comment_id, req_id, consultant_id, commented_by, issue_type, comment, createddate, updateddate) VALUES
(1, 3, 10, 4, 'Rate', 'rate too high', '2026-12-03 10:00:00', '2026-12-03 10:00:00'),
(2, 2, 12, 4, 'Location', 'needs relocation', '2026-12-04 10:00:00', '2026-12-04 10:00:00'),
(3, 1, 14, 8, 'Visa', 'visa check', '2026-12-05 10:00:00', '2026-12-05 10:00:00');
