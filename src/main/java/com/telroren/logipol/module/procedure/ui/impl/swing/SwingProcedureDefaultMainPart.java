package com.telroren.logipol.module.procedure.ui.impl.swing;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Empty container that stacks any children added later from top to bottom.
 */
public class SwingProcedureDefaultMainPart extends JPanel {
    private static final long serialVersionUID = -4544839502945915905L;

    public SwingProcedureDefaultMainPart() {
        initComponents();
    }
    
    private void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
    
}
