/*
 * Colour of a carnet over a persistence bean, with read/write access to its label and active flag;
 * TaCarnet.getCouleur loads it through the colour accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTaCouleur;

public class TaCouleur extends AbstractTaCouleur {

    protected TaCouleur(IContext aContext) {
        super(aContext);
    }
    
    protected void initObject() {
	}
    
    public String getLibelle(){
    	return getBean().getLibelle();
    }
    
    public void setLibelle(String aValue){
    	getBean().setLibelle(aValue);
    }
    
    public boolean getActif(){
    	return getBean().getActif();
    }
    
    public void setActif(boolean aValue){
    	getBean().setActif(aValue);
    }
    
    /**
     * Returns the bean's IdCouleurCarnet, the same kind of key that a carnet holds in its own
     * IdCouleurCarnet column.
     */
    public String getIdTaCouleur(){
    	return getBean().getIdCouleurCarnet();
    }

    
    
    
}
