/*
 * Wraps a stored infraction-nature record. Accessors delegate to the bean. save and delete check
 * authorization, run the save or delete processors, log any processor failure instead of throwing,
 * and then always write the bean. The nested Code type pairs a key and a label read from a
 * resource bundle. getListCode loads every key once into a static cache, and getCodes keeps those
 * whose key appears in this record's defining or repressing texts. Deletion is logical: the bean
 * is stored with its active flag turned off.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractNatureInfractions;
import com.telroren.logipol.model.oid.NatureInfractionsOID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

public class NatureInfractions extends AbstractNatureInfractions {
    /**
     * Immutable key and label pair; only the enclosing class can create one, from a bundle entry.
     */
    public static class Code {

        public String getKey() {
            return _key;
        }

        public String getLibelle() {
            return _libelle;
        }

        /**
         * Plain substring test of the key, first in the defining texts and then in the repressing
         * texts. When the defining texts are null, the repressing texts are never checked and the
         * result is false. Because it is a substring test, a key found inside a longer reference
         * also matches.
         */
        public boolean matches(NatureInfractions natureInfractions) {
            String textesDef = natureInfractions.getTextesDef();
            if (textesDef != null) {
                if (textesDef.indexOf(_key) > -1) {
                    return true;
                }
                String textesReprimants = natureInfractions.getTextesReprimants();
                if (textesReprimants != null && textesReprimants.indexOf(_key) > -1) {
                    return true;
                }
            }
            return false;
        }

        private String _key;
        private String _libelle;


        private Code(String key, String libelle) {
            _key = key;
            _libelle = libelle;
        }

    }


    /**
     * Holds the last value passed to setActif, or null if setActif was never called; save reads it
     * to decide the active flag.
     */
    Boolean isActif;
    Boolean isRetraitPoint;
    /**
     * Built lazily by getListCode and shared by all instances; it is null until the first call.
     */
    private static List allCodes;
    private static final String NATINF_CODES = "com/telroren/logipol/model/resources/natInf";


    protected NatureInfractions(IContext context) {
        super(context);
    }

    public String getCodeNatinf() {
        return getBean().getCodeNatinf();
    }

    /**
     * The code is part of the identifier, so it may only be set while the OID is absent or still
     * new. When there is no OID yet, a new one marked as new is created and attached to the bean
     * before the code is set.
     */
    public void setCodeNatinf(String codeNatinf) {
        NatureInfractionsOID oid = (NatureInfractionsOID) getOID();
        if (oid != null && !oid.isNew()) {
            throw new IllegalAccessError("Impossible de changer le code d'un natinf existant");
        } else {
            if (oid == null) {
                oid = new NatureInfractionsOID();
                oid.setNew(true);
                getBean().setOID(oid);
            }
            oid.setCodeNatinf(codeNatinf);
            return;
        }
    }

    public String getQualifSimplifiee() {
        return getBean().getQualifSimplifiee();
    }

    public void setQualifSimplifiee(String qualifSimplifiee) {
        getBean().setQualifSimplifiee(qualifSimplifiee);
    }

    public String getQualifDeveloppee() {
        return getBean().getQualifDeveloppee();
    }

    public void setQualifDeveloppee(String qualifDeveloppee) {
        getBean().setQualifDeveloppee(qualifDeveloppee);
    }

    public String getTextesDef() {
        return getBean().getTextesDef();
    }

    public void setTextesDef(String textesDef) {
        getBean().setTextesDef(textesDef);
    }

    public String getTextesReprimants() {
        return getBean().getTextesReprimants();
    }

    public void setTextesReprimants(String textesReprimants) {
        getBean().setTextesReprimants(textesReprimants);
    }

    public String getClasse() {
        return getBean().getClasse();
    }

    public void setClasse(String classe) {
        getBean().setClasse(classe);
    }

    /**
     * Records the choice in isActif as well as in the bean, so that save keeps it instead of
     * forcing the record active.
     */
    public void setActif(boolean actif) {
        isActif = Boolean.valueOf(actif);
        getBean().setActif(actif);
    }

    public void setRetraitPoints(boolean retraitPoints) {
        isRetraitPoint = Boolean.valueOf(retraitPoints);
        getBean().setRetraitPoints(retraitPoints);
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public boolean getRetraitPoints() {
        return getBean().getRetraitPoints();
    }

    /**
     * Authorization is checked first. The bean is marked inactive before the processors run, and
     * it is saved even when a processor fails, because that failure is only logged.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        getBean().setActif(false);
        try {
            deleteProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \340 la supression", e);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * An instance on which setActif was never called is stored as active. For example, calling
     * setActif(false) and then save keeps the record inactive.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        if (isActif != null) {
            getBean().setActif(isActif.booleanValue());
        } else {
            getBean().setActif(true);
        }
        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \340 la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * Reads the bundle only on the first call. The loop's update clause adds a Code after the body
     * fetches each key, so every bundle key yields one entry. Callers get a read-only view of the
     * cached list.
     */
    public static List getListCode() {
        if (allCodes == null) {
            allCodes = new ArrayList();
            ResourceBundle bndle = ResourceBundle.getBundle("com/telroren/logipol/model/resources/natInf");
            Enumeration keys = bndle.getKeys();
            String key;
            for (; keys.hasMoreElements();
                 allCodes.add(new Code(key, bndle.getString(key)))) {
                key = (String) keys.nextElement();
            }

        }
        return Collections.unmodifiableList(allCodes);
    }

    /**
     * Returns a new, modifiable list in bundle order; it is empty when neither text field contains
     * any key.
     */
    public List getCodes() {
        List codes = new ArrayList();
        List all = getListCode();
        for (int i = 0; i < all.size(); i++) {
            Code c = (Code) all.get(i);
            if (c.matches(this)) {
                codes.add(c);
            }
        }

        return codes;
    }

}
