/*
 * Entity with only an id, which callers must assign because no generation strategy is declared.
 */
package com.syvatia.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class Report {

	@Id
	private Long id;
}
