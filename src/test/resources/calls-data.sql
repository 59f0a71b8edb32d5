DELETE FROM users;
DELETE FROM call_record_report;

-- The numbers of the stand-in's call data file, stubs/banter-calls.json.
INSERT INTO users (userid, pseudoname, fullname, status, department, companyid, banterno) VALUES
(4, 'eve', 'Eve Exec', 'Active', 'Recruiting', 1, '+14155550101'),
(5, 'sam', 'Sam Exec', 'Active', 'Recruiting', 1, '+14155550102'),
(6, 'nia', 'Nia Nophone', 'Active', 'Recruiting', 1, ''),
(7, 'olga', 'Olga Sourcer', 'Active', 'Sourcing', 1, '');
