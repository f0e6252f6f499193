/*
 * Describes a MESSAGES row whose only flagged column, ID_MESSAGE, is read through a getter with
 * setOID beside it. The remaining columns, the two agent columns, the 4000-character MESSAGE text
 * and the EST_LU boolean, each have a getter and a setter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Definition du bean IMessages
*/
public interface IMessagesBean extends IBean
{
	public final static Column IdMessage 							= new Column("MESSAGES", "ID_MESSAGE", DataType.STRING, true).setTextLimit(36);
	/**
	 * ID_AGENT allows up to 4000 characters while ID_AGENT_FROM allows 36, so the two agent
	 * columns do not share a length limit.
	 */
	public final static Column IdAgent 								= new Column("MESSAGES", "ID_AGENT", DataType.STRING, false).setTextLimit(4000);
	public final static Column IdAgentFrom 						= new Column("MESSAGES", "ID_AGENT_FROM", DataType.STRING, false).setTextLimit(36);
	public final static Column Message 								= new Column("MESSAGES", "MESSAGE", DataType.STRING, false).setTextLimit(4000);
	public final static Column EstLu 								= new Column("MESSAGES", "EST_LU", DataType.BOOLEAN, false);

	public void setOID(OID id);
	public String getIdMessage();
	public void setIdAgent(String value);
	public String getIdAgent();
	public void setIdAgentFrom(String value);
	public String getIdAgentFrom();
	public void setMessage(String value);
	public String getMessage();
	/**
	 * EST_LU uses primitive boolean accessors, so the getter never returns null.
	 */
	public void setEstLu(boolean value);
	public boolean getEstLu();

	public IMessagesBean copy();
}
