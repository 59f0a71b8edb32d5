/*
 * Base for mapped entities that gives each subclass a creation timestamp and a last-update
 * timestamp, both filled by Hibernate rather than by callers.
 */
package com.syvatia.commons;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

import lombok.Data;

@Data
@MappedSuperclass
public abstract class AuditModel {

	/**
	 * updatable=false keeps later updates from rewriting the creation time.
	 */
	@CreationTimestamp
	@Column(updatable = false)
	private LocalDateTime createddate;

	@UpdateTimestamp
	private LocalDateTime updateddate;
}
