/*
 * Mutable Lombok holder for a single total row count, defaulting to 0.
 */
package com.syvatia.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Pagination {

    private int total_count;
   
}
