/*
 * Links a PV record to its registre, driving licence, registration certificate and insurance
 * contract, each held by id in the bean returned by getBean(). Each getter loads its object
 * through the BusinessObjectManager accessor and keeps it in a field, so later calls reuse it.
 * Setters only change that field, apart from clearing the matching bean id when given null. save()
 * first saves each linked object, then copies its id into the bean and finally persists the bean,
 * so the bean always holds the ids the linked objects have after their own save.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractPvCodeRoute;
import com.telroren.logipol.model.oid.CertificatImmatriculationOID;
import com.telroren.logipol.model.oid.ContratsAssuranceOID;
import com.telroren.logipol.model.oid.PermisConduireOID;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.logging.Level;

public class PvCodeRoute extends AbstractPvCodeRoute
{
  private RegistrePv m_registrePv;
  private PermisConduire m_permisConduire;
  private CertificatImmatriculation m_certifImmat;
  private ContratsAssurance m_assurance;

  protected PvCodeRoute(IContext context)
  {
    super(context);
  }

  protected void initObject()
  {
  }

  public RegistrePv getRegistrePv() throws DataAccessException, UnauthorizedOperationException
  {
    // When the accessor returns null the field stays null, so each later call runs the lookup
    // again.
    if (m_registrePv == null)
    {
      RegistrePvOID oid = new RegistrePvOID();
      oid.setIdPv(getBean().getIdPv());
      // An OID built from a bean without an id is taken as not valid here, and the getter then
      // returns null without a query.
      if (oid.isValid())
      {
        BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
        m_registrePv = bom.getRegistrePvAccessor().get(oid);
      }
    }

    return m_registrePv;
  }

  public void setRegistrePv(RegistrePv pv) throws DataAccessException, UnauthorizedOperationException
  {
    m_registrePv = pv;
    if (m_registrePv != null)
    {
      // A registre with no OID yet is only kept in the field; its id reaches the bean in save().
      // An equal existing id is accepted, a different one throws.
      RegistrePvOID oid = (RegistrePvOID)m_registrePv.getOID();
      if (oid != null)
      {
        String existingId = getBean().getIdPv();
        if (existingId != null)
        {
          if (!existingId.equals(oid.getIdPv()))
          {
            throw new DataAccessException("Un reglement est déjà rattaché.");
          }
        }
        else
        {
          getBean().setIdPv(oid.getIdPv());
        }
      }
    }
    else
    {
      throw new IllegalArgumentException("RegistrePv ne peut pas être nul.");
    }
  }

  public PermisConduire getPermisConduire() throws DataAccessException, UnauthorizedOperationException
  {
    if (m_permisConduire == null)
    {
      String pvid = getBean().getIdPermisDeConduire();
      PermisConduireOID oid = new PermisConduireOID();
      oid.setIdPermisDeConduire(pvid);
      if (oid.isValid())
      {
        BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
        m_permisConduire = bom.getPermisConduireAccessor().get(oid);
      }
    }
    return m_permisConduire;
  }

  public void setPermisConduire(PermisConduire val)
  {
    m_permisConduire = val;
    // A non-null value leaves the bean id unchanged until save() copies the object's id into it.
    if (val == null)
    {
      getBean().setIdPermisDeConduire(null);
    }
  }

  public CertificatImmatriculation getCertificatImmatriculation() throws DataAccessException, UnauthorizedOperationException
  {
    if (m_certifImmat == null)
    {
      String pvid = getBean().getIdCertificatImmatriculation();
      CertificatImmatriculationOID oid = new CertificatImmatriculationOID();
      oid.setIdCertificatImmatriculation(pvid);
      if (oid.isValid())
      {
        BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
        m_certifImmat = bom.getCertificatImmatriculationAccessor().get(oid);
      }
    }
    return m_certifImmat;
  }

  public void setCertificatImmatriculation(CertificatImmatriculation bean)
  {
    m_certifImmat = bean;
    // Setting null drops both the cached certificate and its bean id, so the getter will not
    // reload the old one.
    if (bean == null)
    {
      getBean().setIdCertificatImmatriculation(null);
    }
  }

  public ContratsAssurance getContratsAssurance() throws DataAccessException, UnauthorizedOperationException
  {
    if (this.m_assurance == null)
    {
      String idAssurance = getBean().getIdContratAssurance();
      ContratsAssuranceOID oid = new ContratsAssuranceOID();
      oid.setIdContratAssurance(idAssurance);
      if (oid.isValid())
      {
        BusinessObjectManager bom = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
        this.m_assurance = bom.getContratsAssuranceAccessor().get(oid);
      }
    }
    return this.m_assurance;
  }

  public void setContratsAssurance(ContratsAssurance assurance)
  {
    this.m_assurance = assurance;
    if (this.m_assurance == null)
    {
      getBean().setIdContratAssurance(null);
    }
  }

  public void save() throws DataAccessException, UnauthorizedOperationException, RegistrePvInvalidStateException
  {
    checkSaveAuthorization();

    // on sauve les nouvelles relations
    try
    {
      // Processor failures wrapped in WrappedException are only logged, and the save still goes
      // on.
      saveProcess();
    }
    catch (WrappedException e)
    {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
    }

    // on sauve le registrePv
    if (m_registrePv != null)
    {
      // The registre is saved before its OID is read, so that a new registre already has an id to
      // copy. A different id already in the bean fails with code 4. With no registre and no id the
      // save fails with code 5. Both failures stop the save before the other linked objects or the
      // bean are written.
      m_registrePv.save();
      RegistrePvOID oid = (RegistrePvOID)m_registrePv.getOID();
      String idPv = getBean().getIdPv();
      if (idPv == null)
      {
        getBean().setIdPv(oid.getIdPv());
      }
      else
      {
        if (!idPv.equals(oid.getIdPv()))
        {
          throw new RegistrePvInvalidStateException("Un RegistrePv différent est déjà rataché", 4);
        }
      }
    }
    else
    {
      if (getBean().getIdPv() == null)
      {
        throw new RegistrePvInvalidStateException("Erreur, identifiant manquant.", 5);
      }
    }

    if (this.m_assurance != null)
    {
      // Unlike the registre, the ids of the insurance contract, certificate and licence overwrite
      // whatever id the bean held, with no check for a mismatch.
      this.m_assurance.save();
      ContratsAssuranceOID oid = (ContratsAssuranceOID)this.m_assurance.getOID();
      getBean().setIdContratAssurance(oid.getIdContratAssurance());
    }

    if (this.m_certifImmat != null)
    {
      this.m_certifImmat.save();
      CertificatImmatriculationOID oid = (CertificatImmatriculationOID)this.m_certifImmat.getOID();
      getBean().setIdCertificatImmatriculation(oid.getIdCertificatImmatriculation());
    }

    // The bean itself is saved only after this last link, so it stores every id copied in above.
    if (this.m_permisConduire != null)
    {
      this.m_permisConduire.save();
      PermisConduireOID oid = (PermisConduireOID)this.m_permisConduire.getOID();
      getBean().setIdPermisDeConduire(oid.getIdPermisDeConduire());
    }

    // enregistrement en base de données
    getBeanAccessor().save(getBean());
  }
}
