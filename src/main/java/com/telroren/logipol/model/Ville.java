/*
 * Wraps a bean and lazily caches the Rue objects linked to it, loaded by this object's OID through
 * the Rue accessor of the context's BusinessObjectManager. The getRue overloads share that cache
 * and filter it by active flag, active only by default. Saving checks authorization, runs the save
 * processors with wrapped errors only logged, writes the bean, then points every cached Rue at
 * this object and saves each one. The remaining methods pass straight through to bean fields.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractVille;
import com.telroren.logipol.model.oid.VilleOID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public class Ville extends AbstractVille {

    /**
     * Null until first loaded or after a reload; loadAllRues fills it and updateRue walks it.
     */
    private List m_lstRue;

    protected Ville(IContext context) {
        super(context);
    }

    /**
     * A null actif returns the whole cache; TRUE or FALSE keeps only streets whose getActif
     * matches, in cache order. For example, with three cached streets of which one is inactive,
     * FALSE yields a new one-element list and TRUE a new two-element list.
     */
    public List getRue(boolean reload, Boolean actif) throws DataAccessException,
            UnauthorizedOperationException {
        List lst = loadAllRues(reload);

        if (actif != null) {
            boolean bActif = actif.booleanValue();
            List lstFiltered = new ArrayList();
            for (int i = 0; i < lst.size(); i++) {
                Rue rue = (Rue) lst.get(i);
                if ((Boolean.valueOf(rue.getActif())).booleanValue() == bActif) {
                    lstFiltered.add(rue);
                }
            }
            return lstFiltered;
        } else {
            // Returns the cache itself, so changes the caller makes to it are seen by later getRue
            // calls and by updateRue on save.
            return lst;
        }
    }

    /**
     * Passing reload true discards the cache and queries again; only active streets are returned.
     */
    public List getRue(boolean reload) throws DataAccessException,
            UnauthorizedOperationException {
        return getRue(reload, Boolean.TRUE);
    }

    /**
     * Reuses the cache when present and returns only active streets.
     */
    public List getRue() throws DataAccessException, UnauthorizedOperationException {
        return getRue(false, Boolean.TRUE);
    }

    /**
     * Returns the shared cache, building it on demand; without reload, every call after the first
     * returns the same list.
     */
    private List loadAllRues(boolean reload) throws DataAccessException,
            UnauthorizedOperationException {
        // Vider la liste courrante si demandé
        if (reload) {
            if (m_lstRue != null) {
                // Clearing before dropping the reference also empties any list a caller got
                // earlier from an unfiltered getRue.
                m_lstRue.clear();
            }
            m_lstRue = null;
        }

        // Charger la liste lorsque nécessaire.
        // (= si null car vide après un vidage ou non encore initialisée)
        if (m_lstRue == null) {

            // Ne pas interroger la base si l'objet n'a pas d'OID.
            if (getBean().getOID() == null) {
                // This empty list is not null, so later calls without reload keep returning it
                // even after the bean gets an OID; streets are only queried once a reload happens.
                m_lstRue = new ArrayList();
            } else {

                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
                        BusinessObjectManager.class);
                m_lstRue = bom.getRueAccessor().getByVille((VilleOID) getBean().getOID());
            }
        }

        return m_lstRue;
    }

    public String getIdVille() {
        return getBean().getIdVille();
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public String getCodeInsee() {
        return getBean().getCodeInsee();
    }

    public String getCodePostal() {
        return getBean().getCodePostal();
    }

    public String getBoitePostale() {
        return getBean().getBoitePostale();
    }

    public String getComplementAdresse() {
        return getBean().getComplementAdresse();
    }

    public String getDepartement() {
        return getBean().getDepartement();
    }

    public String getFax() {
        return getBean().getFax();
    }

    public String getLibelleVille() {
        return getBean().getLibelleVille();
    }

    public void setLibelleVille(String libelle) {
        getBean().setLibelleVille(libelle);
    }

    public String getLibelleVoie() {
        return getBean().getLibelleVoie();
    }

    public String getNomAdjoint() {
        return getBean().getNomAdjoint();
    }

    public long getNombreHabitants() {
        return getBean().getNombreHabitants();
    }

    public String getNomMaire() {
        return getBean().getNomMaire();
    }

    public String getNumVoie() {
        return getBean().getNumVoie();
    }

    public String getPrenomAdjoint() {
        return getBean().getPrenomAdjoint();
    }

    public String getPrenomMaire() {
        return getBean().getPrenomMaire();
    }

    public String getTelephone() {
        return getBean().getTelephone();
    }

    public String getVille() {
        return getBean().getVille();
    }

    public void setActif(boolean actif) {
        getBean().setActif(actif);
    }

    public void setCodeInsee(String codeInsee) {
        getBean().setCodeInsee(codeInsee);
    }

    public void setCodePostal(String codePostal) {
        getBean().setCodePostal(codePostal);
    }

    public void setBoitePostale(String boitePostale) {
        getBean().setBoitePostale(boitePostale);
    }

    public void setComplementAdresse(String complementAdresse) {
        getBean().setComplementAdresse(complementAdresse);
    }

    public void setDepartement(String departement) {
        getBean().setDepartement(departement);
    }

    public void setFax(String fax) {
        getBean().setFax(fax);
    }

    public void setLibelleVoie(String libelleVoie) {
        getBean().setLibelleVoie(libelleVoie);
    }

    public void setNomAdjoint(String nomAdjoint) {
        getBean().setNomAdjoint(nomAdjoint);
    }

    public void setNombreHabitants(long nombreHabitants) {
        getBean().setNombreHabitants(nombreHabitants);
    }

    public void setNomMaire(String nomMaire) {
        getBean().setNomMaire(nomMaire);
    }

    public void setNumVoie(String numVoie) {
        getBean().setNumVoie(numVoie);
    }

    public void setPrenomAdjoint(String prenomAdjoint) {
        getBean().setPrenomAdjoint(prenomAdjoint);
    }

    public void setPrenomMaire(String prenomMaire) {
        getBean().setPrenomMaire(prenomMaire);
    }

    public void setTelephone(String telephone) {
        getBean().setTelephone(telephone);
    }

    public void setVille(String ville) {
        getBean().setVille(ville);
    }

    /**
     * Streets are saved only if the cache was loaded; a save failure on one street ends the loop
     * and leaves later streets unsaved.
     */
    private void updateRue() throws DataAccessException, UnauthorizedOperationException {
        if (m_lstRue != null) {
            Iterator it = m_lstRue.iterator();

            while (it.hasNext()) {
                Rue rue = (Rue) it.next();
                rue.setVille(this);
                rue.save();
            }
        }
    }


    
    public void save() throws DataAccessException, UnauthorizedOperationException {
   		checkSaveAuthorization();

   		// A WrappedException from saveProcess is logged at SEVERE and the save goes on; any other
   		// exception propagates before the bean is written.
   		try {		
   			saveProcess();	
   		} catch( WrappedException ex ) {
   			defaultLogger().log( Level.SEVERE, "Erreur de processeurs à la sauvegarde", ex );
   		}
   		
		// The bean is written before updateRue, so a failure while saving a street leaves this
		// object already saved.
		getBeanAccessor().save(getBean());		
		updateRue();
    }

}
