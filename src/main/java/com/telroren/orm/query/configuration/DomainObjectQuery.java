/*
 * Holds one query's criteria tree and domain object identifier on top of the shared query
 * configuration.
 */
package com.telroren.orm.query.configuration;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.QueryConfiguration;
import com.telroren.orm.query.QueryException;
import com.telroren.orm.query.criteria.And;

public class DomainObjectQuery extends QueryConfiguration {

	private Criteria rootCriteria;
	private Object domainObjectId;

	public Object getDomainObjectId() {
		return domainObjectId;
	}

	public void setDomainObjectId(Object domainObjectId) {
		this.domainObjectId = domainObjectId;
	}

	/**
	 * The first call stores the argument as root. Each later call wraps the old root and the new
	 * one in an And, so adding a, b, c gives And(And(a, b), c).
	 */
	public void addCriteria(Criteria rootCriteria) throws QueryException {
		if (this.rootCriteria == null)
			this.rootCriteria = rootCriteria;
		else {
			this.rootCriteria = new And(this.rootCriteria, rootCriteria);
		}
	}

	public Criteria getRootCriteria() throws QueryException {
		return rootCriteria;
	}

	
}
