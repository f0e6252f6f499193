/*
 * Record of an authority whose address and contact fields mostly delegate to a bean. The authority
 * code is always stored and returned as exactly five characters, left-padded with zeros. save
 * marks the record active and delete marks it inactive. Both check authorization, run the matching
 * processors, log processor failures, and then persist the bean, so deletion keeps the row.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractOmp;

import java.util.logging.Level;

public class Omp extends AbstractOmp {

    protected Omp(IContext context ) {
        super(context);
    }

    /**
     * Empty hook: no extra set-up is done after construction.
     */
    protected void initObject() {
    }

    public void setTelephone( String telephone){
        getBean().setTelephone( telephone );
    }

    public String getTelephone(){
        return getBean().getTelephone();
    }

    public void setFax( String fax ){
        getBean().setFax(fax);
    }

    public String getFax(){
        return getBean().getFax();
    }

    public void setActif(boolean actif){
        getBean().setActif( actif );
    }

    public String getLibelle(){
        return getBean().getLibelle();
    }

    public void setLibelle( String libelle ){
        getBean().setLibelle( libelle );
    }

    public String getCodeAutorite(){
        return formatCodeAutorite( getBean().getCodeAutorite() );
    }

    public void setCodeAutorite(String codeAutorite ){
        getBean().setCodeAutorite( formatCodeAutorite(codeAutorite) );
    }

    /**
     * Prefixes five zeros and keeps the last five characters. For example, "123" gives "00123",
     * null gives "00000", and "1234567" gives "34567", so a longer code loses its leading
     * characters.
     */
    private String formatCodeAutorite(String codeAutorite) {
        if( codeAutorite == null ){
            codeAutorite = "";
        }
        String padded = "00000" + codeAutorite;
        return padded.substring(padded.length()-5);
    }

    public String getLibelleVille(){
        return getBean().getVille();
    }

    public void setLibelleVille( String libelleVille ){
        getBean().setVille( libelleVille );
    }

    public String getNumVoie(){
        return getBean().getNumVoie();
    }

    public void setNumVoie( String numVoie ){
        getBean().setNumVoie( numVoie );
    }

    public String getComplementAdresse(){
        return getBean().getComplementAdresse();
    }

    public void setComplementAdresse(String complementAdresse ){
        getBean().setComplementAdresse(complementAdresse);
    }

    public String getLibelleVoie(){
        return getBean().getLibelleVoie();
    }

    public void setLibelleVoie( String libelleVoie ){
        getBean().setLibelleVoie( libelleVoie );
    }

    public String getCodePostal(){
        return getBean().getCodePostal();
    }

    public void setCodePostal( String codePostal ){
        getBean().setCodePostal( codePostal );
    }

    /**
     * Saving always reactivates the record, whatever was earlier passed to setActif.
     */
    public void save() throws DataAccessException,UnauthorizedOperationException{
        checkSaveAuthorization();
        setActif(true);
        try{
            saveProcess();
        } catch(WrappedException we){
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde", we);
        }
        getBeanAccessor().save( getBean() );
    }

    /**
     * Logical deletion: the inactive bean is stored rather than removed.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        setActif( false );
        try{
             deleteProcess();
        } catch( WrappedException we ){
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la suppression", we);
        }
        getBeanAccessor().save( getBean() );
    }


    protected Rue m_rue;
}
