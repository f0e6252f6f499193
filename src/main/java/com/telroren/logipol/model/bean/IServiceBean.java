/*
 * Describes the SERVICE table: an identifier flagged true, a label of up to 30 characters, a
 * service code of up to 11 characters and a BOOLEAN active flag, with accessors and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IServiceBean extends IBean
{
	public final static Column IdService = new Column("SERVICE", "ID_SERVICE", DataType.STRING, true).setTextLimit(36);
	public final static Column Libelle = new Column("SERVICE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	/**
	 * CODE_SERVICE has an 11-character limit, shorter than the label's 30.
	 */
	public final static Column CodeService = new Column("SERVICE", "CODE_SERVICE", DataType.STRING, false)
			.setTextLimit(11);
	public final static Column Actif = new Column("SERVICE", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	/**
	 * Like the other identifier getters, this one has no string setter; setOID is offered instead.
	 */
	String getIdService();

	void setLibelle(String libelle);

	String getLibelle();

	void setCodeService(String codeService);

	String getCodeService();

	void setActif(boolean actif);

	boolean getActif();

	IServiceBean copy();
}
