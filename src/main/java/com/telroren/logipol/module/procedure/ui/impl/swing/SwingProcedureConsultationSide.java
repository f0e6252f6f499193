/*
 * Builds the side panel of the procedure consultation screen, with closure checkboxes, a search
 * toggle, a criterion picker with its value input, and print and close buttons. The inner
 * DatedItemProvider is registered with the main consultation panel, which calls getByDate to fetch
 * records. That call reads this panel's widgets at that moment to fill a registry template, so a
 * filter change takes effect only when refreshContent is next called on the main panel. Each
 * Criteria subclass writes its one filter into the template, and the picker's listener switches
 * the value input between a text field and a value list.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.accessor.RegistrePvAccessor;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureConsultationSide extends JPanel{
	private static final long serialVersionUID = 3887883087840265472L;
	
	/**
	 * Supplies the module, logger, printing, error display and panel closing used below.
	 */
	SwingProcedureUI m_procedureUI;
	/**
	 * Receives the data provider and every refresh request issued by this panel.
	 */
	SwingProcedureConsultationMain m_consultMain;
	/**
	 * The same instance is registered with the main panel, so its queries always read this panel's
	 * current widget state.
	 */
	IDatedItemProvider m_defaultProvider;
	
	Criteria m_currentCriteria;
	
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private LogipolLabel logipolLabel1;
	private JButton m_bClose;
	private JButton m_bPrint;
	private JCheckBox m_cbDate;
	private LogipolComboBox m_cbPropType;
	private LogipolComboBox m_cbPropValue;
	private JCheckBox m_cbRecherche;
	private LogipolCheckBox m_chkClos;
	private LogipolCheckBox m_chkNonClos;
	private JLabel m_lblPropValue;
	private LogipolButton m_rechercher;
	private JTextField m_txtPropValue;
	
	/**
	 * initComponents must run first, because every listener added below attaches to widgets it
	 * creates.
	 */
	public SwingProcedureConsultationSide(SwingProcedureUI procedureUI, SwingProcedureConsultationMain consultMain){
		m_procedureUI = procedureUI;
		m_consultMain = consultMain;
		initComponents();
		// Ticking the search box only enables the search controls and the user must press the
		// execute button, while unticking refreshes at once so the listing falls back to the plain
		// period query.
		m_cbRecherche.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				adjustFilter();
				if(!m_cbRecherche.isSelected()){
					m_consultMain.refreshContent();
				}
			}
		});

		m_rechercher.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				m_consultMain.refreshContent();
			}});

		// Registering the provider before the first refreshContent call below means that refresh
		// already goes through getByDate.
		m_defaultProvider = new DatedItemProvider();
		m_consultMain.setDataProvider(m_defaultProvider);
		
		// Insertion order is the combo order, so index 0, selected at the end of the constructor,
		// is the agent criterion.
		Vector criterias = new Vector();
		criterias.add(createAgentCriteria());
		// Both list-backed criteria share one try, so if loading the type list throws, the code
		// juridique criterion is dropped as well, and the panel keeps only the text criteria.
		try{
			criterias.add(createTypeCriteria());
			criterias.add(createCodeJuridiqueCriteria());
		}catch (ProcedureException e){
			e.printStackTrace();
		}
		criterias.add(createIdentiteCriteria());
		criterias.add(createNatinfCriteria());
		criterias.add(createNumNatinfCriteria());
		criterias.add(createNumRapportCriteria());
		criterias.add(createAffaireCriteria());
		criterias.add(createRueCriteria());
		criterias.add(createObservationCriteria());
		criterias.add(createExposeFaitCriteria());
		m_cbPropType.setModel(new DefaultComboBoxModel<Criteria>(criterias));
		m_cbPropType.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_cbPropType.setFont(SwingConstants.LOGIPOL_FONT);
		// The picker shows each criterion's label and uses that label as its tooltip, with no
		// icon.
		m_cbPropType.setRenderer(new LabelRenderer(new ILabelProvider(){

			public String getToolTip(Object obj) {
				return getLabel(obj);
			}

			public String getLabel(Object obj) {
				return ((Criteria)obj).getLabel();
			}

			public ImageIcon getIcon(Object obj) {
				return null;
			}
		}));
		// Shared neutral renderer used only while the value list's model is being replaced.
		final LabelProviderAdapter emptyProvider = new LabelProviderAdapter();
		m_cbPropType.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Runs on every picker selection and rebuilds the value input for the chosen
				// criterion.
				Criteria criteria = (Criteria)m_cbPropType.getSelectedItem();
				CardLayout cl = (CardLayout)jPanel3.getLayout();
				m_lblPropValue.setText(criteria.getParamLabel());
				// Text criteria show the text field, prefilled with the criterion's template, and
				// list criteria show the combo filled with that criterion's values.
				if(criteria.isText()){
					cl.show(jPanel3, "text");
					if(m_cbPropType.getSelectedItem() != null)
						m_txtPropValue.setText(criteria.getTemplate());
				}else{
					cl.show(jPanel3, "cb");
					ILabelProvider lp = criteria.getValuesLabelProvider();
					// The neutral renderer is set before the new model so that no repaint during
					// the swap passes the new values to the previous criterion's provider, whose
					// label method casts to its own value type; the matching provider is installed
					// once the model is in place.
					m_cbPropValue.setRenderer(new LabelRenderer(emptyProvider));
					m_cbPropValue.setModel(new DefaultComboBoxModel<Object>(criteria.getValues().toArray()));
					m_cbPropValue.setRenderer(new LabelRenderer(lp));
				}
				adjustFilter();
				
			}});
		m_chkClos.setOpaque(false);
		m_chkNonClos.setOpaque(false);

		// Selection is made after the listener is attached so the first criterion's label and
		// input card get set up.
		m_cbPropType.setSelectedIndex(0);
		// Starts with search off and the search controls disabled, then loads the plain period
		// listing.
		m_cbRecherche.setSelected(false);
		adjustFilter();
		m_consultMain.refreshContent();
		
		// Closure checkboxes refresh on every toggle whether or not search is active, since
		// getByDate applies them in both modes.
		m_chkClos.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				m_consultMain.refreshContent();
			}});
		m_chkNonClos.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				m_consultMain.refreshContent();
			}});
	}
	
	protected ModuleProcedure getModule(){
		return (ModuleProcedure)m_procedureUI.getModule();
	}
	
	/**
	 * Read when getByDate runs, not when the criterion is picked, so the query uses whatever text
	 * is typed at refresh time.
	 */
	protected String getFilterString(){
		return m_txtPropValue.getText();
	}
	
	/**
	 * Selected value of the list input, read at query time by list-backed criteria.
	 */
	protected Object getFilterObject(){
		return m_cbPropValue.getSelectedItem();
	}
	
	protected boolean useDate(){
		return m_cbDate.isSelected();
	}

	/**
	 * Builds the list criterion for procedure types, with values sorted by their label.
	 */
	protected Criteria createTypeCriteria() throws ProcedureException{
		ModuleProcedure module = (ModuleProcedure)m_procedureUI.getModule();
		// The module's list is copied into a new ArrayList before sorting so the module's own list
		// is not reordered.
		List l = new ArrayList(module.getListTypeProcedure());
		final LabelProviderAdapter labelProvider  = new LabelProviderAdapter(){
			public String getLabel(Object obj) {
				return ((TypeProcedure)obj).getLibelle();
			}};
		
		Collections.sort(l, new Comparator(){
			public int compare(Object obj1, Object obj2) {
				return labelProvider.getLabel(obj1).compareTo(labelProvider.getLabel(obj2));
			}
		});
		Criteria crit = new Criteria("Type",
									"Type",
									"Sélectionner le type de procédures recherchées",
									l, labelProvider){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.addTypeProcedure((TypeProcedure)getFilterObject());
			}};
		return crit;
	}

	/**
	 * Builds the list criterion for legal codes from NatureInfractions, sorted by label.
	 */
	protected Criteria createCodeJuridiqueCriteria() throws ProcedureException{
		List l = new ArrayList(NatureInfractions.getListCode());
		final LabelProviderAdapter labelProvider  = new LabelProviderAdapter(){
			public String getLabel(Object obj) {
				NatureInfractions.Code code = (NatureInfractions.Code)obj;
				// The null branch gives an empty label, so the comparator below can sort a null
				// entry without failing.
				if(code != null) return code.getLibelle();
				else return "";
			}};
		
		Collections.sort(l, new Comparator(){
			public int compare(Object obj1, Object obj2) {
				return labelProvider.getLabel(obj1).compareTo(labelProvider.getLabel(obj2));
			}
		});
		Criteria crit = new Criteria("Code juridique",
									"Code juridique",
									"Sélectionner le code juridique recherché.",
									l, labelProvider){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.addCodeJuridique((NatureInfractions.Code)getFilterObject());
			}};
		return crit;
	}

	protected Criteria createAffaireCriteria(){
		Criteria crit = new Criteria("Affaire",
									"Affaire",
									"Saisir une partie du nom de l'affaire."){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setAffaireName(getFilterString());
			}};
		return crit;
	}
	
	

	/**
	 * Each text criterion below only differs in which template setter receives the typed text.
	 */
	protected Criteria createAgentCriteria(){
		Criteria crit = new Criteria("Agent",
									"Agent",
									"Saisir une partie du nom ou prénom de l'agent recherché"){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setAgentName(getFilterString());
			}};
		return crit;
	}
	
	

	protected Criteria createIdentiteCriteria(){
		Criteria crit = new Criteria("Auteur/Victime",
									"Auteur/Victime",
									"Saisir une partie du nom ou prénom de la personne concernée"){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setIdentites(getFilterString());
			}};
		return crit;
	}
	

	protected Criteria createNatinfCriteria(){
		Criteria crit = new Criteria("Natinf",
									"Natinf",
									"Saisir une partie du libellé de la nature d'infraction"){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setNatinf(getFilterString());
			}};
		return crit;
	}
	

	protected Criteria createNumNatinfCriteria(){
		Criteria crit = new Criteria("Numéro natinf",
									"Numéro natinf",
									"Saisir le numéro du natinf."){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setNumeroNatinf(getFilterString());
			}};
		return crit;
	}
	

	protected Criteria createNumRapportCriteria(){
		Criteria crit = new Criteria("Numéro rapport",
									"Numéro rapport",
									"Saisir le numéro du rapport."){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setIdentifiantPv(getFilterString());
			}};
		// Prefills the text field with this pattern whenever the report-number criterion is
		// selected.
		crit.setTemplate("*/2006");
		return crit;
	}

	protected Criteria createRueCriteria(){
		Criteria crit = new Criteria("Rue",
									"Rue",
									"Saisir le nom de la rue."){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setLibelleVoie(getFilterString());
			}};
		return crit;
	}

	protected Criteria createObservationCriteria(){
		Criteria crit = new Criteria("Observation",
									"Observation",
									"Saisir une observation."){
			public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
				template.setObservations(getFilterString());
			}};
		return crit;
	}
	
	protected Criteria createExposeFaitCriteria() {
		Criteria crit = new Criteria("Exposé des faits",
				"Exposé des faits",
				"Saisir l'exposé des faits."){
				public void setup(RegistrePvAccessor.RegistrePvTemplate template) {
					template.setExposesFaits(getFilterString());
				}};
				return crit;
	}
	
	/**
	 * Toggles only the search controls; the closure checkboxes and the print and close buttons
	 * stay usable in both modes.
	 */
	protected void hasFilter(boolean b){
		m_cbDate.setEnabled(b);
		m_cbPropType.setEnabled(b);
		m_cbPropValue.setEnabled(b);
		m_rechercher.setEnabled(b);
		m_txtPropValue.setEnabled(b);
	}
	
	protected void adjustFilter(){
		boolean b = m_cbRecherche.isSelected();
		hasFilter(b);
	}
	
	protected Criteria getCurrentCriteria(){
		return (Criteria)m_cbPropType.getSelectedItem();
	}

	/**
	 *  Fournit les procédures correspondant à la période et aux critères de recherche
	 */
	class DatedItemProvider implements IDatedItemProvider{

		public void addListChangeListener(IListChangeListener listener) {}

		public List getByDate(Date startDate, Date endDate) {
			// A fresh template per call, so no filter from a previous query carries over.
			RegistrePvAccessor.RegistrePvTemplate template = getModule().createRegistrePvTemplate();
			// With search on, the period applies only if the date box is ticked, and the selected
			// criterion adds its filter. With search off, the period always applies and no
			// criterion is used.
			if(m_cbRecherche.isSelected()){
				if(useDate()){
					template.setStartDateFaits(startDate);
					template.setEndDateFaits(endDate);
				}
				getCurrentCriteria().setup(template);
			}else{
				template.setStartDateFaits(startDate);
				template.setEndDateFaits(endDate);
			}
			// Both boxes ticked means no closure filter at all.
			boolean useClosed = m_chkClos.isSelected() && m_chkNonClos.isSelected();
			if(!useClosed){
				// 1 : closes uniquement, 2 : non closes uniquement
				if(m_chkClos.isSelected()){
					template.setClosureState(1);
				}else if(m_chkNonClos.isSelected()){
					template.setClosureState(2);
				}else{
					// Neither box ticked returns an empty list without querying the module.
					return Collections.EMPTY_LIST;
				}
			}
			try {
				return getModule().getListRegistrePv(template);
			} catch (ProcedureException e) {
				e.printStackTrace();
			}
			// Reached only after a query failure, which is printed and then shown as an empty
			// listing.
			return Collections.EMPTY_LIST;
		}};
	
	/**
	 * One selectable search criterion: a label for the picker, a label and tooltip for the value
	 * input, and an optional value list with its label provider.
	 */
	abstract class Criteria{
		String _label;
		ILabelProvider _labelProvider;
		List _values;
		String _paramLabel;
		String _paramTooltip;
		/**
		 * Defaults to empty, so picking a text criterion without a template clears the text field.
		 */
		String _template = "";
		
		Criteria(String label, String paramLabel, String paramTooltip){
			// Text criteria get an empty value list and a null label provider, which is what makes
			// isText true.
			this(label, paramLabel, paramTooltip, Collections.EMPTY_LIST, null);
		}
		
		Criteria(String label, String paramLabel, String paramTooltip, List values, ILabelProvider labelProvider){
			_label = label;
			_values = values;
			_labelProvider = labelProvider;
			_paramLabel = paramLabel;
			_paramTooltip = paramTooltip;
		}
		
		public String getParamTooltip(){
			return _paramTooltip;
		}
		
		public String getParamLabel(){
			return _paramLabel;
		}
		
		public List getValues(){
			return _values;
		}
		
		public ILabelProvider getValuesLabelProvider(){
			return _labelProvider;
		}
		
		public String getLabel(){
			return _label;
		}
		
		public boolean isText(){
			// A criterion counts as text exactly when it has no label provider, whatever its value
			// list holds.
			return (_labelProvider==null);
		}
		
		public void setTemplate(String template){
			_template = template;
		}
		
		public String getTemplate(){
			return _template;
		}

		/**
		 * Writes this criterion's filter into the template, reading the panel's current input.
		 */
		public abstract void setup(RegistrePvAccessor.RegistrePvTemplate template);
	}
	
	
	/**
	 * Lays the panel out top to bottom: close button, print button, closure section, then the
	 * search section with its bordered absolute-layout box.
	 */
	private void initComponents() {
		m_bClose = new JButton();
		m_bPrint = new JButton();
		jPanel5 = new JPanel();
		jPanel6 = new JPanel();
		jLabel4 = new JLabel();
		logipolLabel1 = new LogipolLabel();
		m_chkClos = new LogipolCheckBox();
		m_chkNonClos = new LogipolCheckBox();
		jLabel2 = new JLabel();
		jPanel1 = new JPanel();
		m_cbRecherche = new JCheckBox();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		jLabel1 = new JLabel();
		m_cbPropType = new LogipolComboBox();
		m_lblPropValue = new JLabel();
		jPanel3 = new JPanel();
		m_cbPropValue = new LogipolComboBox();
		m_txtPropValue = new JTextField();
		m_cbDate = new JCheckBox();
		m_rechercher = new LogipolButton();
		jLabel3 = new JLabel();

		setLayout(new BoxLayout(this, 1));

		setOpaque(false);
		m_bClose.setFont(SwingConstants.LOGIPOL_FONT);
		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture du panneau");
		m_bClose.setAlignmentX(0.5F);
		m_bClose.setMaximumSize(new Dimension(110, 25));
		m_bClose.setMinimumSize(new Dimension(110, 25));
		m_bClose.setPreferredSize(new Dimension(110, 25));
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose);

		m_bPrint.setText("Imprimer");
		m_bPrint.setToolTipText("Imprime la liste des procédures contenues dans la liste");
		m_bPrint.setAlignmentX(0.5F);
		m_bPrint.setMaximumSize(new Dimension(110, 25));
		m_bPrint.setMinimumSize(new Dimension(110, 25));
		m_bPrint.setPreferredSize(new Dimension(110, 25));
		m_bPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bPrintActionPerformed(evt);
			}
		});

		add(m_bPrint);

		jPanel5.setLayout(new BorderLayout());

		jPanel5.setOpaque(false);
		jPanel6.setLayout(new BoxLayout(jPanel6, 1));

		jPanel6.setOpaque(false);
		jLabel4.setText("  ");
		jLabel4.setMaximumSize(new Dimension(6, 10));
		jLabel4.setMinimumSize(new Dimension(6, 10));
		jLabel4.setPreferredSize(new Dimension(6, 10));
		jPanel6.add(jLabel4);

		logipolLabel1.setForeground(new Color(255, 255, 255));
		logipolLabel1.setText("<html>Afficher les procédures :</html>");
		jPanel6.add(logipolLabel1);

		m_chkClos.setForeground(new Color(255, 255, 255));
		// Both closure boxes start ticked, so the first listing shows closed and open procedures
		// alike.
		m_chkClos.setSelected(true);
		m_chkClos.setText("Closes");
		jPanel6.add(m_chkClos);

		m_chkNonClos.setForeground(new Color(255, 255, 255));
		m_chkNonClos.setSelected(true);
		m_chkNonClos.setText("Non closes");
		jPanel6.add(m_chkNonClos);

		jLabel2.setText("  ");
		jPanel6.add(jLabel2);

		jPanel5.add(jPanel6, "North");

		add(jPanel5);

		jPanel1.setLayout(new BorderLayout());

		jPanel1.setOpaque(false);
		m_cbRecherche.setBackground(new Color(255, 255, 255));
		m_cbRecherche.setFont(SwingConstants.LOGIPOL_FONT);
		m_cbRecherche.setForeground(new Color(255, 255, 255));
		m_cbRecherche.setText("Recherche");
		m_cbRecherche.setOpaque(false);
		jPanel1.add(m_cbRecherche, "North");

		jPanel2.setLayout(new BorderLayout());

		jPanel2.setOpaque(false);
		jPanel4.setLayout(new AbsoluteLayout());

		jPanel4.setBorder(new CompoundBorder(new CompoundBorder(new EmptyBorder(new Insets(2, 2, 2, 2)), new LineBorder(new Color(255, 255, 255), 1, true)), new EmptyBorder(new Insets(2, 2, 2, 2))));
		jPanel4.setOpaque(false);
		jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel1.setForeground(new Color(255, 255, 255));
		jLabel1.setText("Dans");
		jPanel4.add(jLabel1, new AbsoluteConstraints(5, 10, 95, -1));

		m_cbPropType.setBackground(new Color(255, 255, 255));
		jPanel4.add(m_cbPropType, new AbsoluteConstraints(5, 30, 100, -1));

		m_lblPropValue.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblPropValue.setForeground(new Color(255, 255, 255));
		m_lblPropValue.setText("xxx");
		jPanel4.add(m_lblPropValue, new AbsoluteConstraints(5, 55, 100, -1));

		// The card names added here must match the names shown by the picker listener.
		jPanel3.setLayout(new CardLayout());

		m_cbPropValue.setBackground(new Color(255, 255, 255));
		jPanel3.add(m_cbPropValue, "cb");

		jPanel3.add(m_txtPropValue, "text");

		jPanel4.add(jPanel3, new AbsoluteConstraints(5, 70, 100, 20));

		m_cbDate.setBackground(new Color(255, 255, 255));
		m_cbDate.setFont(SwingConstants.LOGIPOL_FONT);
		m_cbDate.setForeground(new Color(255, 255, 255));
		// Starts ticked, so a search uses the period unless the user unticks it.
		m_cbDate.setSelected(true);
		m_cbDate.setText("<html>Prendre en compte la période</html>");
		m_cbDate.setOpaque(false);
		jPanel4.add(m_cbDate, new AbsoluteConstraints(5, 95, 95, -1));

		m_rechercher.setFont(SwingConstants.LOGIPOL_FONT);
		m_rechercher.setText("Executer");
		jPanel4.add(m_rechercher, new AbsoluteConstraints(10, 150, -1, -1));

		jLabel3.setText("    ");
		jPanel4.add(jLabel3, new AbsoluteConstraints(35, 165, -1, -1));

		jPanel2.add(jPanel4, "North");

		jPanel1.add(jPanel2, "Center");

		add(jPanel1);

	}
	
	/**
	 * Prints whatever list the main panel currently holds, so the last refresh decides what gets
	 * printed; failures are logged and shown to the user.
	 */
	private void m_bPrintActionPerformed(ActionEvent evt) {
		try {
			m_procedureUI.printListRegistrePv(m_consultMain.getListRegistrePv());
		} catch (ProcedureException e) {
			m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression des procédures.", e);
			m_procedureUI.displayError("Erreur lors de l'impression des procédures.", e);
		}
	}

	/**
	 * Closing is left entirely to the procedure UI.
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		m_procedureUI.closePanels();
	}

}
