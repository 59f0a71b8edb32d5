DELETE FROM users;
DELETE FROM user_companies;
DELETE FROM ratings;

INSERT INTO users (userid, pseudoname, fullname, status, role_roleid, ismanager, isteamlead, manager, teamlead, companyid) VALUES
(1, 'admin', 'Ada Admin', 'Active', 1, 0, 0, NULL, NULL, 1),
(2, 'mike', 'Mike Manager', 'Active', 2, 1, 0, NULL, NULL, 1),
(3, 'tina', 'Tina Lead', 'Active', 3, 0, 1, 2, NULL, 1),
(4, 'eve', 'Eve Exec', 'Active', 4, 0, 0, 2, 3, 1),
(5, 'sam', 'Sam Exec', 'Active', 4, 0, 0, 2, 3, 1),
(6, 'ivan', 'Ivan Gone', 'Inactive', 4, 0, 0, 2, 3, 1),
(8, 'otto', 'Otto Other', 'Active', 2, 1, 0, NULL, NULL, 2);
INSERT INTO user_companies (userid, companyids) VALUES (1, 1), (2, 1), (3, 1), (4, 1), (5, 1), (6, 1), (8, 2);

-- For each rating type one rating inside the previous period and one just outside it.
INSERT INTO ratings (id, rated_to, team_lead, rating_type, rating, feed_back, rated_by, manager, createddate) VALUES
(1, 4, 3, 'DAILY', 4, 'good calls', '3', 2, NOW() - INTERVAL 1 DAY),
(2, 5, 3, 'DAILY', 5, 'older', '2', 2, NOW() - INTERVAL 2 DAY),
(3, 5, 3, 'WEEKLY', 4, 'steady', '2', 2, NOW() - INTERVAL 7 DAY),
(4, 4, 3, 'WEEKLY', 5, 'this week', '3', 2, NOW()),
(5, 4, 3, 'MONTHLY', 4, 'solid', '3', 2, NOW() - INTERVAL 1 MONTH),
(6, 5, 3, 'MONTHLY', 5, 'long ago', '2', 2, NOW() - INTERVAL 2 MONTH),
(7, 8, NULL, 'DAILY', 5, 'other company', '8', 8, NOW() - INTERVAL 1 DAY);
