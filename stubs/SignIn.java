/*
 * Stand-in for the recruiting system's sign-in service, which issues the tokens and is not part
 * of this service. For the company ids given on its command line it prints an Authorization
 * header value whose JWT carries them in the companyIds claim, signed with the service's
 * jwt.secret, and the ids encrypted as EncryptionUtil decrypts them, joined by commas for a
 * {companyId} path segment. The keys are read as the service reads them: from JWT_SECRET and
 * ENCRYPTION_KEY where set, else from the defaults in src/main/resources/application.properties.
 *
 * Usage, from the project root: java stubs/SignIn.java 1 2
 */
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignIn {

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		settings.load(new FileReader("src/main/resources/application.properties"));
		byte[] secret = setting(settings, "jwt.secret").getBytes(StandardCharsets.UTF_8);
		byte[] key = setting(settings, "encryption.key").getBytes(StandardCharsets.UTF_8);

		Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
		String header = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
		String claims = String.format("{\"sub\":\"sign-in-stand-in\",\"iat\":%d,\"companyIds\":[%s]}",
				System.currentTimeMillis() / 1000, String.join(",", args));
		String unsigned = header + "." + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(secret, "HmacSHA256"));
		String signature = base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));

		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		List<String> encrypted = new ArrayList<>();
		for (String id : args) {
			encrypted.add(base64.encodeToString(cipher.doFinal(id.getBytes(StandardCharsets.UTF_8))));
		}
		System.out.println("Authorization: Bearer " + unsigned + "." + signature);
		System.out.println("companyId: " + String.join(",", encrypted));
	}

	private static String setting(Properties settings, String name) {
		Matcher placeholder = Pattern.compile("\\$\\{(\\w+):(.*)\\}").matcher(settings.getProperty(name));
		if (!placeholder.matches()) {
			return settings.getProperty(name);
		}
		String fromEnvironment = System.getenv(placeholder.group(1));
		return fromEnvironment != null ? fromEnvironment : placeholder.group(2);
	}
}
