/*
 * Mutable Lombok record of one call, covering endpoints, start, end and creation times, billing
 * minutes, type and direction, with both constructors generated.
 */
package com.syvatia.dto;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CallDataResponse {
    private String call_from;
    private String call_to;
    /**
     * Boxed Integer, so a missing value stays null instead of zero.
     */
    private Integer billmin;
    private LocalDateTime start_time;
    private LocalDateTime end_time;
    private String call_type;
    private Integer duration;
    private String caller_id;
    private String direction;
    private LocalDateTime created_date;
}
