/*
 * Starts the Swing desktop client and drives its startup on a dedicated thread, showing a splash
 * window with a progress bar. Command-line "-key value" pairs are collected and passed to an
 * Environment, which calls back into the inner advisor's onEvent for each startup step. The
 * advisor advances the shared progress monitor, asks the user questions in dialogs over the
 * splash, and on the UI event builds and starts the presentation layer through startUI. The
 * splash, progress bar and monitor must exist before Environment.initialize runs, because those
 * callbacks use them, and the splash is disposed once initialize returns or throws.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ColorUIResource;

public class SwingApp
{
	/**
	 * Assigned in doStart before initialize is called, so startUI can read it while initialize is
	 * still running.
	 */
	Environment 		environment;
	/**
	 * Created by initSplash and wrapped by the monitor, which writes both progress value and label
	 * text into it.
	 */
	JProgressBar 	jprogressBar;
	/**
	 * Parent window for every dialog shown during startup, including the login prompt in startUI.
	 */
	JFrame 				splash;
	/**
	 * Shared by doStart, startUI and the advisor, so all steps advance one progress count.
	 */
	IProgressMonitor monitor;
	public static void main(String[] args)
	{
		new SwingApp().start(args);
	}

	public void start(final String[] args)
	{
		// Any exception that escapes a thread in this group is logged under "com.telroren" instead
		// of only going to the default handler.
		ThreadGroup group = new ThreadGroup("Logipol")
		{
			@Override
			public void uncaughtException(Thread t, Throwable e)
			{
				Logger.getLogger("com.telroren").log(Level.SEVERE,"Erreur interne", e);
			}

		};
		// Runs startup on a thread inside the group above, so uncaught errors during
		// initialization are logged rather than lost.
		Thread main = new Thread(group,new Runnable()
		{
			@Override
			public void run()
			{
				SwingApp.this.doStart(args);
			}
		},"Logipol-thread");
		main.start();
	}

	protected void doStart(String[] args)
	{

		initLookNFeel();
		initSplash();

		// Must be built before initialize, since the advisor's first event calls beginTask on it.
		monitor = new ProgressMonitorAdapter(jprogressBar);

		try
		{
			splash.setVisible(true);

			Map<String, String> parameters = new HashMap<String, String>();
			// Only arguments starting with "-" become keys; the next argument is taken as the
			// value unless it also starts with "-". For {"-mode","config","-debug","-x"} the map
			// is {mode=config, debug="", x=""}. A bare argument that follows no key is ignored,
			// and a repeated key keeps its last value.
			for (int i = 0; i < args.length;i++)
			{
				if(args[i].startsWith("-"))
				{
					String key 		=	args[i].substring(1);
					String value	=	"";
					if( i+1 < args.length && !args[i+1].startsWith("-"))
					{
						value 	=	args[i+1];
						// Skips the consumed value so it is not examined as a key.
						i++;
					}
					parameters.put(key, value);
				}
			}

			// The advisor is an inner class, so its dialogs and progress updates reach this
			// instance's splash and monitor.
			environment = new Environment(new SwingEnvironmentAdvisor());
			environment.initialize(parameters);
			environment.lock();
		}
		catch (EnvironmentException e)
		{
			Logger.getLogger("com.telroren").log(Level.SEVERE,"Erreur interne", e);
			// Only EnvironmentException is reported here, with its message shown to the user;
			// other exceptions still reach the finally block and then the thread group's handler.
			JOptionPane.showMessageDialog(splash,
			                  "Erreur lors de l'initialisation de l'application :\n" + e.getMessage(),
			                  "Logipol+",
			                  JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if(splash != null)
			{
				// The main UI has already been started from inside initialize by the time this
				// runs, so removing the splash here does not end the application.
				splash.setVisible(false);
				splash.dispose();
			}
		}
	}


	/**
	 * Called from the advisor on E_DO_UI_ENVIRONMENT, that is, while environment.initialize is
	 * still running. One ActionsRegistery instance is registered in both the UI and business
	 * contexts, so both share the same registry, and the presentation object is registered under
	 * two interfaces. It is contextualized before initialize; a ContextException is printed and
	 * startup continues.
	 */
	private void startUI() throws EnvironmentException
	{
		// Each worked(1) here continues the 11 units begun on E_ON_BEGIN_INITIALISATION.
		monitor.worked(1);
		monitor.setTaskName("Initialisation de l'interface utilisateur...");
		final IContext contextRoot = environment.getContextRoot();
		
		ActionsRegistery actionsRegistery =	new ActionsRegistery();
		environment.registerOnUIContext(ActionsRegistery.class, actionsRegistery);
		environment.registerOnBusinessContext(ActionsRegistery.class, actionsRegistery);
		
		SwingPresentationUI swingPresentationUI = new SwingPresentationUI(environment.getModules());
		environment.registerOnUIContext(IPresentationUI.class, swingPresentationUI);
		environment.registerOnUIContext(IRunnableContextProvider.class, swingPresentationUI);

		URL backgroundImageURL = null;
		if(environment.isModeMobile())
		{
			 // getResource resolves relative to this class's package and returns null if the image
			 // is absent; the URL is registered as found.
			 backgroundImageURL = getClass().getResource("resources/ecranLogipolEmbarque.jpg");
		}
		else
		{
			backgroundImageURL = getClass().getResource("resources/ecranLogipol.jpg");
		}

		environment.registerOnUIContext("logipol.background",backgroundImageURL);
		
		try
		{
			swingPresentationUI.contextualize(environment.getContextUI());
		}
		catch (ContextException e1)
		{
			e1.printStackTrace();
		}

		swingPresentationUI.initialize(environment.getConfiguration(),contextRoot);

		monitor.worked(1);
		monitor.setTaskName("Identification...");
		// Login is skipped in configuration mode; otherwise a failed or refused login ends the JVM
		// with status 0.
		if( !environment.isModeConfig() && ! swingPresentationUI.login(splash))
		{
			System.exit(0);
		}
		
				
		monitor.worked(1);
		monitor.setTaskName("Lancement...");

		swingPresentationUI.start();

	}

	/**
	 * Builds an undecorated frame that ignores close requests, with the splash image above the
	 * progress bar, then centres it on screen.
	 */
	private void initSplash()
	{
		//-- Initialisations Splash
		JLabel splashL = new JLabel(new ImageIcon(Application.class.getResource("resources/splash.jpg")));

		jprogressBar = new JProgressBar(JProgressBar.HORIZONTAL);
		jprogressBar.setStringPainted(true);
		jprogressBar.setString("Initialisation...");

		jprogressBar.setBackground(Color.WHITE);
		jprogressBar.setForeground(new Color(33, 81, 148));
		jprogressBar.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));

		splash = new JFrame();

		splash.setResizable(false);
		splash.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		splash.setUndecorated(true);

		URL iconURL = Application.class.getResource("/com/telroren/logipol/ui/impl/swing/resources/Logipol.gif");
		if (iconURL != null)
		{
			splash.setIconImage(splash.getToolkit().getImage(iconURL));
		}
		splash.setTitle("Logipol+ V4");

		JPanel swp = new JPanel();
		swp.setLayout(new BorderLayout());
		swp.add("Center", splashL);
		swp.add("South", jprogressBar);

		splash.getContentPane().add(swp);
		splash.pack();

		// Center window on screen
		Dimension screenSize = splash.getSize();

		Dimension desktopScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// For a 1920x1080 screen and a 600x400 splash, x = (1920-600)/2 = 660 and y = (1080-400)/2
		// = 340.
		int x = (desktopScreenSize.width - screenSize.width) / 2;
		int y = (desktopScreenSize.height - screenSize.height) / 2;

		splash.setLocation(x, y);

		splash.setVisible(true);
	}

	/**
	 * Installs the system look and feel; if that fails the error is printed and the default stays
	 * in place.
	 */
	private void initLookNFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The overrides go into the defaults of the look and feel just installed, so they must
		// follow setLookAndFeel or they would be discarded by it.
		UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		defaults.put("ComboBox.disabledForeground", new ColorUIResource(0, 0, 192));
		defaults.put("ProgressBar.selectionForeground", new ColorUIResource(Color.WHITE));
		
		defaults.put("TabbedPane.highlight", new ColorUIResource(0, 0, 192)); //Color Used for Selected Tab Border
		
		defaults.put("OptionPane.errorIcon", new ImageIcon(Application.class.getResource("resources/dialog-error.png")));
		defaults.put("OptionPane.informationIcon", new ImageIcon(Application.class.getResource("resources/dialog-info.png")));
		defaults.put("OptionPane.questionIcon", new ImageIcon(Application.class.getResource("resources/dialog-question.png")));
		defaults.put("OptionPane.warningIcon", new ImageIcon(Application.class.getResource("resources/dialog-warning.png")));
		
		
		// 1*60*1000 ms keeps tooltips visible for one minute.
		ToolTipManager.sharedInstance().setDismissDelay(1*60*1000);//Dismiss delay-1Min
	}

	/**
	 * Answers Environment events during startup and passes every event on to super.onEvent, whose
	 * result it returns. The two Boolean fields use null for "not asked yet", so each question is
	 * shown at most once and later events reuse the first answer.
	 */
	class SwingEnvironmentAdvisor extends EnvironmentAdvisor
	{
		/**
		 * Shared by four cases: missing settings, mobile database rejection, database failure and
		 * database rejection.
		 */
		Boolean launchConfig;
		Boolean launchMobile;
		
		@Override
		public EnvironmentEvent onEvent(EnvironmentEvent event)throws EnvironmentException
		{
			switch (event.getEventCode())
			{
				case EnvironmentEvent.E_DO_CRYPT_SETTINGS:
				{
					// True only when Yes is chosen; closing the dialog counts as No.
					boolean cryptage =	JOptionPane.showConfirmDialog(	splash,
					                  "Le fichier de configuration n'est pas crypt\u00e9, voulez-vous le crypter ?",
					                  "Logipol+",
					                  JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION;
					
					event.setResult(cryptage);
					break;
				}
			
				case EnvironmentEvent.E_DO_LAUNCH_MOBILE_ONFAILURE:
				{
					if(launchMobile==null)
					{
						// The event argument must be a MessagesValidationResult, or the cast
						// throws ClassCastException.
						MessagesValidationResult result = (MessagesValidationResult)event.getEventArgument();
						
						int mode = ValidationResultPane.showValidationResult(splash, "Erreur \u00e0 la connexion", result, ValidationResultPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, "<html><br>Echec lors la connexion de la base Logipol,<br><b>Tentative de d\u00e9marrage du poste embarqu\u00e9 ?</b></html>", false);
						launchMobile = mode==JOptionPane.YES_OPTION;
					}
					
					event.setResult(launchMobile);
					break;
				}
				
				case EnvironmentEvent.E_ON_MISSING_SETTINGS:
				{
					if(launchConfig==null)
					{
						int mode =	JOptionPane.showConfirmDialog(	splash,
					                  "<html><b>Fichier de lancement introuvable</b><br>Voulez-vous d\u00e9marrer Logipol en mode de configuration ?<br>Saisissez les param\u00e8tres de connexion et relancer l'application</html>",
					                  "Configuration introuvable",
					                  JOptionPane.YES_NO_OPTION,
					                  JOptionPane.ERROR_MESSAGE);
						launchConfig = mode==JOptionPane.YES_OPTION;
					}
					
					event.setResult(launchConfig);
					break;
				}
				
				case EnvironmentEvent.E_ON_MISSING_MOBILE_SETTINGS:
				{
					// Only informs the user; no result is set on the event.
					JOptionPane.showMessageDialog(splash,
				                  "<html><b>Fichier de lancement du poste embarqu\u00e9 introuvable</b><br>Ce poste n'a pas \u00e9t\u00e9 configur\u00e9 pour \u00eatre utilis\u00e9 comme poste embarqu\u00e9</html>",
				                  "Configuration introuvable",
				                  JOptionPane.OK_OPTION);

					break;
				}
				
				case EnvironmentEvent.E_ON_DATABASE_MOBILE_REJECTION:
				{
					if(launchConfig==null)
					{
						MessagesValidationResult result = (MessagesValidationResult)event.getEventArgument();

						int mode = ValidationResultPane.showValidationResult(splash,  "Erreur \u00e0 la connexion", result, ValidationResultPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, "<html><br>Echec lors la connexion \u00e0 la base Logipol embarqu\u00e9e,<br><b>D\u00e9marrage en mode configuration ?</b></html>", false);
						launchConfig = mode==JOptionPane.YES_OPTION;
					}
					
					// With no break, control continues into E_ON_DATABASE_FAILURE; launchConfig is
					// already set, so no second dialog appears and the same result is set again.
					event.setResult(launchConfig);
				}
				
				case EnvironmentEvent.E_ON_DATABASE_FAILURE:
				{
					if(launchConfig==null)
					{
						int mode =	JOptionPane.showConfirmDialog(	splash,
					                  "<html><b>Erreur lors de la connexion \u00e0 la base de donn\u00e9es</b><br>Voulez-vous d\u00e9marrer Logipol en mode de configuration ?<br>Saisissez les param\u00e8tres de connexion et relancer l'application</html>",
					                  "Configuration introuvable",
					                  JOptionPane.YES_NO_OPTION,
					                  JOptionPane.ERROR_MESSAGE);
						launchConfig = mode==JOptionPane.YES_OPTION;
					}
					
					event.setResult(launchConfig);
					break;

				}
				
				case EnvironmentEvent.E_ON_DATABASE_REJECTION:
				{
					if(launchConfig==null)
					{
					MessagesValidationResult result = (MessagesValidationResult)event.getEventArgument();

					int mode = ValidationResultPane.showValidationResult(splash,  "Erreur \u00e0 la connexion", result, ValidationResultPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, "<html><br>Voulez-vous d\u00e9marrer Logipol en mode de configuration ?<br>Saisissez les param\u00e8tres de connexion et relancer l'application</html>",false);
					launchConfig = (mode==JOptionPane.YES_OPTION);
					}
					
					event.setResult(launchConfig);
					break;
				}
				
				case EnvironmentEvent.E_ON_FAILURE:
					// Logs only when the argument is a Throwable; the message dialog is shown in
					// every case.
					if (event.getEventArgument() instanceof Throwable)
						Logger.getLogger("com.telroren").log(Level.SEVERE,"Erreur interne", (Throwable)event.getEventArgument());
					JOptionPane.showMessageDialog(splash,
					                  event.getMessage(),
					                  "Logipol+",
					                  JOptionPane.ERROR_MESSAGE);
					break;

				case EnvironmentEvent.E_ON_BEGIN_INITIALISATION:
					// Eleven units in total: six from the events below plus three from startUI.
					monitor.beginTask("Initialisation", 11);
					break;

				case EnvironmentEvent.E_ON_CONTEXT_CREATION:
					monitor.worked(1);
					monitor.setTaskName("Initialisation du contexte de travail...");
					break;

				case EnvironmentEvent.E_ON_JOURNAL_INITIALISATION:
					monitor.worked(1);
					monitor.setTaskName("Initialisation du journal...");
					break;

				case EnvironmentEvent.E_BEGIN_DATABASE_INITIALISATION:
					monitor.worked(1);
					monitor.setTaskName("Initialisation de l'acc\u00e8s \u00e0 la base de donn\u00e9es...");
					break;

				case EnvironmentEvent.E_ON_CONFIGURATION_INITIALISATION:
					monitor.worked(1);
					monitor.setTaskName("Configuration...");
					break;

				case EnvironmentEvent.E_ON_BEGIN_MODULES_INITIALISATION:
					monitor.worked(1);
					monitor.setTaskName("Chargement des modules...");
					break;

				case EnvironmentEvent.E_ON_SYSTEM_PARAMETERS_INITIALISATION:
					monitor.worked(1);
					monitor.setTaskName("Initialisation des param\u00e8tres syst\u00e8mes...");
					break;
				

				case EnvironmentEvent.E_DO_UI_ENVIRONMENT:
					startUI();
					//break; SANS BREAK !!!!!!!
				case EnvironmentEvent.E_DO_MOBILE_SYNCHRONIZATION:
					// Reached both by E_DO_MOBILE_SYNCHRONIZATION and, after startUI returns, by
					// E_DO_UI_ENVIRONMENT, so both report TRUE.
					event.setResult(Boolean.TRUE);
					break;

			}

			return super.onEvent(event);
		}
	}

	/**
	 * Maps IProgressMonitor onto the splash's progress bar, showing the main task and optional
	 * subtask as the bar's text. It never reports cancellation and offers no sub-monitor.
	 */
	class ProgressMonitorAdapter implements IProgressMonitor 
	{
		JProgressBar 	progressBar;
		
		String				mainTask;
		String				subTask;
				
		ProgressMonitorAdapter(JProgressBar progressBar)
		{
			this.progressBar = progressBar;
		}
		
		public void beginTask(String name, int totalWork)
		{
			setTaskName(name);
			progressBar.setMinimum(0);
			progressBar.setMaximum(totalWork);
		}

		public void done()
		{
			// Fills the bar completely regardless of how much work was reported.
			progressBar.setValue(progressBar.getMaximum());
		}

		public IProgressMonitor getSubMonitor()
		{
			return null;
		}

		public boolean isCanceled()
		{
			return false;
		}

		public void setCanceled(boolean canceled) 
		{
		}
		
		public void setTaskName(String name) 
		{
			// A new main task clears the previous subtask.
			this.mainTask = name;
			this.subTask = null;
			updateString();
		}

		public void subTask(String name)
		{
			this.subTask = name;
			updateString();
		}

		private void updateString()
		{
			// setTaskName("Configuration...") then subTask("modules") shows "Configuration... :
			// modules"; a null main task shows only " : modules".
			String val = this.mainTask != null ?this.mainTask : "";
			if (this.subTask != null)
				val += " : " + this.subTask;
		
			progressBar.setString(val);
		}

		public void worked(int work)
		{	
			// Adds to the current value; the bar's model holds values past the maximum at the
			// maximum.
			progressBar.setValue(progressBar.getValue() + work);
		}

		public Object getAdapter(Object adapter) 
		{
			// Returns itself only when asked for the IProgressMonitor class itself, and null for
			// any other argument.
			if(IProgressMonitor.class.equals(adapter))
			{
				return this;
			}
			return null;
		}
	}
}
