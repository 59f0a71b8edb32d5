/*
 * Carries the fetched call records as a list under the data key of a JSON reply.
 */
package com.syvatia.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CallRecordResponseDTO {

	private List<CallDataResponse> data;
}
