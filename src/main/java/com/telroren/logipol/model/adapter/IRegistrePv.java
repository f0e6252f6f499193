/*
 * Contract for an adaptable record of a report, its "pv". It exposes facts, place, procedure type,
 * writers, identities, recipients and offence natures. It can be closed, reset and saved. Most
 * accessors declare DataAccessException and UnauthorizedOperationException. The text fields,
 * affaire and the closing methods declare no checked exceptions, and save can also throw
 * RegistrePvInvalidStateException. Listeners can be attached and detached through the
 * property-change methods.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.PvNatinf;
import com.telroren.logipol.model.RegistrePvInvalidStateException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.Ville;

import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;

public interface IRegistrePv extends IAdaptable {

	/**
	 * Interface fields are implicitly public static final, so implementors and callers share these
	 * keys. Note that the values do not all match the constant names.
	 */
	final static String P_REDACTEURs_PV = "redacteursPv";
	final static String P_IDENTITEs_PV = "PvIdentite";
	final static String P_DESTINATAIREs_PV = "destinatairePv";
	final static String P_NATINF = "natinfPv";
	final static String P_REDACTEUR_PV = "redacteurPv";

	
	/**
	 * Gives access to the underlying object behind this adaptable view; its type is left open as
	 * Object.
	 */
	Object getRootObject();
	
	/**
	 * Overloads rather than overrides Object.equals, so a call through a reference typed Object or
	 * a collection lookup uses Object.equals instead.
	 */
	boolean equals(IRegistrePv registrePv);
	
	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
	
	Date getDateFait() throws DataAccessException, 
			UnauthorizedOperationException;
	
	void setDateFait(Date date) throws DataAccessException, 
			UnauthorizedOperationException;
	
	TypeProcedure getTypeProcedure() throws DataAccessException, 
			UnauthorizedOperationException;
	
	TypeProcedure getTypeProcedureRef() throws DataAccessException, 
	UnauthorizedOperationException;
	
	/**
	 * The procedure type has both a plain getter and a separate reference getter and setter. Only
	 * the reference form is writable here.
	 */
	void setTypeProcedureRef(TypeProcedure typeProcedure) throws DataAccessException, 
	UnauthorizedOperationException;
	
	Ville getVille() throws DataAccessException, 
			UnauthorizedOperationException;

	void setVille(Ville ville) throws DataAccessException, 
			UnauthorizedOperationException;
	
	Rue getRue() throws DataAccessException, UnauthorizedOperationException;
	
	void setRue(Rue rue) throws DataAccessException, 
			UnauthorizedOperationException;

	String getNumVoie() throws DataAccessException, 
			UnauthorizedOperationException;

	void setNumVoie(String numVoie) throws DataAccessException,
			UnauthorizedOperationException;

	String getIdentifiant() throws DataAccessException, 
			UnauthorizedOperationException;

	Agent getAgentRedacteur() throws DataAccessException, 
			UnauthorizedOperationException;

	NatureInfractions getNatureInfractions() throws DataAccessException, 
			UnauthorizedOperationException;

	void setNatureInfractions(NatureInfractions natinf) 
				throws DataAccessException, UnauthorizedOperationException;
	
	List getListRedacteurPv() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Returns a boolean, so an implementation can report whether the writer list actually changed.
	 */
	boolean addRedacteurPv(Agent agent) throws DataAccessException, 
			UnauthorizedOperationException;

	boolean removeRedacteurPv(Agent agent) throws DataAccessException, 
			UnauthorizedOperationException;
	
	List getListIdentites() throws DataAccessException, 
			UnauthorizedOperationException;

	void addPvIdentite(PvIdentite pvIdentite) throws DataAccessException, 
			UnauthorizedOperationException;

	void removePvIdentite(PvIdentite pvIdentite) throws DataAccessException, 
			UnauthorizedOperationException;

	List getListListeDiffusionPv() throws DataAccessException, 
			UnauthorizedOperationException;

	/**
	 * Takes a recipient plus an explicit order. Removal instead takes the ListeDiffusionPv entry
	 * returned by getListListeDiffusionPv, not the recipient.
	 */
	void addDestinataires(Destinataires dest, int ordre)
			throws DataAccessException, UnauthorizedOperationException;

	void removeDestinataires(ListeDiffusionPv listeDiffusionPv) throws DataAccessException,
			UnauthorizedOperationException;

	String getExposeDesFaits();

	void setExposeDesFaits(String exposeDesFaits);

	String getObservations();

	void setObservations(String observations);

	/**
	 * Closing takes an int mode that getModeCloture later returns. resetCloture undoes the close,
	 * and isClos reports the current state.
	 */
	void cloture(int modeCloture);
	
	void resetCloture();

	Date getDateCloture();

	int getModeCloture();
	
	boolean isClos();

	List getListPvNatinf() throws DataAccessException, 
			UnauthorizedOperationException;

	/**
	 * Adding an offence nature returns the PvNatinf link created for it. Removal is keyed by the
	 * nature itself.
	 */
	PvNatinf addNatinf(NatureInfractions natinf) throws DataAccessException, 
			UnauthorizedOperationException;
	
	void removeNatinf(NatureInfractions natinf) throws DataAccessException, 
			UnauthorizedOperationException;

	String getAffaire();
	
	void setAffaire(String affaire);

	/**
	 * Can fail with RegistrePvInvalidStateException in addition to the data and authorization
	 * errors, so callers must handle all three.
	 */
	void save() throws DataAccessException, 
			UnauthorizedOperationException, RegistrePvInvalidStateException;

}
