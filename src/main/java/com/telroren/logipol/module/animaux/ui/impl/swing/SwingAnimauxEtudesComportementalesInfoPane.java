/*
 * Shows the behavioural studies of one IChienDangereux in a single-selection table and edits them
 * through a form with veterinarian, reference, date, a level from 1 to 4 and observations. The
 * public constructor builds the widgets, stores the dog and the modifiable flag, then
 * initTableData installs the table model and a selection listener and loads the list. Selecting a
 * row calls setComportement, which copies that study into the form and makes it the current study,
 * etudeEnCours. The Ajouter, Modifier and Supprimer handlers check the form with isFormValid, copy
 * it into a study with updateEtude, call the dog object to add or remove studies, and reload the
 * table. Fermer hides and disposes the owning dialog.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ChienComportement;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingAnimauxEtudesComportementalesInfoPane extends JPanel {
	private static final long serialVersionUID = -2985270635232913012L;

	/**
	 * Module UI through which Ajouter reaches ModuleAnimaux to create a new study object.
	 */
	SwingAnimauxUI m_moduleUI;

    /**
     * Window that Fermer hides and disposes.
     */
    Dialog m_dialog;

    /**
     * Dog whose studies are listed; every add, remove and reload goes through this object, and
     * Ajouter does nothing while it is null.
     */
    IChienDangereux m_chienDangereux;

    /**
     * Study currently shown in the form; null means the form holds blank defaults for a new study,
     * and Modifier and Supprimer are disabled.
     */
    ChienComportement etudeEnCours;

    boolean m_isMultiple;

    /**
     * When false, the three edit buttons are disabled by the constructor, and setComportement
     * keeps Modifier and Supprimer disabled whatever is selected.
     */
    boolean canBeModified = true;

    ModifyChecker m_modifyChecker;

    /**
     * Keeps the four level radio buttons mutually exclusive, so updateEtude finds at most one of
     * them selected.
     */
    private ButtonGroup groupeNiveau;

    private LogipolHorizontalLine logipolHorizontalLine3;

    private LogipolButton m_btAjouter;

    private LogipolButton m_btFermer;

    private LogipolButton m_btModifier;

    private LogipolButton m_btSupprimer;

    private LogipolDatePicker m_dtDateEtude;

    private JRadioButton m_jrNiv1;

    private JRadioButton m_jrNiv2;

    private JRadioButton m_jrNiv3;

    private JRadioButton m_jrNiv4;

    private LogipolLabel m_lblDate;

    private LogipolLabel m_lblNiveau;

    private LogipolLabel m_lblVeterinaire;

    private LogipolTable m_table;

    private LogipolLabel m_title;

    private LogipolTextArea m_txtObservations;

    private LogipolTextField m_txtReferenceEtude;

    private LogipolTextField m_txtVeterinaire;

    /**
     * Builds the widgets only; the dog, the table model and the modifiable flag are left to the
     * public constructor.
     */
    protected SwingAnimauxEtudesComportementalesInfoPane(Dialog pDialog,
            SwingAnimauxUI pModuleUI) {
        m_dialog = pDialog;
        m_moduleUI = pModuleUI;
        initComponents();
    }

    /**
     * Order matters: this(...) must run first so the buttons exist before setEnabled, and the dog
     * must be stored before initTableData, whose reloadData reads its studies. Throws
     * AnimauxException when that first load fails.
     */
    public SwingAnimauxEtudesComportementalesInfoPane(ModalDialog pDialog,
            SwingAnimauxUI moduleUI, IChienDangereux chienDangereux,
            boolean canBeModified) throws AnimauxException {
        this(pDialog, moduleUI);
        this.m_chienDangereux = chienDangereux;
        m_modifyChecker = new ModifyChecker();

        this.canBeModified = canBeModified;
        m_btAjouter.setEnabled(canBeModified);
        m_btModifier.setEnabled(canBeModified);
        m_btSupprimer.setEnabled(canBeModified);

        initTableData();
    }

    /**
     * Installs a fresh model sorted on its first column, the study date, with single selection, so
     * each selection event maps to at most one study. The listener passes whatever the model
     * returns for the selected row to setComportement; a null result resets the form to blank
     * defaults.
     */
    protected void initTableData() throws AnimauxException {
        InternalTableModel model = new InternalTableModel();
        m_table.setModel(model);
        m_table.setSortColumn(model.getColumn(0));
        m_table.setStyle(4);
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_table.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int selectedRow = SwingAnimauxEtudesComportementalesInfoPane.this.m_table.getSelectedRow();
                CustomTableModel model = (CustomTableModel) SwingAnimauxEtudesComportementalesInfoPane.this.m_table.getModel();
                SwingAnimauxEtudesComportementalesInfoPane.this.setComportement((ChienComportement) model.getRow(selectedRow));
            }
        });

        // Runs after the listener is registered, so the table is filled only once model, sort and
        // selection mode are in place.
        reloadData();
    }

    /**
     * Asks the dog for its current list of studies and loads it into the existing model in place.
     * Data-access and authorization failures are both wrapped in AnimauxException with the same
     * message, so callers handle a single type.
     */
    private void reloadData() throws AnimauxException {
        try {
            List lstEtudes = m_chienDangereux.getListEtudesComportementales();

            CustomTableModel model = (CustomTableModel) m_table.getModel();
            model.chargeList(lstEtudes);

        } catch (DataAccessException e) {
            throw new AnimauxException(
                    "Erreur lors de la récupération des Etudes comportementales",
                    e);
        } catch (UnauthorizedOperationException e) {
            throw new AnimauxException(
                    "Erreur lors de la récupération des Etudes comportementales",
                    e);
        }
    }

    /**
     * With a study, copies its text fields through format so null values show as empty text, and
     * sets its date and level. With null, resets the form to empty text, today's date and level 1.
     * Notation 2, 3 or 4 selects the matching button; any other value, such as 0, 1 or 5, selects
     * level 1, so a notation of 0 is shown as level 1.
     */
    protected void setComportement(ChienComportement pEtude) {
        this.etudeEnCours = pEtude;
        if (etudeEnCours != null) {
            m_txtVeterinaire.setText(format(etudeEnCours.getVeterinaire()));
            m_txtReferenceEtude.setText(format(etudeEnCours.getReference()));
            m_txtObservations.setText(format(etudeEnCours.getCommentaire()));

            m_dtDateEtude.setDate(etudeEnCours.getDateEtude());

            int niveau = etudeEnCours.getNotation();
            switch (niveau) {
                case 2:
                    m_jrNiv2.setSelected(true);
                    break;

                case 3:
                    m_jrNiv3.setSelected(true);
                    break;

                case 4:
                    m_jrNiv4.setSelected(true);
                    break;

                default:
                    m_jrNiv1.setSelected(true);
                    break;
            }
        } else {
            m_txtVeterinaire.setText("");
            m_txtReferenceEtude.setText("");
            m_dtDateEtude.setDate(new Date());
            m_jrNiv1.setSelected(true);
            m_txtObservations.setText("");

        }

        // Both buttons need a current study and the modifiable flag; for example, with
        // canBeModified false, selecting a row still leaves them disabled.
        m_btModifier.setEnabled(etudeEnCours != null && canBeModified);
        m_btSupprimer.setEnabled(etudeEnCours != null && canBeModified);

    }

    /**
     * Writes the form into the given study, which is either the current one or a newly created
     * one, so the caller decides whether it is an edit or an addition.
     */
    private void updateEtude(ChienComportement pEtude) {
        // Starts at 1, so if no radio button is selected the study is stored with level 1.
        int niv = 1;
        if (m_jrNiv1.isSelected()) {
            niv = 1;
        } else if (m_jrNiv2.isSelected()) {
            niv = 2;
        } else if (m_jrNiv3.isSelected()) {
            niv = 3;
        } else if (m_jrNiv4.isSelected()) {
            niv = 4;
        }

        pEtude.setVeterinaire(m_txtVeterinaire.getText());
        pEtude.setReference(m_txtReferenceEtude.getText());
        pEtude.setDate(m_dtDateEtude.getDate());
        pEtude.setCommentaires(m_txtObservations.getText());
        pEtude.setNiveau(niv);

        m_table.selectObject(pEtude); // Force une resélection pour voir les
                                        // modifications
    }

    /**
     * Collects every missing item into one result, so the user sees all of them in a single
     * message rather than one at a time. Shows that result and returns false when anything is
     * missing. The text checks compare with "" exactly, so a value made only of spaces passes.
     */
    private boolean isFormValid() {
        MessagesValidationResult res = new MessagesValidationResult(
                "Veuillez indiquer :");

        if (m_dtDateEtude.getDate() == null) {
            res.reject("La date de l'étude");
        }

        if (m_txtVeterinaire.getText().equals("")) {
            res.reject("Le nom du vétérinaire");
        }

        if (m_txtReferenceEtude.getText().equals("")) {
            res.reject("La référence de l'étude");
        }

        if (res.hasRejections()) {
            ValidationResultPane.showValidationResult(this,
                    "Informations manquantes", res);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Turns null into "" so the text widgets are always given a non-null string.
     */
    private String format(String pStr) {
        if (pStr == null) {
            return "";
        } else {
            return pStr;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {// GEN-BEGIN:initComponents
        // Generated layout with absolute positions on a white background: the form occupies the
        // top, Ajouter, Modifier and Supprimer are stacked at x 360 (y 100, 125 and 150), the
        // table starts at y 180, and Fermer sits below it.
        groupeNiveau = new ButtonGroup();

        m_title = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine3 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_btSupprimer = new com.telroren.logipol.component.swing.LogipolButton();
        m_btModifier = new com.telroren.logipol.component.swing.LogipolButton();
        m_btAjouter = new com.telroren.logipol.component.swing.LogipolButton();
        m_txtObservations = new com.telroren.logipol.component.swing.LogipolTextArea();
        m_jrNiv4 = new JRadioButton();
        m_jrNiv3 = new JRadioButton();
        m_jrNiv2 = new JRadioButton();
        m_jrNiv1 = new JRadioButton();
        m_lblNiveau = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtReferenceEtude = new com.telroren.logipol.component.swing.LogipolTextField();
        m_dtDateEtude = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_lblDate = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtVeterinaire = new com.telroren.logipol.component.swing.LogipolTextField();
        m_lblVeterinaire = new com.telroren.logipol.component.swing.LogipolLabel();
        m_table = new com.telroren.logipol.component.swing.LogipolTable();
        m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_title.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12));
        m_title.setText("Etudes comportementales");
        add(m_title,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 8, 230,
                        -1));
        add(logipolHorizontalLine3,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 24, 290,
                        -1));

        m_btSupprimer.setName("List");
        m_btSupprimer.setText("Supprimer");
        m_btSupprimer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_btSupprimerActionPerformed(e);
            }
        });
        add(m_btSupprimer,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 150, 90,
                        -1));

        m_btModifier.setName("List");
        m_btModifier.setText("Modifier");
        m_btModifier.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_btModifierActionPerformed(e);
            }
        });
        add(m_btModifier,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 125, 90,
                        -1));

        m_btAjouter.setName("List");
        m_btAjouter.setText("Ajouter");
        m_btAjouter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_btAjouterActionPerformed(e);
            }
        });
        add(m_btAjouter,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 100, 90,
                        -1));

        m_txtObservations.setToolTipText("Observations");
        add(m_txtObservations,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 120,
                        190, 50));

        // Each level button joins groupeNiveau; updateEtude reads the level from which button is
        // selected, not from its label.
        groupeNiveau.add(m_jrNiv4);
        m_jrNiv4.setLabel("4");
        m_jrNiv4.setOpaque(false);
        add(m_jrNiv4,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 140, -1,
                        -1));

        groupeNiveau.add(m_jrNiv3);
        m_jrNiv3.setLabel("3");
        m_jrNiv3.setOpaque(false);
        add(m_jrNiv3,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 140, -1,
                        -1));

        groupeNiveau.add(m_jrNiv2);
        m_jrNiv2.setLabel("2");
        m_jrNiv2.setOpaque(false);
        add(m_jrNiv2,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 140, -1,
                        -1));

        groupeNiveau.add(m_jrNiv1);
        m_jrNiv1.setLabel("1");
        m_jrNiv1.setOpaque(false);
        add(m_jrNiv1,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, -1,
                        -1));

        m_lblNiveau.setText("Niveau de dangerosité");
        add(m_lblNiveau,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, -1,
                        -1));
        add(m_txtReferenceEtude, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                130, 90, 220, -1));
        add(m_dtDateEtude, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                20, 90, -1, -1));

        m_lblDate.setText("Date et référence de l'étude");
        add(m_lblDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(20,
                75, -1, -1));
        add(m_txtVeterinaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                20, 50, 330, -1));

        m_lblVeterinaire.setText("Vétérinaire");
        add(m_lblVeterinaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                20, 35, -1, -1));

        m_table.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5,
                5));
        m_table.setName("List");
        m_table.setPreferredSize(new java.awt.Dimension(400, 400));
        m_table.setTableListener(null);
        add(m_table, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180,
                455, 190));

        m_btFermer.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1,
                1, 5));
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_btFermerActionPerformed(e);
            }
        });
        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(365,
                370, 90, -1));

    }// GEN-END:initComponents

    /**
     * Removes the current study through the dog, clears the form and reloads the table. If the
     * removal throws, the following steps are skipped, so the form and table stay as they were,
     * and the exception is only printed to the error stream.
     */
    private void m_btSupprimerActionPerformed(ActionEvent e) {
        if (etudeEnCours != null) {
            try {
                m_chienDangereux.removeEtudeComportementale(etudeEnCours);
                // Clearing before the reload stops etudeEnCours from pointing at the removed study
                // and disables Modifier and Supprimer.
                setComportement(null);
                reloadData();
            } catch (DataAccessException e1) {
                e1.printStackTrace();
            } catch (UnauthorizedOperationException e1) {
                e1.printStackTrace();
            } catch (AnimauxException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Applies the form to the current study in place after validation, then has the table redraw
     * the selected row so the new values show. This handler makes no call on the dog object.
     */
    private void m_btModifierActionPerformed(ActionEvent e) {
        if (etudeEnCours != null && isFormValid()) {
            updateEtude(etudeEnCours);
            m_table.tableChanged(m_table.getSelectedRow());
        }
    }

    /**
     * Validates the form, creates a study through the module, links it to the dog, fills it from
     * the form and adds it to the dog before reloading. Any failure is printed to the error stream
     * and the form keeps its contents.
     */
    private void m_btAjouterActionPerformed(ActionEvent e) {
        if (m_chienDangereux != null) {
            try {
                if (isFormValid()) {
                    ModuleAnimaux module = (ModuleAnimaux) m_moduleUI.getModule();

                    ChienComportement etude = module.createEtudeComportementale();
                    etude.setChien(m_chienDangereux);
                    updateEtude(etude);
                    m_chienDangereux.addEtudeComportementale(etude);
                    reloadData();

                    // Selection runs after reloadData because the reload replaces the rows;
                    // setComportement then makes the new study current, so it can be modified or
                    // removed straight away.
                    m_table.selectObject(etude);
                    setComportement(etude);
                }
            } catch (DataAccessException e1) {
                e1.printStackTrace();
            } catch (UnauthorizedOperationException e1) {
                e1.printStackTrace();
            } catch (AnimauxException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Hides the owning window, then releases it.
     */
    private void m_btFermerActionPerformed(ActionEvent e) {
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /**
     * Returns false in every case.
     */
    public boolean hasChanged() {
        return false;
    }

    /**
     * Three columns: date, reference and veterinarian. Only the date column is given a comparator,
     * which initTableData uses as the default sort.
     */
    class InternalTableModel extends CustomTableModel {
        private static final long serialVersionUID = 3643708578870319107L;

        /**
         * Short date style of the default locale, used only to draw the date column.
         */
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

        InternalTableModel() {
            DefaultColumn nationColumn = new DefaultColumn(
                    new LabelProviderAdapter() {
                        public String getLabel(Object obj) {
                            ChienComportement etude = (ChienComportement) obj;
                            return df.format(etude.getDateEtude());
                        }
                    }, "Date",new Comparator() {
                        public int compare(Object o1, Object o2) {
                            ChienComportement ch1 = (ChienComportement) o1;
                            ChienComportement ch2 = (ChienComportement) o2;
                            // Orders two studies by study date through UtilToolkit.compare.
                            return UtilToolkit.compare(ch1.getDateEtude(), ch2.getDateEtude());
                        }
                    }, 75);
            addColumn(nationColumn);
            
            DefaultColumn defaultColumn = new DefaultColumn(
                    new LabelProviderAdapter() {
                        public String getLabel(Object obj) {
                            ChienComportement etude = (ChienComportement) obj;
                            return etude.getReference();
                        }
                    }, "Référence", 100);
            addColumn(defaultColumn);

            defaultColumn = new DefaultColumn(new LabelProviderAdapter() {
                public String getLabel(Object obj) {
                    ChienComportement etude = (ChienComportement) obj;
                    return etude.getVeterinaire();
                }
            }, "Vétérinaire");
            addColumn(defaultColumn);

            // Shows at least ten rows even when the dog has fewer studies.
            setMinimumRowCount(10);
        }
    }
}
