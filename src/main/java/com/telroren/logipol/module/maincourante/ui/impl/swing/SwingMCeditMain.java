/*
 * Swing form panel that shows one main courante entry for creation or editing. It copies the
 * entry's fields into the widgets and writes them back to the Mc object before the module saves
 * it, closes it through clotureMainCourante, or it is simply closed. Construction runs in a fixed
 * order: widgets are built, the register is chosen, the combo lists are filled, then the entry is
 * loaded and the ModifyChecker is reset so that loading does not count as an edit. The chosen
 * register (registreEnCours) is shared state: its type decides whether the identity, follow-up and
 * intervenant areas show, and it is passed to the module when the nature list is fetched. Dialogs
 * for identities, follow-ups, intervenants and the PV transfer are delegated to the
 * SwingMainCouranteUI owner, after which this panel reloads the matching table or tree; when built
 * from a Cursor, the previous and next buttons close the current entry and ask the owner to
 * display the neighbouring one.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolOptionPane;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.IntervenantTreeCellRenderer;
import com.telroren.logipol.component.swing.renderer.IntervenantTreeModel;
import com.telroren.logipol.component.swing.renderer.McIdentiteTableModel;
import com.telroren.logipol.component.swing.renderer.McSuiteComplTableModel;
import com.telroren.logipol.component.swing.renderer.RueCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.CallbackEvent;
import com.telroren.logipol.core.util.Cursor;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.IntervenantMc;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.McIdentite;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.SuiteMainCourante;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The panel is also the ChangeListener of its own ModifyChecker (see stateChanged). dispose
 * releases the checker and the city combo, so the owner has to call dispose when the panel is
 * discarded.
 */
public class SwingMCeditMain  extends JPanel
       implements IDisposable, ChangeListener
{
	private static final long serialVersionUID = -3916775866274865275L;
    /**
     * User parameter key under which the id of the last register picked in the combo is stored;
     * initRegistres reads it back, with the fallback "_DEFAULT_MC_", to preselect the register of
     * a new entry.
     */
    private static final String REGISTRE_PARAMETER_USER_KEY = "mc.registreEnCours";
    /**
     * Number of hours added to the creation date to get the editing deadline in initMC and
     * updateMainCourante. With 0 the deadline equals the creation instant, so Calendar.before
     * gives false for any creation time already past.
     */
    private int MAX_EDIT_MC_TIME = 0;


    /**
     * Makes Police and Gendarmerie mutually exclusive. plainteStateChanged and clear take both
     * boxes out of it for a moment, because a ButtonGroup refuses a request to deselect its
     * selected button.
     */
    private ButtonGroup m_btPoliceGendarmerieGroup;
    /**
     * Owner that supplies the module, logger, user parameters, frame, side panel and the dialogs
     * this panel opens.
     */
    SwingMainCouranteUI m_mcUI;
    /**
     * Tracks edits on the widgets registered in addModifyChecks. It is reset after each load and
     * each successful save, while the refresh methods and dialog actions mark it changed
     * explicitly with change().
     */
    ModifyChecker m_modifChecker;

    /**
     * Emptied by clear; the identity table itself is filled from m_mc in refreshIdentite.
     */
    private List m_lstIdentite = new ArrayList();
    /**
     * Entry being edited. It is non-null once the constructor finishes, because the constructor
     * throws when no entry is given and none can be loaded from the cursor.
     */
    private Mc m_mc;
    /**
     * True until the first successful save or validation. It selects the register handling in
     * initRegistres, the rights check in updateStatus, the journal code used and the branch taken
     * in closeMC.
     */
    protected boolean m_isNew;
	/**
	 * Register of the entry: chosen among the agent's registers for a new entry, or taken from
	 * m_mc otherwise. updateRegistreEnCours dereferences it, so it must be set before initMC runs.
	 */
	private RegistreMc registreEnCours;

    /**
     * Edits a given entry without a cursor, so the constructor removes the previous and next
     * navigation panels.
     */
    public SwingMCeditMain(SwingMainCouranteUI mcUI, Mc mc, boolean newMc) throws MainCouranteException
    {
    	this(mcUI, null, mc, newMc);  
    }
    
    /**
     * Opens the entry under the cursor, or the next one when the cursor has no current item, as an
     * existing entry; navigation is wired when the cursor is not empty.
     */
    public SwingMCeditMain(SwingMainCouranteUI mcUI, Cursor cursor) throws MainCouranteException
    {
    	this(mcUI, cursor, null, false);  
    }

    /** When no main courante is given, the current one of the cursor is loaded.
     * @throws MainCouranteException */
    SwingMCeditMain(SwingMainCouranteUI mcUI, final Cursor lineCursor, Mc mc, boolean newMc) throws MainCouranteException
    {
        // The owner and entry are stored first, because the init methods called below read m_mcUI,
        // m_mc and m_isNew.
        m_mcUI = mcUI;
        m_mc = mc;
        m_isNew = newMc;
        ModuleMainCourante module = (ModuleMainCourante) m_mcUI.getModule();
        // The checker is created and this panel subscribed before addModifyChecks registers any
        // widget.
        m_modifChecker = new ModifyChecker();  
        m_modifChecker.addChangeListener(this);
        // Builds every widget; all later steps of the constructor dereference them.
        initComponents();
        // Date validity is checked instead in isFormValid through isDateInputValid, when the user
        // saves or validates.
        m_dateFaits.setCheckInputOnFocusLost(false);

    	// With no entry given, the cursor supplies one: its current OID, or the next one when it
    	// has no current item, loaded through the module. mcOID stays null when the cursor has
    	// neither, and whatever loadMc returns is checked for null just below.
    	if (m_mc==null) {
    		if (lineCursor!=null) {
    			McOID mcOID = null;
    			if (lineCursor.hasCurrent())
    				mcOID = (McOID) lineCursor.getCurrent();
        		else if (lineCursor.hasNext())
        			mcOID = (McOID) lineCursor.next();
    			mc = module.loadMc(mcOID);
    		}
    		if (mc==null)
    			throw new MainCouranteException("Aucune main courante à afficher");
    		m_mc = mc;
    	}

        // initRegistres comes before initLists because initNatureFaits passes registreEnCours to
        // the module. For a new entry it may also show a dialog, close the panels and throw when
        // the agent has no register.
        initRegistres();
        initLists();
    	
        // Replaces the renderer that initComponents installed on the tree.
        m_treeInterv.setCellRenderer(new InternalTreeCellRenderer());
        // Any click on the tree, not only a double-click, opens the intervenant dialog through
        // openIntervenants.
        m_treeInterv.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                openIntervenants();
            }
        });

        m_btPoliceGendarmerieGroup = new ButtonGroup();
        m_btPoliceGendarmerieGroup.add(m_ckGendarmerie);
        m_btPoliceGendarmerieGroup.add(m_ckPolice);

        // Registration happens before the entry is loaded, so the resets at the end of initMC and
        // below clear whatever loading changed.
        addModifyChecks();

        // A double-click opens the clicked identity, or adds a new one when no row is returned
        // (onIdentiteMouseClicked).
        m_tblIdentite.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                onIdentiteMouseClicked(e);
            }
        });
        // The models are installed before initMC, because refreshIdentite, refreshSuiteCompl and
        // the click handlers cast the table models to these two classes.
        m_tblIdentite.setModel(new McIdentiteTableModel());

        m_tblSuiteMc.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                onSuiteMcMouseClicked(e);
            }
        });
        m_tblSuiteMc.setModel(new McSuiteComplTableModel());

        

        // Fills the widgets from the entry, applies the edit-deadline lockout and resets the
        // checker.
        initMC(mc);

        // Runs after initMC, so for the fields both methods touch, the final enabled state is the
        // one set from canSave.
        updateStatus(m_isNew);
        

        // Reset again after all loading steps, so hasChanged starts false for the displayed entry.
        m_modifChecker.reset();

        // Enabled after loading for new and existing entries alike; stateChanged disables it on
        // the first tracked edit, so the register can only be switched before the form is changed.
        m_cbRegistre.setEnabled(true);

        
        
        // Navigation is wired only for a non-empty cursor; otherwise both arrow panels are
        // detached in the else branch.
        if ((lineCursor!=null) && (!lineCursor.isEmpty())) {
	        m_navNext.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent ae)
	            {
					// closeMC(false) saves or discards pending edits and closes the panels without
					// opening a blank creation form. The cursor moves only when it returns true,
					// and the owner then displays the entry now under the cursor.
					if (closeMC(false)) {
		                if (lineCursor.hasNext())
		                	try {
		                		lineCursor.next();
		                		m_mcUI.displayEditMainCourante(lineCursor);
		                	} catch (MainCouranteException e) {
                                        m_mcUI.getLogger().log(Level.SEVERE,"Erreur pendant la navigation",e);

                                        m_mcUI.displayError("Erreur pendant la navigation", e);
		                	}
					}
				}
	        });
	        // The enabled state is read once here from the cursor position at construction time.
	        m_navNext.setEnabled(lineCursor.hasNext());

	        m_navPrev.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent ae)
	            {
					if (closeMC(false)) {
		                if (lineCursor.hasPrevious())
		                	try {
		                		lineCursor.previous();
		                		m_mcUI.displayEditMainCourante(lineCursor);
		                	} catch (MainCouranteException e) {
                                        m_mcUI.getLogger().log(Level.SEVERE,"Erreur pendant la navigation",e);

                                        m_mcUI.displayError("Erreur pendant la navigation", e);
		                	}
					}
				}
	        });
            // Same rule for the previous button: it is usable only when the cursor reports a
            // previous item.
            m_navPrev.setEnabled(lineCursor.hasPrevious());
        } else {
			// Without a usable cursor, the arrow holders are removed from m_titlePanel, leaving
			// only the title label in it.
			m_navPanelNext.getParent().remove(m_navPanelNext);
			m_navPanelPrev.getParent().remove(m_navPanelPrev);
		}
    }

    /**
     * The owner's module must be a ModuleMainCourante, or the cast fails.
     */
    ModuleMainCourante getModule()
    {
        return (ModuleMainCourante) m_mcUI.getModule();
    }

    /**
     * With validation mode off, the validation label is blank. With it on, a null closing date
     * means not validated; otherwise the label shows the closing date in the locale's short date
     * format.
     */
    void updateStatus(boolean newMC)
    {
        ModuleMainCourante module = getModule();

        if (!module.hasMcValidationMode()) {
            m_lblValidation.setText("");
            m_lblValidation.setIcon(null);
        } else {
            Date dateCloture = m_mc.getDateCloture();
            if (dateCloture == null) {
                m_lblValidation.setText("Main courante non-validée");
                m_lblValidation.setIcon(McTableModel.getIconNoValidation());
            } else {
                DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
                m_lblValidation.setText("Main courante validée, le " + format.format(dateCloture));
                m_lblValidation.setIcon(McTableModel.getIconValidation());
            }
        }

        // A new entry is always editable; an existing one only if the module grants modification
        // rights on it. Observations, plaint and procedure widgets are not touched here, so their
        // state is left as it was.
        boolean canSave = newMC || module.hasMcModificationRights(m_mc);
        m_addIdentite.setEnabled(canSave);
        m_removeIdentite.setEnabled(canSave);
        m_cbOrigine.setEnabled(canSave);

        m_cbNatureFaits.setEnabled(canSave);
        m_spHeureFaits.setEnabled(canSave);
        m_dateFaits.setEnabled(canSave);
        m_cbVille.setEnabled(canSave);
        m_cbNomRue.setEnabled(canSave);
        m_txtNumVoie.setEnabled(canSave);
        m_txtNumVoie.setEditable(canSave);
        m_txtExposeFaits.setEditable(canSave);
        m_txtExposeFaits.setEnabled(canSave);
        m_treeInterv.setEnabled(canSave);
    }
    
    /**
     * Combines the day from m_dateFaits with the time from the time picker into one Date, as
     * updateMainCourante also does; the time picker value must be a Date or the cast fails.
     */
    Date getDateFaits() {
		Date heure = (Date) m_spHeureFaits.getValue();
    	
        return UtilToolkit.combine(m_dateFaits.getDate(), heure); 
    }

    /**
     * Releases the checker, then the city combo that initLists linked to the street combo.
     */
    public void dispose()
    {
        m_modifChecker.dispose();
        m_cbVille.dispose();
    }

    /**
     * Only these widgets count as edits for hasChanged; the intervenant tree and the identity and
     * follow-up tables are tracked instead by explicit m_modifChecker.change() calls.
     */
    private void addModifyChecks()
    {
        m_modifChecker.register(m_txtNumVoie);
        m_modifChecker.register(m_txtRefProcedure);
        m_modifChecker.register(m_txtExposeFaits);
        m_modifChecker.register(m_txtObservations);
        m_modifChecker.register(m_cbNatureFaits);
        m_modifChecker.register(m_cbNomRue);
        m_modifChecker.register(m_cbOrigine);
        m_modifChecker.register(m_cbVille);
        m_modifChecker.register(m_ckGendarmerie);
        m_modifChecker.register(m_ckPlainte);
        m_modifChecker.register(m_ckPolice);
        m_modifChecker.register(m_ckProcedure);
        m_modifChecker.register(m_spHeureFaits);
        m_modifChecker.register(m_dateFaits);
    }
    
    /**
     * Copies every stored field of mc into the widgets; a null mc leaves the form as built and
     * only applies the register layout. Any data access or authorization failure is wrapped in a
     * MainCouranteException, which aborts construction.
     */
    private void initMC(Mc mc) throws MainCouranteException
    {
        if (mc != null) {
            /*
             *  Description
             */
            m_txtExposeFaits.setText(mc.getExposeFait());
            m_txtNumVoie.setText(mc.getNumVoie());
            m_txtObservations.setText(mc.getObservations());
            try {
                Agent agent = mc.getAgent();
                // The saving agent is shown as last name then first name; getAgent must return an
                // agent here, or the call fails.
                m_lblAgentSave.setText(agent.getNom() + " " + agent.getPrenom());
            } catch (DataAccessException e) {
                throw new MainCouranteException("Erreur lors de la récupération de l'agent ayant saisie.", e);
			} catch (UnauthorizedOperationException e) {
                throw new MainCouranteException("Erreur lors de la récupération de l'agent ayant saisie.", e);
			}

            /*
             * Plainte
             */
            if (mc.isPlainteGendarmerie() || mc.isPlaintePolice()) {
                // Ticking Plainte fires plainteStateChanged, which selects Police, so the two
                // lines below restore the stored flags. If both flags are true, the ButtonGroup
                // keeps only the last one set, Police.
                m_ckPlainte.setSelected(true);
                m_ckGendarmerie.setSelected(mc.isPlainteGendarmerie());
                m_ckPolice.setSelected(mc.isPlaintePolice());
            }

            /*
             * Procédure
             */
            if (mc.getReferenceProcedure() != null && !mc.getReferenceProcedure().equals("")) {
                // A procedure reference counts only when it is non-null and non-empty; ticking the
                // box enables the reference field through procedureStateChanged.
                m_ckProcedure.setSelected(true);
                m_txtRefProcedure.setText(mc.getReferenceProcedure());
            }

            /*
             * Date des faits
             */
            Date dateFaits = mc.getDateFait();
            // A missing fact date is replaced by the current time in both pickers, so saving such
            // an entry unchanged stores the moment the form was opened.
            if (dateFaits == null)
                dateFaits = new Date();
            m_dateFaits.setDate(dateFaits);
            m_spHeureFaits.setValue(dateFaits);

            /*
             * Nature des faits
             */
            try {
                NatureFaits natureFaits = mc.getNatureFaits();
                m_cbNatureFaits.setSelectedItem(natureFaits);
            } catch (DataAccessException e) {
                throw new MainCouranteException("Erreur lors de la récupération de la nature de fait.", e);
			} catch (UnauthorizedOperationException e) {
                throw new MainCouranteException("Erreur lors de la récupération de la nature de fait.", e);
			}

            /*
             * Rue
             */
            try {
                // The city is set first, then the street; initLists linked the street combo to the
                // city combo through registerListRues.
                if (mc.getRue() != null) {
                    m_cbVille.setSelectedItem(mc.getRue().getVille());
                    m_cbNomRue.setSelectedItem(mc.getRue());
                } else {
                    // With no street stored, only the street selection is cleared; the city keeps
                    // what initLists chose, which is the single city when exactly one exists.
                    m_cbNomRue.setSelectedItem(null);
                }
            } catch (DataAccessException e) {
                throw new MainCouranteException("Erreur lors de la récupération de la rue.", e);
			} catch (UnauthorizedOperationException e) {
                throw new MainCouranteException("Erreur lors de la récupération de la rue.", e);
			}

            /*
             * Origine
             */
            try {
                OrigineMainCourante origine = mc.getOrigineMainCourante();
                // A null origin keeps the default origin that initLists preselected.
                if (origine != null) {
                    m_cbOrigine.setSelectedItem(origine);
                }
            } catch (UnauthorizedOperationException e) {
                throw new MainCouranteException("Erreur lors de la récupération de l'origine de la main courante", e);
			} catch (DataAccessException e) {
                throw new MainCouranteException("Erreur lors de la récupération de l'origine de la main courante", e);
			}

            /*
             * Liste des identités
             */
            refreshIdentite();

            /*
             * Suites complémentaires
             */
            refreshSuiteCompl();

            /*
             * intervenants 
             */
            refreshIntervenants();
            
            /*
             * deadline d'édition
             */
            Date dateCreation = m_mc.getHoroDateCreation();
            // Editing deadline is the creation time plus MAX_EDIT_MC_TIME hours; before it the
            // fact, place, origin and exposé widgets are enabled, after it they are disabled.
            // Example with 0 hours and a creation time one minute ago: the deadline is one minute
            // ago, now.before gives false, so these widgets are locked. Entries without a creation
            // date skip this step.
            if (dateCreation != null) {
                Calendar now = Calendar.getInstance();
                Calendar deadlineCal = Calendar.getInstance();
                deadlineCal.setTime(dateCreation);
                deadlineCal.add(Calendar.HOUR,MAX_EDIT_MC_TIME);
                boolean editable = now.before(deadlineCal);
                m_dateFaits.setEnabled(editable);
                m_spHeureFaits.setEnabled(editable);
                m_cbOrigine.setEnabled(editable);
                m_cbNatureFaits.setEnabled(editable);
                m_cbVille.setEnabled(editable);
                m_txtNumVoie.setEditable(editable);
                m_txtNumVoie.setEnabled(editable);
                m_cbNomRue.setEnabled(editable);
                m_txtExposeFaits.setEditable(editable);
                m_txtExposeFaits.setEnabled(editable);
            }
        }

        // Runs for a null mc too, so registreEnCours must already be set; it also passes the
        // register type to the side panel.
        updateRegistreEnCours();

        // Reset after filling, so the programmatic setText and setSelected calls above do not
        // count as user edits.
        m_modifChecker.reset();
    }

    /*
     * Initialisation des combobox 
     */
    protected void initLists() throws MainCouranteException
    {
        // Fills the city, nature and origin combos; a failure fetching cities becomes a
        // MainCouranteException.
        ModuleMainCourante module = (ModuleMainCourante) m_mcUI.getModule();
        /*
         * Ville
         */
        try {
            List citys = module.getListVilles();
            m_cbVille.setListItems(citys);
            // Links the street combo to the city combo; dispose releases m_cbVille afterwards.
            m_cbVille.registerListRues(m_cbNomRue);
            // With exactly one city it is preselected; with zero or several the selection is left
            // empty, and isFormValid then rejects a form saved without a city.
            if (citys.size() == 1) {
                m_cbVille.setSelectedItem(citys.get(0));
            } else {
                m_cbVille.setSelectedItem(null);
            }
        } catch (DataAccessException e) {
            throw new MainCouranteException("Erreur lors de l'affichage de la liste des villes.", e);
        } catch (UnauthorizedOperationException e) {
            throw new MainCouranteException("Erreur lors de l'affichage de la liste des villes.", e);
		}

        /*
         * Nature des faits
         */
        initNatureFaits();

        /*
         * Origines
         */
        List listOrigines = module.getListOrigines();
        // The same label provider sorts the origins and renders them, so the drop-down order
        // follows the libellé text.
        LabelProviderAdapter origLabelProvider = new LabelProviderAdapter() {
            public String getLabel(Object element)
            {
                return ((OrigineMainCourante) element).getLibelle();
            }
        };

        SwingUtil.sort(listOrigines, origLabelProvider);
        m_cbOrigine.setListItems(listOrigines);
        m_cbOrigine.setLabelProvider(origLabelProvider, true);
        // Preselects the first origin flagged as default in sorted order, otherwise the first
        // sorted origin; with an empty list nothing is selected. Example: sorted [A, B default, C
        // default] selects B.
        boolean done = false;
        for (int i = 0; i < listOrigines.size(); i++) {
            OrigineMainCourante origMc = (OrigineMainCourante) listOrigines.get(i);
            if (origMc.isDefault()) {
                m_cbOrigine.setSelectedItem(origMc);
                done = true;
                break;
            }
        }
        if (!done && listOrigines.size() > 0) {
            m_cbOrigine.setSelectedItem(listOrigines.get(0));
        }
    }

	/**
	 * Rebuilds the nature model from the module's list for the current register and clears the
	 * selection. It runs at construction and on every register change, so a change of register
	 * drops any chosen nature. A null element renders as an empty label.
	 */
	private void initNatureFaits() throws MainCouranteException {
        ModuleMainCourante module = (ModuleMainCourante) m_mcUI.getModule();
        List natFaits = module.getListNatFaits(registreEnCours);
        DefaultComboBoxModel model = new DefaultComboBoxModel(natFaits.toArray());
		m_cbNatureFaits.setModel(model);
        m_cbNatureFaits.setLabelProvider(new LabelProviderAdapter() {
                public String getLabel(Object element)
                {
                    NatureFaits nature = (NatureFaits) element;
                    return nature == null ? "" : nature.getLibelle();
                }
            }, true);
        m_cbNatureFaits.setSelectedItem(null);
	}

    /**
     * For a new entry, lists only the registers whose testAgent accepts the current agent and
     * preselects the one whose id matches the stored user parameter. For an existing entry, lists
     * only the entry's own register and disables the combo.
     */
    private void initRegistres()
        throws MainCouranteException
    {

        ModuleMainCourante module = (ModuleMainCourante) m_mcUI.getModule();
        LabelProviderAdapter registreLabelProvider = new LabelProviderAdapter() {
            public String getLabel(Object element)
            {
            	RegistreMc registre = (RegistreMc) element;
				return registre.getLibelle();
            }
        };
		
        if (m_isNew) {
            List registres = module.getRegistresMc();
            // Falls back to the literal "_DEFAULT_MC_" when the user has no stored value; a
            // register is then preselected only if its id equals the returned string.
            String registreIdUsr = m_mcUI.getParametreUser(REGISTRE_PARAMETER_USER_KEY,"_DEFAULT_MC_");
            try {
                List userRegistres = new ArrayList();
                // Each register is tested against the current agent, and the stored id is looked
                // for only among the accepted ones.
                for (int i = 0; i < registres.size(); i++) {
                	RegistreMc registre = (RegistreMc) registres.get(i);
                    if (registre.testAgent(module.getCurrentAgent())) {
                        userRegistres.add(registre);
                        RegistreMcOID registreOID = (RegistreMcOID) registre.getOID();
                        if (registreIdUsr.equals(registreOID.getIdRegistreMc()))
                            registreEnCours = registre;
                    }
                }
                // The combo gets the filtered list and the register label provider only when at
                // least one register is allowed.
                if (userRegistres.size() != 0) {
                    m_cbRegistre.setListItems(userRegistres);
                    m_cbRegistre.setLabelProvider(registreLabelProvider, true);
                } else {

                    // With no register allowed, the panels are closed and the construction stops
                    // with a MainCouranteException.
                    JOptionPane.showMessageDialog(this,"<html>L'agent n'a accès à aucun Registre de Main Courantes.<br>Vous devez donner accès à l'agent à un registre dans le module<br>d'administration : menu Accès réseau/Configuration/Main courantes.<html>");
                    m_mcUI.closePanels();
                    throw new MainCouranteException("L'agent n'a accès à aucun Registre de Main Courantes.");
                }
                // When no allowed register matched the stored id, the combo's current selection is
                // taken; when one matched, it is pushed into the combo so both agree.
                if (registreEnCours == null) {
                    registreEnCours = (RegistreMc) m_cbRegistre.getSelectedItem();
                } else {
                    m_cbRegistre.setSelectedItem(registreEnCours);
                }
                // Applies the layout for the chosen register before initLists and initMC run.
                updateRegistreEnCours();
            } catch (DataAccessException e) {
                // Fetch failures are logged and shown but not rethrown, so construction goes on.
                m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération des registres.",e);

                m_mcUI.displayError("Erreur lors de la récupération des registres.", e);
            } catch (UnauthorizedOperationException e) {
                m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération des registres.",e);

                m_mcUI.displayError("Erreur lors de la récupération des registres.", e);
			}
	    } else {
    		// An existing entry keeps its own register: the combo lists that single item and is
    		// disabled just after.
    		try {
				registreEnCours = m_mc.getRegistreMc();
		        List lstRegistreMc = new ArrayList();
		        lstRegistreMc.add(registreEnCours);
		        m_cbRegistre.setListItems(lstRegistreMc);
                m_cbRegistre.setLabelProvider(registreLabelProvider, true);
			} catch (DataAccessException e) {
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			}
            m_cbRegistre.setEnabled(false);                    
    	}
    }

	/**
	 * Register type 1L shows the identity table and buttons, the follow-up table and the
	 * intervenant tree; any other type hides them and widens the remaining fields into the freed
	 * space. The type is also passed to the side panel, which must be a SwingMCeditSide.
	 */
	private void updateRegistreEnCours() {
		boolean enableIdentites = registreEnCours.getTypeMc() == 1L;
        m_addIdentite.setVisible(enableIdentites);
        m_removeIdentite.setVisible(enableIdentites);
        m_tblIdentite.setVisible(enableIdentites);
        m_lblIdentite.setVisible(enableIdentites);
        m_tblSuiteMc.setVisible(enableIdentites);
        m_lblSuite.setVisible(enableIdentites);
        m_pInterv.setVisible(enableIdentites);
        
        ((SwingMCeditSide)m_mcUI.getSidePanel()).setRegistreMc(registreEnCours.getTypeMc());
        
        // Components are removed and added again because AbsoluteLayout keeps the constraints
        // given when a component is added; a size of -1 keeps the preferred size for that
        // dimension.
        int x = 5;
        int y = 165;
        int w = 334;
        int h = 96;
        // Exposé box: 334 x 96 at (5,165) with identities, or 210 high without, reaching into the
        // area of the hidden tables, which start at y=286.
        if (!enableIdentites)
        	h = 210; 
        remove(m_txtExposeFaits);
        add(m_txtExposeFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(x,y ,w ,h));

        x = 5;
        y = 80;
        w = 460;
        h = -1;
        // Nature combo widens from 460 to 625 when the intervenant pane is hidden: 5 + 625 = 630,
        // where that pane (475 + 155) ended.
        if (!enableIdentites)
        	w = 625; 
        remove(m_cbNatureFaits);
        add(m_cbNatureFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(x,y, w,h));
        x = 180;
        y = 40;
        w = 285;
        h = -1;
        // Origin combo widens from 285 to 450, so it also ends at x = 180 + 450 = 630.
        if (!enableIdentites)
        	w = 450; 
        remove(m_cbOrigine);
        
        add(m_cbOrigine, new org.netbeans.lib.awtextra.AbsoluteConstraints(x,y, w,h));
        
	}

    /**
     * Rebuilds the intervenant tree. An agent with a crew goes under one node per crew, kept in
     * equipageNodes by EquipageOID so repeated crews share a node; an agent without crew hangs
     * directly under the root. Example: A (crew E1), B (none), C (E1) gives root with E1 holding A
     * and C, then B, E1 first because it was created when A was read.
     */
    public void refreshIntervenants() throws MainCouranteException
    {
        if (m_mc != null) {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("Intervenants");
            m_treeInterv.setRootVisible(true);
            Map equipageNodes = new HashMap();
            try {
                for (int i = 0; i < m_mc.getIntervenantCount(); i++) {
                    IntervenantMc interv = m_mc.getIntervenant(i);
                    Agent agent = interv.getAgent();
                    DefaultMutableTreeNode agentNode = new DefaultMutableTreeNode(agent);

                    DefaultMutableTreeNode parent = root;
                    EquipageOID equipageOid = interv.getEquipageOID();
                    if (equipageOid != null) {
                        parent = (DefaultMutableTreeNode) equipageNodes.get(equipageOid);
                        if (parent == null) {
                            Equipage equipage = interv.getEquipage();
                            DefaultMutableTreeNode equipageNode = new DefaultMutableTreeNode(equipage);
                            equipageNodes.put(equipageOid, equipageNode);
                            root.add(equipageNode);
                            parent = equipageNode;
                        }
                    }
                    parent.add(agentNode);
                }
                m_treeInterv.setModel(new DefaultTreeModel(root));
            } catch (DataAccessException e) {
                throw new MainCouranteException("Erreur lors de la récupération des intervenants.", e);
            } catch (UnauthorizedOperationException e) {
                throw new MainCouranteException("Erreur lors de la récupération des intervenants.", e);
			}
        }
        // Marks the form changed even when m_mc is null; during construction the later resets
        // clear this.
        m_modifChecker.change();
    }

    /**
     * Marks the form as changed from outside the registered widgets, which also reaches
     * stateChanged through the checker's listeners.
     */
    void notifyChange()
    {
        m_modifChecker.change();
    }

    /**
     * Reloads the identity table from m_mc and marks the form changed, so hasChanged reports true
     * after identities were edited in their dialog.
     */
    public void refreshIdentite() throws MainCouranteException
    {
        if (m_mc != null) {
            try {
                List lstIden = m_mc.getListIdentite();
                ((McIdentiteTableModel) m_tblIdentite.getModel()).chargeList(lstIden);
                m_modifChecker.change();
            } catch (DataAccessException e) {
                throw new MainCouranteException("Erreur lors de l'affichage de la liste des identités.", e);
            } catch (UnauthorizedOperationException e) {
                throw new MainCouranteException("Erreur lors de l'affichage de la liste des identités.", e);
			}
        }
    }

    /**
     * Same pattern as refreshIdentite for the follow-up table, whose model must be the
     * McSuiteComplTableModel installed in the constructor.
     */
    public void refreshSuiteCompl() throws MainCouranteException
    {
        if (m_mc != null) {
            try {
                List lst = m_mc.getListSuiteMainCourante();
                ((McSuiteComplTableModel) m_tblSuiteMc.getModel()).chargeList(lst);
                m_modifChecker.change();
            } catch (DataAccessException e) {
                throw new MainCouranteException("Erreur lors de l'affichage de la liste des suites complémentaires.", e);
            } catch (UnauthorizedOperationException e) {
                throw new MainCouranteException("Erreur lors de l'affichage de la liste des suites complémentaires.", e);
			}
        }
    }

    /**
     * Builder-generated layout on a fixed absolute grid. Several widgets start disabled (street,
     * city, origin, street number, Police, Gendarmerie, reference) and are enabled later by
     * updateStatus, plainteStateChanged or procedureStateChanged. The tree gets a renderer and
     * model here; the constructor replaces the renderer and refreshIntervenants replaces the
     * model.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_titlePanel = new JPanel();
        m_navPanelNext = new JPanel();
        m_navNext = new JButton();
        JLabel m_titleLabel = new JLabel();
        m_navPanelPrev = new JPanel();
        m_navPrev = new JButton();
        JLabel m_lblNature = new JLabel();
        JLabel m_lblDate = new JLabel();
        JLabel m_lblLieuRue = new JLabel();
        JLabel m_lblOrigine = new JLabel();
        m_txtNumVoie = new JTextField();
        m_ckPolice = new JCheckBox();
        m_ckPlainte = new JCheckBox();
        m_ckGendarmerie = new JCheckBox();
        m_ckProcedure = new JCheckBox();
        m_lblReferences = new JLabel();
        m_txtRefProcedure = new JTextField();
        JLabel m_lblObservations = new JLabel();
        m_lblIdentite = new JLabel();
        m_lblSuite = new JLabel();
        JLabel logipolLabel2 = new JLabel();
        JLabel logipolLabel3 = new JLabel();
        JLabel logipolLabel4 = new JLabel();
        m_dateFaits = new LogipolDatePicker();
        m_spHeureFaits = new LogipolTimePicker();
        m_cbOrigine = new LogipolComboBox();
        m_pInterv = new JScrollPane();
        m_treeInterv = new JTree();
        m_lblAgentSave = new JLabel();
        JLabel m_lblVille = new JLabel();
        m_cbNomRue = new LogipolComboBox();
        m_txtExposeFaits = new LogipolTextArea();
        m_cbVille = new LogipolVilleComboBox();
        m_txtObservations = new LogipolTextArea();
        m_tblSuiteMc = new LogipolTable();
        m_addIdentite = new JButton();
        m_removeIdentite = new JButton();
        m_tblIdentite = new LogipolTable();
        m_cbNatureFaits = new LogipolComboBox();
        m_lblValidation = new JLabel();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolCadre1 = new LogipolCadre();
        logipolCadre2 = new LogipolCadre();
        m_cbRegistre = new LogipolComboBox();
        logipolLabel1 = new LogipolLabel();

        // Equal minimum, preferred and maximum sizes pin the panel at 640 x 380, the area the
        // absolute coordinates below and in updateRegistreEnCours are laid out for.
        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(640, 380));
        setMinimumSize(new Dimension(640, 380));
        setOpaque(false);
        setPreferredSize(new Dimension(640, 380));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_titlePanel.setOpaque(false);
        m_titlePanel.setLayout(new BorderLayout());

        m_navPanelNext.setBorder(BorderFactory.createEmptyBorder(0, 55, 0, 0));
        m_navPanelNext.setOpaque(false);
        m_navPanelNext.setLayout(new BorderLayout());

        // Icons load from the classpath; getResource returns null for a missing file, and
        // ImageIcon then fails on the null URL.
        m_navNext.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/maincourante/ui/impl/swing/resources/forward_nav.gif")));
        m_navNext.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        m_navNext.setMaximumSize(new Dimension(20, 20));
        m_navNext.setMinimumSize(new Dimension(20, 20));
        m_navNext.setPreferredSize(new Dimension(20, 20));
        m_navPanelNext.add(m_navNext, BorderLayout.EAST);

        m_titlePanel.add(m_navPanelNext, BorderLayout.EAST);

        m_titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_titleLabel.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_titleLabel.setText("Saisie d'une main courante");
        m_titleLabel.setFocusable(false);
        m_titlePanel.add(m_titleLabel, BorderLayout.CENTER);

        m_navPanelPrev.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
        m_navPanelPrev.setOpaque(false);
        m_navPanelPrev.setLayout(new BorderLayout());

        m_navPrev.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/maincourante/ui/impl/swing/resources/backward_nav.gif")));
        m_navPrev.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        m_navPrev.setMaximumSize(new Dimension(20, 20));
        m_navPrev.setMinimumSize(new Dimension(20, 20));
        m_navPrev.setPreferredSize(new Dimension(20, 20));
        m_navPanelPrev.add(m_navPrev, BorderLayout.WEST);

        m_titlePanel.add(m_navPanelPrev, BorderLayout.WEST);

        add(m_titlePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 0, -1, -1));

        m_lblNature.setForeground(new Color(0, 0, 192));
        m_lblNature.setText("Nature des faits");
        m_lblNature.setFocusable(false);
        add(m_lblNature, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, -1, -1));

        m_lblDate.setForeground(new Color(0, 0, 192));
        m_lblDate.setText("Date et heure des faits");
        m_lblDate.setFocusable(false);
        add(m_lblDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, -1, -1));

        m_lblLieuRue.setForeground(new Color(0, 0, 192));
        m_lblLieuRue.setText("N° et Lieu (nom de la rue)");
        m_lblLieuRue.setFocusable(false);
        add(m_lblLieuRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 104, -1, -1));

        m_lblOrigine.setForeground(new Color(0, 0, 192));
        m_lblOrigine.setText("Origine");
        m_lblOrigine.setFocusable(false);
        add(m_lblOrigine, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 25, -1, -1));

        // The street number field starts non-editable and disabled; updateStatus turns both on
        // when the entry can be saved.
        m_txtNumVoie.setEditable(false);
        m_txtNumVoie.setForeground(new Color(0, 0, 192));
        m_txtNumVoie.setToolTipText("Numéro de voie du lieu des faits");
        m_txtNumVoie.setEnabled(false);
        add(m_txtNumVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(168, 120, 70, -1));

        m_ckPolice.setBackground(new Color(255, 255, 255));
        m_ckPolice.setForeground(new Color(0, 0, 192));
        m_ckPolice.setText("Police");
        // Police and Gendarmerie stay disabled until Plainte is ticked, through
        // plainteStateChanged.
        m_ckPolice.setEnabled(false);
        add(m_ckPolice, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 185, -1, -1));

        m_ckPlainte.setBackground(new Color(255, 255, 255));
        m_ckPlainte.setForeground(new Color(255, 0, 0));
        m_ckPlainte.setText("Plainte déposée");
        // Item listeners also fire on programmatic setSelected, so initMC and clear drive the same
        // enabling logic as a user click.
        m_ckPlainte.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                plainteStateChanged(evt);
            }
        });

        add(m_ckPlainte, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 165, -1, -1));

        m_ckGendarmerie.setBackground(new Color(255, 255, 255));
        m_ckGendarmerie.setForeground(new Color(0, 0, 192));
        m_ckGendarmerie.setText("Gendarmerie");
        m_ckGendarmerie.setEnabled(false);
        add(m_ckGendarmerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 205, -1, -1));

        m_ckProcedure.setBackground(new Color(255, 255, 255));
        m_ckProcedure.setForeground(new Color(0, 0, 192));
        m_ckProcedure.setText("Référence Procédure");
        m_ckProcedure.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                procedureStateChanged(evt);
            }
        });

        add(m_ckProcedure, new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 165, -1, -1));

        m_lblReferences.setForeground(new Color(0, 0, 192));
        m_lblReferences.setText("Référence");
        // The reference label and field follow the procedure box through procedureStateChanged.
        m_lblReferences.setEnabled(false);
        add(m_lblReferences, new org.netbeans.lib.awtextra.AbsoluteConstraints(485, 205, -1, -1));

        m_txtRefProcedure.setForeground(new Color(0, 0, 192));
        m_txtRefProcedure.setEnabled(false);
        add(m_txtRefProcedure, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 200, 80, -1));

        m_lblObservations.setForeground(new Color(0, 0, 192));
        m_lblObservations.setText("Observations");
        m_lblObservations.setFocusable(false);
        add(m_lblObservations, new org.netbeans.lib.awtextra.AbsoluteConstraints(355, 240, -1, -1));

        m_lblIdentite.setForeground(new Color(0, 0, 192));
        m_lblIdentite.setText("Personnes concernées");
        m_lblIdentite.setFocusable(false);
        add(m_lblIdentite, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 272, -1, 15));

        m_lblSuite.setForeground(new Color(0, 0, 192));
        m_lblSuite.setText("Suites complémentaires");
        m_lblSuite.setFocusable(false);
        add(m_lblSuite, new org.netbeans.lib.awtextra.AbsoluteConstraints(176, 272, -1, -1));

        logipolLabel2.setFont(new Font("Microsoft Sans Serif", 1, 12));
        logipolLabel2.setForeground(new Color(0, 0, 192));
        logipolLabel2.setText("Exposé des faits");
        logipolLabel2.setFocusable(false);
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 145, -1, 15));

        logipolLabel3.setFont(new Font("Microsoft Sans Serif", 1, 12));
        logipolLabel3.setForeground(new Color(0, 0, 192));
        logipolLabel3.setText("Suite donnée");
        logipolLabel3.setFocusable(false);
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 145, -1, 15));

        logipolLabel4.setForeground(new Color(0, 0, 192));
        logipolLabel4.setText("Enregistrée par :");
        logipolLabel4.setFocusable(false);
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 378, -1, -1));

        add(m_dateFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 40, 110, -1));

        add(m_spHeureFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 40, 55, -1));

        m_cbOrigine.setEnabled(false);
        add(m_cbOrigine, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 40, 285, -1));

        m_treeInterv.setForeground(new Color(0, 0, 192));
        m_treeInterv.setToolTipText("Liste des intervenants");
        m_treeInterv.setCellRenderer(new IntervenantTreeCellRenderer());
        m_treeInterv.setModel(new IntervenantTreeModel());
        m_pInterv.setViewportView(m_treeInterv);

        add(m_pInterv, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 30, 155, 70));

        m_lblAgentSave.setForeground(new Color(0, 0, 192));
        m_lblAgentSave.setText(" ");
        add(m_lblAgentSave, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 378, 245, -1));

        m_lblVille.setForeground(new Color(0, 0, 192));
        m_lblVille.setText("Ville");
        add(m_lblVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 104, -1, -1));

        m_cbNomRue.setToolTipText("Rue des faits");
        m_cbNomRue.setEnabled(false);
        m_cbNomRue.setRenderer(new RueCbRenderer());
        add(m_cbNomRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(244, 120, 385, -1));

        m_txtExposeFaits.setToolTipText("Exposé des faits");
        add(m_txtExposeFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 165, 334, 96));

        m_cbVille.setToolTipText("Ville où a eu lieu le fait");
        m_cbVille.setEnabled(false);
        add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 120, 156, -1));

        m_txtObservations.setToolTipText("Observations");
        add(m_txtObservations, new org.netbeans.lib.awtextra.AbsoluteConstraints(356, 258, 274, 118));

        m_tblSuiteMc.setToolTipText("Suites complémentaires apportées à la main courante");
        add(m_tblSuiteMc, new org.netbeans.lib.awtextra.AbsoluteConstraints(176, 286, 162, 90));

        m_addIdentite.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/maincourante/ui/impl/swing/resources/addition16.gif")));
        m_addIdentite.setToolTipText("Ajoute une personne concernée à la fiche");
        m_addIdentite.setFocusPainted(false);
        m_addIdentite.setFocusable(false);
        m_addIdentite.setMaximumSize(new Dimension(20, 20));
        m_addIdentite.setMinimumSize(new Dimension(20, 20));
        m_addIdentite.setPreferredSize(new Dimension(20, 20));
        m_addIdentite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_addIdentiteActionPerformed(evt);
            }
        });

        add(m_addIdentite, new org.netbeans.lib.awtextra.AbsoluteConstraints(124, 266, -1, -1));

        m_removeIdentite.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/maincourante/ui/impl/swing/resources/remove16.gif")));
        m_removeIdentite.setToolTipText("Supprime la personne concernée de la fiche");
        m_removeIdentite.setFocusPainted(false);
        m_removeIdentite.setFocusable(false);
        m_removeIdentite.setMaximumSize(new Dimension(20, 20));
        m_removeIdentite.setMinimumSize(new Dimension(20, 20));
        m_removeIdentite.setPreferredSize(new Dimension(20, 20));
        m_removeIdentite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_removeIdentiteActionPerformed(evt);
            }
        });

        add(m_removeIdentite, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 266, -1, -1));

        m_tblIdentite.setToolTipText("Personnes concernées (auteur, victimes, temoins...)");
        add(m_tblIdentite, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 286, 162, 90));

        add(m_cbNatureFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 80, 460, -1));

        m_lblValidation.setForeground(new Color(0, 0, 192));
        m_lblValidation.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        m_lblValidation.setText("Main courante non validée");
        m_lblValidation.setFocusable(false);
        add(m_lblValidation, new org.netbeans.lib.awtextra.AbsoluteConstraints(322, 378, 316, -1));

        add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 160, -1, 215));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 160, 620, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 24, 290, -1));

        add(logipolCadre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(355, 175, 115, 60));

        add(logipolCadre2, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 175, 150, 60));

        // Register switches arrive through a ChangeListener on the combo; the handler dereferences
        // the selected item, so it expects one to be set whenever it fires.
        m_cbRegistre.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_cbRegistreStateChanged(evt);
            }
        });

        add(m_cbRegistre, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 5, 280, -1));

        logipolLabel1.setFocusable(false);
        logipolLabel1.setRequestFocusEnabled(false);
        logipolLabel1.setText("Registre");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(305, 10, 45, 15));

    }//GEN-END:initComponents
	
	/**
	 * Switching register stores the new register's id as the user's default for the next new
	 * entry, lays the form out for its type, reloads the nature list, which clears the chosen
	 * nature, and enables the combo again. A failure loading natures is only printed.
	 */
	private void m_cbRegistreStateChanged(ChangeEvent evt) {//GEN-FIRST:event_m_cbRegistreStateChanged
    	try {
			registreEnCours = (RegistreMc) m_cbRegistre.getSelectedItem();
			RegistreMcOID registreOID = (RegistreMcOID) registreEnCours.getOID();
	        m_mcUI.setParametreUser(REGISTRE_PARAMETER_USER_KEY,registreOID.getIdRegistreMc());
			updateRegistreEnCours();
			initNatureFaits();
			m_cbRegistre.setEnabled(true);
    	} catch (MainCouranteException e) {
			e.printStackTrace();
		}	
	}//GEN-LAST:event_m_cbRegistreStateChanged
	
	private void m_removeIdentiteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_removeIdentiteActionPerformed
        removeIdentite();
    }//GEN-LAST:event_m_removeIdentiteActionPerformed

	private void m_addIdentiteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_addIdentiteActionPerformed
        addIdentite();
    }//GEN-LAST:event_m_addIdentiteActionPerformed

	void onIdentiteMouseClicked(MouseEvent e)
    {
        // On a double-click, opens the selected identity's dialog and marks the form changed; when
        // the model returns no row for the selection, a new identity is added instead. Each
        // failure is logged and shown, and the form is still marked changed.
        if (e.getClickCount() == 2) {
            int row = m_tblIdentite.getSelectedRow();
            McIdentite ident = (McIdentite) ((McIdentiteTableModel)m_tblIdentite.getModel()).getRow(row);
            if (ident != null) {
                try {
                    m_mcUI.openIdentite(m_mc, ident);
                } catch (MainCouranteException en) {
                    m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de l'identité",en);

                   m_mcUI.displayError("Erreur lors de l'ouverture de l'identité", en);
                } catch (DataAccessException en) {
                    m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de l'identité",en);

                    m_mcUI.displayError("Erreur lors de l'ouverture de l'identité", en);
                } catch (UnauthorizedOperationException en) {
                    m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de l'identité",en);

                    m_mcUI.displayError("Erreur lors de l'ouverture de l'identité", en);
				}
                m_modifChecker.change();
            } else {
                addIdentite();
            }
        }
    }

    private void procedureStateChanged(ItemEvent evt)
    {                                         
        // The reference field and its label are usable only while the box is ticked; a typed
        // reference is kept when it is unticked, and updateMainCourante still copies it.
        m_lblReferences.setEnabled(m_ckProcedure.isSelected());
        m_txtRefProcedure.setEnabled(m_ckProcedure.isSelected());
    }                                        

    private void plainteStateChanged(ItemEvent evt)
    {                                     
        // Ticking Plainte preselects Police. Unticking clears both boxes; they leave the
        // ButtonGroup first because a group ignores a request to deselect its selected member,
        // then they are put back. Both boxes are enabled only while Plainte is ticked.
        if (m_ckPlainte.isSelected()) {
            m_ckPolice.setSelected(true);
        } else {
            m_btPoliceGendarmerieGroup.remove(m_ckGendarmerie);
            m_btPoliceGendarmerieGroup.remove(m_ckPolice);
            m_ckPolice.setSelected(false);
            m_ckGendarmerie.setSelected(false);
            m_btPoliceGendarmerieGroup.add(m_ckGendarmerie);
            m_btPoliceGendarmerieGroup.add(m_ckPolice);

        }
        m_ckPolice.setEnabled(m_ckPlainte.isSelected());
        m_ckGendarmerie.setEnabled(m_ckPlainte.isSelected());
    }                                    

    void onSuiteMcMouseClicked(MouseEvent e)
    {
        // A double-click on a follow-up opens it and marks the form changed; with no row returned,
        // a new follow-up is added through addSuiteCompl.
        if (e.getClickCount() == 2) {
            int row = m_tblSuiteMc.getSelectedRow();
            SuiteMainCourante suite = (SuiteMainCourante) ((McSuiteComplTableModel)m_tblSuiteMc.getModel()).getRow(row);
            if (suite != null) {
                m_mcUI.openSuiteCompl(m_mc, suite);
                m_modifChecker.change();
            } else {
                addSuiteCompl();
            }
        }
    }

    private boolean isFormValid()
    {
        // Collects every missing field into one MessagesValidationResult, shows them together
        // titled with the product name and returns false. Only an exactly empty string fails the
        // text checks, so text made only of spaces passes.
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

        if (!m_dateFaits.isDateInputValid()) {
            result.reject("Une date des faits valide");
        }
        if (m_cbNatureFaits.getSelectedItem() == null) {
            result.reject("La nature des faits");
        }
        if (m_cbNomRue.getSelectedItem() == null) {
            result.reject("La rue");
        }
        if (m_cbVille.getSelectedItem() == null) {
            result.reject("La ville");
        }
        if (m_txtNumVoie.getText().equals("")) {
            result.reject("Le numéro de la rue");
        }
        if (m_cbOrigine.getSelectedItem() == null) {
            result.reject("L'origine de la main courante");
        }
        if (m_txtExposeFaits.getText().equals("")) {
            result.reject("L'exposé des faits");
        }

        if (result.hasRejections()) {
            ValidationResultPane.showValidationResult(this, m_mcUI.getProduct().getName(), result);
            return false;
        }
        return true;
    }

    /*
        * (non-Javadoc)
        * 
        * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
        */
    public void stateChanged(ChangeEvent arg0)
    {
        // Called by m_modifChecker on each tracked change: once the form has been edited, the
        // register can no longer be switched, since a switch reloads the nature list and the
        // layout.
        m_cbRegistre.setEnabled(false);
    }

    public void invalidateForm()
    {
        // Disables every input field and box; the identity buttons, register combo, city combo and
        // navigation arrows are left as they are.
        m_cbNatureFaits.setEnabled(false);
        m_cbNomRue.setEnabled(false);
        m_cbOrigine.setEnabled(false);
        m_dateFaits.setEnabled(false);
        m_treeInterv.setEnabled(false);
        m_spHeureFaits.setEnabled(false);
        m_txtExposeFaits.setEnabled(false);
        m_txtNumVoie.setEnabled(false);
        m_txtNumVoie.setEditable(false);
        m_txtObservations.setEnabled(false);
        m_txtRefProcedure.setEnabled(false);
        m_ckPolice.setEnabled(false);
        m_ckGendarmerie.setEnabled(false);
        m_ckPlainte.setEnabled(false);
        m_ckProcedure.setEnabled(false);
    }

    public void validateForm()
    {
        // Enables every widget that invalidateForm disables, including Police and Gendarmerie
        // whatever the Plainte state; modification rights are not checked here, unlike in
        // updateStatus.
        m_cbNatureFaits.setEnabled(true);
        m_cbNomRue.setEnabled(true);
        m_cbOrigine.setEnabled(true);
        m_dateFaits.setEnabled(true);
        m_spHeureFaits.setEnabled(true);
        m_treeInterv.setEnabled(true);
        m_txtExposeFaits.setEnabled(true);
        m_txtNumVoie.setEnabled(true);
        m_txtNumVoie.setEditable(true);
        m_txtObservations.setEnabled(true);
        m_txtRefProcedure.setEnabled(true);
        m_ckPolice.setEnabled(true);
        m_ckGendarmerie.setEnabled(true);
        m_ckPlainte.setEnabled(true);
        m_ckProcedure.setEnabled(true);
    }

    /**
     * Resets the form to a blank entry with the current date and time. m_lstIdentite starts as an
     * empty list.
     */
    public void clear()
    {
        // Starts by enabling the fields, so clear also undoes invalidateForm.
        validateForm();
        m_lstIdentite.clear();
        m_cbNatureFaits.setSelectedItem(null);
        // Selects the first street and origin; both combos must hold at least one item for index 0
        // to exist.
        m_cbNomRue.setSelectedIndex(0);
        m_cbOrigine.setSelectedIndex(0);
        m_dateFaits.setDate(new Date(System.currentTimeMillis()));
        m_spHeureFaits.setValue(new Date(System.currentTimeMillis()));
        m_txtExposeFaits.setText("");
        m_txtNumVoie.setText("");
        m_txtObservations.setText("");
        m_txtRefProcedure.setText("");
        // Same group removal as in plainteStateChanged so that both boxes can be cleared; when
        // Plainte was ticked, unticking it below also disables them through plainteStateChanged.
        m_btPoliceGendarmerieGroup.remove(m_ckGendarmerie);
        m_btPoliceGendarmerieGroup.remove(m_ckPolice);
        m_ckPolice.setSelected(false);
        m_ckGendarmerie.setSelected(false);
        m_btPoliceGendarmerieGroup.add(m_ckGendarmerie);
        m_btPoliceGendarmerieGroup.add(m_ckPolice);
        m_ckPlainte.setSelected(false);
        m_ckProcedure.setSelected(false);
    }

    public boolean hasChanged()
    {
        // Delegates to the checker, which is reset after each load and each successful save or
        // validation.
        return m_modifChecker.hasChanged();
    }

    private void updateMainCourante()
    {
        // Observations, plaint flags, procedure reference and register are copied first; the
        // plaint flags come from the two boxes, so both are false when Plainte is unticked.
        m_mc.setObservations(m_txtObservations.getText());
        m_mc.setPlainteGendarmerie(m_ckGendarmerie.isSelected());
        m_mc.setPlaintePolice(m_ckPolice.isSelected());
        m_mc.setReferenceProcedure(m_txtRefProcedure.getText());
        m_mc.setRegistreMc(registreEnCours);

		boolean canSave = true;
        Date dateCreation = m_mc.getHoroDateCreation();
        if (dateCreation != null) {
            Calendar now = Calendar.getInstance();
            Calendar deadlineCal = Calendar.getInstance();
            deadlineCal.setTime(dateCreation);
            deadlineCal.add(Calendar.HOUR,MAX_EDIT_MC_TIME);
            now.before(deadlineCal);
		}
        if (canSave) {
        	Date date = UtilToolkit.combine(m_dateFaits.getDate(), (Date) m_spHeureFaits.getValue());
        	
            // The remaining values are copied as selected; saveMainCourante and valide call
            // isFormValid first, so a null street, origin or nature has already been rejected
            // there.
            m_mc.setDateFait(date);
            m_mc.setOrigineMainCourante((OrigineMainCourante) m_cbOrigine.getSelectedItem());
            m_mc.setNatureFaits((NatureFaits) m_cbNatureFaits.getSelectedItem());
            m_mc.setNumVoie(m_txtNumVoie.getText());
            m_mc.setRue((Rue) m_cbNomRue.getSelectedItem());
            m_mc.setExposeFait(m_txtExposeFaits.getText());
        }
    }

    public boolean saveMainCourante(boolean silent)
    {
        // Saves only a valid form. With silent true the confirmation is skipped, as closeMC has
        // already asked; otherwise any answer but Yes returns false without saving. Returns true
        // only after the module saved and the status was refreshed.
        if (isFormValid()) {
            int r = JOptionPane.YES_OPTION;
            if (!silent)
                r = JOptionPane.showConfirmDialog(this, "Voulez-vous enregistrer les modifications effectuées?", m_mcUI.getProduct().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (r == JOptionPane.YES_OPTION) {
                Exception ex = null;

                // Captured before the save because m_isNew is cleared on success, while the
                // journal entry and messages below depend on the earlier value.
                boolean isNew = m_isNew;
                // m_mc takes the widget values before the save, so after a failure it still holds
                // them while m_isNew stays unchanged.
                updateMainCourante();

                try {
                    ModuleMainCourante module = getModule();

                    module.saveMainCourante(m_mc);

                    // A new entry is journalized with code 401L and an existing one with 402L; the
                    // identifier shown is read after the save.
                    if (isNew) {
                        module.journalize(401L, "Main courante '" + m_mc.getIdentifiant() + "' créée");
                        JOptionPane.showMessageDialog(this, "La main courante a été créée et enregistrée sous le n° " + m_mc.getIdentifiant());
                    } else {
                        module.journalize(402L, "Main courante '" + m_mc.getIdentifiant() + "' enregistrée");
                        JOptionPane.showMessageDialog(this, "La main courante n° " + m_mc.getIdentifiant() + " a été enregistrée");
                    }

                    // After success the checker is reset, the entry counts as existing, and the
                    // owner's label, the side panel, which must be a SwingMCeditSide, and this
                    // panel's rights-based enabling are refreshed.
                    m_modifChecker.reset();
                    m_isNew = false;
                    m_mcUI.setMcEditLabel(m_mc);
                    ((SwingMCeditSide) m_mcUI.getSidePanel()).updateStatus(m_isNew);
                    updateStatus(m_isNew);
                    return true;
                } catch (LoggerException e) {
                    ex = e;
                } catch (MainCouranteException e) {
                    ex = e;
                }

                // Failures are logged and shown with a creation or modification message chosen
                // from the captured isNew, then false is returned.
                if (ex != null)
                    if (isNew) {
                        m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la création de la main courante",ex);

                        m_mcUI.displayError("Erreur lors de la création de la main courante", ex);
                    } else {
                        m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification de la main courante '" + m_mc.getIdentifiant() + "'.",ex);

                        m_mcUI.displayError("Erreur lors de la modification de la main courante '" + m_mc.getIdentifiant() + "'.", ex);
                    }

                return false;
            }
        }
        return false;
    }

    public void valide()
        throws MainCouranteException
    {
        // Same flow as saveMainCourante, but the module's clotureMainCourante is called instead of
        // saveMainCourante and the confirmation goes through LogipolOptionPane under the key
        // "mc.valid". Errors are reported here rather than thrown, and nothing is returned.
        if (isFormValid()) {
            String message = "<html>En validant la main courante, elle devient non modifiable.<br>Voulez-vous valider la main courante " + m_mc.getIdentifiant() + " ?</html>";
            String title = m_mcUI.getProduct().getName();
            int r = LogipolOptionPane.showConfirmDialog(this, getModule(), "mc.valid",message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (r == JOptionPane.YES_OPTION) {
                ModuleMainCourante module = getModule();

                Exception ex = null;
                boolean isNew = m_isNew;
                updateMainCourante();

                try {
                    module.clotureMainCourante(m_mc);

                    if (isNew) {
                        module.journalize(401L, "Main courante '" + m_mc.getIdentifiant() + "' créée et validée");
                        JOptionPane.showMessageDialog(this, "La main courante a été créée, enregistrée et validée sous le n° " + m_mc.getIdentifiant());
                    } else {
                        module.journalize(402L, "Main courante '" + m_mc.getIdentifiant() + "' enregistrée et validée");
                        JOptionPane.showMessageDialog(this, "La main courante n° " + m_mc.getIdentifiant() + " a été enregistrée et validée");
                    }

                    m_modifChecker.reset();
                    m_isNew = false;
                    m_mcUI.setMcEditLabel(m_mc);
                    ((SwingMCeditSide) m_mcUI.getSidePanel()).updateStatus(m_isNew);
                    // updateStatus reads m_mc.getDateCloture, so the validation label shows a
                    // closing date once the module has set one on the entry.
                    updateStatus(m_isNew);
                } catch (LoggerException e) {
                    ex = e;
                } catch (MainCouranteException e) {
                    ex = e;
                }

                if (ex != null)
                    if (isNew) {
                        m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la création de la main courante",ex);

                        m_mcUI.displayError("Erreur lors de la création de la main courante", ex);
                    } else {
                        m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification de la main courante '" + m_mc.getIdentifiant() + "'.",ex);

                        m_mcUI.displayError("Erreur lors de la modification de la main courante '" + m_mc.getIdentifiant() + "'.", ex);
                    }

            }
        }
    }

    public void transfertToPv()
    {
        try {
            // Transfers only a saved entry: with no pending change it goes straight on, otherwise
            // saveMainCourante(false) asks for confirmation and the transfer goes on only when the
            // save succeeds. The owner then calls back with the resulting PV register.
            if ((!m_modifChecker.hasChanged()) || saveMainCourante(false)) {
                m_mcUI.transfertToPv(m_mc, new ICallback() {
                    // Set only once the transfer reference has been saved, so later callbacks are
                    // ignored after one was applied, while a failed attempt leaves the next event
                    // free to try again.
                    private boolean consumed = false;

                    public void callback(CallbackEvent event)
                    {
                        if (consumed)
                            return;

                        // Only events of type 4 are handled, and only when they carry an
                        // IRegistrePv; the instanceof test already excludes null.
                        if (event.isEventType(4)) {
                            Object eventData = event.getEventData();
                            if (eventData != null && eventData instanceof IRegistrePv) {
                                try {
                                    IRegistrePv regPv = (IRegistrePv) eventData;
                                    String refTransfert = regPv.getIdentifiant();
                                    // Fills the procedure reference with the PV identifier and
                                    // ticks the box, which enables the field through
                                    // procedureStateChanged.
                                    m_txtRefProcedure.setText(refTransfert);
                                    m_ckProcedure.setSelected(true);

                                    // A newline separates the note from existing observations; an
                                    // empty field gets the note alone.
                                    if (!(UtilToolkit.isNullOrEmpty(m_txtObservations.getText()))) {
                                        m_txtObservations.append("\n");
                                    }

                                    TypeProcedure procedure = regPv.getTypeProcedure();
                                    Date d = new Date();
                                    // The note reads Transférée en, the procedure libellé, N° and
                                    // the reference, then today's date as day/month/year.
                                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                                    String observ = "Transférée en " + procedure.getLibelle() + " N°" + refTransfert + " le " + format.format(d);
                                    m_txtObservations.append(observ);

                                    ModuleMainCourante module = getModule();

                                    // The observations and the procedure reference are copied
                                    // into m_mc before this save.
                                    m_mc.setObservations(m_txtObservations.getText());
                                    m_mc.setReferenceProcedure(refTransfert);
                                    // Saved directly through the module without isFormValid or
                                    // updateMainCourante, so only the observations and the
                                    // reference are copied into m_mc by this call.
                                    module.saveMainCourante(m_mc);
                                    // Journalized with code 403L, apart from the create and save
                                    // codes.
                                    module.journalize(403L, "Main courante '" + m_mc.getIdentifiant() + "' transférée en " + procedure.getLibelle() + " N°" + refTransfert);

                                    consumed = true;
                                    // Reset because the widget changes made by this callback are
                                    // now stored.
                                    m_modifChecker.reset();
                                } catch (DataAccessException ex) {
                                    m_mcUI.displayError("Erreur lors de la récupération de l'identifiant de la procédure.", ex);
                                } catch (UnauthorizedOperationException ex) {
                                    m_mcUI.displayError("Erreur lors de la récupération de l'identifiant de la procédure.", ex);
								} catch (MainCouranteException ex) {
                                    m_mcUI.displayError("Erreur lors de la sauvegarde de la Main Courante.", ex);
								} catch (LoggerException e) {
									// Rien
								}
                            } else {
                                // An event of the handled type without an IRegistrePv reports that
                                // the procedure id could not be read.
                                m_mcUI.displayError("Impossible de récupérer l'identifiant de la procédure.", null);
                            }
                        }
                    }
                });

            }
        } catch (MainCouranteException e) {
            // Errors raised when the owner starts the transfer are logged and shown.
            m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors du transfert de main courante.",e);

            m_mcUI.displayError("Erreur lors du transfert de main courante.", e);
        }
    }

    boolean closeMC() {
        // Default close: after the extra confirmation for an editable entry, the owner shows a
        // blank creation form.
        return closeMC(true);
    }
    
    boolean closeMC(boolean newIfClosed)
    {
        // Returns true only when the panels were closed. For an existing entry, pending edits are
        // offered for saving (Yes saves silently, No discards); if that dialog is dismissed
        // without an answer, none of the branches match and canClose stays false. For a new entry,
        // an unchanged form closes at once and a changed one needs confirmation that the data will
        // be lost.
        boolean canClose = true;

        if (!m_isNew) {
            canClose = !hasChanged();
            if (!canClose) {
                int askForVerify = JOptionPane.showConfirmDialog(m_mcUI.getFrame(),"<html>La main courante a été modifiée depuis la dernière sauvegarde.<br>Voulez-vous enregistrer les modifications ?</html>",m_mcUI.getProduct().getName(),JOptionPane.YES_NO_OPTION);
                if (askForVerify == JOptionPane.CANCEL_OPTION) {
                    canClose = false;
                } else if (askForVerify == JOptionPane.YES_OPTION) {
                    canClose = saveMainCourante(true);
                } else if (askForVerify == JOptionPane.NO_OPTION) {
                    canClose = true;
                }
			}
			if (m_mc != null) {
	            // When the transient "mc.editable" flag is true, one more confirmation is needed
	            // because closing makes the entry unmodifiable; only that confirmed path can lead
	            // to displayCreateMainCourante.
	            Boolean editable = (Boolean) m_mc.getTransientParameter("mc.editable");
	            if (canClose) {
	            	boolean confirmedClose = false;
	            	if (editable != null && editable.booleanValue()) {
	            		canClose = (JOptionPane.showConfirmDialog(m_mcUI.getFrame(),"<html>Ceci va fermer la main courante et elle ne sera plus modifiable.<br>Etes-vous sur de vouloir continuer ?</html>",m_mcUI.getProduct().getName(),JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
	            		confirmedClose = true;
	            	}
					if (canClose) {
		                ModuleMainCourante module = getModule();
						// Without validation mode, an entry not yet closed is closed in the module
						// here; a failure is logged and shown, but the panels are closed anyway.
						if (!module.hasMcValidationMode() && !m_mc.isClos()) {
							try {
								module.clotureMainCourante(m_mc);
							} catch (MainCouranteException e) {
		                        m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la cloture de la main courante.",e);
	
		                		m_mcUI.displayError("Erreur lors de la cloture de la main courante.", e);
							} 
						}
								
						m_mcUI.closePanels();
						
		                // Reached only when the extra confirmation was asked and accepted and the
		                // caller allows it; navigation passes false.
		                if (confirmedClose && (newIfClosed))
		                	m_mcUI.displayCreateMainCourante();
		                
		                return true;
		            }
				}
			}
        } else if (!hasChanged() || (JOptionPane.showConfirmDialog(m_mcUI.getFrame(),"<html>Ceci va fermer la main courante, les données saisies seront perdues.<br>Etes-vous sur de vouloir continuer ?</html>",m_mcUI.getProduct().getName(),JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)) {
            // New entry: nothing is saved or closed in the module; only the panels are closed.
            m_mcUI.closePanels();
            return true;
        }
        // Reached when a confirmation was refused or the save failed.
        return false;
    }
    
    /*
     * Triggers for SwingMainCouranteUI actions 
     */
    void openIntervenants()
    {
        try {
            // The dialog opens read-only when the tree is disabled, and the tree is rebuilt only
            // when it could have been edited; the fact date passed comes from the pickers, not
            // from m_mc.
            m_mcUI.openIntervenants(m_mc, getDateFaits(), !m_treeInterv.isEnabled());

            if (m_treeInterv.isEnabled()) {
                try {
                    refreshIntervenants();
                } catch (MainCouranteException e) {
                    m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour des intervenants.",e);

                    m_mcUI.displayError("Erreur lors de la mise à jour des intervenants.", e);
                }
            }
         } catch (MainCouranteException e) {
            m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour des intervenants.",e);

            m_mcUI.displayError("Erreur lors de la mise à jour des intervenants.", e);
        }
    }

    void addSuiteCompl()
    {
        // Opens the follow-up dialog for a new item, then reloads the table, which also marks the
        // form changed.
        m_mcUI.openSuiteCompl(m_mc);
        try {
            refreshSuiteCompl();
        } catch (MainCouranteException e) {
            m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de la suite complémentaire.",e);

            m_mcUI.displayError("Erreur lors de la mise à jour de la suite complémentaire.", e);
        }
    }

    void addIdentite()
    {
        // Opens the identity dialog for a new person; the table is reloaded even when opening
        // failed, so it matches m_mc afterwards.
        try {
            m_mcUI.openIdentite(m_mc);
            m_modifChecker.change();
		} catch (MainCouranteException e) {
			m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de l'identité",e);
			m_mcUI.displayError("Erreur lors de l'ouverture de l'identité", e);
		} catch (DataAccessException e) {
			m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de l'identité",e);
			m_mcUI.displayError("Erreur lors de l'ouverture de l'identité", e);
		} catch (UnauthorizedOperationException e) {
			m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de l'identité",e);
			m_mcUI.displayError("Erreur lors de l'ouverture de l'identité", e);
		}
        try {
            refreshIdentite();
        } catch (MainCouranteException e) {
            m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour des identités.",e);

            m_mcUI.displayError("Erreur lors de la mise à jour des identités.", e);
        }
    }

    void removeIdentite()
    {
        // Removes the selected person from m_mc after a Yes confirmation naming them, then reloads
        // the table; with no row returned nothing happens. After a removal failure the table is
        // still reloaded.
        int row = m_tblIdentite.getSelectedRow();
        Object modelObject = ((McIdentiteTableModel)m_tblIdentite.getModel()).getRow(row);
        if (modelObject != null) {
            McIdentite ident = (McIdentite)modelObject;
            if (JOptionPane.showConfirmDialog(m_mcUI.getFrame(),"Etes-vous sûr de vouloir enlever "+ident.getNom()+" "+ident.getPrenom()+" de la liste des personnes concernées ?",m_mcUI.getProduct().getName(),JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                try {
                    m_mc.removeIdentite(ident);
                    m_modifChecker.change();
                } catch (DataAccessException e) {
                    m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression de la personne concernée",e);

                    m_mcUI.displayError("Erreur lors de la suppression de la personne concernée", e);
                } catch (UnauthorizedOperationException e) {
                    m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression de la personne concernée",e);

                    m_mcUI.displayError("Erreur lors de la suppression de la personne concernée", e);
				}
                try {
                    refreshIdentite();
                } catch (MainCouranteException e) {
                    m_mcUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de la liste des personnes concernées",e);

                    m_mcUI.displayError("Erreur lors de la mise à jour de la liste des personnes concernées", e);
                }
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel m_navPanelPrev;
    private JPanel m_navPanelNext;
    private JButton m_addIdentite;
    private JScrollPane m_pInterv;
    private JButton m_removeIdentite;
    private JButton m_navNext;
    private JCheckBox m_ckGendarmerie;
    private JCheckBox m_ckPolice;
    private JCheckBox m_ckPlainte;
    private JCheckBox m_ckProcedure;
    private JLabel m_lblIdentite;
    private JLabel m_lblSuite;
    private JLabel m_lblAgentSave;
    private JLabel m_lblReferences;
    private JLabel m_lblValidation;
    private JPanel m_titlePanel;
    private JButton m_navPrev;
    private JTextField m_txtNumVoie;
    private JTextField m_txtRefProcedure;
    private LogipolComboBox m_cbNatureFaits;
    private LogipolComboBox m_cbNomRue;
    private LogipolComboBox m_cbOrigine;
    /**
     * Register selector; stateChanged disables it on the first tracked edit and
     * m_cbRegistreStateChanged enables it again after a switch.
     */
    private LogipolComboBox m_cbRegistre;
    /**
     * Day part of the fact date, combined with m_spHeureFaits by UtilToolkit.combine.
     */
    private LogipolDatePicker m_dateFaits;
    private LogipolTextArea m_txtExposeFaits;
    private LogipolTextArea m_txtObservations;
    /**
     * Identity table; its model must stay a McIdentiteTableModel for refreshIdentite and the click
     * handlers.
     */
    private LogipolTable m_tblIdentite;
    private LogipolTable m_tblSuiteMc;
    /**
     * Intervenant tree whose model is rebuilt by refreshIntervenants; its enabled state is also
     * the read-only flag passed by openIntervenants.
     */
    private JTree m_treeInterv;
    /**
     * City selector, linked to m_cbNomRue in initLists and released in dispose.
     */
    private LogipolVilleComboBox m_cbVille;
    private LogipolVerticalLine logipolVerticalLine1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolCadre logipolCadre1;
    private LogipolCadre logipolCadre2;
    private LogipolTimePicker m_spHeureFaits;
    private LogipolLabel logipolLabel1;
    // End of variables declaration//GEN-END:variables

}
