/*
 * A Spring Cloud OpenFeign client: fetchData posts a CallDataRequestDTO to one fixed path and maps
 * the reply to a CallRecordResponseDTO.
 */
package com.syvatia.feignclient;

import com.syvatia.dto.CallDataRequestDTO;
import com.syvatia.dto.CallRecordResponseDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * The base URL is read from the banter.api.url property and falls back to a built-in default when
 * that property is unset.
 */
@FeignClient(name = "uncode-api-client", url = "${banter.api.url:https://api.uncodeapi.com}")
public interface BanterApiClient {

	/**
	 * The caller supplies the API key, which is sent in the x-api-key header on every request.
	 */
	@PostMapping("/v1/APP_ID_PLACEHOLDER/ENDPOINT_ID_PLACEHOLDER")
	
    CallRecordResponseDTO fetchData(@RequestBody CallDataRequestDTO requestDTO, @RequestHeader("x-api-key") String apiKey);
}
