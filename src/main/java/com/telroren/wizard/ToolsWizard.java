package com.telroren.wizard;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

/**
 * outils pour agilliser la conception d'un wizard.
 */
public class ToolsWizard {
    /**
     * Builds a panel with a label and a 15-column text field named name, so the field can be found
     * by that name.
     */
    public static JPanel getLabelField(String text, String name, boolean password, String tooltips) {
        JPanel jPanel = new JPanel();
        SpringLayout layout = new SpringLayout();
        jPanel.setLayout(layout);

        JLabel jLabel = new JLabel();
        jLabel.setText(text);
        jPanel.add(jLabel);

        // The field starts filled with the label text plus " field"; when the password flag is
        // set, the field masks its content.
        JTextField jText = password ? new JPasswordField(text + " field", 15) : new JTextField (text + " field",15);
        jText.setName(name);
        jText.setToolTipText (tooltips);
        jPanel.add(jText);

        //place Label
        layout.putConstraint(SpringLayout.WEST, jLabel, 5, SpringLayout.WEST, jPanel);
        layout.putConstraint(SpringLayout.NORTH, jLabel, 5, SpringLayout.NORTH, jPanel);

        //place Text field
        layout.putConstraint(SpringLayout.WEST, jText, 140, SpringLayout.WEST, jPanel);
        layout.putConstraint(SpringLayout.NORTH, jText, 2, SpringLayout.NORTH, jPanel);

        //place the panneau
        layout.putConstraint(SpringLayout.EAST, jPanel, 2, SpringLayout.EAST, jText);
        layout.putConstraint(SpringLayout.SOUTH, jPanel, 5, SpringLayout.SOUTH, jText);

        return jPanel;
    }
}
