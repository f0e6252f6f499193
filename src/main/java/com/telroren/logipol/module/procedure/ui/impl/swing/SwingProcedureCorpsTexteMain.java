/*
 * Edit panel for the body text held by an IRegistrePv: a title strip above two text areas, one for
 * the statement of facts and one for observations, both filled from the IRegistrePv passed in. The
 * constructor reads the title, tooltip and editability from a loosely typed property map under the
 * K_ keys, so callers put those entries in the map before building the panel. A companion side
 * panel calls close() to copy both texts back into the IRegistrePv, or cancel() to leave it
 * untouched; either way the owning SwingProcedureUI then closes the panels.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.model.adapter.IRegistrePv;

import java.util.Map;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureCorpsTexteMain extends JPanel {

    private static final long serialVersionUID = -2692343156752255125L;
    public static final String K_TITLE = "k.title";
    public static final String K_TITLE_TOOLTIP = "k.titleTooltip";
    public static final String K_EDITABLE = "k.editable";

    SwingProcedureUI m_procedureUI;
    IRegistrePv m_registrePv;
    
    /**
     * properties must not be null. A missing or null title or tooltip becomes an empty string, and
     * a non-String value under K_TITLE or K_TITLE_TOOLTIP fails the cast with a
     * ClassCastException.
     */
    public SwingProcedureCorpsTexteMain(SwingProcedureUI procedure, IRegistrePv pv, Map properties) {
        m_procedureUI = procedure;
        m_registrePv = pv;
        
        // The components must exist before the title, tooltip and texts below are applied to them.
        initComponents();
        
        String title = (String) properties.get(K_TITLE);
        title = orEmpty(title);
        m_swingProcedureTitre.setTitle(title);
        
        String tooltip = (String) properties.get(K_TITLE_TOOLTIP);
        tooltip = orEmpty(tooltip);
        m_swingProcedureTitre.setToolTipText(tooltip);
        
        // Editability is set on both text areas together; a map with no K_EDITABLE entry leaves
        // them editable.
        boolean editable = isTrue(properties.get(K_EDITABLE));
        m_txtObservations.setEditable(editable);
        m_txtCorpsPV.setEditable(editable);
        
        m_txtObservations.setText(orEmpty(pv.getObservations()));
        m_txtCorpsPV.setText(orEmpty(pv.getExposeDesFaits()));
    }
    
    /**
     * Null counts as true, so editing is the default. A Boolean gives its own value, and anything
     * else, such as the String "true", gives false.
     */
    private boolean isTrue(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        
        return false;
    }
    
    private String orEmpty(String s) {
        return s != null ? s : "";
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        m_swingProcedureTitre = new SwingProcedureTitre();
        logipolLabel1 = new LogipolLabel();
        m_txtCorpsPV = new LogipolTextArea();
        logipolLabel2 = new LogipolLabel();
        m_txtObservations = new LogipolTextArea();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        add(m_swingProcedureTitre, new AbsoluteConstraints(0, 0, 400, -1));

        logipolLabel1.setText("Exposé des faits du procès-verbal");
        add(logipolLabel1, new AbsoluteConstraints(10, 30, -1, -1));

        add(m_txtCorpsPV, new AbsoluteConstraints(10, 46, 500, 212));

        logipolLabel2.setText("Observations");
        add(logipolLabel2, new AbsoluteConstraints(10, 270, -1, -1));

        add(m_txtObservations, new AbsoluteConstraints(10, 286, 500, 84));

    }//GEN-END:initComponents

// Variables declaration - do not modify//GEN-BEGIN:variables
    private SwingProcedureTitre m_swingProcedureTitre;
    private LogipolLabel logipolLabel1;
    private LogipolTextArea m_txtCorpsPV;
    private LogipolLabel logipolLabel2;
    private LogipolTextArea m_txtObservations;
    // End of variables declaration//GEN-END:variables

    public void cancel() {
        m_procedureUI.closePanels();
    }

    /**
     * Writes both texts into the IRegistrePv before closing, so the values are stored by the time
     * the panels go away; cancel() skips this step, which is how edits are dropped.
     */
    public void close() {
        // Process data
        m_registrePv.setObservations(m_txtObservations.getText());
        m_registrePv.setExposeDesFaits(m_txtCorpsPV.getText());
        
        // Close panels
        m_procedureUI.closePanels();
    }

}
