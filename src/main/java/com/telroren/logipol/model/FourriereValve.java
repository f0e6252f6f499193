/*
 * Wraps a bean holding a reading date, a mileage and a valve string that packs four per-wheel
 * numbers separated by '|', in the order AVANT_GAUCHE, AVANT_DROIT, ARRIERE_DROIT, ARRIERE_GAUCHE.
 * setValve builds that string and getValveRoue parses one number back from it. save takes the
 * register id from the linked RegistreFourriere when one is set, otherwise from the bean, and
 * refuses to save without one before running the processors and writing the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFourriereValve;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class FourriereValve extends AbstractFourriereValve  {
/**
 * Positions 1 to 4, matching the order of the packed string and the roue argument of getValveRoue.
 */
public static int AVANT_GAUCHE = 1;
public static int AVANT_DROIT = 2;
public static int ARRIERE_DROIT = 3;
public static int ARRIERE_GAUCHE = 4;
protected RegistreFourriere m_registreFourriere;
protected FourriereValve(IContext context) {
	super(context);
}
protected void initObject() {
}
public Date getDateReleve() {
	return getBean().getDateReleve();
}
public long getKilometrage() {
	return getBean().getKilometrage();
}
public String getValve() {
	return getBean().getValve();
}
public void setDateReleve(Date val) {
	getBean().setDateReleve(val);
}
public void setKilometrage(long val) {
	getBean().setKilometrage(val);
}
/**
 * Enregistre les valeurs des quatre roues, séparées par '|'.
 */
public void setValve(long VAvantGauche, long VAvantDroit, long VArriereDroit, long VArriereGauche) {
	// For example, setValve(1, 2, 3, 4) stores "1|2|3|4".
	String val=""+VAvantGauche+"|"+VAvantDroit+"|"+VArriereDroit+"|"+VArriereGauche;
	getBean().setValve(val);
}
void setRegistreFourriere(RegistreFourriere o) {
	m_registreFourriere = o;
}
public void save() throws DataAccessException, UnauthorizedOperationException {
	checkSaveAuthorization();

	String idRegistreFourriere = getBean().getIdRegistreFourriere();

	// A linked register's id always overrides the bean's: with bean id "R1" and an OID whose id is
	// null, the first check passes, the bean id becomes null, and the check below throws.
	if (m_registreFourriere != null) {
		RegistreFourriereOID oid = (RegistreFourriereOID) m_registreFourriere.getOID();

        String idFromOid = oid == null ? null : oid.getIdRegistreFourriere();
        if(idRegistreFourriere == null && (oid == null || idFromOid == null)){
        throw new DataAccessException("Impossible de sauver sans identifiant de registre fourriere");
        }
	    getBean().setIdRegistreFourriere(idFromOid);
	    idRegistreFourriere = idFromOid;
	}
	if(idRegistreFourriere == null){
        throw new DataAccessException("Impossible de sauver sans identifiant de registre fourriere");
    }

	try {
		saveProcess();
	} catch (WrappedException ex) {
		defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", ex);
	}

	getBeanAccessor().save(getBean());
}
public void delete() throws DataAccessException, UnauthorizedOperationException {
	checkSaveAuthorization();

	try {
		deleteProcess();
	} catch (WrappedException ex) {
		defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la supression", ex);
	}

	getBeanAccessor().delete(getBean());
}
/**
 * Returns the roue-th number (1-based) from the packed string, or 0 when that position is past the
 * tokens. For "1|2|3|4", padding gives eight tokens and roue 3 skips two tokens to return 3. A
 * stored "5" becomes "5|0|0|0|0", so roue 4 gives 0. A roue of 0 returns the first token, and a
 * non-numeric token throws NumberFormatException.
 */
public long getValveRoue (int roue){
    String lValve = getBean().getValve();
    long pression = 0;
    if(lValve == null)
    {
        lValve = "";
    }
    if(lValve.equals("")){
        // An empty or null string becomes "0", so padding yields five tokens and every wheel reads
        // 0.
        lValve = "0";
    }
    // complète avec des zéros pour toujours disposer de valeurs pour chaque roue
    lValve = lValve+"|0|0|0|0";
    
    StringTokenizer stokValve = new StringTokenizer(lValve, "|");
    
    if(stokValve.countTokens() > roue){
        for(int i = 0; i < roue - 1; i++){
            stokValve.nextToken();
        }
        pression = Long.parseLong(stokValve.nextToken());
    }
    return pression;
}
}
