package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PlaTypePlageHoraireRoles;
import com.telroren.logipol.model.bean.IPlaTypePlageHoraireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaTypePlageHoraireBeanAccessor;

import java.util.logging.Level;

/**
 * Base for a business object backed by a IPlaTypePlageHoraireBean; equality, hash code and
 * identity all come from the bean, which stays null until setPlaTypePlageHoraireBean is called.
 */
public abstract class AbstractPlaTypePlageHoraire extends BusinessObject
{
  /**
   * Construit l'objet avec son contexte
   */
  protected AbstractPlaTypePlageHoraire(final IContext context)
  {
    // initObject runs here, inside the base constructor, before any subclass field initialisers
    // and before a bean is set, so overrides must not rely on either.
    super(context);

    // On initialise le object
    initObject();
  }

  /**
   * Retourne l'accesseur que l'on pourra utiliser pour lire les données.
   *
   * @return l'accesseur que l'on pourra utiliser pour lire les données
   */
  protected final IPlaTypePlageHoraireBeanAccessor getBeanAccessor()
  {
    // A new accessor is built on every call from the factory held in the context; nothing is
    // cached here.
    final IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
    return factory.createPlaTypePlageHoraireBeanAccessor();
  }

  /**
   * Retourne directement le bean. On peut modifier ce bean contenu.
   *
   * @return le bean.
   */
  protected final IPlaTypePlageHoraireBean getBean()
  {
    return m_bean;
  }

  /**
   * @see com.telroren.logipol.model.BusinessObject#checkSaveAuthorization()
   */
  @Override protected void checkSaveAuthorization() throws UnauthorizedOperationException
  {
    // A bean without an OID is treated as not yet stored, so saving needs the creation role; with
    // an OID it needs the modification role.
    if (getBean().getOID() != null)
    {
      // On vérifie si l'utilisateur possède le rôle de modification d'un object
      checkAuthorization(PlaTypePlageHoraireRoles.MODIFICATION);
    }
    else
    {
      // On vérifie si l'utilisateur possède le rôle de création d'un object
      checkAuthorization(PlaTypePlageHoraireRoles.CREATION);
    }
  }

  /**
   * Indique le bean à utiliser.
   *
   * @param beanData
   *          le bean.
   */
  public final void setPlaTypePlageHoraireBean(final IPlaTypePlageHoraireBean beanData)
  {
    // The bean is assigned first so that initBean and initProcess both see it.
    m_bean = beanData;

    // On initialise le bean
    initBean();

    // A WrappedException from initProcess is only logged, so the bean stays set and the caller is
    // not told that initialisation failed.
    try
    {
      // Et on initialise les processeurs
      initProcess();
    }
    catch (final WrappedException wexception)
    {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", wexception);
    }
  }

  public int hashCode()
  {
    // Throws NullPointerException if called before a bean is set.
    return getBean().hashCode();
  }

  public boolean equals(final Object o)
  {
    // Two objects are equal when their beans are equal, even if they are different subclasses of
    // this type.
    if (o instanceof AbstractPlaTypePlageHoraire)
    {
      final AbstractPlaTypePlageHoraire go = (AbstractPlaTypePlageHoraire) o;
      return getBean().equals(go.getBean());
    }

    return super.equals(o);
  }

  /**
   * Initialisation après l'initialisation de l'object (pas du bean). A surcharger
   */
  protected void initObject()
  {
  }

  /**
   * Initialisatio après le chargement du bean. A surcharger éventuellement.
   */
  protected void initBean()
  {
  }

  /**
   * @see com.telroren.logipol.model.BusinessObject#getOID()
   */
  @Override public OID getOID()
  {
    final OID oid = getBean().getOID();
    // A copy is returned so that callers cannot alter the bean's OID through it; null means the
    // object has no identifier yet.
    return (oid != null) ? oid.copy() : null;
  }

  /**
   * @see com.telroren.logipol.model.BusinessObject#hasOID()
   */
  @Override public boolean hasOID()
  {
    return getBean().hasOID();
  }

  /**
   * Le javabean.
   */
  private IPlaTypePlageHoraireBean m_bean;
}
