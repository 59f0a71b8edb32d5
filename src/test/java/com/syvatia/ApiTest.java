/*
 * Base class for the HTTP tests. It boots the application on a random port and builds requests as
 * real clients would: tokens are signed and company ids encrypted with the same configured secrets
 * the service reads. Subclasses use post and get, which always send a token for company 1, or
 * call, which lets them choose the method and the token.
 */
package com.syvatia;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

/**
 * Calls the running service over HTTP, against the database and the Banter API stand-in on
 * localhost:8090, with a token and encrypted company ids made as the sign-in service makes them.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
		"eureka.client.enabled=false", "banter.api.url=http://localhost:8090" })
public abstract class ApiTest {

	@Autowired
	protected TestRestTemplate rest;

	@Value("${jwt.secret}")
	private String secret;

	@Value("${encryption.key}")
	private String key;

	// Signs with the same key that JwtUtil verifies with, so the service accepts the token; the
	// Long ids travel as JSON numbers, and JwtUtil widens them back to Long.
	protected String token(Long... companyIds) {
		return "Bearer " + Jwts.builder().claim("companyIds", Arrays.asList(companyIds))
				.signWith(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8))).compact();
	}

	// Encrypts each id separately from its decimal text, so encrypted(1L, 2L) yields two
	// ciphertexts joined by a comma; one Cipher serves every id because doFinal returns it to its
	// initialized state.
	protected String encrypted(Long... companyIds) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		List<String> ids = new ArrayList<>();
		for (Long id : companyIds) {
			// Leaves out the padding; EncryptionUtil's URL decoder still accepts the unpadded
			// text.
			ids.add(Base64.getUrlEncoder().withoutPadding()
					.encodeToString(cipher.doFinal(id.toString().getBytes(StandardCharsets.UTF_8))));
		}
		return String.join(",", ids);
	}

	protected DocumentContext call(HttpMethod method, String path, String json, String token) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// A null token sends no Authorization header, as the delete tests do.
		if (token != null) {
			headers.set("Authorization", token);
		}
		// TestRestTemplate does not throw on error statuses, so error replies are parsed like any
		// other body.
		return JsonPath.parse(rest.exchange(path, method, new HttpEntity<>(json, headers), String.class).getBody());
	}

	protected DocumentContext post(String path, String json) {
		return call(HttpMethod.POST, path, json, token(1L));
	}

	protected DocumentContext get(String path) {
		return call(HttpMethod.GET, path, null, token(1L));
	}
}
