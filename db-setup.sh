#!/usr/bin/env bash
# Installs MariaDB (standing in for the MySQL server) if it is missing, starts it, and creates
# the reports database and user with the schema loaded. Any reports database already there is
# dropped first.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent 2>/dev/null; then
	(mysqld_safe >/tmp/mariadb.log 2>&1 &)
	for _ in $(seq 30); do mysqladmin ping --silent 2>/dev/null && break; sleep 1; done
fi
mysql -e "DROP DATABASE IF EXISTS reports;
	CREATE DATABASE reports CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
	CREATE USER IF NOT EXISTS 'reports'@'localhost' IDENTIFIED BY 'reports';
	GRANT ALL ON reports.* TO 'reports'@'localhost';"
mysql reports < src/main/resources/schema.sql
echo "MariaDB is up with database reports (user reports, password reports)"
