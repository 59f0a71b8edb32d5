/*
 * Verifies a bearer token with the configured HMAC secret and returns the ids in its companyIds
 * claim as Longs. Spring calls setSecret on the bean to fill the static field, so the static
 * lookup works only once that bean exists.
 */
package com.syvatia.util;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

/**
 * Reads the company ids that the sign-in service puts in the token's companyIds claim.
 */
@Component
public class JwtUtil {

	private static String secret;

	@Value("${jwt.secret}")
	public void setSecret(String value) {
		secret = value;
	}

	public static List<Long> getAssociatedCompanyIds(String token) {
		// Strips the 7-character prefix "Bearer "; a bare token is parsed unchanged.
		String jwt = token.startsWith("Bearer ") ? token.substring(7) : token;
		// parseClaimsJws throws when the signature does not match, and hmacShaKeyFor needs a
		// secret of at least 32 UTF-8 bytes.
		Claims claims = Jwts.parserBuilder()
				.setSigningKey(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8))).build()
				.parseClaimsJws(jwt).getBody();
		List<?> ids = claims.get("companyIds", List.class);
		// JSON numbers can come back as Integer or Long depending on their size, so each id is
		// read through Number.
		return ids.stream().map(id -> ((Number) id).longValue()).collect(Collectors.toList());
	}
}
