/*
 * Links a PV register to a recipient and a number of copies, holding both ends as ids in the bean
 * and caching the loaded objects. Related objects are fetched lazily through the
 * BusinessObjectManager found in the context, and setters both cache the object and copy its id
 * into the bean. save and delete check save authorization, run the processors, and log any
 * WrappedException instead of propagating it.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractListeDiffusionPv;
import com.telroren.logipol.model.bean.IListeDiffusionPvBean;
import com.telroren.logipol.model.oid.DestinatairesOID;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.logging.Level;

/**
 * Liste de diffusion des PV.
 */
public class ListeDiffusionPv extends AbstractListeDiffusionPv {
  /**
   * Champ 'm_destinataire'.
   */
  protected Destinataires m_destinataire;
  /**
   * Champ 'm_registrePv'.
   */
  protected RegistrePv m_registrePv;

  /**
   * Instance un nouvel ListeDiffusionPv.
   */
  protected ListeDiffusionPv(IContext context) {
    super(context);
  }

  protected void initObject() {
  }
  /**
   * @return busiObjMgr
   */
  protected BusinessObjectManager getBusinessObjectManager() {
    return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
  }
  /**
   * @return Returns the destinataires.
   */
  public Destinataires getDestinataires() throws DataAccessException, UnauthorizedOperationException {
    // Once cached, whether by this getter or by setDestinataires, the recipient is not reloaded
    // even if the bean's id changes.
    if (m_destinataire == null) {
      String id = getBean().getIdDestinataire();
      DestinatairesOID oid = new DestinatairesOID();
      oid.setIdDestinataire(id);
      // An invalid OID fails here with DataAccessException, whereas getRegistrePv returns null in
      // the same case.
      if (!oid.isValid()) {
        throw new DataAccessException("OID invalide");
      }
      m_destinataire = getBusinessObjectManager().getDestinatairesAccessor().get(oid);
    }
    return m_destinataire;
  }
  /**
   * @param _registrePv registrePv.
   */
  void setRegistrePv(RegistrePv _registrePv) throws DataAccessException, UnauthorizedOperationException {
    // A list can belong to only one register: a bean that already has a pv id accepts only a
    // register with that same id.
    String currentId = getBean().getIdPv();
    RegistrePvOID oid = (RegistrePvOID) _registrePv.getOID();
    if (currentId != null) {
      if (oid == null) {
        throw new DataAccessException("Données corrompues pour la liste de diffusion");
      }
      if (!currentId.equals(oid.getIdPv())) {
        throw new DataAccessException("Impossible d'assigner une liste de diffusion à un autre Registre");
      }
    } else {
      // With no current id and no register OID, nothing is copied, but the register is still
      // cached below.
      if (oid != null) {
        getBean().setIdPv(oid.getIdPv());
      }
    }
    m_registrePv = _registrePv;
  }
  /**
   * @return Returns the registrePv.
   */
  public RegistrePv getRegistrePv() throws DataAccessException, UnauthorizedOperationException {
    if (m_registrePv == null) {
      RegistrePvOID oid = new RegistrePvOID();
      oid.setIdPv(getBean().getIdPv());
      // With an invalid OID nothing is loaded, null is returned, and the next call tries again.
      if (oid.isValid()) {
        m_registrePv = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRegistrePvAccessor().get(oid);
      }
    }
    return m_registrePv;
  }

  /**
   * @return Returns the nombreCopies.
   */
  public long getNombreCopies() throws DataAccessException, UnauthorizedOperationException {
    return getBean().getNombreCopies();
  }
  /**
   * @param nombreCopies nombreCopies.
   */
  public void setNombreCopies(long nombreCopies) throws DataAccessException, UnauthorizedOperationException {
    getBean().setNombreCopies(nombreCopies);
  }
  /**
   * @param destinataires destinataires.
   */
  public void setDestinataires(Destinataires destinataires) throws DataAccessException, UnauthorizedOperationException {
    // A recipient can be set only once per instance, and an earlier getDestinataires call also
    // fills this cache and so blocks the setter.
    if (this.m_destinataire != null) {
      throw new IllegalStateException("Destinataires déjà défini...");
    }
    this.m_destinataire = destinataires;
    DestinatairesOID oid = (DestinatairesOID) destinataires.getOID();
    getBean().setIdDestinataire(oid.getIdDestinataire());
  }

  public void save() throws DataAccessException, UnauthorizedOperationException {
    checkSaveAuthorization();
    IListeDiffusionPvBean bean = getBean();
    // A bean without an OID is treated as new, so its pv id is taken from the register, which is
    // loaded lazily if needed.
    if (bean.getOID() == null) {
      RegistrePvOID oid = (RegistrePvOID) getRegistrePv().getOID();
      bean.setIdPv(oid.getIdPv());
    }
    // Processor failures are only logged, and the bean is saved regardless.
    try {
      saveProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
    }
    getBeanAccessor().save(bean);
  }

  public void delete() throws DataAccessException, UnauthorizedOperationException {
    checkSaveAuthorization();
    try {
      deleteProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
    }
    IListeDiffusionPvBean bean = getBean();
    // An object that was never saved has no OID, so only the processors run and nothing is
    // removed.
    if (bean.getOID() != null) {
      getBeanAccessor().delete(bean);
    }
  }
}
