-- Tables of the recruiting system that this service reads, in their plainest form.

CREATE TABLE users (
	userid BIGINT PRIMARY KEY AUTO_INCREMENT,
	pseudoname VARCHAR(255),
	fullname VARCHAR(255),
	status VARCHAR(50),
	department VARCHAR(255),
	designation VARCHAR(255),
	companyid BIGINT,
	role_roleid BIGINT,
	ismanager INT,
	isteamlead INT,
	manager BIGINT,
	teamlead BIGINT,
	banterno VARCHAR(50)
);

CREATE TABLE user_companies (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	userid BIGINT,
	companyids BIGINT
);

CREATE TABLE ratings (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	rated_to BIGINT,
	team_lead BIGINT,
	rating_type VARCHAR(20),
	rating DOUBLE,
	feed_back VARCHAR(1000),
	remarks VARCHAR(1000),
	rated_by VARCHAR(50),
	updated_by VARCHAR(50),
	manager BIGINT,
	createddate DATETIME,
	updateddate DATETIME
);

CREATE TABLE call_record_report (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	call_from VARCHAR(50),
	call_to VARCHAR(50),
	billmin INT,
	start_time DATETIME,
	end_time DATETIME,
	call_type VARCHAR(50),
	duration INT,
	caller_id VARCHAR(50),
	direction VARCHAR(10),
	created_date DATETIME
);

CREATE TABLE technologies (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	technologyarea VARCHAR(255)
);

CREATE TABLE visa (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	visa_status VARCHAR(255)
);

CREATE TABLE vendor (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	company VARCHAR(255)
);

CREATE TABLE consultant_info (
	consultantid BIGINT PRIMARY KEY AUTO_INCREMENT,
	consultantno VARCHAR(50),
	consultantname VARCHAR(255),
	consultantemail VARCHAR(255),
	contactnumber VARCHAR(50),
	company_id BIGINT,
	addedby BIGINT,
	updatedbyid BIGINT,
	con_registration_id BIGINT,
	consultantflg VARCHAR(50),
	status VARCHAR(50),
	isfrompre_sales INT,
	techid BIGINT,
	visa_status BIGINT,
	availabilityforinterviews VARCHAR(255),
	currentlocation VARCHAR(255),
	companyname VARCHAR(255),
	experience VARCHAR(50),
	linkedin VARCHAR(255),
	projectavailabity VARCHAR(255),
	ratetype VARCHAR(50),
	relocatother VARCHAR(255),
	relocation VARCHAR(50),
	university VARCHAR(255),
	yop VARCHAR(10),
	hourlyrate VARCHAR(50),
	position VARCHAR(255),
	createddate DATETIME,
	updateddate DATETIME
);

CREATE TABLE assign_consultant (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	consultantid BIGINT,
	userid BIGINT
);

CREATE TABLE submission (
	subid BIGINT PRIMARY KEY AUTO_INCREMENT,
	consultantid BIGINT,
	userid BIGINT,
	vendorid BIGINT,
	flg VARCHAR(50),
	implpartner VARCHAR(255),
	endclient VARCHAR(255),
	position VARCHAR(255),
	projectlocation VARCHAR(255),
	submissionrate VARCHAR(50),
	status VARCHAR(50),
	substatus VARCHAR(50),
	createddate DATETIME,
	updateddate DATETIME
);

CREATE TABLE submission_track (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	subid BIGINT,
	implpartner VARCHAR(255),
	endclient VARCHAR(255),
	position VARCHAR(255),
	projectlocation VARCHAR(255),
	submissionrate VARCHAR(50),
	substatus VARCHAR(50),
	createddate DATETIME
);

CREATE TABLE interview (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	interviewno BIGINT,
	submissionid BIGINT,
	addedby BIGINT,
	flg VARCHAR(50),
	interview_status VARCHAR(50),
	interview_date DATETIME,
	round VARCHAR(50),
	mode VARCHAR(50),
	time_zone VARCHAR(50),
	createddate DATETIME,
	updateddate DATETIME
);

CREATE TABLE interview_track (
	trckid BIGINT PRIMARY KEY AUTO_INCREMENT,
	id BIGINT,
	interviewno BIGINT,
	interview_status VARCHAR(50),
	interview_date DATETIME,
	round VARCHAR(50),
	mode VARCHAR(50),
	time_zone VARCHAR(50)
);

CREATE TABLE rec_requirements (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	reqnumber VARCHAR(50),
	vendorid BIGINT,
	addedby BIGINT,
	flg VARCHAR(50),
	jobtitle VARCHAR(255),
	location VARCHAR(255),
	employmenttype VARCHAR(255),
	status VARCHAR(50),
	createddate DATE
);

CREATE TABLE tbl_rec_requirement (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	category_skill VARCHAR(255),
	posted_on DATE,
	vendor VARCHAR(255),
	source VARCHAR(255),
	job_source VARCHAR(255),
	job_title VARCHAR(255),
	job_description TEXT,
	job_location VARCHAR(255),
	Employment_type VARCHAR(255),
	email VARCHAR(255),
	phone VARCHAR(50),
	end_client VARCHAR(255),
	duration VARCHAR(50),
	isexist VARCHAR(10)
);

CREATE TABLE appliedjobs (
	id BIGINT PRIMARY KEY AUTO_INCREMENT,
	jobid BIGINT,
	applied_by BIGINT,
	createddate DATETIME
);

CREATE TABLE req_comments (
	comment_id BIGINT PRIMARY KEY AUTO_INCREMENT,
	req_id BIGINT,
	consultant_id BIGINT,
	commented_by BIGINT,
	issue_type VARCHAR(255),
	comment TEXT,
	createddate DATETIME,
	updateddate DATETIME
);
