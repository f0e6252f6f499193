/*
 * Stand-in for the GIS engine's query processor (com.atthis.gis.webServer.QueryProcessor), which has no
 * copy here. It answers attribute queries on the elements of one source (a connector); only the
 * equality criterion (format 0) is supported.
 */
package com.atthis.gis.webServer;

import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;

import java.util.Enumeration;
import java.util.Vector;

public class QueryProcessor {

	private final Connector m_connector;

	public QueryProcessor(Connector connector) {
		m_connector = connector;
	}

	public boolean support(int criteriaFormat) {
		return criteriaFormat == AttributeCriteria.EQUALS;
	}

	public boolean check(AttributeCriteria criteria) {
		return criteria != null && criteria.getName() != null && support(criteria.getOperator());
	}

	/** Elements of the source, over its whole extent, that meet the criterion. */
	public Enumeration getElements(AttributeCriteria criteria) throws Exception {
		Vector found = new Vector();
		Box all = new Box(-Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
		VectorImageResultSet rs = m_connector.read(all, new Vector(m_connector.getLayersNames()), true, 0, 0);
		while (rs.more()) {
			BasisElement e = rs.next();
			if (e != null && criteria.accept(e)) {
				found.addElement(e);
			}
		}
		return found.elements();
	}
}
