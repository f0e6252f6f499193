package com.telroren.logipol.signalisation.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IProperty;
import com.telroren.logipol.core.util.IPropertyProvider;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.model.IAttributeDescriptor;
import com.telroren.orm.query.IQuery;
import com.telroren.orm.query.IQueryResultIterator;
import com.telroren.orm.query.QueryException;
import com.telroren.orm.query.configuration.TemplateQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Entit de signalisation permettant de traiter aisment par le biais de son instance.
 *
 */
public class Signalisation {
    /**
     * Attribute names looked up on the wrapped ExternalInstance; an attribute absent from the
     * instance makes the matching getters return defaults and the setters do nothing.
     */
    private static String ID = "ID";
    private static String X_MIN = "X_MIN";
    private static String Y_MIN = "Y_MIN";
    private static String X_MAX = "X_MAX";
    private static String Y_MAX = "Y_MAX";
    public static String NUMERO = "NUMERO";
    public static String TYPE = "TYPE";
    public static String FAMILLE = "FAMILLE";
    public static String DATE_POSE = "DATE_POSE";
    public static String DOMANIALITE = "DOMANIALITE";
    public static String A_CHANGER = "A_CHANGER";
    public static String A_DEPLACER = "A_DEPLACER";
    public static String OBSERVATIONS = "OBSERVATIONS";

    private ExternalInstance m_instance ;
    private String m_strTypeIndirectDescription;
    private String m_strDomanialiteIndirectDescription;
    
    /**
     * Wraps the instance without copying; every setter writes straight into it, and nothing is
     * persisted until save.
     */
    public Signalisation(ExternalInstance instance){
        m_instance = instance ;
    }

    /**
     * Retourne la liste des signalisations correspondant aux arguments fournis en param
     * 
     * @param external
     * @param numero
     * @param famille
     * @param typePanneau
     * @param domanialite
     * @param aChanger
     * @param aDeplacer
     * @param datePose
     * @param typeDatePose
     * @return List<Signalisation>
     */
    public static List getListSignalisation(External external , int numero , String famille , int typePanneau ,int domanialite , int aChanger , int aDeplacer , Date datePose , String typeDatePose) throws SignalisationException {
        // Filters with a negative value (or numero of zero or less) are left out of the query, so
        // passing -1 means no filter on that field.
        List list = new ArrayList() ;
        IQuery query = null ;
        try {
            TemplateQuery templateQuery = new TemplateQuery() ;
            templateQuery.setTemplateId("listSignalisation");
            //Si numero equivaut 0 on ne l'ajoute pas en fragment.
            if(numero > 0 ){
                templateQuery.activateFragment("numero");
                templateQuery.setQueryParameter("numero" , numero);
            }
            //Si le type du panneau n'est pas renseigne on remplace la derniere partie du type du panneau
            //par %. Sinon on ajoute la partie type est un fragment
            if(typePanneau >= 0){
                templateQuery.activateFragment("type");
                templateQuery.setQueryParameter("type" , famille+"-"+typePanneau) ;
            }
            else if(!famille.equals(""))  {
                templateQuery.activateFragment("type");
                templateQuery.setQueryParameter("type" , famille+"-%") ;
            }
            //On controle si la domanialite est absente ou non. Si elle n'est pas absente on ajoute un fragment.
            if(domanialite>=0){
                templateQuery.activateFragment("domanialite");
                templateQuery.setQueryParameter("domanialite" , domanialite);
            }
            //On controle si le a changer est absent ou non. Si il est presence on ajoute un fragment corespondant
            if(aChanger>=0){
                templateQuery.activateFragment("a_changer");
                templateQuery.setQueryParameter("a_changer" , aChanger);
            }
            //On controle si le champ a changer est present ou non. dans l'affirmative on ajoute l'attribut correspondant.
            if(aChanger>=0){
                templateQuery.activateFragment("a_changer");
                templateQuery.setQueryParameter("a_changer" , aChanger);
            }
            //On controle si le a deplacer renseigne contient une valeur. Si celle ci contient une valeur differente
            //de -1 on ajoute cet attribut correspondant au a deplacer.
            if(aDeplacer>=0){
                templateQuery.activateFragment("a_deplacer");
                templateQuery.setQueryParameter("a_deplacer" , aDeplacer);
            }
            //On controle si la date pose ainsi que le type de date pose contiennent une valeur
            //dans l'affirmative on ajoute l'attribut correspondant a la date de pose.
            if(datePose!=null && typeDatePose!=null){
                templateQuery.activateFragment("date_pose");
                templateQuery.setTextReplacement("type_date_pose", typeDatePose);
                templateQuery.setQueryParameter("date_pose" , datePose);
            }
            query = external.createQuery(templateQuery);
            IQueryResultIterator it = query.execute();
            
            while(it.hasNext()) {
                list.add(new Signalisation((ExternalInstance)it.next()));
            }
            
        } catch (QueryException e) {
            // Only QueryException is caught here; the query is disposed in the finally block
            // whether or not reading succeeded.
            e.printStackTrace();
            throw new SignalisationException("Erreur lecture list",e);
        }
        finally{
            if ( query != null ) {
                query.dispose();
            }
        }

        return list ;
    }

    /**
     * Retourne le prochain numero de signalisation (plus grand numero en base + 1)
     * 
     * @param external l'external signalisation
     * @return 1 si aucune signalisation n'est prsente , sinon le max signalisation + 1 
     */
    public static int getMaxSignalisation(External external) throws SignalisationException {
        int iMaxSignalisation = 0 ;
        ExternalInstance instance = null ;
        IQuery query = null ;
        
        try {
            TemplateQuery templateQuery = new TemplateQuery();
            templateQuery.setTemplateId("signalisationCompteur");
            
            // The query is kept so that it can be disposed once read.
            query = external.createQuery(templateQuery);
            IQueryResultIterator it = query.execute();
            
            // If several rows come back, only the last row's NUMEROMAX is kept.
            while(it.hasNext()) {
                instance = (ExternalInstance)it.next();
                // A null NUMEROMAX fails on unboxing with NullPointerException, not
                // SignalisationException.
                iMaxSignalisation =  (Integer)instance.getAttributeValue("NUMEROMAX");
            }
        } catch (QueryException e) {
            throw new SignalisationException("Erreur signalisation compteur",e);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur signalisation compteur",e);
        }
        finally{
            if ( query != null ) {
                query.dispose();
            }
        }
        // No rows leaves 0, so the first number is 1; e.g. a maximum of 41 gives 42.
        return ++iMaxSignalisation ;
        
    }

    /**
     * Retourne l'instance
     * 
     * @return ExternalInstance
     */
    public ExternalInstance getInstance(){
        return m_instance ;
    }
    
    /**
     * Retourne la valeur de l'identifiant
     * 
     * @return String
     */
    public String getIdentifiant() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(ID) == null ) ||
                 (!m_instance.getAttribute(ID).isValueDefined()) ) {
                // An absent or undefined ID reads as an empty string, never null.
                return "" ;
            }
            return (String) m_instance.getAttributeValue(ID);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (ID)",e);
        }
    }

    /**
     * Retourne le label de l'attribut NUMERO
     * 
     * @return String
     */
    public String getLabelNumero(){
        // Label and description getters return "" when the attribute is missing from the instance.
        if(m_instance.getAttribute(NUMERO) != null) {
            return m_instance.getDescriptor(NUMERO).getLabel();
        }
        return "" ;
    }
    
    /**
     * Retourne la description de l'attribut NUMERO
     * 
     * @return String
     */
    public String getDescriptionNumero(){
        if(m_instance.getAttribute(NUMERO) != null) {
            return m_instance.getDescriptor(NUMERO).getDescription();
        }
        return "" ;
    }
    
    /**
     * Retourne la valeur de l'attribut NUMERO
     * 
     * @return int
     */
    public int getNumero() throws SignalisationException{
        try {
            // An undefined number reads as 0, which save treats as not yet numbered.
            if ( (m_instance.getAttribute(NUMERO) != null) && (m_instance.getAttribute(NUMERO).isValueDefined()) )
                return (Integer) m_instance.getAttributeValue(NUMERO);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur",e);
        }
        return 0 ;
    }
    
    /**
     * Definit la valeur de l'attribut numero
     * 
     * @param iCode
     * @return void
     */
    public void setNumero(int iCode) throws SignalisationException {
        try {
            if(m_instance.getAttribute(NUMERO) != null)
                m_instance.setAttributeValue(NUMERO, new Integer(iCode));
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur",e);
        }
    }
    
    /**
     * Retourne le label de l'attribut date pose.
     * 
     * @return String
     */
    public String getLabelDatePose(){
        if(m_instance.getAttribute(DATE_POSE) != null) {
            return m_instance.getDescriptor(DATE_POSE).getLabel();
        }
        return "" ;
    }
    
    /**
     * Retourne la description de l'attribut date pose.
     * 
     * @return String
     */
    public String getDescriptionDatePose(){
        if(m_instance.getAttribute(DATE_POSE) != null) {
            return m_instance.getDescriptor(DATE_POSE).getDescription();
        }
        return "" ;
    }
    
    /**
     * Retourne la valeur de l'attribut date pose.
     * 
     * @return Date
     */
    public Date getDatePose() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(DATE_POSE) == null ) ||
                 (!m_instance.getAttribute(DATE_POSE).isValueDefined()) ) {
                return null ;
            }
            return (Date) m_instance.getAttributeValue(DATE_POSE);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (DATE_POSE)",e);
        }
    }
    
    /**
     * Definit la valeur de l'attribut date pose.
     * 
     * @param date
     * @return void
     */
    public void setDatePose(Date date) throws SignalisationException {
        try {
            if(m_instance.getAttribute(DATE_POSE) != null)
                m_instance.setAttributeValue(DATE_POSE , date);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur set (DATE_POSE)",e);
        }
    }
    
    /**
     * Retourne le label de l'attribut DOMANIALITE.
     * 
     * @return String
     */
    public String getLabelDomanialite(){
        if(m_instance.getAttribute(DOMANIALITE) != null) {
            return m_instance.getDescriptor(DOMANIALITE).getLabel();
        }
        return "" ;
    }
    
    /**
     * Retourne la description de l'attribut DOMANIALITE.
     * 
     * @return String
     */
    public String getDescriptionDomanialite(){
        if(m_instance.getAttribute(DOMANIALITE) != null) {
            return m_instance.getDescriptor(DOMANIALITE).getDescription();
        }
        return "" ;
    }
    
    /**
     * Retourne la liste des domanialits indirectes
     * 
     * @return List<IProperty>
     */
    public List getListIndirectDomanialite(){
        // The empty list is immutable; callers must not add to it.
        List list = Collections.EMPTY_LIST ;
        if(m_instance.getAttribute(DOMANIALITE) != null) {
                list = ((IPropertyProvider)m_instance.getAttribute(DOMANIALITE).getDescriptor().getPropertyProvider().getChild("listIndirect")).toList();
        }
        return list ;
    }
    
    /**
     * Retourne le label de la domanialit en lisant la liste des indirects.
     * 
     * @return String
     * @exception SignalisationException
     */
    public String getDomanialiteIndirectDescription() throws SignalisationException{
        // The result is cached until setDomanialite clears it; when nothing matches, null is kept
        // and the search runs again on the next call.
        if(m_strDomanialiteIndirectDescription == null){
            List listIndirectDomanialite = getListIndirectDomanialite();
            
            for(int  i = 0 ; i<listIndirectDomanialite.size() ; i++){
                IProperty property = (IProperty)listIndirectDomanialite.get(i);
                if(property != null){
                    // Each key must be a numeric string or NumberFormatException is thrown; an
                    // undefined domanialite (-1) matches no key.
                    if(getDomanialite() == Integer.parseInt((String)property.getKey())){
                        m_strDomanialiteIndirectDescription = (String)property.getValue() ;
                        break ;
                    }
                }
            }  
        }
        
        return m_strDomanialiteIndirectDescription ;
    }
    
    /**
     * Retourne la valeur de l'attribut domanialite.
     * 
     * @return int
     */
    public int getDomanialite() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(DOMANIALITE) == null ) ||
                 (!m_instance.getAttribute(DOMANIALITE).isValueDefined()) ) {
                // -1 marks an undefined value, the same sentinel getListSignalisation uses for no
                // filter.
                return -1 ;
            }
            return (Integer) m_instance.getAttributeValue(DOMANIALITE);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur",e);
        }
    }
    
    /**
     * Definit la valeur de l'attribut domanialite.
     * 
     * @param domanialite
     * @return void
     */
    public void setDomanialite(int domanialite) throws SignalisationException {
        try {
            if(m_instance.getAttribute(DOMANIALITE) != null){
                // Clears the cached description so the next read looks it up for the new code.
                m_strDomanialiteIndirectDescription = null ;
                m_instance.setAttributeValue(DOMANIALITE , new Integer(domanialite));
            }
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur",e);
        }
    }
    
    /**
     * Retourne le label de l'attribut TYPE.
     * 
     * @return String
     */
    public String getLabelType(){
        if(m_instance.getAttribute(TYPE) != null) {
            return m_instance.getDescriptor(TYPE).getLabel();
        }
        return "" ;
    }

    /**
     * Retourne la description de l'attribut TYPE.
     * 
     * @return String
     */
    public String getDescriptionType(){
        if(m_instance.getAttribute(TYPE) != null) {
            return m_instance.getDescriptor(TYPE).getDescription();
        }
        return "" ;
    }
    
    /**
     * Retourne la liste indirect des types.
     * <li>L'objet TypeFamilleSignalisation comporte la liste des panneaux associs au dit type.
     * 
     * @return List<TypeFamilleSignalisation>
     */
    public List getListIndirectType(){
        // Each indirect entry is a family; its child provider, looked up by the family code, lists
        // the panel types of that family.
        List list = new ArrayList() ;
        if(m_instance.getAttribute(TYPE) != null) {
                IPropertyProvider propertyProvider = (IPropertyProvider)m_instance.getAttribute(TYPE).getDescriptor().getPropertyProvider().getChild("listIndirect");
                List listZone = propertyProvider.toList();
                for(int i=0 ; i<listZone.size() ; i++){
                    IProperty property = (IProperty)listZone.get(i);
                    String strCodeFamille = (String)property.getKey();
                    String strLabelFamille = (String)property.getValue();
                    TypeFamilleSignalisation typeFamilleSignalisation = new TypeFamilleSignalisation(strCodeFamille,strLabelFamille);
                    IPropertyProvider fils = (IPropertyProvider)propertyProvider.getChild(strCodeFamille);
                    
                    if(fils != null){
                        List listEnfant = fils.toList();
                        for(int j =0 ; j<listEnfant.size() ; j++){
                            property = (IProperty)listEnfant.get(j);
                            // Panel type keys must be numeric strings or NumberFormatException is
                            // thrown.
                            typeFamilleSignalisation.addTypeSignation(new TypeSignalisation(Integer.parseInt((String)property.getKey()),(String)property.getValue()));
                        }
                    }
                    
                    list.add(typeFamilleSignalisation);
                }
                
        }
        
        return list ;
    }
    
    /**
     * Retourne la description du type dans la liste indirect.
     * 
     * @return String
     * @throws SignalisationException
     */
    public String getTypeIndirectDescription() throws SignalisationException{
        // The cached label is reset by setType; an unmatched type leaves null and the search runs
        // again on the next call.
        if(m_strTypeIndirectDescription==null){
            List indirectList = this.getListIndirectType();
            boolean isFind = false ;
            for(int i=0 ; i<indirectList.size() ; i++){
                TypeFamilleSignalisation typeFamille = (TypeFamilleSignalisation)indirectList.get(i);
                if(typeFamille!= null){
                    List listTypeSignalisation = typeFamille.getListTypeSignalisation();
                    for(int j=0 ; j<listTypeSignalisation.size() ; j++){
                        TypeSignalisation typeSignalisation = (TypeSignalisation)listTypeSignalisation.get(j);
                        // The family is compared ignoring case, and the panel number only within
                        // the matching family.
                        if(this.getTypeFamille().equalsIgnoreCase(typeFamille.getCode()))
                            if(this.getTypePanneau() == typeSignalisation.getCode()){
                                m_strTypeIndirectDescription = typeSignalisation.getLabel();
                                isFind = true ;
                                break ;
                            }
                    }
                    if(isFind)
                        break ;
                }
            }
        }
        return m_strTypeIndirectDescription ;
    }
    
    /**
     * Retourne la valeur numerique du type du panneau (valeur apres le tiret suivant la famille) 
     * 
     * @return int
     */
    public int getTypePanneau() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(TYPE) == null ) ||
                 (!m_instance.getAttribute(TYPE).isValueDefined()) ) {
                // An undefined TYPE reads as panel 0.
                return 0 ;
            }
            
            String complexeType = (String)m_instance.getAttributeValue(TYPE);
            StringTokenizer tokenizer = new StringTokenizer(complexeType , "-") ;
            // Skips the family part; a value with no "-" throws NoSuchElementException, and a
            // non-numeric second part throws NumberFormatException.
            tokenizer.nextToken();
            String strValue = tokenizer.nextToken();
            
            return Integer.parseInt(strValue);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (TYPE)",e);
        }
        
    }
    
    /**
     * Retourne la valeur de la celle de la famille (premiere partie du type)
     * 
     * @return String
     */
    public String getTypeFamille() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(TYPE) == null ) ||
                 (!m_instance.getAttribute(TYPE).isValueDefined()) ) {
                return "" ;
            }
            
            String complexeType = (String)m_instance.getAttributeValue(TYPE);
            StringTokenizer tokenizer = new StringTokenizer(complexeType , "-") ;
            // Returns the text before the first "-", e.g. "A" for "A-12".
            return tokenizer.nextToken();
            
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (TYPE)",e);
        }
    }
    
    
    /**
     * Definit le type suivant la famille ET la valeur du panneau.
     * 
     * @return void
     */
    public void setType(String strFamille, int iTypePanneau) throws SignalisationException {
        try {
            if(m_instance.getAttribute(TYPE) != null){
                // Clears the cached label before the new type is written.
                m_strTypeIndirectDescription = null ;
                m_instance.setAttributeValue(TYPE , strFamille + "-" + iTypePanneau);
            }
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur set (TYPE)",e);
        }
    }
    
    /**
     * Retourne le label de l'attribut OBSERVATIONS.
     * 
     * @return String
     */
    public String getLabelObservations(){
        if(m_instance.getAttribute(OBSERVATIONS) != null) {
            return m_instance.getDescriptor(OBSERVATIONS).getLabel();
        }
        return "" ;
    }

    /**
     * Retourne la description de l'attribut OBSERVATIONS.
     * 
     * @return String
     */
    public String getDescriptionObservations(){
        if(m_instance.getAttribute(OBSERVATIONS) != null) {
            return m_instance.getDescriptor(OBSERVATIONS).getDescription();
        }
        return "" ;
    }
    
    /**
     * Retourne la valeur de l'attribut observations.
     * 
     * @return String
     */
    public String getObservations() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(OBSERVATIONS) == null ) ||
                 (!m_instance.getAttribute(OBSERVATIONS).isValueDefined()) ) {
                return "" ;
            }
            return (String) m_instance.getAttributeValue(OBSERVATIONS);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (OBSERVATIONS)",e);
        }
    }
    
    /**
     * Definit la valeur de l'attribut observations.
     * 
     * @param strObservations
     * @return void
     */
    public void setObservations(String strObservations) throws SignalisationException {
        try {
            if(m_instance.getAttribute(OBSERVATIONS) != null)
                m_instance.setAttributeValue(OBSERVATIONS , strObservations);
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur set (OBSERVATIONS)",e);
        }
    }
    
    /**
     * Retourne la valeur de l'attribut X_MIN.
     * 
     * @return double
     */
    public double getXMin() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(X_MIN) == null ) ||
                 (!m_instance.getAttribute(X_MIN).isValueDefined()) ) {
                // Undefined coordinates read as 0; stored values must be Float, or the cast fails.
                return 0 ;
            }
            return ((Float) m_instance.getAttributeValue(X_MIN)).doubleValue();
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (X_MIN)",e);
        }
    }
    
    /**
     * Retourne la valeur de l'attribut Y_MIN.
     * 
     * @return double
     */
    public double getYMin() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(Y_MIN) == null ) ||
                 (!m_instance.getAttribute(Y_MIN).isValueDefined()) ) {
                return 0 ;
            }
            return ((Float) m_instance.getAttributeValue(Y_MIN)).doubleValue();
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (Y_MIN)",e);
        }
    }
    
    /**
     * Retourne la valeur de l'attribut X_MAX.
     * 
     * @return double
     */
    public double getXMax() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(X_MAX) == null ) ||
                 (!m_instance.getAttribute(X_MAX).isValueDefined()) ) {
                return 0 ;
            }
            return ((Float) m_instance.getAttributeValue(X_MAX)).doubleValue();
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (X_MAX)",e);
        }
    }
    
    /**
     * Retourne la valeur de l'attribut Y_MAX.
     * 
     * @return double
     */
    public double getYMax() throws SignalisationException {
        try {
            if ( (m_instance.getAttribute(Y_MAX) == null ) ||
                 (!m_instance.getAttribute(Y_MAX).isValueDefined()) ) {
                return 0 ;
            }
            return ((Float) m_instance.getAttributeValue(Y_MAX)).doubleValue();
        } catch (ExternalException e) {
            throw new SignalisationException("Erreur get (Y_MAX)",e);
        }
    }
    
    /**
     * Retourne le label de l'attribut A_CHANGER.
     * 
     * @return String
     */
    public String getLabelAChanger(){
        if(m_instance.getAttribute(A_CHANGER) != null) {
            return m_instance.getDescriptor(A_CHANGER).getLabel();
        }
        return "" ;
    }
    
    /**
     * Retourne la description de l'attribut A_CHANGER.
     * 
     * @return String
     */
    public String getDescriptionAChanger(){
        if(m_instance.getAttribute(A_CHANGER) != null) {
            return m_instance.getDescriptor(A_CHANGER).getDescription();
        }
        return "" ;
    }
    
    /**
     * Retourne la valeur de l'attribut A_CHANGER.
     *  
     * @return boolean
     */
    public boolean getAChanger() throws SignalisationException {
        try {
            if ((m_instance.getAttribute(A_CHANGER) == null) ||
                (!m_instance.getAttribute(A_CHANGER).isValueDefined())) {
               // An undefined flag reads as false.
               return false ;
            }
            return (Boolean) m_instance.getAttributeValue(A_CHANGER);
       } catch (ExternalException e) {
           throw new SignalisationException("Erreur",e);
       }
    }
    
    /**
     * Definit la valeur de l'attribut A_CHANGER.
     * 
     * @param b
     * @return void
     */
    public void setAChanger(boolean b) throws SignalisationException {
        try {
            if(m_instance.getAttribute(A_CHANGER) != null)
                m_instance.setAttributeValue(A_CHANGER, new Boolean(b));
       } catch (ExternalException e) {
           throw new SignalisationException("Erreur",e);
       }
    }
    
    /**
     * Retourne le label de l'attribut A_DEPLACER.
     * 
     * @return String
     */
    public String getLabelADeplacer(){
        if(m_instance.getAttribute(A_DEPLACER) != null) {
            return m_instance.getDescriptor(A_DEPLACER).getLabel();
        }
        return "" ;
    }

    /**
     * Retourne la description de l'attribut A_DEPLACER.
     * 
     * @return String
     */
    public String getDescriptionADeplacer(){
        if(m_instance.getAttribute(A_DEPLACER) != null) {
            return m_instance.getDescriptor(A_DEPLACER).getDescription();
        }
        return "" ;
    }

    /**
     * Retourne la valeur de l'attribut a dplacer.
     * 
     * @return boolean
     */
    public boolean getADeplacer() throws SignalisationException {
        try {
            if ((m_instance.getAttribute(A_DEPLACER) == null) ||
                (!m_instance.getAttribute(A_DEPLACER).isValueDefined())) {
               return false ;
            }
            return (Boolean) m_instance.getAttributeValue(A_DEPLACER);
       } catch (ExternalException e) {
           throw new SignalisationException("Erreur",e);
       }
    }
    
    /**
     * Definit la valeur de l'attribut a deplacer.
     * 
     * @param b
     * @return void
     */
    public void setADeplacer(boolean b) throws SignalisationException {
        try {
            if(m_instance.getAttribute(A_DEPLACER) != null)
                m_instance.setAttributeValue(A_DEPLACER , new Boolean(b));
       } catch (ExternalException e) {
           throw new SignalisationException("Erreur",e);
       }
    }
    
    /**
     * Sauvegarde la signalisation en base.
     * 
     * @return void
     */
    public void save(External external) throws SignalisationException {
        try {
            // Only unnumbered records get the next number; two saves running at the same time can
            // read the same maximum and get the same number.
            if(getNumero()<=0)
                setNumero(getMaxSignalisation(external));
            m_instance.save();
        } catch ( DataAccessException ex ) {
            throw new SignalisationException("Erreur sauvegarde (DataAccess)",ex);
        } catch (UnauthorizedOperationException ex) {
            throw new SignalisationException("Erreur sauvegarde (Autorisation)",ex);
        } catch (ExternalException ex) {
            throw new SignalisationException("Erreur sauvegarde (External)",ex);
        }
    }
    
    /**
     * Supprime l'enregistrement associt  la signalisation
     * 
     * @return void
     */
    public void delete() throws SignalisationException {
        try {
            m_instance.delete();
        } catch ( DataAccessException ex ) {
            throw new SignalisationException("Erreur suppression (DataAccess)",ex);
        } catch (UnauthorizedOperationException ex) {
            throw new SignalisationException("Erreur suppression (Autorisation)",ex);
        } catch (ExternalException ex) {
            throw new SignalisationException("Erreur supprression (External)",ex);
        }        
    }
    
    /**
     * Validation de la signalisation suivant la validation de ses attributs
     * 
     * @param messageResult
     * @return boolean
     * @exception SignalisationException
     */
    public boolean isValid(MessagesValidationResult messageResult) throws SignalisationException {
        // Returns true only when messageResult holds no rejections, including any added before
        // this call.
        boolean isReturned = false ;
        try {
            Enumeration enumeration = m_instance.getExternal().attributeDescriptors() ;
            IAttributeDescriptor attributeDescriptor  ;
            while(enumeration.hasMoreElements()){
                attributeDescriptor = (IAttributeDescriptor)enumeration.nextElement();
                if(attributeDescriptor.isMandatory()){
                    // Assumes every mandatory descriptor has a matching attribute on the instance;
                    // otherwise getAttribute would return null here.
                    if(!m_instance.getAttribute(attributeDescriptor.getName()).isValueDefined()) {
                        messageResult.reject(attributeDescriptor.getLabel());
                    }
                    else if(m_instance.getAttributeValue(attributeDescriptor.getName()) == null){
                        messageResult.reject(attributeDescriptor.getLabel());
                    }
                    else if(m_instance.getAttributeValue(attributeDescriptor.getName()).toString().equals("")){
                        messageResult.reject(attributeDescriptor.getLabel());
                    }
                }
            }
            
            if(!messageResult.hasRejections()){
                isReturned = true ;
            }
        } catch (ExternalException ex) {
            throw new SignalisationException("Erreur isValid (External)",ex);
        }
        
        return isReturned ;
    }

}
