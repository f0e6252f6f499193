/*
 * Wizard step that asks for the directory holding the Logipol+ V3 documents. The text field starts
 * from the "v3.documents" property, or "." when that property is absent. The user can type a path
 * or fill the field through a directory chooser. Each time the step is hidden, the text is written
 * back under the same key in the wizard parameters. The step always leads to the "DATABASE_V4"
 * step.
 */
package com.telroren.installation.ui;

import com.telroren.wizard.Params;
import com.telroren.wizard.Wizard;
import com.telroren.wizard.WizardPanelDescriptor;
import com.telroren.wizard.panels.ImageSidePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Migration step: the directory of the Logipol+ V3 documents, saved as "v3.documents" for
 * MigrationProcess; then the V4 database step.
 */
public class PanelChoixV3Descriptor extends WizardPanelDescriptor implements ActionListener
{
    public static final String IDENTIFIER = "CHOIX_V3";
    private static final int X_FIELD = 0;
    private static final int Y_FIELD = 20;
    private static final int LONG_FIELD = 350;

    private JTextField documentsLocation;

    public PanelChoixV3Descriptor(Wizard wizard, Properties params, String titre, String imagename)
    {
        super(IDENTIFIER);

        // getContentPanel is what creates documentsLocation, so it has to run before the field's
        // text is set below; until then the field is still null.
        ImageSidePanel panel = new ImageSidePanel(wizard, imagename, titre, getContentPanel());
        setPanelComponent(panel);

        documentsLocation.setText(params.getProperty("v3.documents", "."));
    }

    public String getNextPanelDescriptor()
    {
        return "DATABASE_V4";
    }

    public void aboutToHidePanel()
    {
        // The typed path is saved every time the step is hidden, with no check that it names an
        // existing directory.
        setParams(getWizard().getParams());
    }

    private JPanel getContentPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        JPanel jPanelBlabla = new JPanel();
        panel.add(jPanelBlabla, BorderLayout.NORTH);
        jPanelBlabla.setLayout(new GridLayout(0, 1));

        String[] texte = new String[]{ "",
            "Choisissez le répertoire des documents de Logipol+ V3.",
            "" };
        for (int i = 0; i < texte.length; i++)
        {
            JLabel jLabel = new JLabel();
            jLabel.setText(texte[i]);
            jPanelBlabla.add(jLabel);
        }

        JPanel panelField = new JPanel();
        // With no layout manager, the fixed bounds below place the controls: the label sits just
        // above the field at x=20, the field is 350 wide and so ends at x=370, and the button sits
        // at x=380, just right of the field.
        panelField.setLayout(null);
        panelField.setSize(419, 200);

        JLabel labelLocation = new JLabel("Répertoire des documents V3");
        documentsLocation = new JTextField();

        JButton fileChooserButton = new JButton();
        fileChooserButton.setText("...");
        fileChooserButton.addActionListener(this);

        labelLocation.setBounds(new Rectangle(X_FIELD + 20, Y_FIELD, LONG_FIELD, 20));
        documentsLocation.setBounds(new Rectangle(X_FIELD + 20, Y_FIELD + 20, LONG_FIELD, 20));
        fileChooserButton.setBounds(new Rectangle(X_FIELD + 380, Y_FIELD + 18, 50, 25));

        panelField.add(labelLocation, null);
        panelField.add(documentsLocation, null);
        panelField.add(fileChooserButton, null);

        panel.add(panelField, BorderLayout.CENTER);

        return panel;
    }

    private void setParams(Params params)
    {
        params.set("v3.documents", documentsLocation.getText());
    }

    public void actionPerformed(ActionEvent event)
    {
        // The chooser opens on the path currently typed and offers only directories. The field
        // changes only when the user approves, so cancelling keeps the old text.
        JFileChooser fileChooser = new JFileChooser(documentsLocation.getText());
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            documentsLocation.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }
}
