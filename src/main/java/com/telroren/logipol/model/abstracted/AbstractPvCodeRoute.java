package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PvCodeRouteRoles;
import com.telroren.logipol.model.bean.IPvCodeRouteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvCodeRouteBeanAccessor;

import java.util.logging.Level;

/**
 * Base for a business object backed by a IPvCodeRouteBean; equality, hash code and identity all
 * come from the bean, which stays null until setPvCodeRouteBean is called.
 */
public abstract class AbstractPvCodeRoute extends BusinessObject
{
  /**
   * Construit l'objet avec son contexte
   */
  protected AbstractPvCodeRoute(final IContext context)
  {
    // initObject runs inside the base constructor, before subclass field initialisers and before a
    // bean is set, so overrides must not rely on either.
    super(context);

    // On initialise le object
    initObject();
  }

  /**
   * Retourne l'accesseur que l'on pourra utiliser pour lire les données.
   *
   * @return l'accesseur que l'on pourra utiliser pour lire les données
   */
  protected final IPvCodeRouteBeanAccessor getBeanAccessor()
  {
    // A new accessor is built on every call from the factory held in the context.
    final IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
    return factory.createPvCodeRouteBeanAccessor();
  }

  /**
   * Retourne directement le bean. On peut modifier ce bean contenu.
   *
   * @return le bean.
   */
  protected final IPvCodeRouteBean getBean()
  {
    return m_bean;
  }

  /**
   * @see com.telroren.logipol.model.BusinessObject#checkSaveAuthorization()
   */
  @Override protected void checkSaveAuthorization() throws UnauthorizedOperationException
  {
    // Without an OID the bean counts as new and needs the creation role; with one it needs the
    // modification role.
    if (getBean().getOID() != null)
    {
      // On vérifie si l'utilisateur possède le rôle de modification d'un object
      checkAuthorization(PvCodeRouteRoles.MODIFICATION);
    }
    else
    {
      // On vérifie si l'utilisateur possède le rôle de création d'un object
      checkAuthorization(PvCodeRouteRoles.CREATION);
    }
  }

  /**
   * Indique le bean à utiliser.
   *
   * @param beanData
   *          le bean.
   */
  public final void setPvCodeRouteBean(final IPvCodeRouteBean beanData)
  {
    // The bean is assigned first so that initBean and initProcess both see it.
    m_bean = beanData;

    // On initialise le bean
    initBean();

    // A WrappedException from initProcess is only logged; the bean stays set and the caller is not
    // told.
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
    // Equality depends only on the beans, across any subclasses of this type.
    if (o instanceof AbstractPvCodeRoute)
    {
      final AbstractPvCodeRoute go = (AbstractPvCodeRoute) o;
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
    // A copy keeps callers from altering the bean's OID; null means not yet stored.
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
  private IPvCodeRouteBean m_bean;
}
