package com.telroren.orm.query.configuration;

import com.telroren.orm.query.QueryConfiguration;

/**
 * Configuration of a query written as a template: the id names the query descriptor to use.
 */
public class TemplateQuery extends QueryConfiguration {

	/**
	 * No check is made here, so a null or unknown id is stored as given.
	 */
	private String templateId;

	public String getTemplateId() {
		return templateId;
	}

	/**
	 * Overwrites any earlier id without validation.
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

}
