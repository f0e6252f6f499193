/*
 * Builds and drives the application's main Swing window. initialize creates the frame from the
 * width/height configuration and the context background, then fills the menu bar, toolbar and
 * default panels through a helper, and start centers and shows the frame and writes a per-session
 * lock file. Modules place content in the single BottomPanel through setLabel, setSide, setMain
 * and setBottom, each keyed by a module ID, and a change of module clears the four areas first.
 * open and close keep a stack of saved panel sets, so a module can show a screen and later restore
 * the previous one. contextualize must run before initialize, because initFrame and the registry
 * lookup read m_context.
 */
package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.common.setting.LoginSetting;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.core.util.IRunnableContext;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.IValidator;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UrlUtil;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.accessor.sql.ConnectionValidator;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;

public class SwingPresentationUI implements IPresentationUI, IContextualizable,IRunnableContextProvider, IAdaptable
{

	/**
	 * start replaces this with "cl-" plus the current millisecond time, and stop rebuilds the lock
	 * file name from the same field, so the value must not change between the two calls.
	 */
	private String idClient = "1";
	/**
	 * Directory, relative to the working directory, that holds the lock files named after idClient
	 * with the ".lck" suffix.
	 */
	private static String LOG_FILE_RACINE="./log";
    /**
     * Handle on this session's lock file, opened and written by start and closed by stop; it stays
     * null if start could not open it.
     */
    private RandomAccessFile lockFile;    
	protected IContext m_context;
	protected JFrame m_frame;
	protected BottomPanel m_bottom;
	protected Container m_container;
	// Le module et l'ID en cours de présentation
	protected String m_curentModuleID;
	protected Map m_modulesUIMap = new HashMap();

	/**
	 * Modules passed to the constructor and handed to the helper in initialize, which builds the
	 * module UIs, menus and toolbar from them.
	 */
	protected Map m_modulesMap;

	/**
	 * Stack of PanelStackItem saved by push and restored by pop; the last element is the top.
	 */
	private List m_panelsStack;

	Configuration m_config;

	/**
	 * Created by activateFullscreen and reset to null by deactivateFullscreen, so null means
	 * windowed mode.
	 */
	ScreenManager sc;

	public SwingPresentationUI(Map modulesMap)
	{
		super();
		m_modulesMap = modulesMap;
		this.m_panelsStack = new ArrayList();
	}

	/**
	 * A non-null ID that differs from the current one empties the label and the side, main and
	 * bottom areas before it is recorded, so a module never sees another module's panels. A null
	 * ID or the current ID leaves everything as it is.
	 */
	protected void checkModuleID(String moduleID)
	{
		if (moduleID != null && !moduleID.equals(m_curentModuleID))
		{
			m_bottom.setLabel("");
			m_bottom.setSidePanel(null);
			m_bottom.setMainPanel(null);
			m_bottom.setBottomPanel(null);
		
			m_curentModuleID = moduleID;
		}
	}

	public boolean login()
	{
		return login(getFrame());
	}

	/**
	 * Runs the registered "system.login" action with a LoginSetting that carries the frame, and
	 * reports success only when the action leaves the result at LoginSetting.OK. A missing action
	 * counts as failure, and an ActionException is logged, shown to the user and also returns
	 * false.
	 */
	public boolean login(JFrame frame)
	{
		try
		{

			LoginSetting setting = new LoginSetting();			
			// The JFrame Class object is resolved by name once, cached in the static field and
			// passed together with the frame.
			setting.set(this.frameClass!=null?this.frameClass:(this.frameClass=loadClass("javax.swing.JFrame")),frame);

			IAction action = getRegistery().getAction("system.login");
			if (action==null)
			{
				return false;				
			}
			
			action.setSetting(setting);

			action.execute();

			return setting.getLoginResult() == LoginSetting.OK;

		}
		catch (ActionException e)
		{
			getLogger().log(Level.SEVERE,"Erreur lors de l'affichage de la fenêtre d'authentification.",e);
			
			JOptionPane.showMessageDialog(getFrame(),"Erreur lors de l'affichage de la fenetre d'authentification.","Logipol+",JOptionPane.WARNING_MESSAGE);
			return false;
		}
	}


	/**
	 * Centers and shows the frame, then records this session in a lock file with ts, client, ip,
	 * machine and time lines. A missing log directory, an unresolved host or a write error is only
	 * printed, and the window stays shown.
	 */
	public void start()
	{		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// A 600x400 frame on a 1280x1024 screen lands at ((1280-600)/2, (1024-400)/2) = (340,
		// 312).
		m_frame.setLocation((screenSize.width-m_frame.getWidth())/2,(screenSize.height-m_frame.getHeight())/2);
		m_frame.setVisible(true);
		m_frame.toFront();

		try {
			
			idClient="cl-"+System.currentTimeMillis();
		
			File file = new File(""+this.LOG_FILE_RACINE + "/" + idClient+".lck");
			
			// Mode "rw" creates the file if it is absent, and throws FileNotFoundException when
			// the directory does not exist.
			lockFile = new RandomAccessFile(file, "rw");
		
			InetAddress IPLocal=InetAddress.getLocalHost();
			
			Date aujourdhui = new Date();	
			
			lockFile.writeBytes("ts="+aujourdhui.getTime()+"\n");
			
			lockFile.writeBytes("client="+idClient+"\n");
			
			lockFile.writeBytes("ip="+IPLocal.getHostAddress()+"\n");
			
			lockFile.writeBytes("machine="+IPLocal.getCanonicalHostName()+"\n");
			
			lockFile.writeBytes("time="+aujourdhui.toString()+"\n");		
	
		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {	
			e.printStackTrace();			
		} catch (IOException e) {	
			e.printStackTrace();			
		}
		
		
		
		
		
	}

	/**
	 * The helper builds the module UIs into a validation result, then creates a menu bar and a
	 * toolbar with this object as owner. The toolbar takes the north slot above the BottomPanel,
	 * which starts with an empty label and default main and side panels.
	 */
	public void initialize(Configuration config,IContext context)
	{		
		m_config = config;
		initFrame(config.toMap());

		SwingPresentationHelper helper = new SwingPresentationHelper(m_context,config,getImplName(),m_modulesMap);
		helper.initializeModuleUIs(new MessagesValidationResult("Initialisation de l'interface utilisateur"));

		JMenuBar menu = helper.createMenuBar(this);
		m_frame.setJMenuBar(menu);

		m_container.add(helper.createToolbar(this),BorderLayout.NORTH);
		m_bottom.setLabel("");
		m_bottom.setMainPanel(new DefaultMainPanel());
		m_bottom.setSidePanel(new DefaultSidePanel());
	}

	/**
	 * Only invalidates and repaints the frame; the menu bar itself is kept as it is.
	 */
	public void reinitializeMenus()
	{		
		m_frame.invalidate();
		m_frame.repaint();

	}

	/**
	 * Each setter first calls checkModuleID, so writing under a new module ID clears all four
	 * areas before it sets the one given.
	 */
	public void setLabel(String moduleID, String label)
	{
		checkModuleID(moduleID);
		m_bottom.setLabel(label);
	}

	public void setSide(String moduleID, JComponent component)
	{
		checkModuleID(moduleID);
		m_bottom.setSidePanel(component);
	}

	public void setMain(String moduleID, JComponent component)
	{
		checkModuleID(moduleID);
		m_bottom.setMainPanel(component);
	}

	public void setBottom(String moduleID, JComponent component)
	{
		checkModuleID(moduleID);
		m_bottom.setBottomPanel(component);
	}

	public void reinitToolbar()
	{
		System.out.println("SwingPresentationUI.reinitToolbar()");
	}

	public JFrame getFrame()
	{
		return m_frame;
	}

	/**
	 * Saves the current panel set, when it is complete, before switching, so close can bring it
	 * back; the switch to a new ID then clears the areas.
	 */
	public void open(String moduleID)
	{
		push();
		checkModuleID(moduleID);
	}

	/**
	 * Restores the previous panel set, or the defaults when the stack is empty, then repaints the
	 * panel.
	 */
	public void close()
	{
		pop();

		m_bottom.invalidate();
		m_bottom.repaint();
	}

	/**
	 * Pops until the stack is empty, then pops once more, and that last pop disposes the shown
	 * panels and installs the defaults with an empty module ID. With two saved items, three pops
	 * run: two restores, then the reset.
	 */
	public void closeAll()
	{
		while (m_panelsStack.size()>0)
		{
			pop();
		}
		pop();
	}

	/**
	 * Sauvegarde les panels courants
	 */
	public void push()
	{
		// Reading through the getters with the current ID never clears anything, because
		// checkModuleID only acts on a different ID.
		JComponent main = getMainPanel(m_curentModuleID);
		JComponent side = getSidePanel(m_curentModuleID);
		JComponent bottom = getBottomPanel(m_curentModuleID);
		String label = getLabel(m_curentModuleID);

		// Only a set with a non-empty label and both main and side panels is saved, and the bottom
		// panel may be null. Otherwise nothing is pushed and the panels stay in place, so a later
		// pop restores an older set.
		if (!label.equals("") && main!=null && side!=null)
		{			
			PanelStackItem item = new PanelStackItem(m_curentModuleID,main, side, bottom,label);

			m_panelsStack.add(item);
			m_bottom.clear();
		}
	}

	/**
	 * Releases the object only when it implements IDisposable; other objects and null are skipped,
	 * since instanceof is false for null.
	 */
	private final void dispose(Object object)
	{
		if (object instanceof IDisposable)
		{
			((IDisposable)object).dispose();
		}
	}
	
	/**
	 * Works like dispose but for IRefreshable; pop uses it on the panels it has just restored.
	 */
	private final void refresh(Object object)
	{
		if (object instanceof IRefreshable)
		{
			((IRefreshable)object).refresh();
		}
	}	

	/**
	 * Disposes the three panels currently shown, then restores the top saved item, or, when the
	 * stack is empty, installs fresh default panels and an empty module ID.
	 */
	public void pop()
	{
		dispose(getMainPanel(m_curentModuleID));
		dispose(getSidePanel(m_curentModuleID));
		dispose(getBottomPanel(m_curentModuleID));
					
		int size = m_panelsStack.size();
		
		if (size>0)
		{
			// Je récupère le panel au sommet de la pile et je l'y retire
			PanelStackItem item = (PanelStackItem) m_panelsStack.remove(size-1);
			
			// Je remets l'id du module en cours de présentation
			m_curentModuleID = item.getModuleId();
			
			// m_curentModuleID is set first, so these setters see the same ID and do not clear the
			// areas between calls.
			setMain(m_curentModuleID,item.getMainPanel());
			setSide(m_curentModuleID,item.getSidePanel());
			setLabel(m_curentModuleID,item.getLabel());
			setBottom(m_curentModuleID,item.getBottomPanel());
			
			// The panels are read back through the getters, so the refresh reaches the components
			// that were just installed.
			refresh(getMainPanel(m_curentModuleID));
			refresh(getSidePanel(m_curentModuleID));
			refresh(getBottomPanel(m_curentModuleID));
		}
		else
		{
			m_panelsStack.clear();
			
			m_bottom.setLabel("");
			m_bottom.setMainPanel(new DefaultMainPanel());
			m_bottom.setSidePanel(new DefaultSidePanel());			
			m_bottom.setBottomPanel(new DefaultBottomPanel());
			
			// An empty ID differs from any real module ID, so the next setter with a module ID
			// clears the defaults before placing its own panel.
			m_curentModuleID = "";
		}
	}

	protected Logger getLogger()
	{
		return Logger.getLogger("com.telroren.logipol.ui");
	}

	/**
	 * Reads "width" and "height" as decimal strings and uses 600 and 400 when they are absent; a
	 * non-numeric value makes Integer.valueOf throw NumberFormatException.
	 */
	protected void initFrame(Map config)
	{
		URL background;

		String _screenWidth = (String) config.get("width");
		Integer screenWidth =
			_screenWidth!=null ? Integer.valueOf(_screenWidth) : null;

		String _screenHeight = (String) config.get("height");
		Integer screenHeight =
			_screenHeight!=null ? Integer.valueOf(_screenHeight) : null;

		screenWidth = screenWidth == null ? new Integer(600) : screenWidth;
		screenHeight = screenHeight == null ? new Integer(400) : screenHeight;

		m_frame = new JFrame();
		// The listener below handles closing: the frame stays open unless the user confirms, and
		// then stop ends the whole process.
		m_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		m_frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (JOptionPane.showConfirmDialog(m_frame, "Ceci va fermer complètement logipol,\n"
					+"vous risquez de perdre les données non enregistrées,\n"
					+"êtes-sûr de vouloir fermer Logipol ?", "Logipol+",
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
					 == JOptionPane.YES_OPTION)					
				{							
					stop();
				}
			}
		});

		m_frame.setSize(screenWidth.intValue(), screenHeight.intValue());
		m_container = m_frame.getContentPane();
		m_container.setLayout(new BorderLayout());
		
		// Needs m_context to be set; the background URL goes to the BottomPanel, which fills the
		// center slot.
		background = (URL) m_context.get("logipol.background");
		
		m_bottom = new BottomPanel(background);
		m_container.add(m_bottom, BorderLayout.CENTER);

		m_frame.setResizable(false);
		// Timbre du logipol
		Image iconeTimbre=m_frame.getToolkit().getImage(getClass().getResource("/com/telroren/logipol/ui/impl/swing/resources/Logipol.gif"));
		m_frame.setIconImage(iconeTimbre);
		SwingUtil.centerOnScreen(m_frame);
	}

	/**
	 * The registry is stored in the context under its Class object, which is looked up by name
	 * once and cached in a static field.
	 */
	protected ActionsRegistery getRegistery()
	{
		return (ActionsRegistery) m_context.get(actionsRegistryClass!=null?actionsRegistryClass:(actionsRegistryClass=loadClass("com.telroren.logipol.core.registery.ActionsRegistery")));
	}

	public void contextualize(IContext context) throws ContextException
	{
		m_context = context;
	}

	/**
	 * Kill l'application
	 */
	public void stop()
	{
		// closeAll disposes the saved and shown panels and leaves the defaults before the frame
		// goes away.
		this.closeAll();
		if (m_frame != null)
		{
			m_frame.setVisible(false);
			m_frame.dispose();
		}
		
	    try {

	    	if (lockFile != null )
	    	{
	    		lockFile.close();
	    	}
	    	//Suppression du fichier de lock
	    	File fileLock = new File("" + this.LOG_FILE_RACINE + "/" + this.idClient + ".lck");
	    	// The path is rebuilt from idClient, so it names the file that start created. delete
	    	// returns false without throwing when the file is missing.
	    	fileLock.delete(); 
	    } catch (IOException e) {
			e.printStackTrace();
		} 		
		
		// Ends the JVM with status 0 in every case, even after an IOException above.
		System.exit(0);
	}
	
	public String getImplName()
	{
		return "swing";
	}

	/**
	 * Each getter also goes through checkModuleID, so reading with a different module ID clears
	 * the areas before reading them.
	 */
	public JComponent getMainPanel(String moduleID)
	{
		checkModuleID(moduleID);
		return m_bottom.getMainPanel();
	}

	public JComponent getSidePanel(String moduleID)
	{
		checkModuleID(moduleID);
		return m_bottom.getSidePanel();
	}

	public JComponent getBottomPanel(String moduleID)
	{
		checkModuleID(moduleID);
		return m_bottom.getBottomPanel();
	}


	public String getLabel(String moduleID)
	{
		checkModuleID(moduleID);
		return m_bottom.getLabel();
	}

	SwingRunnableContext m_swingRunnableContext;
	
	/**
	 * Created on first use for the frame of that moment and reused afterwards.
	 */
	public IRunnableContext getRunnableContext()
	{		
		if (m_swingRunnableContext==null)
		{
			m_swingRunnableContext = new SwingRunnableContext(getFrame());
		}
		return m_swingRunnableContext;
	}

	/**
	 * Builds an About dialog. It connects with the init.properties settings, lets
	 * ConnectionValidator fill a validation result shown as the info pane, and reads the database
	 * version. It then compares that version with the remote one and adds a description of the
	 * workstation. If the connection throws SQLException, the version stays "0000000" and no info
	 * pane is set.
	 */
	public void showAbout()
	{
		ModalDialog dialog = new ModalDialog(getFrame(),"Logipol V4 - A propos .....")
		{
			private static final long serialVersionUID = -292351136532664216L;
			protected Border createEmptyBorder()
			{				
				return BorderFactory.createEmptyBorder();
			}
		};
		
		SwingAbout about = new SwingAbout(dialog);
		
		String status = "";		
		
		String version = "0000000";
		IValidator status_poste = new ConnectionValidator();
		
		IPropertiesProvider provider = (IPropertiesProvider)m_context.get("init.properties");		
		Properties properties = provider.getProperties();
		// new Properties(properties) uses the loaded settings as defaults of a fresh object, so
		// the provider reads them without changing the shared object.
		ConnectionProvider connect = new ConnectionProvider(new Properties(properties) ); 
		
		if(status_poste!=null && connect!=null)
		{			
			try {
					Connection cnx = connect.getConnection();
					MessagesValidationResult result = new MessagesValidationResult("Status du poste");
					status_poste.validate(cnx,result);
					ValidationResultPane pane = new ValidationResultPane(result,false);
					about.setInfo(pane);
					connect.dispose();
					version = ((ConnectionValidator)status_poste).getVersion();
					
				} catch (SQLException e) {
					e.printStackTrace();					
				}
			
		}
		status = getStatus(version);
		String conf = getConfiguration();

		about.setMessage(status);
		about.setConfiguration(conf);
		dialog.getContentPane().add(about);
		dialog.show();		
	}
	
	/**
	 * Builds plain text: the local IP and host name, or "IP inconnue" when the host is unresolved,
	 * then the file-system roots and home directory. After that comes one block per root from
	 * File.listRoots, with its display name, drive and floppy flags, access rights and space
	 * figures divided by 1024.
	 */
	private String getConfiguration()
	{				
		String IP= "IP inconnue";
		try {
			InetAddress IPLocal=InetAddress.getLocalHost();
			IP = IPLocal.getHostAddress()+" ("+IPLocal.getHostName()+")";				
		} catch (UnknownHostException e) { }					
	
		
		String racine = "------------------------------------------------------";
		
		String conf="--- Configuration du poste ---"+"\n";		
		conf+="IP : "+IP+"\n";
		FileSystemView fsv = FileSystemView.getFileSystemView();
			
		File[]roots=fsv.getRoots();
		for(int i=0;i<roots.length;i++)
		{
			conf+="Racine : "+roots[i]+"\n";	
		}
		
		conf+="Répertoire Home : "+fsv.getHomeDirectory();					
		
		File[] paths;	
		conf +="\n";
		paths = File.listRoots();

		for(int i=0;i<paths.length;i++) 	
		{		
			
			conf +="\n"+racine+"\n";
			conf +="Drive : "+paths[i]+ "\n";
			conf +="   Nom...............: " + fsv.getSystemDisplayName(paths[i]) +"\n";
			conf +="   Disque............: " + fsv.isDrive(paths[i])+"\n";
			conf +="   Floppy............: " + fsv.isFloppyDrive(paths[i])+"\n";
			conf +="   Lecture...........: " + paths[i].canRead()+"\n";
			conf +="   Ecriture..........: " + paths[i].canWrite()+"\n";
			conf +="   Espace libre......: " + (paths[i].getTotalSpace()/1024) + " Mo"+"\n";
			conf +="   Espace utilisé....: " + (paths[i].getUsableSpace()/1024) + " Mo";			
		}
			
		return conf;
	}
	
	/**
	 * Compares the local version with the string fetched from the update host. null gives "not
	 * verified" and equal strings give "up to date". Otherwise both are parsed as longs: local
	 * 1050 against remote 1042 is ahead (green HTML), and a lower local value needs an update
	 * (red). Non-numeric text throws NumberFormatException.
	 */
	private String getStatus(String current)
	{
		String status="";
		String lVersion = UrlUtil.getStringFromUrl("http://"+UrlUtil.HOST_UPTADE+"/logipolVersion.txt");	
		if(lVersion==null) status = "Installation non vérifée.";
		else
		{
			if (current.equals(lVersion))
			{							
				status = "Votre installation est à jour.";
			}
			else
			{
				long lCurrent = Long.parseLong(current);			
				if(lCurrent>Long.parseLong(lVersion)) status = "<html><font color=\"green\"><b>Votre installation est en avance.</b></font></html>";			
				else
				{
					status = "<html><font color=\"red\"><b>Votre installation nécessite une mise à jour.</b></font></html>";
				}						
				
			}
		}		
		return status;
	}
	
	 /**
	  * Does the same database and remote reads as showAbout, without the dialog. It returns true
	  * only when the remote version parses strictly greater, so a missing remote value or equal
	  * strings give false. With remote 1050 and local 1042, 1042 < 1050 gives true.
	  */
	 boolean isUpdateDisponible()
	{
		String version = "0000000";
		
		IValidator status_poste = new ConnectionValidator();		
		IPropertiesProvider provider = (IPropertiesProvider)m_context.get("init.properties");		
		Properties properties = provider.getProperties();
		ConnectionProvider connect = new ConnectionProvider(new Properties(properties) ); 
		
		if(status_poste!=null && connect!=null)
		{			
			try {
					Connection cnx = connect.getConnection();
					MessagesValidationResult result = new MessagesValidationResult("Status du poste");
					status_poste.validate(cnx,result);
					connect.dispose();
					cnx = null; 
					version = ((ConnectionValidator)status_poste).getVersion();
										
				} catch (SQLException e) {
					e.printStackTrace();					
				}			
		}
		
		String lVersion = UrlUtil.getStringFromUrl("http://"+UrlUtil.HOST_UPTADE+"/logipolVersion.txt");
		boolean isUpdateDisponible = false;
		if (lVersion==null || version.equals(lVersion)) 
		{
			isUpdateDisponible = false;				
		}
		else
		{		
			long lVersionCurrent = Long.parseLong(version);
			long lVersionSite = Long.parseLong(lVersion);			
			
			System.out.println("SwingPresentationUI.isUpdateDisponible()");
			System.out.println("   lCurrent="+lVersionCurrent);
			System.out.println("   lVersion="+lVersionSite);			
						
			if(lVersionCurrent < lVersionSite ) isUpdateDisponible = true;					
			
		}
		return isUpdateDisponible;
	}
	
	
	/**
	 * Moves the content into a new frame, disposes the old one and hands the new frame to
	 * ScreenManager. A new frame is needed because AWT lets setUndecorated work only on a frame
	 * that is not displayable.
	 */
	public void activateFullscreen()
	{		
		if(sc==null) sc = new ScreenManager();
		
		JFrame f = new JFrame();
		move(m_frame,f);
		m_frame.dispose();
		m_frame =f;
		sc.setFullScreen(m_frame,null);	
	}
	
	/**
	 * Does nothing unless full screen is active. restoreFullScreen disposes the full-screen frame,
	 * whose contents are then moved to a fresh decorated 800x600 frame that is centered and shown.
	 */
	public void deactivateFullscreen()
	{
		if (sc==null) return;
		sc.restoreFullScreen();		
		sc =null;		
		JFrame f = new JFrame();
		move(m_frame,f);
		m_frame.dispose();
		m_frame =f;
		m_frame.setSize(800,600);
		m_frame.setResizable(false);
		SwingUtil.centerOnScreen(m_frame);	
		m_frame.setVisible(true);				
	}
	
	
	/**
	 * Transfers rather than copies: afterwards the source keeps an empty JLabel and no menu bar.
	 * Window listeners are added to dest, so the close confirmation follows the frame.
	 */
	void move(JFrame source,JFrame dest)
	{		
		dest.setTitle(source.getTitle());
		dest.setIconImage(source.getIconImage());
		dest.setJMenuBar(source.getJMenuBar());
		dest.setContentPane(source.getContentPane());				
		dest.setDefaultCloseOperation(source.getDefaultCloseOperation());
		java.awt.event.WindowListener[] listeners = source.getWindowListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			dest.addWindowListener(listeners[i]);
		}
		source.setJMenuBar(null);
		source.setContentPane(new JLabel());		
	}
	 
	/**
	 * Wraps the default screen device for exclusive full-screen mode.
	 */
	class ScreenManager {
		private GraphicsDevice gd;

		public ScreenManager() {
			GraphicsEnvironment ve = GraphicsEnvironment.getLocalGraphicsEnvironment();
			this.gd  = ve.getDefaultScreenDevice();
		}

		/**
		 * Permet de basculer sur un périphérique de sortie plein écran
		 * @param f La fenêtre à positionner sur le périphérique
		 * @param dm Le mode d'affichage à utiliser
		 */
		public void setFullScreen(Frame f, DisplayMode dm) {
							
			// A null frame is ignored, and decorations are removed only while the frame is not
			// displayable, as AWT requires.
			if(f==null) return;
			if (!f.isDisplayable()) f.setUndecorated(true);
			f.setResizable(false);

			if (this.gd.isFullScreenSupported())
			this.gd.setFullScreenWindow(f);
			

			// When no mode is given, the loop keeps an 800x600 mode each time one beats the
			// current choice in refresh rate or in bit depth. For example, 60 Hz/16 bit, then 75
			// Hz/16 bit, then 60 Hz/32 bit ends on 60 Hz/32 bit. With no such mode the display is
			// left unchanged, and a failing setDisplayMode is ignored.
			if (this.gd.isDisplayChangeSupported()) {
				if (dm == null) {
					DisplayMode display[] = this.gd.getDisplayModes();
					for(int i=0; i < display.length; i++) {
						if(display[i].getWidth() == 800 && display[i].getHeight() == 600) {
							if((dm == null)||(dm.getRefreshRate()<display[i].getRefreshRate())||(dm.getBitDepth()<display[i].getBitDepth()))     {
								dm = display[i];
							}
						}
					}
				}
				if (dm==null) return;
				
				try {
					this.gd.setDisplayMode(dm);
				} catch (Exception e) { }
			}
		
			
		}


		/**
		 * Renvoie la fenêtre actuellement en plein écran
		 * @return La fenêtre en plein écran 
		 */
		public Window getFullScreen() {
			return gd.getFullScreenWindow();
		}


		/**
		 * Restore l'affichage
		 */
		public void restoreFullScreen() {
			// Disposes whatever window holds full screen before leaving exclusive mode.
			Window w = this.getFullScreen();
			if (w != null) {
				w.dispose();
			}
			this.gd.setFullScreenWindow(null);
		}		
		
	}  
	/**
	 * Returns the main frame when asked, by Class object, for Component, JFrame or awt Frame, and
	 * null otherwise. A null argument throws NullPointerException from equals.
	 */
	public Object getAdapter(Object adapter)
	{
		if (adapter.equals(componentClass!=null?componentClass:(componentClass=loadClass("java.awt.Component")))
			||adapter.equals(frameClass!=null?frameClass:(frameClass=loadClass("javax.swing.JFrame")))
			||adapter.equals(awtFrameClass!=null?awtFrameClass:(awtFrameClass=loadClass("java.awt.Frame"))))
		{
			return getFrame();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Static caches filled on first use by the loadClass callers and shared by all instances.
	 */
	static Class frameClass;
	static Class actionsRegistryClass;
	static Class componentClass;
	static Class awtFrameClass;

	/**
	 * A missing class becomes a NoClassDefFoundError whose cause is the ClassNotFoundException, so
	 * callers need no checked handling.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}	
}
