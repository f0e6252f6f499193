/*
 * Builds the central Swing form for a found or lost object record and moves data between its
 * widgets and the Objet held in m_objet. The constructor lays out the widgets, loads the city
 * list, and fills the fields from the object only when not in editing mode. It then refreshes the
 * restitution status, registers the input widgets with a ModifyChecker and resets that checker on
 * the event queue. The actions delegate to the owning SwingObjetUI and its ModuleObjet. saveObjet
 * validates the form, creates the object if there is none yet, and pushes every field through
 * updateObjet; close offers to save pending changes before asking the owner to close its panels.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.component.swing.renderer.ObjetIdentiteTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.notify.INotifierListener;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.ObjetIdentite;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeRestituantObjet;
import com.telroren.logipol.module.objet.ModuleObjet;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Model errors (data access or authorization) are turned into ObjetException by the quit
 * overloads, which show the message to the user and rethrow, so failures during construction make
 * the constructor throw.
 */
public class SwingObjetEditMain extends JPanel implements IDisposable
{

    private static final long serialVersionUID = 5857744566260297328L;

    // ------------------------------
    // Attributes
    // ------------------------------
    protected SwingObjetUI m_objetUI;
    /**
     * Null when the form was opened to create an object; saveObjet creates it on the first valid
     * save, and later actions such as printing, restitution and identity refresh work on that
     * instance.
     */
    protected Objet m_objet;

    // Gestion des modifications
    private ModifyChecker m_modifyChecker;

    // Notifier listener
    protected INotifierListener m_notifierListener;

    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolComboBox m_cbRue;
    private LogipolVilleComboBox m_cbVille;
    private LogipolDatePicker m_dateFaits;
    private LogipolLabel m_lblAgentRedacteur;
    private LogipolLabel m_lblRestitution;
    /**
     * Status icon area; its placeholder text from initComponents is cleared by
     * adjustRestitutionInfos during construction.
     */
    private JLabel m_lblState;
    private JRadioButton m_rbPerdu;
    private JRadioButton m_rbTrouve;
    /**
     * Its model is replaced by an ObjetIdentiteTableModel in the constructor; the double-click
     * handler and refreshIdentite cast the model to that type, and dispose and initData cast it to
     * CustomTableModel.
     */
    private LogipolTable m_tblIdentite;
    private LogipolTextField m_txtDenomination;
    private LogipolTextArea m_txtInventaire;
    private LogipolTextField m_txtNumVoie;
    private LogipolTextArea m_txtObservation;

    // ------------------------------
    // Methodes
    // ------------------------------
    /**
     * 
     * @param objetUI
     * @param objet
     *            peut être à NULL si l'on est en édition (pas en visualisation)
     * @throws ObjetException
     */
    public SwingObjetEditMain(final SwingObjetUI objetUI, final Objet objet, boolean isEditing) throws ObjetException
    {

        // On sauvegarde le process
        m_objetUI = objetUI;
        // On initialise le modèle
        m_objet = objet;
        // Gestion des modifications
        m_modifyChecker = new ModifyChecker();

        // Composants
        initComponents();

        // Initialisation de la table
        m_tblIdentite.setModel(new ObjetIdentiteTableModel());
        // Double-clicking a row opens that identity for the current object through the owner, then
        // refreshes that row so edits made in the identity screen show in the table.
        m_tblIdentite.addMouseListener(new MouseAdapter()
        {

            @Override
            public void mouseClicked(final MouseEvent evt)
            {
                if (evt.getClickCount() == 2)
                {
                    try
                    {
                        // Quelle est l'identité
                        int il = m_tblIdentite.getSelectedRow();
                        ObjetIdentite identite = (ObjetIdentite) ((ObjetIdentiteTableModel) m_tblIdentite.getModel())
                                .getRow(il);
                        // If the model gives no identity for the selected row, the double-click
                        // does nothing.
                        if (identite != null)
                        {
                            // On ouvre
                            m_objetUI.openIdentite(m_objet, identite);
                            // On rafraichit
                            m_tblIdentite.tableChanged(il);
                        }
                    }
                    catch (ObjetException e)
                    {
                        m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de l'objet", e);
                        m_objetUI.displayError("Erreur lors de la sauvegarde de l'objet", e);
                    }
                }
            }

        });

        // The group makes the two radio buttons mutually exclusive; initComponents preselects
        // Trouvé, so a new form defaults to a found object.
        ButtonGroup btngDelo = new ButtonGroup();
        btngDelo.add(m_rbPerdu);
        btngDelo.add(m_rbTrouve);

        // Initialisation de la liste des villes
        try
        {
            // The city list must be loaded first, because both initData and the editing branch
            // below select a city in m_cbVille.
            initList();

            // Initialisation des données
            if (!isEditing)
                initData();
            else
            {
                // In editing mode nothing is read from m_objet; the author label is blanked and
                // the first city in the list is selected.
                m_lblAgentRedacteur.setText("");
                // On positionne la ville par défaut
                m_cbVille.setSelectedIndex(0);
            }

            // Informations de restitution
            adjustRestitutionInfos();

        }
        catch (ObjetException e)
        {
            // initList and initData already pass their errors through quit; this catch logs the
            // error and passes it through quit again, which rethrows, so the constructor fails
            // with ObjetException.
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module", e);
            quit("Erreur lors de l'initialisation du module", e);
        }

        // Gestion des modifications
        m_modifyChecker.register(m_dateFaits);
        m_modifyChecker.register(m_txtDenomination);
        m_modifyChecker.register(m_txtInventaire);
        m_modifyChecker.register(m_txtObservation);
        m_modifyChecker.register(m_txtNumVoie);
        m_modifyChecker.register(m_rbTrouve);
        m_modifyChecker.register(m_rbPerdu);
        m_modifyChecker.register(m_cbVille);
        m_modifyChecker.register(m_cbRue);

        // Remise à zero de l'état de modification
        resetChange();
    }

    /**
     * Permet d'activer ou de désactiver l'édition sur toute la partie centrale
     * 
     * @param editable
     */
    public void setEditable(boolean editable)
    {
        // On poste sur les composants saisissables
        m_dateFaits.setEnabled(editable);
        // Text widgets use setEditable, so their content stays readable and selectable when
        // locked, while the date picker, radio buttons and combos just above and below are
        // disabled; the identity table is not affected.
        m_txtDenomination.setEditable(editable);
        m_txtInventaire.setEditable(editable);
        m_txtObservation.setEditable(editable);
        m_txtNumVoie.setEditable(editable);
        m_rbTrouve.setEnabled(editable);
        m_rbPerdu.setEnabled(editable);
        m_cbVille.setEnabled(editable);
        m_cbRue.setEnabled(editable);
    }

    /**
     * Rencontre d'une exception pendant l'exécution du process
     * 
     * @param message
     *            Message affiché à l'utilisateur
     * @throws ObjetException
     */
    private void quit(final String message, final UnauthorizedOperationException e) throws ObjetException
    {
        // Wraps an authorization failure in an ObjetException with the message Accès refusé, then
        // hands it to the ObjetException overload, which displays it and rethrows.
        quit(message, new ObjetException("Accès refusé", e));
    }

    /**
     * Rencontre d'une exception pendant l'exécution du process
     * 
     * @param message
     *            Message affiché à l'utilisateur
     * @throws ObjetException
     */
    private void quit(final String message, final DataAccessException e) throws ObjetException
    {
        // Same wrapping for a database failure, with its own ObjetException message.
        quit(message, new ObjetException("Erreur de la base de données", e));
    }

    /**
     * Rencontre d'une exception pendant l'exécution du process
     * 
     * @param message
     *            Message affiché à l'utilisateur
     * @throws ObjetException
     */
    private void quit(final String message, final ObjetException e) throws ObjetException
    {
        // Affichage de l'erreur à l'utilisateur
        m_objetUI.displayError(message, e);
        // On propage l'exception pour que le code appélant sache qu'il y a eu un problème
        throw e;
    }

    /**
     * Effectue le nettoyage de l'UI
     */
    public void dispose()
    {
        // Reset de la table
        CustomTableModel model = (CustomTableModel) m_tblIdentite.getModel();
        // Empties every row of the identity table model when the panel is discarded.
        model.empty();
    }

    /**
     * Retourne la valeur de la chaine de caractère si elle n'est pas à NULL sinon la valeur de la chaine par défaut
     * 
     * @param s
     * @param d
     * @return
     */
    private String ifNull(String s, String d)
    {
        // Example: ifNull(null, "") returns "", while ifNull("abc", "") returns "abc".
        if (s == null)
        {
            return d;
        }
        return s;
    }

    /**
     * Initialise les données du formulaire
     * @throws ObjetException
     */
    private void initData() throws ObjetException
    {
        try
        {
            // With no object the form keeps the defaults set by initComponents and initList.
            if (m_objet != null)
            {
                // Date et heures
                m_dateFaits.setDate(m_objet.getDateFait());
                m_txtDenomination.setText(m_objet.getDenominationObjet());
                m_txtInventaire.setText(m_objet.getInventaire());
                m_txtObservation.setText(m_objet.getObservations());
                // Objet trouvé ou perdu
                m_rbTrouve.setSelected(m_objet.getTrouve());
                // Perdu is set to the opposite of Trouvé, so exactly one button of the group ends
                // up selected.
                m_rbPerdu.setSelected(!m_objet.getTrouve());
                // Lieu
                m_txtNumVoie.setText(m_objet.getNumVoie());
                // The city is selected before the street; the street combo was linked to the city
                // combo in initList.
                m_cbVille.setSelectedItem(m_objet.getRue().getVille());
                m_cbRue.setSelectedItem(m_objet.getRue());

                // Agent rédacteur
                Agent agent = m_objet.getHoroAgentCreation();
                // Without a creation agent the label keeps its placeholder text from
                // initComponents.
                if (agent != null)
                {
                    // Null name parts become empty strings, so the text is "Fiche enregistrée par
                    // : " followed by the last name, one space and the first name.
                    String agentRedacteur = "Fiche enregistrée par : " + ifNull(agent.getNom(), "") + " " + ifNull(agent.getPrenom(), "");
                    // Si l'on a une date de création, on la complète
                    Date dCreation = m_objet.getHoroDateCreation();
                    // The date suffix is added only when a creation date exists, giving ",   le "
                    // and the formatted date.
                    if (dCreation != null)
                    {
                        // Pattern letters repeated four or more times give full day and month
                        // names, written in the JVM default locale.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEEE dd MMMMM yyyy");
                        agentRedacteur += ",   le " + dateFormat.format(dCreation);
                    }
                    m_lblAgentRedacteur.setText(agentRedacteur);
                }
                // Liste des identités
                CustomTableModel model = (CustomTableModel) m_tblIdentite.getModel();
                List<ObjetIdentite> identites = m_objet.getListIdentite();
                // Rows are appended to whatever the model holds; the constructor installed a
                // fresh, empty model just before calling this method.
                for (ObjetIdentite identite : identites)
                    model.addRow(identite);
            }
        }
        catch (DataAccessException e)
        {
            // Both exception types are converted to ObjetException by quit so the constructor sees
            // a single failure type.
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement de l'objet", e);
            quit("Erreur lors du chargement de l'objet", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_objetUI.getLogger().log(Level.SEVERE, "Authorisation inssufisante pour charger l'objet", e);
            quit("Authorisation inssufisante pour charger l'objet", e);
        }
    }

    /**
     * Permet de passer sur un nouvel objet
     */
    void newObjet()
    {
        try
        {
            // The creation panel opens only when close() returns true, so a cancelled prompt or a
            // rejected form keeps the current record on screen.
            if (close())
            {
                m_objetUI.displayCreateObjet();
            }
        }
        catch (ObjetException e)
        {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de création", e);
            m_objetUI.displayError("Erreur lors de l'ouverture du panneau de création", e);
        }
    }

    /**
     * Impression
     */
    void printObjet()
    {
        try
        {
            // Printing works on the object as last saved; edits still sitting in the fields are
            // not passed.
            m_objetUI.printObjet(m_objet);
        }
        catch (ObjetException e)
        {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e);
            m_objetUI.displayError("Erreur lors de l'impression", e);
        }
    }

    /**
     * Permet de restituer une deo
     */
    void openRestitution()
    {
        try
        {
            // The owner shows the restitution dialog; only a return value of 1 leads to the
            // observation text being extended below.
            final int res = m_objetUI.openRestitution(m_objet);
            boolean bRestitution = res == 1;
            // The date is read after the dialog returns, so it reflects whatever the dialog stored
            // on the object.
            Date dRestitution = m_objet.getDateRestitution();

            // On reformate le message si l'on a une restitution
            if (m_objet.getDateRestitution() != null)
            {
                if (bRestitution)
                {
                    // The new text is the current observations, then a "---" line, then "Restitué
                    // à " with the restituant label, then " le " with the date; observations "Sac
                    // noir" give four lines, the first being "Sac noir".
                    StringBuffer sbObs = new StringBuffer();
                    // D'abord ce que l'on a
                    String sObs = m_txtObservation.getText();
                    if (sObs != null)
                    {
                        sbObs.append(sObs);
                    }
                    // On ajoute le restituant
                    try
                    {
                        // sObs is reused here: on success it holds the restituant label instead of
                        // the observation text.
                        sObs = m_objet.getTypeRestituantObjet().getLibelle();
                    }
                    catch (DataAccessException e)
                    {
                        m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du type de restituant", e);
                        m_objetUI.displayError("Erreur lors de la récupération du type de restituant", e);
                    }
                    catch (UnauthorizedOperationException e)
                    {
                        m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du type de restituant", e);
                        m_objetUI.displayError("Erreur lors de la récupération du type de restituant", e);
                    }

                    sbObs.append("\n---\nRestitué à ");
                    if (sObs != null)
                    {
                        sbObs.append(sObs);
                    }
                    // On ajoute la date de restitution
                    sbObs.append("\n le ");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEEE dd MMMMM yyyy");
                    sbObs.append(dateFormat.format(dRestitution));

                    // Only the widget is updated here; the text reaches the object on the next
                    // saveObjet.
                    m_txtObservation.setText(sbObs.toString());
                }
            }

            // Runs whatever the dialog returned, so the status icon and label follow any date the
            // dialog set.
            adjustRestitutionInfos();
        }
        catch (ObjetException e)
        {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de restitution", e);
            m_objetUI.displayError("Erreur lors de l'ouverture de la popup de restitution", e);
        }
    }

    /**
     * Ajuste les informations de restitution
     */
    void adjustRestitutionInfos()
    {
        // Both labels are cleared first, so no text from an earlier state remains whichever branch
        // runs below.
        m_lblState.setText("");
        m_lblRestitution.setText("");
        // With no object the method returns right after clearing the texts, leaving the icon
        // unchanged.
        if (m_objet == null)
        {
            // Pas d'objet
            return;
        }
        // Mise à jour de l'état de la restitution
        if (m_objet.getOID() != null)
        {
            // This branch runs only for an object with an OID; for an object without one the else
            // branch removes the icon and tooltip.
            Date dRestitution = m_objet.getDateRestitution();
            // Icone de restitution
            URL imgURL = null;
            // Resources resolve relative to this class's package; a missing image file gives a
            // null URL, handled when the icon is applied.
            if (dRestitution != null)
            {
                // La deo est restituée
                imgURL = SwingObjetEditMain.class.getResource("resources/ok48.png");
                m_lblState.setToolTipText("L'objet a été restitué");
                // On met à jour le la restitution
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEEE dd MMMMM yyyy");
                // Example: a restitution date with a restituant labelled X gives "Restitué le : ",
                // the full date, then " à X".
                String restitution = "Restitué le : " + dateFormat.format(dRestitution);
                // Est-ce que l'on a le type de restitution?
                try
                {
                    // If the restituant lookup fails, the error is shown but the text with only
                    // the date is still displayed.
                    TypeRestituantObjet restituant = m_objet.getTypeRestituantObjet();
                    if (restituant != null)
                    {
                        restitution += " à " + restituant.getLibelle();
                    }
                }
                catch (DataAccessException e)
                {
                    m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du type de restituant", e);
                    m_objetUI.displayError("Erreur lors de la récupération du type de restituant", e);
                }
                catch (UnauthorizedOperationException e)
                {
                    m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du type de restituant", e);
                    m_objetUI.displayError("Erreur lors de la récupération du type de restituant", e);
                }

                m_lblRestitution.setText(restitution);
            }
            else
            {
                // Pas de restitution
                imgURL = SwingObjetEditMain.class.getResource("resources/cancel48.png");
                m_lblState.setToolTipText("L'objet n'a pas été restitué");
            }
            // Application de l'icone
            if (imgURL != null)
            {
                // An ImageIcon is built only when the resource was found; otherwise the icon is
                // cleared.
                Icon icon = new ImageIcon(imgURL);
                m_lblState.setIcon(icon);
            }
            else
            {
                m_lblState.setIcon(null);
            }
        }
        else
        {
            // An object without an OID has no restitution state to show.
            m_lblState.setIcon(null);
            m_lblState.setToolTipText("");
        }
    }

    /**
     * Permet d'initialiser la liste des villes
     * 
     * @throws ObjetException
     */
    private void initList() throws ObjetException
    {
        // Récupération du module
        ModuleObjet objetMod = (ModuleObjet) m_objetUI.getModule();

        // Fills the city combo from the module, selects the city returned by objetMod.getVille(),
        // then links the street combo to it; the constructor relies on this before any other city
        // selection.
        try
        {
            // Initialisation de la liste des villes
            m_cbVille.setListItems(objetMod.getListVilles());
            // Puis sélection par défaut (dans tous les cas, on affiche les rues de la ville sélectionné)
            m_cbVille.setSelectedItem(objetMod.getVille());
            m_cbVille.registerListRues(m_cbRue);
        }
        catch (ObjetException e)
        {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e);
            quit("Erreur lors de l'affichage de la liste des villes.", e);
        }
        catch (DataAccessException e)
        {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e);
            quit("Erreur lors de l'affichage de la liste des villes.", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e);
            quit("Erreur lors de l'affichage de la liste des villes.", e);
        }
    }

    /**
     * Creates every widget and places it at fixed pixel coordinates in an AbsoluteLayout (x, y,
     * width, height, where -1 keeps the preferred size), so moving a widget means editing its
     * constraints by hand.
     */
    private void initComponents()
    {
        JLabel lblSaisie = new JLabel();
        JLabel lblLieuNomRue = new JLabel();
        
        m_rbTrouve = new JRadioButton();
        m_rbPerdu = new JRadioButton();
        JLabel jLabel6 = new JLabel();
        JLabel lblObservations = new JLabel();
        JLabel lblInventaire = new JLabel();
        JLabel lblDenomination = new JLabel();
        JLabel lblVille = new JLabel();
        
        m_lblState = new JLabel();
        LogipolLabel lblNumVoie = new LogipolLabel();
        m_txtNumVoie = new LogipolTextField();
        m_dateFaits = new LogipolDatePicker();
        m_cbVille = new LogipolVilleComboBox();
        m_cbRue = new LogipolComboBox();
        m_txtDenomination = new LogipolTextField();
        m_txtInventaire = new LogipolTextArea();
        m_txtObservation = new LogipolTextArea();
        m_tblIdentite = new LogipolTable();
        m_lblAgentRedacteur = new LogipolLabel();
        m_lblRestitution = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();

        // Not opaque, so the parent's background shows through the form.
        setOpaque(false);
        setLayout(new AbsoluteLayout());

        lblSaisie.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        lblSaisie.setForeground(SwingConstants.LOGIPOL_BLUE);
        lblSaisie.setText("Saisie de la fiche");
        add(lblSaisie, new AbsoluteConstraints(10, 5, 300, -1));

        lblLieuNomRue.setForeground(new Color(0, 0, 192));
        lblLieuNomRue.setText("Lieu (nom de la rue)");
        add(lblLieuNomRue, new AbsoluteConstraints(305, 65, -1, -1));

        m_rbTrouve.setForeground(new Color(0, 0, 192));
        // Trouvé starts selected; initData overrides it when an object is loaded.
        m_rbTrouve.setSelected(true);
        m_rbTrouve.setText("Trouvé");
        m_rbTrouve.setOpaque(false);
        add(m_rbTrouve, new AbsoluteConstraints(310, 40, -1, -1));

        m_rbPerdu.setForeground(new Color(0, 0, 192));
        m_rbPerdu.setText("Perdu");
        m_rbPerdu.setOpaque(false);
        add(m_rbPerdu, new AbsoluteConstraints(375, 40, -1, -1));

        jLabel6.setForeground(new Color(0, 0, 192));
        jLabel6.setText("Date des faits");
        add(jLabel6, new AbsoluteConstraints(445, 25, -1, -1));

        lblObservations.setForeground(new Color(0, 0, 192));
        lblObservations.setText("Observations");
        add(lblObservations, new AbsoluteConstraints(325, 265, -1, -1));

        lblInventaire.setForeground(new Color(0, 0, 192));
        lblInventaire.setText("Inventaire détaillé");
        add(lblInventaire, new AbsoluteConstraints(10, 105, -1, -1));

        lblDenomination.setForeground(new Color(0, 0, 192));
        lblDenomination.setText("Dénomination de l'objet");
        add(lblDenomination, new AbsoluteConstraints(10, 25, 115, -1));

        lblVille.setForeground(new Color(0, 0, 192));
        lblVille.setText("Ville");
        add(lblVille, new AbsoluteConstraints(10, 65, -1, -1));

        // Placeholder text, cleared by adjustRestitutionInfos during construction.
        m_lblState.setText("jLabel6");
        add(m_lblState, new AbsoluteConstraints(572, 4, 60, 60));

        lblNumVoie.setText("N°");
        add(lblNumVoie, new AbsoluteConstraints(240, 65, -1, -1));
        add(m_txtNumVoie, new AbsoluteConstraints(240, 80, 60, -1));
        add(m_dateFaits, new AbsoluteConstraints(445, 40, 114, -1));

        // The constraint below sets the width to 225, so only the preferred height of 20 from this
        // size takes effect.
        m_cbVille.setPreferredSize(new Dimension(29, 20));
        add(m_cbVille, new AbsoluteConstraints(10, 80, 225, -1));

        m_cbRue.setPreferredSize(new Dimension(29, 20));
        add(m_cbRue, new AbsoluteConstraints(305, 80, 310, -1));

        // Dénomination input is capped at 50 characters.
        m_txtDenomination.setMaxLength(50);
        add(m_txtDenomination, new AbsoluteConstraints(10, 40, 290, -1));
        add(m_txtInventaire, new AbsoluteConstraints(10, 120, 622, 140));
        add(m_txtObservation, new AbsoluteConstraints(325, 280, 308, 90));
        add(m_tblIdentite, new AbsoluteConstraints(10, 280, 300, 90));

        m_lblAgentRedacteur.setText("Enregistré par :");
        add(m_lblAgentRedacteur, new AbsoluteConstraints(10, 385, -1, -1));

        m_lblRestitution.setText("Restitué :");
        add(m_lblRestitution, new AbsoluteConstraints(10, 370, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 365, -1));
    }

    /**
     * Retourne vrai si les informations sont significatives
     * 
     * @return
     */
    private boolean isFormValid()
    {
        // Rejections are collected under the heading "Veuillez indiquer :" so the user sees every
        // missing item at once; only the dénomination, the street number and the street are
        // required, and date, inventory and observations may be empty.
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
        // Contrôles lieu
        if (m_txtDenomination.getText().length() == 0)
            result.reject("La dénomination de l'objet");
        if (m_txtNumVoie.getText().length() == 0)
            result.reject("un numéro pour l'adresse");
        if (m_cbRue.getSelectedItem() == null)
            result.reject("une rue");

        // A rejected form shows the validation pane titled with the product name and returns false
        // without saving anything.
        if (result.hasRejections())
        {
            // L'utilisateur doit corriger ses fautes
            ValidationResultPane.showValidationResult(this, m_objetUI.getProduct().getName(), result);
            return false;
        }
        return true;
    }

    /**
     * Sauvegarde de l'objet
     */
    Objet saveObjet() throws ObjetException
    {
        // An invalid form returns null without touching the module; close() treats null as not
        // saved and keeps the form open.
        if (isFormValid())
        {
            ModuleObjet objetMod = (ModuleObjet) m_objetUI.getModule();

            Date dateFait = m_dateFaits.getDate();
            // Only the street is passed to the module; the selected city is not sent separately.
            Rue rue = (Rue) m_cbRue.getSelectedItem();
            // A form opened without an object saves a new one.
            if (m_objet == null)
                m_objet = objetMod.createObjet();
            // Sauvegarde de la déclaration
            objetMod.updateObjet(m_objet, dateFait, m_txtDenomination.getText(), m_txtInventaire.getText(), m_txtObservation
                    .getText(), m_rbTrouve.isSelected(), m_txtNumVoie.getText(), rue);

            // On présente à l'écran le N° d'identifiant de l'objet
            StringBuffer infoMsg = new StringBuffer("Déclaration sauvegardée sous le n° ");
            infoMsg.append(m_objet.getIdentifiant());
            // Présentation à l'utilisateur du message
            JOptionPane.showMessageDialog(this, infoMsg.toString(), m_objetUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);

            // restitution
            adjustRestitutionInfos();

            // On retourne l'objet
            return m_objet;
        }
        return null;
    }

    /**
     * Rafraichissement de la liste des identités
     * 
     * @param ident
     *            Identité qui sera sélectionnée à la fin du rafraichissement
     * @throws ObjetException
     */
    public void refreshIdentite(ObjetIdentite ident) throws ObjetException
    {
        // Nothing happens before the object exists; otherwise the table model is reloaded from the
        // object's identity list and ident, if given, is selected again after the reload.
        if (m_objet != null)
        {
            try
            {
                List<ObjetIdentite> identites = m_objet.getListIdentite();
                ((ObjetIdentiteTableModel) m_tblIdentite.getModel()).chargeList(identites);
                // On sélectionne l'élément
                if (ident != null)
                {
                    m_tblIdentite.selectObject(ident);
                }
            }
            catch (DataAccessException e)
            {
                // Both exception types become ObjetException through quit and propagate to the
                // caller.
                m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation des identités", e);
                quit("Erreur lors de l'initialisation des identités", e);
            }
            catch (UnauthorizedOperationException e)
            {
                m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation des identités", e);
                quit("Erreur lors de l'initialisation des identités", e);
            }
        }
    }

    /**
     * Permet de fermer l'objet
     */
    public boolean close()
    {
        // ret starts true, so an unmodified form closes without any prompt.
        boolean ret = true;
        // Vérification des modifications (et sauvegarde si nécessaires)
        if (m_modifyChecker.hasChanged())
        {
            // YES and NO allow closing; CANCEL or dismissing the dialog do not. OK_OPTION and
            // YES_OPTION share the same value in JOptionPane, so the first test covers the Oui
            // answer.
            final int res = JOptionPane.showConfirmDialog(this,
                    "Des modifications ont été effectuées. Voulez-vous les enregistrer ?", m_objetUI.getProduct()
                            .getName(), JOptionPane.YES_NO_CANCEL_OPTION);
            // La fermeture est annulée si l'utilisateur ne répond ni oui ni non
            ret = res == JOptionPane.OK_OPTION || res == JOptionPane.NO_OPTION;

            if (res == JOptionPane.YES_OPTION)
            {
                try
                {
                    // An incomplete form is not saved and stays open.
                    ret = saveObjet() != null;
                }
                catch (ObjetException e)
                {
                    m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement de la fiche", e);
                    m_objetUI.displayError("Erreur lors de l'enregistrement de la fiche", e);
                }
            }
        }

        // On commande la fermeture des panneaux
        if (ret)
            m_objetUI.closePanels();
        // true means the panels were closed. false means the user cancelled or the save was
        // refused, and the form stays open.
        return ret;
    }

    /**
     * Provoque la remise à zero de l'état de modification
     */
    private void resetChange()
    {
        // The reset is queued on the event dispatch thread so it runs after the events already
        // posted while the form was being filled, making those values the unchanged starting
        // point.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_modifyChecker.reset();
            }
        });
    }

    /**
     * Notification de modification des information de restitution
     */
    public void notifyChange()
    {
    }

}
