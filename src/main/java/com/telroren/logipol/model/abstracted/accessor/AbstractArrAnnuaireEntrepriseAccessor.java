/*
 * Loads ArrAnnuaireEntreprise beans and hands callers ArrAnnuaireEntreprise business objects, one
 * per OID. getBeanAccessor fetches the bean accessor from the IBeanAccessorFactory registered in
 * the context on every call. createArrAnnuaireEntreprise then returns the cached object for a
 * bean's OID, or builds one with the BusinessObjectManager, sets its bean and caches it. Public
 * reads are allowed only after the consultation role check passes.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.ArrAnnuaireEntreprise;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ArrAnnuaireEntrepriseRoles;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.bean.accessor.IArrAnnuaireEntrepriseBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractArrAnnuaireEntrepriseAccessor extends AbstractAccessor{
 public AbstractArrAnnuaireEntrepriseAccessor(IContext context){
  super(context);
 }
 protected IArrAnnuaireEntrepriseBeanAccessor getBeanAccessor() throws DataAccessException {
  return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createArrAnnuaireEntrepriseBeanAccessor();
 }
 /**
  * Returning null for a null bean lets get(OID) pass a failed lookup straight through as null.
  */
 protected ArrAnnuaireEntreprise createArrAnnuaireEntreprise(IArrAnnuaireEntrepriseBean bean) throws DataAccessException{
  if(bean==null) return null;
  ArrAnnuaireEntreprise o=null;
  o=(ArrAnnuaireEntreprise)getFromCache(bean.getOID());
  if(o==null){
   o=((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createArrAnnuaireEntreprise();
   o.setArrAnnuaireEntrepriseBean(bean);
   putInCache(bean.getOID(), o);
  }
  return o;
 }
 protected void checkConsultationAuthorization() throws UnauthorizedOperationException{
  checkAuthorization(ArrAnnuaireEntrepriseRoles.CONSULTATION);
 }
 protected List getBeanListAsBusinessList(List beanList) throws DataAccessException{
  List l=new ArrayList(beanList.size());
  for(Iterator i=beanList.iterator(); i.hasNext();){
    l.add(createArrAnnuaireEntreprise((IArrAnnuaireEntrepriseBean)i.next()));
  }
  return l;
 }
 /**
  * Builds the list in bean order, with capacity preset to the bean count. The conversion matches
  * getBeanListAsBusinessList.
  */
 public java.util.List get() throws DataAccessException, UnauthorizedOperationException{
  checkConsultationAuthorization();
  List beanList=getBeanAccessor().get();
  List l=new ArrayList(beanList.size());
  for(Iterator i=beanList.iterator(); i.hasNext();){
   l.add(createArrAnnuaireEntreprise((IArrAnnuaireEntrepriseBean)i.next()));
  }
  return(l);
 }

 public ArrAnnuaireEntreprise get(OID oid) throws DataAccessException, UnauthorizedOperationException{
  checkConsultationAuthorization();
  ArrAnnuaireEntreprise res=null;
  // Only a cache miss reaches the bean accessor; a found object is returned without reloading its
  // bean.
  res=(ArrAnnuaireEntreprise)getFromCache(oid);
  if(res==null){
   res=createArrAnnuaireEntreprise(getBeanAccessor().get(oid));
  }
  return(res);
 }

 public boolean isCacheSupported(){
  return (true);
 }
}
