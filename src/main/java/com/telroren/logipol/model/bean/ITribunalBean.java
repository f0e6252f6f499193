/*
 * Describes a TRIBUNAL row that carries only its IdTribunal column, flagged true. The id is set
 * through setOID and read by getIdTribunal, and copy returns another ITribunalBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITribunalBean extends IBean {

    public static final Column IdTribunal = new Column("TRIBUNAL", "ID_TRIBUNAL", DataType.STRING, true).setTextLimit(36);

    public void setOID(OID oid);

    public String getIdTribunal();

    public ITribunalBean copy();

}
