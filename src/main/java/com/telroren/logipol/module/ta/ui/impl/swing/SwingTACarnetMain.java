/*
 * Builds a Swing form for creating a batch of timbre amende carnets, optionally assigning them to
 * an agent, and runs the creation off the event thread. The constructor lays out the components,
 * then fills the colour and agent combo boxes from the ModuleTa obtained through m_taUI.
 * CreateCarnet validates the form with isFormValid and starts a worker thread whose generateCarnet
 * reads the fields, asks the module to create each carnet, and sends progress and report lines
 * back to the event thread through incrementProgress and displayRapport. The field m_generation
 * holds the worker, so CreateCarnet and resetRapport do nothing while a run is still alive.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CouleurTaCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IMessage;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.TaHistoriqueAffections;
import com.telroren.logipol.model.oid.TaCouleurOID;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTACarnetMain extends JPanel 
{

	private static final long serialVersionUID = 7326888645301328973L;

	/**
	 * Classpath folder holding the carnet colour images; every icon below is loaded from it when
	 * the panel is built.
	 */
	static private final String RESOURCE_PATH = "/com/telroren/logipol/module/ta/ui/impl/swing/resources/";
	
	/**
	 * Supplies the ModuleTa, the logger, the product name for validation dialogs and the parent
	 * for error dialogs.
	 */
	SwingTaUI				m_taUI;
	/**
	 * One preloaded icon per known carnet colour; setIconTaCouleur swaps them into jLabel1 so the
	 * preview shows the selected colour.
	 */
	ImageIcon				m_TAvert		= new ImageIcon(getClass().getResource(RESOURCE_PATH + "taVert.png"));
	ImageIcon				m_TAjaune		= new ImageIcon(getClass().getResource(RESOURCE_PATH + "taJaune.png"));
	ImageIcon				m_TArose		= new ImageIcon(getClass().getResource(RESOURCE_PATH + "taRose.png"));
	ImageIcon				m_TAblanc		= new ImageIcon(getClass().getResource(RESOURCE_PATH + "taBlanc.png"));
	ImageIcon				m_TAorange		= new ImageIcon(getClass().getResource(RESOURCE_PATH + "taOrange.png"));
	
	/**
	 * Reused for each assigned carnet: generateCarnet replaces it with a new history record on
	 * every iteration that assigns an agent.
	 */
	TaHistoriqueAffections	m_affectation;
	/**
	 * Worker thread of the latest run, or null before the first one; its isAlive state is what
	 * blocks a second run and a report reset.
	 */
	Thread					m_generation;
	
    /** Crée une nouvelle instance de la classe SwingTACarnetMain */
    public SwingTACarnetMain(SwingTaUI taUI) 
    {
        m_taUI = taUI;
        initComponents();
        // Ticking the box enables the agent combo and the matricule field, and unticking disables
        // both again; the service field stays disabled in either case because it is only filled by
        // code.
        m_ckAgent.addActionListener(new ActionListener()
    	{ 
			public void actionPerformed(ActionEvent e) 
			{
				if(m_ckAgent.isSelected())
				{
					m_cbAgent.setEnabled(true);
					m_txtMatricule.setEditable(true);
					m_txtMatricule.setEnabled(true);
				}
				else
				{
					m_cbAgent.setEnabled(false);
					m_txtMatricule.setEditable(false);
					m_txtMatricule.setEnabled(false);			
				}
			}
    	});
        
        // Colours are loaded before agents; loading the colours also sets the preview icon from
        // the first colour in the sorted list.
        try
        {
        	initCouleur();
        	initListAgent();
        } 
        catch (TaException e1)  
        {
        	ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des couleurs.");
        	m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des couleurs." , e1);
        }

    }


	/**
	 * Fills the agent combo with every agent the module returns, in the module's order, and gives
	 * it a label provider so each entry shows as the nom, a space, then the prenom.
	 */
	private void initListAgent() throws TaException 
	{
		ModuleTa module = (ModuleTa)m_taUI.getModule();
        
        try 
        {
            // The module's collection is copied into a new list before being turned into the array
            // that backs the combo model.
            List listAgent = new ArrayList(module.getListAgent());
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listAgent.toArray());

            m_cbAgent.setModel(comboModel);
            m_cbAgent.setLabelProvider(new LabelProviderAdapter()
            {
            	// Builds the shown label: an agent with nom A and prenom B is listed as "A B".
            	public String getLabel(Object obj)
            	{
            		Agent agent = (Agent)obj;
            		StringBuffer nomPrenoma = new StringBuffer();
                    nomPrenoma.append(agent.getNom());
                    nomPrenoma.append(" ");
                    nomPrenoma.append(agent.getPrenom());
                    return nomPrenoma.toString();
            	}
            }, true);
        } 
        catch (TaException e) 
        {
        	m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation de la liste des agents." , e);
        	ToolsUI.showError(m_taUI, "Erreur lors de l'initialisation de la liste des agents");
            // On failure the combo keeps its previous (empty) model and the panel stays usable.
            return;
        }		
	}
	
	
	
	/**
	 * Fills the colour combo with the module's colours sorted by libelle, then updates the preview
	 * icon for the selected colour.
	 */
	private void initCouleur() throws TaException 
	{
		ModuleTa module = (ModuleTa)m_taUI.getModule();
        
        try 
        {
            List listCouleurCarnet = new ArrayList(module.getListCouleur());
            // String.compareTo orders by character code, so the sort is case-sensitive: a libelle
            // starting with an uppercase letter comes before one starting with a lowercase letter.
            Collections.sort(listCouleurCarnet, new Comparator()
            {
                public int compare(Object o1, Object o2) 
                {
                	TaCouleur e1 = (TaCouleur) o1;
                	TaCouleur e2 = (TaCouleur) o2;
                	return e1.getLibelle().compareTo(e2.getLibelle());
                }
            });

            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // the alphabetically first colour is the initial choice and drives the icon set just
            // after.
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCouleurCarnet.toArray());
            m_cbCouleur.setModel(comboModel);
            setIconTaCouleur();

        } 
        catch (TaException e) 
        {	
        	ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des couleurs.");
        	m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des couleurs." , e);
        }
	}
	
	
	/**
	 * Initialise les composants
	 */
	private void initComponents() {
        // Creates every component and places it with absolute x, y, width and height constraints;
        // a width or height of -1 keeps the component's preferred size.
        logipolLabel19 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_txtNum1erTa = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        m_txtNombreSouche = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtNombreCarnet = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        m_dateReception = new LogipolDatePicker();
        logipolLabel5 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        m_cbCouleur = new LogipolComboBox();
        jLabel1 = new JLabel();
        m_txtRecap = new LogipolTextArea();
        logipolLabel6 = new LogipolLabel();
        m_pProgress = new JProgressBar();
        logipolLabel8 = new LogipolLabel();
        m_lbGeoDescription = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_ckAgent = new LogipolCheckBox();
        m_cbAgent = new LogipolComboBox();
        m_txtMatricule = new LogipolTextField();
        logipolLabel10 = new LogipolLabel();
        m_txtServiceVerba = new LogipolTextField();

        setOpaque(false);
        setLayout(new AbsoluteLayout());

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Carnet de timbres amendes");
        add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));

        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel1.setText("Numéro du premier timbre amende du carnet");
        add(logipolLabel1, new AbsoluteConstraints(0, 25, -1, -1));
        add(m_txtNum1erTa, new AbsoluteConstraints(215, 20, 110, -1));

        logipolLabel2.setText("Nombre de souche/carnet");
        add(logipolLabel2, new AbsoluteConstraints(85, 50, -1, -1));

        // The souche count defaults to 10, so with no change each carnet holds 10 timbres.
        m_txtNombreSouche.setText("10");
        add(m_txtNombreSouche, new AbsoluteConstraints(215, 45, 110, -1));

        logipolLabel3.setText("Nombre de carnet");
        add(logipolLabel3, new AbsoluteConstraints(125, 75, -1, -1));
        add(m_txtNombreCarnet, new AbsoluteConstraints(215, 70, 110, -1));

        logipolLabel4.setText("Couleur");
        add(logipolLabel4, new AbsoluteConstraints(175, 100, -1, -1));
        add(m_dateReception, new AbsoluteConstraints(215, 120, 110, 20));

        logipolLabel5.setText("Date de réception");
        add(logipolLabel5, new AbsoluteConstraints(125, 125, -1, -1));

        add(logipolHorizontalLine2, new AbsoluteConstraints(0, 165, 625, -1));

        m_cbCouleur.setRenderer(new CouleurTaCbRenderer());
        m_cbCouleur.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cbCouleurActionPerformed(evt);
            }
        });

        add(m_cbCouleur, new AbsoluteConstraints(215, 95, 110, -1));

        // Initial preview icon; it is replaced as soon as initCouleur selects a colour.
        jLabel1.setIcon(new ImageIcon(getClass().getResource(
        		RESOURCE_PATH + "taVert.png")));
        jLabel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        add(jLabel1, new AbsoluteConstraints(515, 15, -1, 65));

        m_txtRecap.setEditable(false);
        m_txtRecap.setFocusable(false);
        add(m_txtRecap, new AbsoluteConstraints(5, 225, 635, 150));

        logipolLabel6.setText("Récapitulatif du traitement");
        add(logipolLabel6, new AbsoluteConstraints(5, 210, -1, -1));

        m_pProgress.setForeground(new java.awt.Color(0, 0, 192));
        m_pProgress.setFocusable(false);
        m_pProgress.setStringPainted(true);
        add(m_pProgress, new AbsoluteConstraints(20, 185, 570, 15));

        // The "0" and "100 %" labels are fixed captions at both ends of the progress bar; they do
        // not change during a run.
        logipolLabel8.setText("0");
        add(logipolLabel8, new AbsoluteConstraints(5, 185, 10, 15));

        m_lbGeoDescription.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_lbGeoDescription.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        m_lbGeoDescription.setText("Création du/des carnet(s)");
        add(m_lbGeoDescription, new AbsoluteConstraints(20, 170, 435, 15));

        logipolLabel9.setText("100 %");
        add(logipolLabel9, new AbsoluteConstraints(595, 185, 30, 15));

        m_ckAgent.setText("<html>Affecter le/les carnet(s)<br> à cet agent</html>");
        m_ckAgent.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        add(m_ckAgent, new AbsoluteConstraints(345, 45, 145, 35));

        m_cbAgent.setEnabled(false);
        m_cbAgent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cbAgentActionPerformed(evt);
            }
        });

        add(m_cbAgent, new AbsoluteConstraints(460, 95, 155, -1));

        m_txtMatricule.setEditable(false);
        m_txtMatricule.setEnabled(false);
        m_txtMatricule.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                m_txtMatriculeFocusLost(evt);
            }
        });

        add(m_txtMatricule, new AbsoluteConstraints(345, 95, 110, -1));

        logipolLabel10.setText("Matricule/Agent/Service");
        add(logipolLabel10, new AbsoluteConstraints(345, 80, -1, -1));

        m_txtServiceVerba.setEditable(false);
        m_txtServiceVerba.setEnabled(false);
        add(m_txtServiceVerba, new AbsoluteConstraints(345, 120, 270, -1));

    }

	/**
	 * Runs whenever the agent selection changes, including when the matricule field selects an
	 * agent: it copies the matricule and shows the libelle of the agent's service, or clears the
	 * service field when the agent has none.
	 */
	private void m_cbAgentActionPerformed(ActionEvent evt) {
		Agent agent = (Agent)m_cbAgent.getSelectedItem();
		m_txtMatricule.setText(agent.getMatricule());
		try 
		{
			// An empty service field is what isFormValid later rejects when assignment is ticked.
			if(agent.getServiceAgent() != null)
			{
				Service service = agent.getServiceAgent().getService();
				m_txtServiceVerba.setText(service.getLibelle());
			}
			else
			{
				m_txtServiceVerba.setText("");
			}
		} 
		catch (DataAccessException e) 
		{
			ToolsUI.showError(m_taUI,"Erreur pour récuperer le service de l'agent.");
		} 
		catch (UnauthorizedOperationException e) 
		{
			ToolsUI.showError(m_taUI,"Erreur pour récuperer le service de l'agent.");
		}
		
	}

	/**
	 * When the matricule field loses focus, looks up the first agent whose matricule equals the
	 * text exactly and selects it in the combo, which leads the combo's action listener to refresh
	 * the service field.
	 */
	private void m_txtMatriculeFocusLost(FocusEvent evt) {
			String matricule = m_txtMatricule.getText();
			ModuleTa module = (ModuleTa)m_taUI.getModule();
			
			// An empty field is ignored; a non-empty one with no match shows an info message and
			// leaves the current selection as it was.
			if(!matricule.equals(""))
			{
				List listAgent;
				Agent agent = null;
				try 
				{
					listAgent = module.getListAgent();
					// Linear scan over the module's full agent list; the break keeps the first
					// match if two agents share a matricule.
					for(int l = 0 ; l<listAgent.size() ; l++)
					{
						Agent agentTemp = (Agent)listAgent.get(l);
						if(agentTemp.getMatricule().equals(matricule))
						{
							agent = agentTemp;
							break;
						}
							
					}
					if(agent != null)
					{
						m_cbAgent.setSelectedItem(agent);
					}
					else
					{
						ToolsUI.showInfo(m_taUI,"Le matricule saisi n'appartient à aucun agent.");
					}
				} 
				catch (TaException e) 
				{
					ToolsUI.showError(m_taUI,"Erreur pour récuperer l'agent.");
				}
			
			}
	}

private void m_cbCouleurActionPerformed(ActionEvent evt) 
{
	setIconTaCouleur();
}

/**
 * Maps the selected colour's id to its preloaded icon; an id matching none of the five known
 * values leaves the previous icon in place.
 */
private void setIconTaCouleur()
{
	TaCouleurOID oid = (TaCouleurOID)((TaCouleur)m_cbCouleur.getSelectedItem()).getOID();
	if(oid.getIdCouleurCarnet().equals("_VERT_"))
	{
		jLabel1.setIcon( m_TAvert );
	}
	else if(oid.getIdCouleurCarnet().equals("_JAUNE_"))
	{
		jLabel1.setIcon( m_TAjaune );
	}
	else if(oid.getIdCouleurCarnet().equals("_ROSE_"))
	{
		jLabel1.setIcon( m_TArose );
	}
	else if(oid.getIdCouleurCarnet().equals("_BLANC_"))
	{
		jLabel1.setIcon( m_TAblanc );
	}
	else if(oid.getIdCouleurCarnet().equals("_ORANGE_"))
	{
		jLabel1.setIcon( m_TAorange );
	}
	
}



	/**
	 * Collects every missing or wrong field into one result and shows them together, returning
	 * true only when no check rejected anything.
	 */
	private boolean isFormValid() 
    {
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

        // Only emptiness is checked here; whether the counts and the first number are numeric is
        // left to the parsing in generateCarnet.
        if (m_txtNombreCarnet.getText().length() == 0) 
        {
            result.reject("le nombre de carnet.");
        }
        
        String txtNumPremierTa = m_txtNum1erTa.getText();
        
        if (txtNumPremierTa.length() == 0) 
        {
            result.reject("le numéro du premier Ta.");
        }
        else if(txtNumPremierTa.length()>10)
        {
        	result.reject("le numéro du premier Ta doit avoir moins de 10 caractères.");
        	// The text is cut to its first 10 characters while the form is still rejected, so the
        	// user sees the shortened value and must submit again; for example "12345678901"
        	// becomes "1234567890".
        	m_txtNum1erTa.setText(txtNumPremierTa.substring(0,10));
        }

        
        if (m_txtNombreSouche.getText().length() == 0) 
        {
            result.reject("le nombre de souche.");
        }
        
        if(m_ckAgent.isSelected())
        {
        	// The service field is only filled through an agent selection, so this rejects both an
        	// unselected agent and an agent with no service.
        	if(m_txtServiceVerba.getText().length() == 0) result.reject("un agent disposant d'un service.");
        }
         
        if (result.hasRejections()) 
        {
            ValidationResultPane.showValidationResult(this, m_taUI.getProduct().getName(), result);
            return false;
        }
        else return true;
    }
	
	
	/**
	 * Lance la génération des carnets dans un thread séparé si le formulaire est valide
	 * @throws TaException
	 */
	public void CreateCarnet() throws TaException
	{	
		// Nothing is started while an earlier run is still going, nor when validation fails. The
		// rejection messages are shown to the user by isFormValid itself.
		if((m_generation == null || !m_generation.isAlive()) && isFormValid())
		{
			// The worker's own errors are logged and shown from this thread; the TaException
			// declared by CreateCarnet is not thrown by the run started here.
			Runnable run = new Runnable()
			{
				public void run()
				{
					try 
					{
						runGenerateCarnet();
					} 
					catch (TaException e) 
					{
						m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la génération des timbres amendes des carnets.", e);
						ToolsUI.showError(m_taUI, "Erreur lors de la génération des timbres amendes des carnets.", e);
					}
				}
			};
			// A new thread is started for each run; it is kept so that no second run overlaps it.
			m_generation = new Thread(run);
			m_generation.start();
		}
	}
	
	/**
	 * Entry point used by the worker thread; it only delegates to generateCarnet.
	 */
	private void runGenerateCarnet() throws TaException
	{
		generateCarnet();
	}
	
	/**
	 * Creates nbCarnet carnets one by one, numbering them from the first timbre number in steps of
	 * the souche count. It reports each outcome in the recap area and optionally attaches an
	 * assignment to the chosen agent.
	 */
	private void generateCarnet() throws TaException
	{
		ModuleTa module = (ModuleTa)m_taUI.getModule();
		TaCarnet carnet;
		
		try
		{
			// Runs off the event thread: the form is read once here, before any carnet is created,
			// and the progress bar and recap area are updated on the event thread. The fields are
			// parsed here and not in isFormValid, so non-numeric input only shows up as the
			// NumberFormatException caught below, before any carnet is created.
			long valNumPremierTa = Long.parseLong(m_txtNum1erTa.getText());
			// Declared final because the progress-reset Runnable below reads it.
			final int nbCarnet = Integer.parseInt(m_txtNombreCarnet.getText());
			int nbSouche = Integer.parseInt(m_txtNombreSouche.getText());
			TaCouleur couleurCarnet = (TaCouleur)m_cbCouleur.getSelectedItem();
			
			Date dateReception = m_dateReception.getDate();
			boolean affecterAgent = m_ckAgent.isSelected();
			Agent agent = (Agent)m_cbAgent.getSelectedItem();
			EtatCarnet enStock = null;
			List listEtatCarnet = module.getListEtatCarnet();
			
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					// Each run counts from zero up to its own number of carnets.
					m_pProgress.setValue(0);
					m_pProgress.setMaximum(nbCarnet);
				}
			});
			// A new formatter per run, used only on this worker thread for the start and end
			// times.
			SimpleDateFormat hourFormatter = new SimpleDateFormat("HH:mm");
			
			Date beginDate = new Date();
			displayRapport("Lancement du traitement à " + hourFormatter.format(beginDate));
			

			MessagesValidationResult result = new MessagesValidationResult("Erreur lors de la création du carnet");
			
			// Picks the first state in the module's list whose isAffecte is true; this state is
			// set on assigned carnets, and stays null when no state qualifies.
			for(int l = 0 ; l<listEtatCarnet.size() ; l++)
			{
				EtatCarnet etatCarnet =(EtatCarnet)listEtatCarnet.get(l);
				if(etatCarnet.isAffecte())
				{
					enStock = etatCarnet;
					break;
				}
			}
			
			for (int index = 0; index < nbCarnet; index++) 
			{
				try 
				{
					result = new MessagesValidationResult("Erreur lors de la création du carnet");
					// Carnet numbers step by the souche count: with a first number of 1000 and 10
					// souches, index 0, 1 and 2 start at 1000, 1010 and 1020.
					carnet = module.createCarnet(couleurCarnet, valNumPremierTa+(index*nbSouche),nbSouche,dateReception, result);
					
					// A fresh result object is used for each iteration, so only the messages for
					// the current carnet are printed, each followed by the "already exists" line
					// for the current index.
					if (result.hasRejections()) 
			        {
						List messages = result.getContents();
						
						for (int i = 0; i < messages.size(); i++) 
						{
							IMessage message = (IMessage) messages.get(i);
							displayRapport(message.getDefaultMessage());
							displayRapport("Le carnet " + (index+1) + " existe déja.");
						}
			        }			
					
					// The assignment runs only when the create call added no rejections to the
					// result.
					if(!result.hasRejections() && affecterAgent)
					{
						m_affectation = module.createTaHistoriqueAffectation();
						
						m_affectation.setAgent(agent);
						m_affectation.setDateAffectation(dateReception);
						
						// A TaException thrown here is caught by the per-carnet catch below, so it
						// is logged for this carnet and the loop moves on to the next one.
						Service service = agent.getServiceAgent().getService();
						
						if(service == null)
						{
							throw new TaException ("Veuillez sélectionner un agent disposant d'un service.");
						}
						
						m_affectation.setService(service);
						
						// pour savoir si ce sera un carnet en service, en stock ou archivé
						
						carnet.addHistoriqueAffectations(m_affectation);
						carnet.setEtat(enStock);
						// The history record and state are saved together with the carnet, and
						// only for carnets created without rejection.
						carnet.save();
					}
					if(!result.hasRejections()) displayRapport("Carnet " + (index+1) + " généré.");
				} 
				catch (TaException e) 
				{
					// A failure on one carnet does not stop the batch; the progress is still
					// advanced just below.
					m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la création du carnet " + (index+1) , e);
					m_taUI.displayError("Erreur lors de la création du carnet " + (index+1), e);
				}

				incrementProgress();
			}
			Date  endDate = new Date();
			displayRapport("Fin du traitement à " + hourFormatter.format(endDate));
		}
		catch(NumberFormatException e1)
    	{
    		// Reached when any of the three numeric fields fails to parse; nothing has been
    		// created at that point, but the progress bar may already have been reset.
    		ToolsUI.showInfo(m_taUI, "La valeurs des champs doit être numérique.");
    	} catch (DataAccessException e) 
    	{
    		m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la génération des timbres amendes des carnets.", e);
    		ToolsUI.showError(m_taUI, "Erreur lors de la génération des timbres amendes des carnets.", e);
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la génération des timbres amendes des carnets.", e);
    		ToolsUI.showError(m_taUI, "Erreur lors de la génération des timbres amendes des carnets.", e);
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la génération des timbres amendes des carnets.", e);
    		ToolsUI.showError(m_taUI, "Erreur lors de la génération des timbres amendes des carnets.", e);
		}
	}
	
	public void incrementProgress()
	{
		// The string shows carnets processed against the maximum set to nbCarnet. It counts failed
		// carnets as well as created ones. Called from the generation thread, it runs on the event
		// thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_pProgress.setValue(m_pProgress.getValue()+1);
				m_pProgress.setString("Timbre amende " + m_pProgress.getValue() + "/" + m_pProgress.getMaximum() + " généré");
			}
		});
	}
	
	public void resetRapport()
	{
			// The report of a run still going is kept.
			if(m_generation == null || !m_generation.isAlive())
				m_txtRecap.setText("");
	}
	
	private void displayRapport(final String rapport)
	{
		// Called from the generation thread: the recap area is updated on the event thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_txtRecap.append(rapport + "\n");
				// A zero-length selection at the end of the text puts the caret after the newest
				// line.
				m_txtRecap.select(m_txtRecap.getText().length(),m_txtRecap.getText().length());
			}
		});
	}
	
// Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolComboBox m_cbAgent;
    private LogipolComboBox m_cbCouleur;
    private LogipolCheckBox m_ckAgent;
    private LogipolDatePicker m_dateReception;
    private LogipolLabel m_lbGeoDescription;
    private JProgressBar m_pProgress;
    private LogipolTextField m_txtMatricule;
    private LogipolTextField m_txtNombreCarnet;
    private LogipolTextField m_txtNombreSouche;
    private LogipolTextField m_txtNum1erTa;
    private LogipolTextArea m_txtRecap;
    private LogipolTextField m_txtServiceVerba;
    // End of variables declaration//GEN-END:variables

}
