/*
 * Presents the procedure module in Swing and is the point where views, dialogs, saving and
 * printing of procedure records meet. Full screens are built as a side and main panel pair and
 * handed to the presentation layer under this module's id. Sub-records such as identities,
 * recipients, insurance contracts and registration certificates are edited in dialogs, whose
 * status or change flag is read once show() returns. Most print requests look up an action by
 * string id, give it a setting holding the record and an open-or-regenerate mode, then execute it.
 * The report lifecycle runs from display through saveRapport and terminateRapport to unlockPv,
 * with static lazily loaded Class objects and an icon shared by all instances.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintAutorisationCremationSetting;
import com.telroren.logipol.common.setting.PrintAutorisationExhumerSetting;
import com.telroren.logipol.common.setting.PrintAutorisationInhumerSetting;
import com.telroren.logipol.common.setting.PrintListeRegistrePvSetting;
import com.telroren.logipol.common.setting.PrintMiseEnBiereSetting;
import com.telroren.logipol.common.setting.PrintPvCodeRouteSetting;
import com.telroren.logipol.common.setting.PrintPvExcesVitesseSetting;
import com.telroren.logipol.common.setting.PrintRegistrePvSetting;
import com.telroren.logipol.common.setting.PrintSoinsConservationSetting;
import com.telroren.logipol.common.setting.PrintTransportDeCorpsApresMiseEnBiereSetting;
import com.telroren.logipol.common.setting.PrintTransportDeCorpsAvantMiseEnBiereSetting;
import com.telroren.logipol.common.setting.PrintTransportDeCorpsSansMiseEnBiereSetting;
import com.telroren.logipol.common.setting.PrintTransportDeCorpsSetting;
import com.telroren.logipol.common.setting.SettingMap;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.CallbackUtil;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.model.FunAutorisationCremation;
import com.telroren.logipol.model.FunAutorisationExhumer;
import com.telroren.logipol.model.FunAutorisationInhumer;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.FunMiseEnBiere;
import com.telroren.logipol.model.FunSoinsConservation;
import com.telroren.logipol.model.FunTransApresMiseEnBiere;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;
import com.telroren.logipol.model.FunTransSansMiseEnBiere;
import com.telroren.logipol.model.FunTransportDeCorps;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.model.adapter.ModelAdapterFactory;
import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.model.type.ILightIdentite;
import com.telroren.logipol.module.impression.setting.ListeConfig;
import com.telroren.logipol.module.impression.setting.ListeSetting;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ProcedureHelperFactory;
import com.telroren.logipol.module.procedure.ProcedureUtil;
import com.telroren.logipol.module.procedure.ui.ProcedureUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Cursor;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SwingProcedureUI extends ProcedureUI
{
	/**
	 * Built in the constructor with a back reference to this UI; printPv delegates the actual
	 * procedure printing to it.
	 */
	ProcedureUIHelperFactory m_procedureUIHelperFactory;
	/**
	 * Shared by all instances and loaded on the first call to getIdentityIcon16; it stays null
	 * while the resource cannot be found.
	 */
	static ImageIcon iconIdentity16;
	public SwingProcedureUI()
	{
		m_procedureUIHelperFactory = new ProcedureUIHelperFactory( this );
	}
	
	/**
	 * Loads the icon lazily. If the resource is missing, null is returned and the lookup is tried
	 * again on the next call, because nothing is cached.
	 */
	public static ImageIcon getIdentityIcon16()
	{
		if(iconIdentity16 == null)
		{
			// Class.getResource resolves a relative name against the class's own package, so the
			// image is expected in a resources folder beside this class.
			URL url = loadClass("com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI").getResource("resources/identity.png");
			if(url != null)
			{
				iconIdentity16 = new ImageIcon(url);
			}
		}
		return iconIdentity16;
	}

	public ProcedureUIHelperFactory getProcedureUIHelperFactory()
	{
		return m_procedureUIHelperFactory;
	}

	/**
	 * The settings map is accepted but not read; this UI keeps no configuration of its own.
	 */
	public void initialize(Map settings)
	{
	}

	/**
	 * Opens the certificate panel in a dialog titled from the main frame. The boolean comes from
	 * the panel's hasChanged() after show() returns, so callers can tell whether to refresh or
	 * save.
	 */
	public boolean openCertifImmat(
		CertificatImmatriculation certificatImmatriculation, int openMode)
		throws ProcedureException
	{
		ModalDialog d = new ModalDialog( getSwingPresentationUI().getFrame(), "Certificat d'immatriculation" );
		
		SwingProcedurePopUpCertifImmat sci = new SwingProcedurePopUpCertifImmat( d, this, certificatImmatriculation, openMode );
		d.setContentPane( sci );
		d.show();
		
		return sci.hasChanged();
	}

	/**
	 * Like openCertifImmat, but the panel also receives the road-offence record and its register
	 * adapter. The return value is the panel's own change flag.
	 */
	public boolean openContratAssurance(
		ContratsAssurance contratsAssurance, PvCodeRoute pvCodeRoute, IRegistrePv registrePv,
		int openMode) throws ProcedureException
	{
		ModalDialog d = new ModalDialog( getSwingPresentationUI().getFrame(), "Contrat d'assurance" );
		
		SwingProcedurePopUpContratAssurance sca = 
			new SwingProcedurePopUpContratAssurance(
				d, this, contratsAssurance, pvCodeRoute, registrePv, openMode );
		d.setContentPane( sca );
		d.show();
		
		return sca.hasChanged();
	}

	/**
	 * Replaces the module's screen with the body-text editor. The side panel is built around the
	 * main one, so the main panel must exist first.
	 */
	public void openCorpsTexte( IRegistrePv registrePv, Map settings )
	{
		SwingPresentationUI pui = getSwingPresentationUI();
		// The label is read before open() and written back after it, so the module keeps the title
		// it had before the text editor was shown.
		String label = pui.getLabel( getModuleID() );
		pui.open( getModuleID() );
		pui.setLabel( getModuleID(), label );
		SwingProcedureCorpsTexteMain main = new SwingProcedureCorpsTexteMain( this, registrePv, settings );
		pui.setSide( getModuleID(), new SwingProcedureCorpsTexteSide( this, main ) );
		pui.setMain( getModuleID(), main );
	}

	/**
	 * Builds a new report from the "typeProcedureId" key in arguments, adapts it to IRegistrePv
	 * and shows it in creation mode (open mode 0). The arguments are passed on to both panels.
	 */
	public void createRapport( Properties arguments, ICallback onCloseHook ) 
	throws ProcedureException
	{
		ModuleProcedure module = (ModuleProcedure) getModule();
		
		// A missing key aborts before any record is created or any view is opened.
		String procedureId = arguments.getProperty( "typeProcedureId" );
		if( procedureId == null )
		{
			throw new ProcedureException( "Type de procédure manquant !" );
		}
		
		// create a new procedure
		Object procedure = module.createPv( module.getTypeProcedure( procedureId ) );
		
		// get the registrePv adapter
		IRegistrePv registrePv = 
			(IRegistrePv)ModelAdapterFactory.getInstance()
				.createAdapter(procedure).getAdapter( registrePvAdapterClass == null ? (registrePvAdapterClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv")) : registrePvAdapterClass );
		
		// acquire the user interface
		SwingPresentationUI pui = getSwingPresentationUI();
		
		// Only set inside the try; if data access fails the method throws, so setLabel is never
		// reached with null from that path.
		String label = null;
		// open the user interface
		pui.open( getModuleID() );
		
		// initialize the main user interface
		SwingProcedureMain main = new SwingProcedureMain(this, pui.getFrame(), arguments, 0, onCloseHook);
		// Declared outside the try so it is still in scope when the panels are installed below.
		SwingProcedureSide side = null;
		try
		{
			main.setRegistrePv(registrePv);
			
			// intialize the side user interface
			side = new SwingProcedureSide(this, arguments, 0, registrePv, main);
			
			// get the label
			String identifiant = registrePv.getIdentifiant();
			String tmpLabel = arguments.getProperty( "label" ); 
			if ( tmpLabel == null )
			{
				label = "Procédure " + (identifiant == null ? "" : identifiant) ;
			}
			else
			{
				// The "label" argument is a MessageFormat pattern whose {0} receives the
				// identifier; for example a pattern "PV n°{0}" with identifier "12" gives "PV
				// n°12", and with no identifier yet it gives "PV n°".
				label = MessageFormat.format( tmpLabel, new Object[]{ (identifiant == null ? "" : identifiant) } );
			}
		}
		catch (DataAccessException e)
		{
			throw new ProcedureException( e );
		}
		catch (UnauthorizedOperationException e)
		{
			throw new ProcedureException( e );
		}

		// declares the UI properties
		pui.setLabel( getModuleID(), label );
		pui.setSide( getModuleID(), side );
		pui.setMain( getModuleID(), main );
	}

	/**
	 * Shows the searchable list of procedures, with the side panel driving the main consultation
	 * panel.
	 */
	public void consultRapports() throws ProcedureException 
	{
		// acquire the user interface
		SwingPresentationUI pui = getSwingPresentationUI();
		
		// open the user interface
		pui.open( getModuleID() );
		
		// initializes the label
		String label = "Liste des procédures";
		pui.setLabel( getModuleID(), label );
		
		// initialize the main user interface
		SwingProcedureConsultationMain main = new SwingProcedureConsultationMain(this);
		
		// intialize the side user interface
		SwingProcedureConsultationSide side = new SwingProcedureConsultationSide(this, main); 
		
		// declares the UI products
		pui.setSide( getModuleID(), side );
		pui.setMain( getModuleID(), main );
	}

	/**
	 * Cached key for the presentation layer in m_context, loaded the first time
	 * getSwingPresentationUI is called.
	 */
	static Class presentationUIClass;
	
	/**
	 * Looks up the presentation layer in m_context under the IPresentationUI Class object and
	 * casts it to the Swing type; a context holding another implementation would raise
	 * ClassCastException here.
	 */
	public SwingPresentationUI getSwingPresentationUI() 
	{
		return (SwingPresentationUI) m_context.get( 
			(presentationUIClass == null ? (presentationUIClass = loadClass("com.telroren.logipol.core.ui.IPresentationUI")) : presentationUIClass ) );
	}

	/**
	 * Builds the same consultation screen as consultRapports.
	 */
	public void consultPv() throws ProcedureException 
	{
		// acquire the user interface
		SwingPresentationUI pui = getSwingPresentationUI();
		
		// open the user interface
		pui.open( getModuleID() );
		
		// initializes the label
		String label = "Liste des procédures";
		pui.setLabel( getModuleID(), label );
		
		// initialize the main user interface
		SwingProcedureConsultationMain main = new SwingProcedureConsultationMain(this);
		
		// intialize the side user interface
		SwingProcedureConsultationSide side = new SwingProcedureConsultationSide(this, main); 
		
		// declares the UI products
		pui.setSide( getModuleID(), side );
		pui.setMain( getModuleID(), main );
	}

	/**
	 * Opens an existing procedure read-side (open mode 1). Whatever is given is first reduced to
	 * its root procedure, so a nested element opens its whole report.
	 */
	public void consultRapport( Object procedureOrTypeDeProcedure, ICallback callback )
		throws ProcedureException
	{
		ModuleProcedure module = (ModuleProcedure) getModule();
		Object procedure = module.getProcedureHelperFactory().extractRootProcedure(procedureOrTypeDeProcedure);
		displayRapport( procedure, 1, callback );
	}

	/**
	 * Opens in creation mode (open mode 0) without reducing to a root procedure.
	 */
	public void createRapport( Object procedureOrTypeDeProcedure, ICallback callback ) 
		throws ProcedureException
	{
		displayRapport( procedureOrTypeDeProcedure, 0, callback ); 
	}
	
	/**
	 * Resolves the given object to its register adapter, loads the properties of its procedure
	 * type and passes them on as the screen arguments.
	 */
	public void displayRapport( Object procedureOrTypeDeProcedure, int openMode, ICallback onCloseHook ) 
	throws ProcedureException
	{
		IRegistrePv registrePv = 
			(IRegistrePv)ProcedureHelperFactory.getAdaptable( procedureOrTypeDeProcedure )
				.getAdapter( registrePvAdapterClass == null ? (registrePvAdapterClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv")) : registrePvAdapterClass );
		
		// An adaptable that yields no IRegistrePv adapter is refused before any UI is opened.
		if (registrePv == null)
		{
			// adaptable is a non-registre de procedure
			throw new ProcedureException( "Impossible d'ouvrir une non-procédure" );
		}
		
		// get the type de procedure from the registrePv
		try
		{
			// The properties tied to the type id become the arguments, so labels and panel
			// settings come from the procedure type, not from the caller.
			displayRapport(
					registrePv, 
					ProcedureUtil.getPropertiesById( registrePv.getTypeProcedure().getIdProcedureType() ),
					openMode, onCloseHook );
		}
		catch (DataAccessException e)
		{
			throw new ProcedureException( "Impossible de récupérer le type de procédure", e );
		}
		catch (UnauthorizedOperationException e)
		{
			throw new ProcedureException( "Impossible de récupérer le type de procédure", e );
		}
	}
	
	/**
	 * Opens the module and shows a wait cursor while the panels are built. On any
	 * ProcedureException the module view is closed again and the exception rethrown; the original
	 * cursor is restored in every case, including unchecked exceptions.
	 */
	public void displayRapport( IRegistrePv registrePv, Properties arguments, int openMode, ICallback onCloseHook ) 
	throws ProcedureException
	{
		// acquire the user interface
		SwingPresentationUI pui = getSwingPresentationUI();
		// open the user interface
		pui.open( getModuleID() );
		
		// Saved before switching to the wait cursor so the finally block can put it back.
		Cursor defaultCursor = getFrame().getCursor();
		getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		
		try
		{
			// get the type de procedure from the registrePv
			String procedureId = null;
			try
			{
				// A failure here is wrapped and reaches the outer catch, which closes the view
				// that was just opened.
				procedureId = registrePv.getTypeProcedure().getIdProcedureType();
			}
			catch (DataAccessException e)
			{
				throw new ProcedureException( "Erreur lors de la récupération du type de procédure", e );
			}
			catch (UnauthorizedOperationException e)
			{
				throw new ProcedureException( "Erreur lors de la récupération du type de procédure", e );
			}
			
			// For type PV070 with a referenced type that is not itself PV070, the referenced
			// type's properties replace the caller's arguments; a PV070 referring to PV070, or to
			// nothing, keeps the original arguments.
			try
			{
				// a PV070 uses the properties of its referenced procedure type
				if( UtilToolkit.equals( procedureId, "PV070" ) )
				{
					TypeProcedure pvCodeRouteType = registrePv.getTypeProcedureRef();
					if( pvCodeRouteType != null )
					{
						String refProcedureId = pvCodeRouteType.getIdProcedureType();
						if
						( 
							!UtilToolkit.equals( refProcedureId, "PV070" ) )
						{
							Properties refPvCodeRouteProps = ProcedureUtil.getPropertiesById( refProcedureId );
							
							// The referenced properties become defaults of an empty Properties, so
							// getProperty("label") and other lookups fall back to them while the
							// caller's original arguments are dropped.
							arguments = new Properties( refPvCodeRouteProps );
							
						}
					}
				}
			}
			catch (DataAccessException e)
			{
				// Errors while resolving the referenced type are only printed; the screen still
				// opens with the arguments as they were.
				e.printStackTrace();
			}
			catch (UnauthorizedOperationException e)
			{
				e.printStackTrace();
			}
			
			// initialize the main user interface
			SwingProcedureMain main = new SwingProcedureMain(this, pui.getFrame(), arguments, openMode, onCloseHook);
			
			SwingProcedureSide side = null;
			String label = null;
			
			try
			{
				// The main panel gets the record before the side panel, which is built with both
				// the record and the main panel.
				main.setRegistrePv( registrePv );
				
				// intialize the side user interface
				side = new SwingProcedureSide(this, arguments, openMode,registrePv, main);
				
				// get the label
				String identifiant = registrePv.getIdentifiant();
				String tmpLabel = arguments.getProperty( "label" ); 
				if ( tmpLabel == null )
				{
					label = "Procédure " + (identifiant == null ? "" : identifiant) ;
				}
				else
				{
					label = MessageFormat.format( tmpLabel, new Object[]{ (identifiant == null ? "" : identifiant) } );
				}
			}
			catch (DataAccessException e)
			{
				throw new ProcedureException( e );
			}
			catch (UnauthorizedOperationException e)
			{
				throw new ProcedureException( e );
			}
	
			// declares the UI products
			pui.setLabel( getModuleID(), label );
			pui.setSide( getModuleID(), side );
			pui.setMain( getModuleID(), main );
		}
		catch (ProcedureException e)
		{
			// Undoes the open() above so a failed display does not leave an empty module screen.
			pui.close();
			throw e;
		}
		finally
		{
			// reset the original cursor
			getFrame().setCursor(defaultCursor);
		}
	}

	/**
	 * Printing of the whole procedure goes through the helper factory rather than an action looked
	 * up here.
	 */
	public void printPv( IRegistrePv registrePv )
	throws ProcedureException
	{
		getProcedureUIHelperFactory().printProcedure( registrePv );
	}

	/**
	 * Same adapter resolution as displayRapport(Object); a non-procedure object raises
	 * ProcedureException instead of returning a mode.
	 */
	public int getDocumentGenerationMode( Object procedureOrTypeDeProcedure ) 
	throws ProcedureException
	{
		IRegistrePv registrePv = 
			(IRegistrePv)ProcedureHelperFactory.getAdaptable( procedureOrTypeDeProcedure )
				.getAdapter( registrePvAdapterClass == null ? (registrePvAdapterClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv")) : registrePvAdapterClass );
		
		if (registrePv == null)
		{
			// adaptable is a non-registre de procedure
			throw new ProcedureException( "Impossible d'ouvrir une non-procédure" );
		}
		
		return getDocumentGenerationMode( registrePv );
	}
	
	/**
	 * An open record always yields 0; a closed one maps its closing mode through the module, so
	 * the print step can reuse or regenerate a document according to how the record was closed.
	 */
	public int getDocumentGenerationMode( IRegistrePv registrePv ) 
		throws ProcedureException
	{
		ModuleProcedure module = (ModuleProcedure) getModule();
		
		if( registrePv.isClos() )
		{
			return module.fromClotureModeToDocumentGenerationMode( registrePv.getModeCloture() );
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Prints one register record through the "act.printRegistrePv" action; a missing action and
	 * any ActionException both surface as ProcedureException.
	 */
	public void printRegistrePv(RegistrePv updateProcedurePv) throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printRegistrePv" );
			if (printAction != null)
			{
				PrintRegistrePvSetting print = new PrintRegistrePvSetting();
				print.setRegistrePv( updateProcedurePv );
				
				// The template key is the "templateKey" property of the record's procedure type;
				// Properties.getProperty yields null if that key is absent, and that null is
				// passed on unchanged.
				try
				{
					// initialize the template key from the type de procedure
					print.setTemplateKey(
						ProcedureUtil.getPropertiesById(
							updateProcedurePv.getTypeProcedure().getIdProcedureType() )
							.getProperty( "templateKey" ) ); 
					
					// initialize the open or regenerate document
					print.setOpenDocExistMode( getDocumentGenerationMode( updateProcedurePv ) );
				}
				catch (DataAccessException e)
				{
					throw new ProcedureException( e );
				}
				catch (UnauthorizedOperationException e)
				{
					throw new ProcedureException( e );
				}
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Same action pattern as printRegistrePv but with a road-offence setting and no template key.
	 */
	public void printRegistrePvCodeRoute(PvCodeRoute pvCodeRoute)
	throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printRegistrePvCodeRoute" );
			if (printAction != null)
			{
				PrintPvCodeRouteSetting print = new PrintPvCodeRouteSetting();
				print.setPvCodeRoute( pvCodeRoute );
				print.setOpenDocExistMode( getDocumentGenerationMode( pvCodeRoute ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Key under which the road-offence record is stored in a SettingMap, loaded on first use by
	 * either rapport print method.
	 */
	static Class pvCodeRouteClass;
	
	/**
	 * Uses a generic SettingMap instead of a typed setting: the record is stored under its Class
	 * object and the mode under "openDocExistsMode", boxed as an Integer.
	 */
	public void printRapportContravention(PvCodeRoute pvCodeRoute) throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printRapportContravention" );
			if (printAction != null)
			{
				SettingMap actionSetting = new SettingMap();
				
				actionSetting.set(	
					(pvCodeRouteClass == null ? (pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute")) : pvCodeRouteClass),
					pvCodeRoute );
				actionSetting.set( "openDocExistsMode", new Integer( getDocumentGenerationMode( pvCodeRoute ) ) );
				
				printAction.setSetting( actionSetting );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Identical to printRapportContravention apart from the action id "act.printRapportDelit".
	 */
	public void printRapportDelit(PvCodeRoute pvCodeRoute) throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printRapportDelit" );
			if (printAction != null)
			{
				SettingMap actionSetting = new SettingMap();
				
				actionSetting.set(	
					(pvCodeRouteClass == null ? (pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute")) : pvCodeRouteClass),
					pvCodeRoute );
				actionSetting.set( "openDocExistsMode", new Integer( getDocumentGenerationMode( pvCodeRoute ) ) );
				
				printAction.setSetting( actionSetting );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints a speeding record through "act.printRegistrePvExcesVitesse" with the same mode rule
	 * as the other print methods.
	 */
	public void printRegistrePvExcesVitesse( PvExcesVitesse pvExcesVitesse )
		throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printRegistrePvExcesVitesse" );
			if (printAction != null)
			{
				PrintPvExcesVitesseSetting print = new PrintPvExcesVitesseSetting();
				print.setPvExcesVitesse( pvExcesVitesse );
				print.setOpenDocExistMode( getDocumentGenerationMode( pvExcesVitesse ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Adapter interface key shared by createRapport, displayRapport and getDocumentGenerationMode,
	 * loaded on first use.
	 */
	static Class registrePvAdapterClass;
	
	/**
	 * Creates a blank identity through the module and edits it in a dialog; it is attached to the
	 * register only when the panel reports status 1, otherwise the new identity is discarded and
	 * false returned.
	 */
	public boolean addIdentite(IRegistrePv registrePv)
		throws ProcedureException, DataAccessException, UnauthorizedOperationException
	{
		PvIdentite identite = ((ModuleProcedure)getModule()).createIdentitePv();
		
		ModalDialog d = new ModalDialog( getFrame(), "Ajout d'une identité" );
		d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		
		SwingIdentite i = new SwingIdentite( d, identite, null, SwingListProvider.getQualitesMC() );
		d.setContentPane( i );
		d.setResizable( false );
		d.pack();
		d.show();
		
		if( i.getStatus() == 1 )
		{
			registrePv.addPvIdentite( identite );
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The recipient is added by the feedback callback while the dialog is open; the returned flag
	 * only tells whether the panel closed with status 1.
	 */
	public boolean addDestinataire(final IRegistrePv registrePv) 
		throws DataAccessException, UnauthorizedOperationException
	{
		ModalDialog d = new ModalDialog( getFrame(), "Ajout d'un destinataire" );
		d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		
		SwingProcedureDestinataire sd = new SwingProcedureDestinataire( d, this );
		sd.setDestinataireFeedback( new SwingProcedureDestinataire.IDestinataireFeedback() {
			public void addDestinataire(int position, Destinataires selectedDestinataire)
			{
				try
				{
					// Scans every existing distribution entry; a recipient equal to one already
					// listed is skipped, so the same recipient is never added twice. Entries
					// without a recipient are ignored.
					boolean exists = false;
					List listeDiffVector = registrePv.getListListeDiffusionPv();
					for( int i = 0; i < listeDiffVector.size(); i++ )
					{
						Destinataires destinataires = ( (ListeDiffusionPv) listeDiffVector.get( i ) ).getDestinataires();
						
						if( ( destinataires != null ) && ( destinataires.equals( selectedDestinataire ) ) )
						{
							exists = true;
						}
					}
					
					if( !exists )
					{
						registrePv.addDestinataires( selectedDestinataire, position );
					}
				}
				catch ( DataAccessException e )
				{
					// Errors inside the callback cannot be thrown out of it, so they are logged
					// and shown to the user, and the dialog stays usable.
					getLogger().log( Level.SEVERE, "Erreur lors de l'ajout d'un destinataire.", e );
					JOptionPane.showMessageDialog( getFrame(), "Erreur lors de l'ajout d'un destinataire.", getProduct().getName(), JOptionPane.ERROR_MESSAGE );
				}
				catch ( UnauthorizedOperationException e )
				{
					getLogger().log( Level.SEVERE, "Erreur lors de l'ajout d'un destinataire.", e );
					JOptionPane.showMessageDialog( getFrame(), "Erreur lors de l'ajout d'un destinataire.", getProduct().getName(), JOptionPane.ERROR_MESSAGE );
				}
			}
		} );
		d.setContentPane( sd );
		d.setResizable( false );
		d.pack();
		d.show();
		
		if( sd.getStatus() == 1 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns null when the user cancels, otherwise the type chosen from the given list.
	 */
	public TypeProcedure selectedTypeProcedure(List _typeProcedures)
		throws ProcedureException
	{
		ModalDialog d = new ModalDialog( getFrame(), "Type de procédure" );
		
		SwingProcedureTypeSelection s = new SwingProcedureTypeSelection( d, this, _typeProcedures );
		d.setContentPane( s );
		d.setResizable( false );
		d.pack();
		d.show();
		
		if( s.getStatus() == SwingProcedureTypeSelection.CANCEL )
		{
			return null;
		}
		else
		{
			return s.getSelection();
		}
	}

	/**
	 * Closes the record with the module's current generation mode, saves it, prints it and
	 * journals the event, in that order. If saving fails the closing is undone; if printing fails
	 * the closing is undone and the record saved again, so a record is never left closed without
	 * its printed document.
	 */
	public void terminateRapport(IRegistrePv registrePv)
		throws ProcedureException
	{
		// clôturer la procedure
		ModuleProcedure module = (ModuleProcedure) getModule();
		// The module's document mode is turned into a closing mode here, and
		// getDocumentGenerationMode turns it back when the record is later printed.
		registrePv.cloture(
			 module.fromDocumentGenerationModeToClotureMode( module.getDocumentGenerationMode() )
		);
		
		// enregistrer le registrePv
		try
		{
			saveRapport( registrePv, false );
		}
		catch (ProcedureException e)
		{
			// reseter la cloture du registrePv
			registrePv.resetCloture();
			// renvoyer l'exception
			throw e;
		}
		
		// édition de la procedure
		try
		{
			// A failure of the compensating save in this catch would replace the print exception
			// with the save exception.
			printPv( registrePv );
		}
		catch (ProcedureException e)
		{
			// reseter la cloture du registrePv
			registrePv.resetCloture();
			// re-enregistrer le registrePv
			saveRapport( registrePv, false );
			// renvoyer l'exception
			throw e;
		}
	
		// Journal failures are only logged, so a record that was saved and printed stays closed
		// even if the journal entry is lost.
		try
		{
			// journaliser
			module.journalize( 4104L, "Procédure  n°" + registrePv.getIdentifiant() + " terminée" );
		}
		catch (LoggerException e)
		{
			getLogger().log(
				Level.SEVERE, "Erreur lors de la création du journal pour le verrouillage de la procédure", e );
		}
		catch (DataAccessException e)
		{
			getLogger().log(
					Level.SEVERE, "Erreur lors de la création du journal pour le verrouillage de la procédure", e );
		}
		catch (UnauthorizedOperationException e)
		{
			getLogger().log(
					Level.SEVERE, "Erreur lors de la création du journal pour le verrouillage de la procédure", e );
		}
	}

	/**
	 * Reopens a closed record only when the user holds the PV_UNLOCK role and the module enables
	 * unlocking; the reopened record is saved at once. When both checks fail, the role message is
	 * the one reported.
	 */
	public void unlockPv( IRegistrePv registrePv )
		throws ProcedureException
	{
		ModuleProcedure module = (ModuleProcedure) getModule();
		boolean unlockModeAvailable = module.isPvUnlockModeAvailable();
		boolean inRole = module.isInRole( AdminRoles.PV_UNLOCK );
		
		if( inRole && unlockModeAvailable )
		{
			registrePv.resetCloture();
			saveRapport( registrePv, false );
			return;
		}
		
		if( !inRole )
		{
			throw new ProcedureException( "Autorisation insuffisante pour déverrouiller" );
		}
		
		if( !unlockModeAvailable )
		{
			throw new ProcedureException( "Mode de déverrouillage non activé" );
		}
	}

	/**
	 * Persists the record, writes a journal entry and optionally confirms to the user; data and
	 * authorization errors are wrapped as ProcedureException.
	 */
	public void saveRapport( IRegistrePv registrePv, boolean showConfirm )
		throws ProcedureException
	{
		String message = null;
		
		try
		{
			// Checked before saving because the identifier is read again afterwards; a record
			// without one is treated as new and its freshly assigned number goes into the message.
			boolean creation = registrePv.getIdentifiant() == null;
			
			ModuleProcedure module = (ModuleProcedure) getModule();
			
			// persist the registrePv
			module.saveRapport( registrePv );
			
			String pvId = registrePv.getIdentifiant(); 
			
			if( creation )
			{
				message = "Procédure créée et enregistrée sous le n° " + pvId;
			}
			else
			{
				message = "Procédure n°" + pvId + " enregistrée";
			}
				
			try
			{
				// A journal failure is printed and ignored, so the save still counts as successful
				// and the confirmation is still shown.
				module.journalize( 4102L, message );
			}
			catch (LoggerException e)
			{
				e.printStackTrace();
			}
			
			if( showConfirm )
			{
				JOptionPane.showMessageDialog(
						getFrame(),
						message,
						"Enregistrement réussi",
						JOptionPane.INFORMATION_MESSAGE );
			}
				
		}
		catch( DataAccessException exception )
		{
			throw new ProcedureException(
					"Erreur à la sauvegarde de la procédure", exception );
		}
		catch( UnauthorizedOperationException exception )
		{
			throw new ProcedureException(
					"Erreur à la sauvegarde de la procédure", exception );
		}
	}

	/**
	 * The list of settings is handed to the "act.printListeRegistrePv" action as is; a missing
	 * action is reported with a list-specific message.
	 */
	public void printListRegistrePv(
		List listeRegistrePvSetting ) throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printListeRegistrePv" );
			if (printAction != null)
			{
				PrintListeRegistrePvSetting print = new PrintListeRegistrePvSetting();
				
				print.setListeRegistrePvSetting( listeRegistrePvSetting );
				printAction.setSetting( print );
				
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Aucune action enregistrée pour l'impression de la liste de procedure" );
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la liste de procedure", e );
		}
	}

	/**
	 * Replaces the module screen with the follow-up entry for a contravention, built on the given
	 * register and the calling main panel.
	 */
	public void displaySaisieSuitePvContravention( IRegistrePv contraventionPv, PvCodeRoute pvCodeRoute, SwingProcedureMain main, int openMode )
	throws ProcedureException
	{
		SwingPresentationUI pui = getSwingPresentationUI();
		pui.open( getModuleID() );
		String label = "Procès verbale de contravention";
		pui.setLabel( getModuleID(), label );
		SwingProcedurePvContraventionMain saisieMain = new SwingProcedurePvContraventionMain( this, contraventionPv, main );
		SwingProcedurePvContraventionSide side = new SwingProcedurePvContraventionSide( this, saisieMain );
		pui.setSide( getModuleID(), side );
		pui.setMain( getModuleID(), saisieMain );
	}

	/**
	 * Shows the searchable list of deceased records, with the side panel bound to the main panel.
	 */
	public void consultationVacationFuneraire()
		throws ProcedureException
	{
		SwingPresentationUI pui = getSwingPresentationUI();
		pui.open( getModuleID() );
		pui.setLabel( getModuleID(), "Consultation des fiches de défunts" );
		SwingProcedureConsultationVacationFuneraireMain main = new SwingProcedureConsultationVacationFuneraireMain( this );
		SwingProcedureConsultationVacationFuneraireSide side = new SwingProcedureConsultationVacationFuneraireSide( this, main );
		pui.setSide( getModuleID(), side );
		pui.setMain( getModuleID(), main );	
	}

	/**
	 * Starts the funeral screen from a new deceased identity created by the module.
	 */
	public void displayVacationFuneraire()
		throws ProcedureException
	{
		// afficher une vacation funéraire à PARTIR D'UN defunt VIDE
		displayVacationFuneraire(
			((ModuleProcedure) getModule()).createDefuntIdentite() );
	}

	/**
	 * Shows the funeral screen for the given deceased, building the main panel first and the side
	 * panel around it.
	 */
	public void displayVacationFuneraire(DefuntIdentite defuntIdentite)
		throws ProcedureException
	{
		SwingPresentationUI pui = getSwingPresentationUI();
		// ouvre par defaut le module procédure
		pui.open( getModuleID() );
		pui.setLabel( getModuleID(), "Vacation(s) funéraire(s)" );
		SwingProcedureVacationFuneraireMain main = new SwingProcedureVacationFuneraireMain( this, defuntIdentite );
		SwingProcedureVacationFuneraireSide side = new SwingProcedureVacationFuneraireSide( this, main );
		pui.setSide( getModuleID(), side );
		pui.setMain( getModuleID(), main );
	}

	/**
	 * Shows the deceased sheet in a dialog with an extra deceased-specific part; nothing is
	 * returned, and data or authorization errors are wrapped.
	 */
	public void openDefuntIdentite( DefuntIdentite defuntIdentite, boolean editable )
		throws ProcedureException
	{
		try
		{
			ModalDialog d = new ModalDialog( getFrame(), "Défunt" );
			d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
			
			SwingLightIdentite p = new SwingLightIdentite( d, defuntIdentite, null, null );
			p.setTitle("Défunt");
			
			p.addIdentitePart(
					new SwingLightIdentiteDefuntPart( defuntIdentite ) );
			// A procedure that may not be modified gets a read-only sheet, whose Valider is off.
			if( !editable )
			{
				p.setEditable( false );
			}
			
			d.setContentPane( p );
			d.pack();
			d.show();
		}
		catch ( DataAccessException e )
		{
			throw new ProcedureException( "Erreur lors de l'accès à la fiche du défunt", e );
		}
		catch ( UnauthorizedOperationException e )
		{
			throw new ProcedureException( "Erreur lors de l'accès à la fiche du défunt", e );
		}
	}

	/**
	 * Builds a four-column list, one row per deceased, and prints it through imprimeListe. An
	 * empty list still prints a table with headers and no rows.
	 */
	public void printListDefuntIdentite( List listeDesDefuntIdentite )
		throws ProcedureException
	{
		ListeConfig config = new ListeConfig();
		config.setTitre("Liste des Défunts");
		String[] titreTexteColonne = { "N°", "Acte de décès", "Nom", "Prénom" };
		String[] alignement = { "center", "center", "center", "center" };
		// Column widths 5, 31, 31 and 31 add up to 98, with the narrow first column holding the
		// row number.
		config.setColonnes(titreTexteColonne, new int[]{ 5, 31, 31, 31 });
		config.setFormats( alignement );
		config.setDonnees( listeDesDefuntIdentite.size() );
		for ( int i = 0; i < listeDesDefuntIdentite.size(); i++)
		{
			DefuntIdentite d = (DefuntIdentite) listeDesDefuntIdentite.get( i );
			// Row numbers start at 1, so the third entry of the list (index 2) is printed as
			// number 3.
			config.setValeur( i, 0, i + 1);
			config.setValeur( i, 1, d.getNumeroActeDeDeces());
			config.setValeur( i, 2, d.getNom());
			config.setValeur( i, 3, d.getPrenom());
		}
		
		imprimeListe(config);
	}

	/**
	 * The module builds the funeral procedure from the deceased and the replacement type, which is
	 * then opened in creation mode with a callback that does nothing.
	 */
	public void createPvFuneraire(DefuntIdentite defuntIdentite, String typeRemplacement)
		throws ProcedureException
	{
		createRapport( 
				((ModuleProcedure)getModule()).createPvFuneraire( defuntIdentite, typeRemplacement),
				CallbackUtil.nullCallback() );
	}

	/**
	 * Opens the register behind a funeral record via consultRapport, so it shows in open mode 1
	 * with a null callback.
	 */
	public void consultPvFuneraire(PvVacationFuneraire pvFuneraire)
		throws ProcedureException
	{
		try
		{
			consultRapport(
					pvFuneraire.getRegistrePv(),
					null );
		}
		catch ( UnauthorizedOperationException e )
		{
			throw new ProcedureException( "Erreur à la l'ouverture du procès-verbal", e );
		}
		catch ( DataAccessException e )
		{
			throw new ProcedureException( "Erreur à la l'ouverture du procès-verbal", e );
		}
	}

	/**
	 * Edits a light identity in a dialog; editable controls whether changes can be made, and true
	 * means the panel closed with status 1.
	 */
	public boolean openIdentite(ILightIdentite identite, String sessionTitle, boolean editable)
		throws ProcedureException
	{
		ModalDialog d = new ModalDialog( getFrame(), sessionTitle );
		d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		
		SwingLightIdentite i = new SwingLightIdentite( d, identite, null, null );
		i.setEditable( editable );
		
		d.setContentPane( i );
		d.setResizable( false );
		d.pack();
		d.show();
		
		if( i.getStatus() == 1 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Same dialog as the light identity version but using the full identity panel with the
	 * qualities list.
	 */
	public boolean openIdentite(PvIdentite pvIdentite, String sessionTitle, boolean editable)
		throws ProcedureException, DataAccessException, UnauthorizedOperationException
	{
		ModalDialog d = new ModalDialog( getFrame(), sessionTitle );
		d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		
		SwingIdentite i = new SwingIdentite( d, pvIdentite, null, SwingListProvider.getQualitesMC() );
		i.setEditable( editable );
		
		d.setContentPane( i );
		d.setResizable( false );
		d.pack();
		d.show();
		
		if( i.getStatus() == 1 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean openIdentite(FunIdentiteSimple funIdentiteSimple, String sessionTitle, boolean editable)
		throws ProcedureException, DataAccessException, UnauthorizedOperationException
	{
		ModalDialog d = new ModalDialog( getFrame(), sessionTitle );
		d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		
		SwingIdentite i = new SwingIdentite( d, null, null, SwingListProvider.getQualitesMC() );
		i.setEditable( editable );
		
		d.setContentPane( i );
		d.setResizable( false );
		d.pack();
		d.show();
		
		if( i.getStatus() == 1 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Prints a burial authorization through its own action, with the open mode taken from the
	 * record.
	 */
	public void printAutorisationInhumer(FunAutorisationInhumer autorisationInhumer)
		throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printAutorisationInhumer" );
			if (printAction != null)
			{
				PrintAutorisationInhumerSetting print = new PrintAutorisationInhumerSetting();
				print.setAutorisationInhumer( autorisationInhumer );
				print.setOpenDocExistMode( getDocumentGenerationMode( autorisationInhumer ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints the coffining record; same action pattern and error wrapping as the other funeral
	 * prints.
	 */
	public void printMiseEnBiere(FunMiseEnBiere miseEnBiere)
		throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printMiseEnBiere" );
			if (printAction != null)
			{
				PrintMiseEnBiereSetting print = new PrintMiseEnBiereSetting();
				print.setMiseEnBiere( miseEnBiere );
				print.setOpenDocExistMode( getDocumentGenerationMode( miseEnBiere ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints a cremation authorization through "act.printAutorisationCremation".
	 */
	public void printAutorisationCremation(FunAutorisationCremation autorisationCremation)
			throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printAutorisationCremation" );
			if (printAction != null)
			{
				PrintAutorisationCremationSetting print = new PrintAutorisationCremationSetting();
				print.setAutorisationCremation( autorisationCremation );
				print.setOpenDocExistMode( getDocumentGenerationMode( autorisationCremation ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints the preservation care record through "act.printSoinsConservation".
	 */
	public void printSoinsConservation(FunSoinsConservation soinsConservation)
		throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printSoinsConservation" );
			if (printAction != null)
			{
				PrintSoinsConservationSetting print = new PrintSoinsConservationSetting();
				print.setSoinsConservation( soinsConservation );
				print.setOpenDocExistMode( getDocumentGenerationMode( soinsConservation ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints an exhumation authorization through "act.printAutorisationExhumer".
	 */
	public void printAutorisationExhumer(FunAutorisationExhumer autorisationExhumer)
		throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printAutorisationExhumer" );
			if (printAction != null)
			{
				PrintAutorisationExhumerSetting print = new PrintAutorisationExhumerSetting();
				print.setAutorisationExhumer( autorisationExhumer );
				print.setOpenDocExistMode( getDocumentGenerationMode( autorisationExhumer ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints the body transport record through "act.printTransportDeCorps".
	 */
	public void printTransportDeCorps(FunTransportDeCorps transportDeCorps)
		throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printTransportDeCorps" );
			if (printAction != null)
			{
				PrintTransportDeCorpsSetting print = new PrintTransportDeCorpsSetting();
				print.setTransportDeCorps( transportDeCorps );
				print.setOpenDocExistMode( getDocumentGenerationMode( transportDeCorps ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints the transport without coffining record through its own action id.
	 */
	public void printTransportDeCorpsSansMiseEnBiere(FunTransSansMiseEnBiere miseEnBiere)
		throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printTransportDeCorpsSansMiseEnBiere" );
			if (printAction != null)
			{
				PrintTransportDeCorpsSansMiseEnBiereSetting print = new PrintTransportDeCorpsSansMiseEnBiereSetting();
				print.setTransportDeCorpsSansMiseEnBiere( miseEnBiere );
				print.setOpenDocExistMode( getDocumentGenerationMode( miseEnBiere ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints the transport before coffining record through its own action id.
	 */
	public void printTransportDeCorpsAvantMiseEnBiere(FunTransAvantMiseEnBiere miseEnBiere)
			throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printTransportDeCorpsAvantMiseEnBiere" );
			if (printAction != null)
			{
				PrintTransportDeCorpsAvantMiseEnBiereSetting print = new PrintTransportDeCorpsAvantMiseEnBiereSetting();
				print.setTransportDeCorpsAvantMiseEnBiere( miseEnBiere );
				print.setOpenDocExistMode( getDocumentGenerationMode( miseEnBiere ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Prints the transport after coffining record through its own action id.
	 */
	public void printTransportDeCorpsApresMiseEnBiere(FunTransApresMiseEnBiere miseEnBiere)
			throws ProcedureException
	{
		ActionsRegistery actionsRegistery = getRegistery();
		try
		{
			IAction printAction = actionsRegistery.getAction( "act.printTransportDeCorpsApresMiseEnBiere" );
			if (printAction != null)
			{
				PrintTransportDeCorpsApresMiseEnBiereSetting print = new PrintTransportDeCorpsApresMiseEnBiereSetting();
				print.setTransportDeCorpsApresMiseEnBiere( miseEnBiere );
				print.setOpenDocExistMode( getDocumentGenerationMode( miseEnBiere ) );
				
				printAction.setSetting( print );
				printAction.execute();
			}
			else
			{
				throw new ProcedureException( "Service d'impression des procédures introuvable");
			}
		}
		catch (ActionException e)
		{
			throw new ProcedureException( "Erreur lors de l'impression de la procédure", e );
		}
	}

	/**
	 * Sends a configured list to the generic "act.printListe" action; a missing action and an
	 * execution failure are both reported as ProcedureException.
	 */
	public void imprimeListe(ListeConfig config) throws ProcedureException {
		try
		{
			IAction a = getRegistery().getAction("act.printListe");
			if (a != null)
			{
				ListeSetting ls = new ListeSetting();
				ls.setConfig(config);
				
				a.setSetting(ls);
				a.execute();
			}
			else
			{
				throw new ProcedureException("Service d'impression des listes est introuvable." );
			}
		} 
		catch (ActionException e) 
		{

			throw new ProcedureException("Erreur lors de l'impression de la liste.");
		}
		
	}
	
	/**
	 * Turns ClassNotFoundException into an unchecked NoClassDefFoundError with the original cause,
	 * so the lazy Class caches can be filled inside expressions without a checked exception.
	 */
	static Class loadClass(String name) { try { return Class.forName(name); } catch(ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }
}
