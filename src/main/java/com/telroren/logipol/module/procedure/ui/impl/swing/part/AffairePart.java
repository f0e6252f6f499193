/*
 * Presents a lazily created SwingProcedureAffaire as a procedure part. The registre and editable
 * state are forwarded both to the DefaultPart base and to that component.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureAffaire;
import com.telroren.logipol.util.swing.ModifyChecker;

import javax.swing.JComponent;

public class AffairePart extends DefaultPart {

    protected SwingProcedureAffaire m_swingProcedureAffaire;
    protected ModifyChecker m_modifyChecker = new ModifyChecker();
    
    /**
     * Creates the component on first use, so getComponent, setRegistrePv and setEditable all work
     * on the same instance.
     */
    protected SwingProcedureAffaire getSwingProcedureAffaire() {
        if (m_swingProcedureAffaire == null) {
            m_swingProcedureAffaire = new SwingProcedureAffaire();
        }
        return m_swingProcedureAffaire;
    }
    
    public JComponent getComponent() {
        return getSwingProcedureAffaire();
    }
    
    public void setRegistrePv(IRegistrePv registrePv) throws PartException {
        super.setRegistrePv(registrePv);
        
        getSwingProcedureAffaire().setRegistrePv(registrePv);
    }
    
    public void setEditable(boolean bEditable) {
        super.setEditable(bEditable);
        
        getSwingProcedureAffaire().setEditable(bEditable);
    }
    
    /**
     * Change state comes from this part's own ModifyChecker, not from the wrapped component.
     */
    public void resetChanged() {
        m_modifyChecker.reset();
    }
    
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

}
