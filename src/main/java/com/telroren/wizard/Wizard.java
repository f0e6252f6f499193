/*
 * Runs registered steps in a Swing frame whose centre is a CardLayout holding one card per step,
 * named by its identifier. Steps are registered first; setCurrentPanel called before
 * showWizardAsApplication only records the start step. showWizardAsApplication then builds the
 * frame and buttons, adds every registered card and shows the start step. Next pushes the current
 * identifier onto history and moves to the step's next identifier, or closes on FINISH; Back uses
 * getBackTarget and cuts history back. close disposes the frame and reports the code to the host
 * application.
 */
package com.telroren.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Wizard : une fenetre qui enchaine des etapes (WizardPanelDescriptor) enregistrees par leur
 * identifiant, avec les boutons Precedent, Suivant/Terminer et Annuler. La fin du wizard est
 * signalee a l'application hote par IWizardApplication.ended (0=Finish, 1=Cancel, 2=Error).
 * La fenetre n'est construite que par showWizardAsApplication : sans fenetre, le wizard sert
 * seulement a lire les parametres.
 */
public class Wizard {
    /**
     * Passed to ended when Next is pressed on a step whose next identifier is FINISH.
     */
    private static final int FINISH_RETURN_CODE = 0;
    /**
     * Passed to ended for the Annuler button and for closing the window.
     */
    private static final int CANCEL_RETURN_CODE = 1;

    // Repertoire (dans le classpath) des images des etapes
    private String resourcePath;
    private String title = "";
    private Params params = new Params();

    /**
     * Identifier to descriptor; registering a second descriptor with the same identifier replaces
     * the first in this table.
     */
    private Hashtable panels = new Hashtable();
    // Identifiants des etapes deja parcourues, pour le bouton Precedent
    private Stack history = new Stack();
    private WizardPanelDescriptor currentPanel;
    /**
     * Written only while no frame exists; the last such call wins.
     */
    private String startPanel;

    private IWizardApplication application;
    /**
     * Null until showWizardAsApplication; setTitle, setCurrentPanel and the button setters check
     * it so they can be called before the window exists.
     */
    private JFrame frame;
    private JPanel cardPanel;
    private CardLayout cardLayout;
    private JButton backButton;
    private JButton nextButton;
    private JButton cancelButton;

    public Wizard(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setTitle(String title) {
        this.title = title;
        if (frame != null) frame.setTitle(title);
    }

    public Params getParams() {
        return params;
    }

    /**
     * Charge les parametres du fichier; un fichier absent laisse les parametres vides.
     */
    public void loadParams(String filename) {
        try {
            FileInputStream in = new FileInputStream(filename);
            params.getProperties().load(in);
            in.close();
        } catch (FileNotFoundException e) {
            System.out.println("Fichier de parametres " + filename + " absent.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveParams(String filename) {
        try {
            FileOutputStream out = new FileOutputStream(filename);
            params.getProperties().store(out, "Parametres wizard Logipol");
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Image du repertoire de ressources du wizard, null si elle n'existe pas.
     */
    public ImageIcon getImage(String name) {
        URL url = getClass().getResource(resourcePath + "/" + name);
        if (url == null) {
            System.out.println("Image " + resourcePath + "/" + name + " non trouvee.");
            return null;
        }
        return new ImageIcon(url);
    }

    /**
     * Before the frame exists the card is added later by showWizardAsApplication; after, it is
     * added at once. The back-reference lets a step reach the wizard through getWizard.
     */
    public void registerWizardPanel(WizardPanelDescriptor descriptor) {
        descriptor.setWizard(this);
        panels.put(descriptor.getPanelDescriptorIdentifier(), descriptor);
        if (cardPanel != null) {
            cardPanel.add(descriptor.getPanelComponent(), descriptor.getPanelDescriptorIdentifier());
        }
    }

    /**
     * Affiche l'etape id; avant showWizardAsApplication, id devient l'etape de depart.
     */
    public void setCurrentPanel(String id) {
        WizardPanelDescriptor next = (WizardPanelDescriptor) panels.get(id);
        // An unknown identifier is logged and ignored, leaving the current step and the buttons as
        // they were.
        if (next == null) {
            System.out.println("Etape " + id + " inconnue.");
            return;
        }
        if (frame == null) {
            startPanel = id;
            return;
        }
        // On the first display there is no current step, so no hide callback is made.
        if (currentPanel != null) currentPanel.aboutToHidePanel();
        currentPanel = next;

        // The buttons are set from the new step before aboutToDisplayPanel, so that callback can
        // still change them through the setters below.
        backButton.setEnabled(getBackTarget() != null);
        String nextId = currentPanel.getNextPanelDescriptor();
        // Example: a next identifier of FINISH gives the label Terminer, any other identifier
        // gives Suivant, and null disables the button.
        nextButton.setText(WizardPanelDescriptor.FINISH.equals(nextId) ? "Terminer" : "Suivant >");
        nextButton.setEnabled(nextId != null);
        cancelButton.setEnabled(true);

        currentPanel.aboutToDisplayPanel();
        cardLayout.show(cardPanel, id);
        currentPanel.displayingPanel();
    }

    public void setBackButtonEnabled(boolean enabled) {
        if (backButton != null) backButton.setEnabled(enabled);
    }

    public void setNextFinishButtonEnabled(boolean enabled) {
        if (nextButton != null) nextButton.setEnabled(enabled);
    }

    public void setCancelButtonEnabled(boolean enabled) {
        if (cancelButton != null) cancelButton.setEnabled(enabled);
    }

    /**
     * Ouvre la fenetre du wizard sur l'etape de depart; l'application est prevenue de la fin.
     */
    public void showWizardAsApplication(IWizardApplication application) {
        this.application = application;

        frame = new JFrame(title);
        // Window closing is routed through close so the host always receives the cancel code
        // instead of the frame being disposed silently.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close(CANCEL_RETURN_CODE);
            }
        });

        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        cardPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Hashtable order is unspecified, which does not matter because cards are always shown by
        // name.
        for (java.util.Enumeration e = panels.elements(); e.hasMoreElements();) {
            WizardPanelDescriptor descriptor = (WizardPanelDescriptor) e.nextElement();
            cardPanel.add(descriptor.getPanelComponent(), descriptor.getPanelDescriptorIdentifier());
        }

        backButton = new JButton("< Précédent");
        nextButton = new JButton("Suivant >");
        cancelButton = new JButton("Annuler");
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                back();
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(CANCEL_RETURN_CODE);
            }
        });

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(cancelButton);
        JPanel south = new JPanel(new BorderLayout());
        south.add(new JSeparator(), BorderLayout.NORTH);
        south.add(buttons, BorderLayout.CENTER);

        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(cardPanel, BorderLayout.CENTER);
        frame.getContentPane().add(south, BorderLayout.SOUTH);

        // Showing the start step before pack lets pack size the frame; CardLayout takes the
        // largest preferred size among all cards.
        if (startPanel != null) setCurrentPanel(startPanel);

        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private void next() {
        // A next identifier that is neither FINISH nor registered, or null, leaves the wizard
        // where it is.
        String nextId = currentPanel.getNextPanelDescriptor();
        if (WizardPanelDescriptor.FINISH.equals(nextId)) {
            currentPanel.aboutToHidePanel();
            close(FINISH_RETURN_CODE);
        } else if (nextId != null && panels.get(nextId) != null) {
            // Pushed before switching so Back can return to this step.
            history.push(currentPanel.getPanelDescriptorIdentifier());
            setCurrentPanel(nextId);
        }
    }

    private void back() {
        String backId = getBackTarget();
        if (backId == null) return;
        // On oublie les etapes parcourues depuis l'etape de retour
        int index = history.lastIndexOf(backId);
        // Example: history A, B and current step C with no declared back step gives target B;
        // lastIndexOf returns 1, setSize(1) leaves only A, and B is shown. A declared back target
        // that is not in history leaves history unchanged.
        if (index >= 0) history.setSize(index);
        setCurrentPanel(backId);
    }

    /**
     * Etape de retour : celle que l'etape courante indique si elle existe, sinon la precedente.
     */
    private String getBackTarget() {
        // A declared back identifier counts only if it is registered; otherwise the top of history
        // is used without popping it.
        String backId = currentPanel.getBackPanelDescriptor();
        if (backId != null && panels.get(backId) != null) return backId;
        if (history.isEmpty()) return null;
        return (String) history.peek();
    }

    /**
     * Does not call aboutToHidePanel; next does that itself before closing on FINISH.
     */
    private void close(int returnCode) {
        frame.dispose();
        if (application != null) application.ended(returnCode);
    }
}
