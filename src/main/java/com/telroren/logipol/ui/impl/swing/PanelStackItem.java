package com.telroren.logipol.ui.impl.swing;

import javax.swing.JComponent;

/**
 * Plain holder for one module's main, side and bottom panels and its label; any field may be null.
 */
public class PanelStackItem {

    private JComponent m_mainPanel;
    private JComponent m_sidePanel;
    private JComponent m_bottomPanel;
    private String m_slabel;
    private String m_sModuleId;

    
    /**
     * Stores the references as given; no argument is checked.
     */
    public PanelStackItem( String moduleId, JComponent mainPanel, JComponent sidePanel, JComponent bottomPanel, String label ) {
        m_sModuleId = moduleId;
        m_mainPanel = mainPanel;
        m_sidePanel = sidePanel;
        m_bottomPanel = bottomPanel;
        m_slabel = label;
    }

    /**
     * @return Returns the m_bottomPanel.
     */
    public JComponent getBottomPanel() {
        return m_bottomPanel;
    }
    /**
     * @param panel The m_bottomPanel to set.
     */
    public void setBottomPanel( JComponent panel ) {
        m_bottomPanel = panel;
    }

    public String getLabel() {
        return m_slabel;
    }
    
    public void setLabel( String label ) {
        m_slabel = label;
    }
    
    /**
     * @return Returns the m_mainPanel.
     */
    public JComponent getMainPanel() {
        return m_mainPanel;
    }
    /**
     * @param panel The m_mainPanel to set.
     */
    public void setMainPanel( JComponent panel ) {
        m_mainPanel = panel;
    }
    /**
     * @return Returns the m_sidePanel.
     */
    public JComponent getSidePanel() {
        return m_sidePanel;
    }
    /**
     * @param panel The m_sidePanel to set.
     */
    public void setSidePanel( JComponent panel ) {
        m_sidePanel = panel;
    }
    /**
     * @return Returns the m_sModuleId.
     */
    public String getModuleId() {
        return m_sModuleId;
    }
    /**
     * @param id The m_sModuleId to set.
     */
    public void setModuleId( String id ) {
        m_sModuleId = id;
    }
}
