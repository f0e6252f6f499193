/*
 * Lays out the "Autorisation" procedure form: a title and four part panels (AgentRedacteurPart,
 * IdentiteDefuntPart, SoinsConservationPart, ListeDestinatairesPart) are placed at fixed
 * coordinates. The four parts are also registered in one CompositePart. Every ISwingProcedurePart
 * method except getComponent delegates to that composite, so the module, the record, editability,
 * validation, change tracking and actions reach all four parts through a single call.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.AgentRedacteurPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.CompositePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDefuntPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.SoinsConservationPart;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingProcedureSoinConservationMainPart extends JPanel implements ISwingProcedurePart {
	private static final long serialVersionUID = -2977656322564631695L;
	/**
	 * Receives every interface call and fans it out to the four registered parts; the title
	 * component is not registered.
	 */
	CompositePart compositePart;
	
    /** Creates new form SwingProcedureSoinConservationMainPart */
    public SwingProcedureSoinConservationMainPart() {
        // Must run before the parts are registered, because the part fields are only created
        // inside initComponents.
        initComponents();
        
        swingProcedureTitre1.setTitle("Autorisation");
        
        // The parts are registered in on-screen top-to-bottom order, which is the order the
        // composite receives them.
        compositePart = new CompositePart();    
        compositePart.addPart(agentRedacteurPart1);
        compositePart.addPart(identiteDefuntPart1);
        compositePart.addPart(soinsConservationPart1);
        compositePart.addPart(listeDestinatairesPart1);        
    }
    
    public boolean hasAction(int action) {
        return compositePart.hasAction(action);
    }
    
    public boolean hasChanged() {
        return compositePart.hasChanged();
    }
    
    public void resetChanged() {
        compositePart.resetChanged();
    }
    
    /**
     * Validation adds its findings to the given results object instead of returning a value.
     */
    public void isFormValid(IValidationResult results) {
        compositePart.isFormValid(results);
    }
    
    public void onAction(int action, IValidationResult results) {
        compositePart.onAction(action, results);
    }
    
    
    /**
     * Returns the panel itself, since it is both the layout container and the part.
     */
    public JComponent getComponent() {
        return this;
    }
    
    public void setEditable(boolean editable) {
        compositePart.setEditable(editable);
    }
    
    public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
        compositePart.setModuleUI(moduleUI);
    }
    
    public void setRegistrePv(IRegistrePv registrePv) throws PartException {
        compositePart.setRegistrePv(registrePv);
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        agentRedacteurPart1 = new AgentRedacteurPart();
        identiteDefuntPart1 = new IdentiteDefuntPart();
        swingProcedureTitre1 = new SwingProcedureTitre();
        soinsConservationPart1 = new SoinsConservationPart();
        listeDestinatairesPart1 = new ListeDestinatairesPart();

        setOpaque(false);
        // In AbsoluteLayout each constraint is x, y, width, height, and -1 means the preferred
        // size is used. So only soinsConservationPart1 has a fixed height, of 140.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        add(agentRedacteurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        add(identiteDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 82, -1, -1));

        add(swingProcedureTitre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 146, -1, -1));

        add(soinsConservationPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 172, -1, 140));

        // x 336 places the recipient list to the right of the care part instead of below it.
        add(listeDestinatairesPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(336, 194, -1, -1));

    }//GEN-END:initComponents
    
    
    // Variables declaration//GEN-BEGIN:variables
    private AgentRedacteurPart agentRedacteurPart1;
    private IdentiteDefuntPart identiteDefuntPart1;
    private ListeDestinatairesPart listeDestinatairesPart1;
    private SoinsConservationPart soinsConservationPart1;
    private SwingProcedureTitre swingProcedureTitre1;
    // End of declaration//GEN-END:variables
    
}
