/*
 * Domain object for an expert holding a name, a postal address, and telephone and fax numbers, all
 * stored in the bean. save marks the expert active, runs the save processors and writes the bean.
 * delete is a soft delete: it clears the active flag, runs the delete processors and writes the
 * bean again. In both methods a processor failure is only logged, so the bean is written anyway.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractExperts;

import java.util.logging.Level;

public class Experts extends AbstractExperts {
	/**
	 * Constructeur
	 */
	protected Experts(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}

	public String getCodePostal() {
		return getBean().getCodePostal();
	}

	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}

	public String getFax() {
		return getBean().getFax();
	}

	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}

	public String getNom() {
		return getBean().getNom();
	}

	public String getNumVoie() {
		return getBean().getNumVoie();
	}

	public String getPrenom() {
		return getBean().getPrenom();
	}

	public String getTelephone() {
		return getBean().getTelephone();
	}

	/**
	 * Reads the bean's ville field, the same field that setVille writes.
	 */
	public String getLibelleVille() {
		return getBean().getVille();
	}

	public void setCodePostal(String a_codePostal) {
		getBean().setCodePostal(a_codePostal);
	}

	public void setComplementAdresse(String a_complement) {
		getBean().setComplementAdresse(a_complement);
	}

	public void setFax(String a_fax) {
		getBean().setFax(a_fax);
	}

	public void setLibelleVoie(String a_libVoie) {
		getBean().setLibelleVoie(a_libVoie);
	}

	public void setNom(String a_nom) {
		getBean().setNom(a_nom);
	}

	public void setNumVoie(String a_numVoie) {
		getBean().setNumVoie(a_numVoie);
	}

	public void setPrenom(String a_prenom) {
		getBean().setPrenom(a_prenom);
	}

	public void setTelephone(String a_telephone) {
		getBean().setTelephone(a_telephone);
	}

	public void setVille(String a_ville) {
		getBean().setVille(a_ville);
	}

	public void save() throws DataAccessException,
			UnauthorizedOperationException {
		checkSaveAuthorization();
		// The flag is set before the processors run, so they see the expert as active.
		getBean().setActif(true);
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde",e);
		}
		getBeanAccessor().save(getBean());
	}

	public void delete() throws DataAccessException,
			UnauthorizedOperationException {

		checkSaveAuthorization();

		// Cleared before deleteProcess, so the processors see the expert as already inactive.
		getBean().setActif(false);
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression",e);
		}
		getBeanAccessor().save(getBean());
	}

	/**
	 * True exactly when the active flag is false, for example right after delete.
	 */
	public boolean isDeleted() {
		return !getBean().getActif();
	}
}
