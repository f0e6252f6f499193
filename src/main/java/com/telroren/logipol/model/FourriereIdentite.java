/*
 * Wraps a bean of identity fields (names, phone, email, fax, address parts) and links it to
 * RegistreFourriere, QualiteFourriere, Rue, Civilite and Pays objects. Each link is cached in a
 * field and, while empty, loaded lazily by building an OID from the bean's id and asking the
 * BusinessObjectManager held in the context; link setters write ids, and for a street its name,
 * town and postal code, back into the bean. save copies the linked ids into the bean, runs the
 * save processors, then writes the bean; delete runs the delete processors, then removes the bean
 * if it has an OID. getAdresse and setAdresse translate between an Adresse value and the bean
 * fields.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFourriereIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.QualiteFourriereOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.logging.Level;

public class FourriereIdentite extends AbstractFourriereIdentite implements ILightIdentite {
private RegistreFourriere m_oRegistreFourriere;
private QualiteFourriere m_oQualiteFourriere;
private Rue m_oRue;
private Civilite m_civilite;
private Pays m_pays;
private Adresse m_adresse;
/**
 * Class of the manager looked up in the context, resolved by name on first use by any of the lazy
 * getters.
 */
static Class businessObjectManagerClass;
protected FourriereIdentite(IContext context) {
	super(context);
}
protected void initObject() {
}
public boolean getAdresseInconnue() {
	return getBean().getAdresseInconnue();
}
public String getCodePostal() {
	return getBean().getCodePostal();
}
public String getComplementAdresse() {
	return getBean().getComplementAdresse();
}
public void setRegistreFourriere(RegistreFourriere o) {
	m_oRegistreFourriere = o;
}
public RegistreFourriere getRegistreFourriere() throws DataAccessException, UnauthorizedOperationException {
	// Once cached, the register is not reloaded if the bean's id changes later; the lookup uses
	// the bean id as is, with no validity check.
	if (m_oRegistreFourriere == null) {
		RegistreFourriereOID oid = new RegistreFourriereOID();
		oid.setIdRegistreFourriere(getBean().getIdRegistreFourriere());
		m_oRegistreFourriere =(((BusinessObjectManager) getContext().get( (businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")): businessObjectManagerClass))).getRegistreFourriereAccessor().get(oid)); 
	}
	return m_oRegistreFourriere;
}
public void setQualiteFourriere(QualiteFourriere o) {
	m_oQualiteFourriere = o;
}
public QualiteFourriere getQualiteFourriere() throws DataAccessException, UnauthorizedOperationException {
	if (m_oQualiteFourriere == null) {
		QualiteFourriereOID oid = new QualiteFourriereOID();
		oid.setIdQualiteFourriere(getBean().getIdQualiteFourriere());
		m_oQualiteFourriere =(((BusinessObjectManager) getContext().get( (businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")): businessObjectManagerClass))).getQualiteFourriereAccessor().get(oid)); 
	}
	return m_oQualiteFourriere;
}
/**
 * A non-null street must have a town, as its name and postal code are read from it; a null street
 * clears only the id, leaving the street name, town and postal code in the bean.
 */
public void setRue(Rue o) throws DataAccessException, UnauthorizedOperationException {
	m_oRue = o;
	if (m_oRue != null) {
		getBean().setLibelleVoie(m_oRue.getLibelleClair());
		getBean().setIdRue(((RueOID) m_oRue.getOID()).getIdRue());
		getBean().setVille(m_oRue.getVille().getLibelleVille());
		getBean().setCodePostal(m_oRue.getVille().getCodePostal());
	} else {
		getBean().setIdRue(null);
	}
}
public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
	// If the lookup returns null the field stays null and the next call queries the manager again.
	if (m_oRue == null) {
		RueOID oid = new RueOID();
		oid.setIdRue(getBean().getIdRue());
		m_oRue =(((BusinessObjectManager) getContext().get( (businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")): businessObjectManagerClass))).getRueAccessor().get(oid)); 
	}
	return m_oRue;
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
public Pays getPays() throws UnauthorizedOperationException, DataAccessException {
	if (m_pays == null) {
		PaysOID oid = new PaysOID();
		oid.setCodePays(getBean().getCodePays());

		// An invalid country code skips the lookup and returns null, so the query is retried on
		// each call until a valid code is present.
		if (oid.isValid()) {
			m_pays = (((BusinessObjectManager) getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")): businessObjectManagerClass))).getPaysAccessor().get(oid));
		}
	}
	return m_pays;
}
public void setPays(Pays o) {
	m_pays = o;
	if (m_pays != null) {
		getBean().setCodePays(((PaysOID) m_pays.getOID()).getCodePays());
	} else {
		getBean().setCodePays(null);
	}
}
public String getPrenom() {
	return getBean().getPrenom();
}
public boolean getRueIsLocal() {
	return getBean().getRueIsLocal();
}
public String getTelephone() {
	return getBean().getTelephone();
}
public String getNomVille() {
	return getBean().getVille();
}
public void setAdresseInconnue(boolean val) {
	getBean().setAdresseInconnue(val);
}
public void setCodePostal(String val) {
	getBean().setCodePostal(val);
}
public void setComplementAdresse(String val) {
	getBean().setComplementAdresse(val);
}
public void setLibelleVoie(String val) {
	getBean().setLibelleVoie(val);
}
public void setNom(String val) {
	getBean().setNom(val);
}
public void setNumVoie(String val) {
	getBean().setNumVoie(val);
}
public void setPrenom(String val) {
	getBean().setPrenom(val);
}
public void setRueIsLocal(boolean val) {
	getBean().setRueIsLocal(val);
}
public void setTelephone(String val) {
	getBean().setTelephone(val);
}
public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException {
	if (m_civilite == null) {

		CiviliteOID oid = new CiviliteOID();
		oid.setIdCivilite(getBean().getIdCivilite());

		// As for the country, an invalid id gives null without querying the manager.
		if (oid.isValid()) {
			m_civilite = (((BusinessObjectManager) getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")): businessObjectManagerClass))).getCiviliteAccessor().get(oid));
	    }
    }
	return m_civilite;
}
public void setCivilite(Civilite o) throws DataAccessException, UnauthorizedOperationException {
	m_civilite = o;
	if (m_civilite != null) {

		CiviliteOID oid = (CiviliteOID) m_civilite.getOID();

		getBean().setIdCivilite(oid.getIdCivilite());
	} else {

		getBean().setIdCivilite(null);
	}
}
/**
 * Authorization is checked before any bean field is touched; a register and a quality must resolve
 * here, as their OIDs are read directly.
 */
public void save() throws DataAccessException, UnauthorizedOperationException {
	checkSaveAuthorization();

	getBean().setIdRegistreFourriere(((RegistreFourriereOID)getRegistreFourriere().getOID()).getIdRegistreFourriere());
	// Street, town, postal code and street name are refreshed from the street only for a local
	// street; otherwise the text already in the bean is kept.
	if(  getRue() != null && getRueIsLocal()){
		getBean().setIdRue(((RueOID)getRue().getOID()).getIdRue());
		getBean().setVille(getRue().getVille().getLibelleVille());
		getBean().setCodePostal(getRue().getVille().getCodePostal());
		getBean().setLibelleVoie(getRue().getLibelleClair());
	}
	getBean().setIdQualiteFourriere(((QualiteFourriereOID)getQualiteFourriere().getOID()).getIdQualiteFourriere());

	// A processor failure wrapped in WrappedException is only logged, and the bean is still saved.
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

	IFourriereIdentiteBean bean = getBean();

	// A bean that was never stored has no OID and is not passed to the accessor, though the delete
	// processors have already run.
	if (bean.getOID() != null) {
		getBeanAccessor().delete(bean);
	}
}
@Override
public boolean equals(ILightIdentite identite) {
	// Overload taking ILightIdentite, not Object.equals; it reports every identity, this one
	// included, as different.
	return false;
}
@Override
public Adresse getAdresse() throws DataAccessException,UnauthorizedOperationException {
	// Built once from the bean and then cached, so later setters that change bean fields directly
	// are not reflected in the returned Adresse until setAdresse replaces it.
	if(m_adresse == null){
		m_adresse = new Adresse();
		m_adresse.codePostal = getCodePostal();
		m_adresse.commune = getNomVille();
		m_adresse.isLocal = getRueIsLocal();
		m_adresse.nomVoie = getLibelleVoie();
		m_adresse.numVoie = getNumVoie();
		// The filled flag is the inverse of the bean's unknown-address flag.
		m_adresse.remplie = !getAdresseInconnue();
		m_adresse.pays = getPays();
		m_adresse.rue = getRue();
		m_adresse.complement = getBean().getComplementAdresse();
	}
	return m_adresse;
}
@Override
public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException {
	return (IQualite) getQualiteFourriere();
}
@Override
public Ville getVille() throws DataAccessException, UnauthorizedOperationException {
	// Requires a street to resolve, since its town is read without a null check.
	return getRue().getVille();
}
@Override
public void setAdresse(Adresse adresse) throws DataAccessException,UnauthorizedOperationException {
	m_adresse = adresse;
	// In the local branch setRue first copies the street's own name, town and postal code, then
	// the following setters overwrite them with the Adresse values. In the unknown branch the
	// street number and complement keep their previous bean values.
	if (adresse.remplie) {
		setAdresseInconnue(false);
		setNumVoie(adresse.numVoie);
		getBean().setComplementAdresse(adresse.complement);
		if (adresse.isLocal) {
			setRueIsLocal(true);
			setRue(adresse.rue);
			setLibelleVoie(adresse.nomVoie);
			setNomVille(adresse.commune);
			setCodePostal(adresse.codePostal);
			setPays(adresse.pays);
		} else {
			setRueIsLocal(false);
			setRue(null);
			setLibelleVoie(adresse.nomVoie);
			setNomVille(adresse.commune);
			setCodePostal(adresse.codePostal);
			setPays(adresse.pays);					
		}
	} else {
		setAdresseInconnue(true);
		setRueIsLocal(false);
		setRue(null);
		setLibelleVoie("");
		setNomVille("");
		setCodePostal("");
		setPays(null);
	}
	
}
@Override
public void setNomVille(String nomVille) throws DataAccessException,UnauthorizedOperationException {
	getBean().setVille(nomVille);
}
@Override
public void setQualite(IQualite qualite) throws DataAccessException, UnauthorizedOperationException {
	// Any IQualite that is not a QualiteFourriere ends in a ClassCastException.
	setQualiteFourriere((QualiteFourriere)qualite);
}
@Override
public String getEmail() throws DataAccessException, UnauthorizedOperationException {
	return getBean().getEmail();
}
@Override
public void setEmail(String email) throws DataAccessException, UnauthorizedOperationException {
	getBean().setEmail(email);
}
public String getFax() throws DataAccessException, UnauthorizedOperationException {
	return getBean().getFax();
}
public void setFax(String fax) throws DataAccessException, UnauthorizedOperationException {
	getBean().setFax(fax);
}
/**
 * Charge une classe par son nom.
 */
static Class loadClass(String name) {
	try {
		return Class.forName(name);
	} catch(ClassNotFoundException ex) {
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
	}
}
}
