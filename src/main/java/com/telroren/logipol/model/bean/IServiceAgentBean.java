/*
 * Maps the SERVICE_AGENT table, whose two columns are both built with the flag true. Unlike the
 * single-identifier beans, it gives each of those columns a string setter in addition to setOID.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IServiceAgentBean extends IBean
{
	public final static Column IdService = new Column("SERVICE_AGENT", "ID_SERVICE", DataType.STRING, true)
			.setTextLimit(36);
	public final static Column IdAgent = new Column("SERVICE_AGENT", "ID_AGENT", DataType.STRING, true).setTextLimit(36);

	void setOID(OID oid);

	void setIdService(String idService);

	String getIdService();

	void setIdAgent(String idAgent);

	String getIdAgent();

	IServiceAgentBean copy();
}
