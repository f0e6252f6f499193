package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Registre des armes.
 */
public interface IArmRegistreArmesBean extends IBean {
	
	/**
	 * Registre des armes - Id. arme.
	 */
	public static final Column IdArme = new Column("ARM_REGISTRE_ARMES", "ID_ARME", DataType.STRING, true).setTextLimit(36);
	/**
	 * Registre des armes - Id. agent.
	 */
	public static final Column IdAgent = new Column("ARM_REGISTRE_ARMES", "ID_AGENT", DataType.STRING, true).setTextLimit(36);
	/**
	 * Registre des armes - Date de perception.
	 */
	public static final Column DatePerception = new Column("ARM_REGISTRE_ARMES", "DATE_PERCEPTION", DataType.DATE, false);
	/**
	 * Registre des armes - Date de retour.
	 */
	public static final Column DateRetour = new Column("ARM_REGISTRE_ARMES", "DATE_RETOUR", DataType.DATE, false);
	

	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);
	
	/**
	 * Défini l'identifiant de l'arme.
	 */
	public void setIdArme(String value);
	/**
	 * Obtient l'identifiant de l'arme.
	 */
	public String getIdArme();
	
	/**
	 * Défini l'identifiant de l'agent.
	 */
	public void setIdAgent(String value);
	/**
	 * Obtient l'identifiant de l'agent.
	 */
	public String getIdAgent();
	
	/**
	 * Défini la date de perception.
	 */
	public void setDatePerception(Date value);
	/**
	 * Obtient la date de perception.
	 */
	public Date getDatePerception();
	
	/**
	 * Défini la date de retour.
	 */
	public void setDateRetour(Date value);
	/**
	 * Obtient la date de retour.
	 */
	public Date getDateRetour();
	
	/**
	 * Copie l'occurrence.
	 */
	public IArmRegistreArmesBean copy();

}
