package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Messages;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMessagesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMessagesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cette classe se charge de fournir les couches d'abstractions nécessaires à la couche métier 
 * pour l'accès aux données brutes. Elle gère notamment le cache de la couche métier.
 */
public abstract class AbstractMessagesAccessor extends com.telroren.logipol.model.accessor.AbstractAccessor {

  public AbstractMessagesAccessor(IContext context) {
    super(context);
  }
  
  /**
   * Obtient l'accesseur aux données brutes des objets Messages.
   * @return Objet d'accès aux données brutes.
   */
  protected IMessagesBeanAccessor getBeanAccessor() throws DataAccessException {
    // A fresh bean accessor is obtained from the context factory on each call.
    IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class);
    return factory.createMessagesBeanAccessor();
  }
    
  /**
   * Crée l'instance métier d'un objet Messages correspondant à l'objet de données brutes passé.
   * <p>
   * @param messagesbean Objet de données brutes.
   * <p>
   * @return Objet métier.
   */
  protected Messages createMessages(IMessagesBean messagesbean) throws DataAccessException {
    // A null bean returns null instead of failing, so an absent OID gives null.
    if (messagesbean == null) {
      return null;
    }
    // Get object from cache.
    Messages messages = (Messages)getFromCache(messagesbean.getOID());
    // The cached instance takes precedence over the passed bean. Only a miss builds and caches a
    // new Messages.
    if (messages == null) {
      // Not in the platform's cache, create business instance.
      messages = ((BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createMessages();
      // The bean is set before the instance is put in the cache, so the cache never holds an empty
      // instance.
      messages.setMessagesBean(messagesbean);
      // Put the instance in cache.
      putInCache(messagesbean.getOID(), messages);
    }
    return messages;
  }

  /**
   * Contrôle l'autorisation d'effectuer des opérations de consultation des données.
   * Une exception est lancée lorsque l'utilisateur n'est pas autorisé à effectuer les opérations de consultation des données.
   * <p>
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(com.telroren.logipol.model.auth.MessagesRoles.CONSULTATION);
  }

  /**
   * Crée une liste d'instances métier de Messages à partir d'une liste d'objets de données brutes.
   * <p>
   * @param messagesbeans Objet de données brutes.
   * <p>
   * @return Liste d'objets métier.
   */
  protected List getBeanListAsBusinessList(List messagesbeans) throws DataAccessException {
    // The list keeps the input's order and length. Nulls pass through as null, and an empty input
    // gives an empty result.
    List messagess = new ArrayList(messagesbeans.size());
    for (Iterator it = messagesbeans.iterator(); it.hasNext();) {
      IMessagesBean messagesbean = (IMessagesBean)it.next();
      messagess.add(createMessages(messagesbean));
    }
    return messagess;
  }

	/**
	 * Obtient la liste de tous les Messagess.
	 * <p>
	 * @return Liste de {@link Messages}.
	 */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    // The consultation role is checked before this read. Each bean goes through the cache so
    // instances are shared.
    List messagesbeans = getBeanAccessor().get();
    List messagess = new ArrayList(messagesbeans.size());
    for (Iterator it = messagesbeans.iterator(); it.hasNext();) {
      IMessagesBean messagesbean = (IMessagesBean)it.next();
      messagess.add(createMessages(messagesbean));
    }
    return messagess;
  }

  /**
   * Returns true: Messages instances are held in the business cache.
   */
  public boolean isCacheSupported() {
    return true;
  }
    
  /**
   * Obtient le Messages correspondant a l'OID.
   * @param oid l'OID de l'objet.
   * @return L'objet métier correspondant.
   * @throws DataAccessException Si une erreur se produit durant l'accès aux données.
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation d'exécuter cette opération.
   */    
  public Messages get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    
    // The cache lookup comes after the authorization check, so cached data is not served to
    // unauthorized callers.
    Messages messages = (Messages)getFromCache(oid);
    
    // Only a miss reaches the bean accessor. A missing record gives null.
    if (messages == null) {    
      IMessagesBeanAccessor messagesBeanAccessor = getBeanAccessor();
      IMessagesBean messagesBean = messagesBeanAccessor.get(oid);
      messages = createMessages(messagesBean);
    }
    return messages;
  }
}
