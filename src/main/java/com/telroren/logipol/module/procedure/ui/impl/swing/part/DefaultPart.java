/*
 * Base class that stores what the procedure UI hands to a part: init parameters, context, module
 * UI, PV, and the editable, changed and mandatory flags. Subclasses read these through protected
 * getters and override isFormValid and onAction, which do nothing here. getModule and
 * getBusinessObjectManager fail unless setModuleUI or contextualize was called first.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;

import java.util.Map;

/**
 * Classe de base pour les composants d'une vue Swing propre à chaque procédure.
 * 
 */
public abstract class DefaultPart
        implements
            ISwingProcedurePart,
            IContextualizable,
            IInitializable {
    
    /**
     * These three flags are only stored and returned; nothing in this class acts on them.
     */
    private boolean                isEditable;
    private boolean                hasChanged;
    private boolean                isMandatory;
    private IRegistrePv            registrePv;
    private IContext               context;
    private Map                    parameters;
    private SwingProcedureUI       moduleUI;
    
    public void initialize(Map parameters) {
        this.parameters = parameters;
    }

    protected Map getParameters() {
        return parameters;
    }
    

    protected Object getParameter(Object key) {
        return getParameter(key, null);
    }
    
    /**
     * Casts to String, so a value of any other type throws ClassCastException.
     */
    protected String getProperty(Object key) {
       return (String) getParameter(key, null); 
    }
    
    /**
     * Returns def when no parameters were set or the key maps to null. Example: with parameters
     * {"a"=null}, getParameter("a", "x") returns "x".
     */
    protected Object getParameter(Object key, Object def) {
        Object value = (parameters != null) ? parameters.get(key) : null;
        return (value == null) ? def : value;
    }
    
    protected String getProperty(Object key, String def) {
        return (String) getParameter(key, def); 
     }
    
    protected SwingProcedureUI getModuleUI() {
        return moduleUI;
    }
    
    protected ModuleProcedure getModule() {
        // Throws NullPointerException before setModuleUI is called and ClassCastException if the
        // module is not a ModuleProcedure.
        return (ModuleProcedure) moduleUI.getModule();
    }
    
    public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
        this.moduleUI = moduleUI;
    }
    
    public void contextualize(IContext context) throws ContextException {
        this.context = context;
    }
    
    protected BusinessObjectManager getBusinessObjectManager() {
        // Looked up by its class as key in the context given to contextualize; without that
        // context a RuntimeException is thrown.
        if (context == null)
            throw new RuntimeException("Contexte non défini");
        
        return (BusinessObjectManager)context.get(BusinessObjectManager.class);
    }
    
    // -----------------------------------------------------------
    // Méthodes à surcharger
    // -----------------------------------------------------------

    protected IRegistrePv getRegistrePv() {
        return registrePv;
    }
    
    /** Mise à jour du pv */
    public void setRegistrePv(IRegistrePv pv) throws PartException {
        this.registrePv = pv;
    }
    
    protected boolean isEditable() {
        return isEditable;
    }

    protected boolean isMandatory() {
        return isMandatory;
    }
    
    protected void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }
    

    protected void setChanged(boolean changed) {
        hasChanged = changed;
    }
    
    public void setEditable(boolean editable) {
        isEditable = editable;
    }
    
    /** Par défaut, on accepte toutes les actions */
    public boolean hasAction(int actionCode) {
        return true;
    }

    /**
     * Reports only what a subclass passed to setChanged, and is false until then.
     */
    public boolean hasChanged() {
        return hasChanged;
    }

    /**
     * Empty default: a subclass that does not override this accepts any form.
     */
    public void isFormValid(IValidationResult result) {
    }

    /**
     * Empty default: a subclass that does not override this ignores every action, even though
     * hasAction accepts them all.
     */
    public void onAction(int actionCode, IValidationResult result) {
    }


}
