/*
 * Swing implementation of the planning module's UI. Each open method shows a wait cursor while it
 * builds a main panel and a side panel bound to it, then installs both in the module's
 * presentation area under a French title. printPlanning expands a date range into one Date per
 * day, builds a PDF on a progress-reporting runnable, writes it under the module's base directory
 * and opens it through rundll32. Failures inside the runnable are kept in a one-slot array and
 * rethrown once the runnable context returns.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.core.util.DateUtil;
import com.telroren.logipol.core.util.IOUtil;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.module.planning.ModulePlanning;
import com.telroren.logipol.module.planning.Planning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.ui.PlanningUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;

public class SwingPlanningUI extends PlanningUI {

	// Class references resolved lazily on first use
    static Class planningUIClass;
    static Class runnableContextProviderClass;
	
	/**
	 * Retourne l'icone d'un noeud ouvert.
	 * @return ImageIcon
	 */
	public static ImageIcon getNodeOpenedIcon() {
		// The Class object is resolved once and cached in the static field. getResource resolves
		// the relative name against the class's own package, so the image must sit in a resources
		// folder beside this class.
		URL icon = (planningUIClass != null ? planningUIClass : (planningUIClass = classForName("com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningUI"))).getResource("resources/nodeOpen.png");
		return new ImageIcon(icon);
	}

	/**
	 * Retourne l'icone d'un noeud fermé.
	 * @return ImageIcon
	 */
	public static ImageIcon getNodeClosedIcon() {
		URL icon = (planningUIClass != null ? planningUIClass : (planningUIClass = classForName("com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningUI"))).getResource("resources/nodeClose.png");	
		return new ImageIcon(icon);
	}

	/**
	 * The side panel receives the main panel it drives, so main must be built first. The finally
	 * block restores the default cursor even when a constructor or the presentation calls throw
	 * PlanningException. openTypeHoraire and openSpecialDaySettings repeat this pattern with other
	 * panels.
	 */
	public void openActivityTypeSettings() throws PlanningException {
		try {
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPlanningActivityMain main = new SwingPlanningActivityMain(this);		
			SwingPlanningActivitySide side = new SwingPlanningActivitySide(this, main);		
			SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
			swingPresentationUI.open(getModuleID());
			swingPresentationUI.setSide(getModuleID(), side);
			swingPresentationUI.setMain(getModuleID(), main);
			swingPresentationUI.setLabel(getModuleID(), "Gestion des activités de planning");
		} finally {
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	public void openTypeHoraire() throws PlanningException {
		try {
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPlanningTypeHoraireMain main = new SwingPlanningTypeHoraireMain(this);
			SwingPlanningTypeHoraireSide side = new SwingPlanningTypeHoraireSide(this, main);		
			SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
			swingPresentationUI.open(getModuleID());
			swingPresentationUI.setSide(getModuleID(), side);
			swingPresentationUI.setMain(getModuleID(), main);
			swingPresentationUI.setLabel(getModuleID(), "Gestion des types d'horaires");
		} finally {
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	public void openSpecialDaySettings() throws PlanningException {
		try {
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPlanningSpecialDayMain main = new SwingPlanningSpecialDayMain(this);
			SwingPlanningSpecialDaySide side = new SwingPlanningSpecialDaySide(this, main);		
			SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
			swingPresentationUI.open(getModuleID());
			swingPresentationUI.setSide(getModuleID(), side);
			swingPresentationUI.setMain(getModuleID(), main);
			swingPresentationUI.setLabel(getModuleID(), "Gestion des jours fériés");
		} finally {
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}

	public void openPlanning() throws PlanningException {
		ModulePlanning module = (ModulePlanning) getModule();
		try {
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Both panels receive the same new Planning instance, so edits made in one are visible
			// to the other.
			Planning planning = module.newPlanning();
			SwingPlanningEditPanel main = new SwingPlanningEditPanel(this, planning);
			SwingPlanningEditSide side = new SwingPlanningEditSide(this, planning, main);
			SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
			swingPresentationUI.open(getModuleID());
			swingPresentationUI.setSide(getModuleID(), side);
			swingPresentationUI.setMain(getModuleID(), main);
			swingPresentationUI.setLabel(getModuleID(), "Gestion du planning");
		} finally {
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}
	
	public void printPlanning(final Planning planning, final PrintPlanningConfig config) throws PlanningException {
		DateUtil.clearTime(config.dateDebut);
		DateUtil.clearTime(config.dateFin);
		
		long MS_PAR_HEURE = 3600 * 1000;
		// The extra hour keeps the division from falling short when a daylight-saving change
		// shortens the span. For example, midnights 47 real hours apart give (47 + 1) / 24 = 2,
		// and adding 1 makes 3 inclusive days, the same as for a 48-hour span.
		int nbJours = (int)((config.dateFin.getTime() - config.dateDebut.getTime() + MS_PAR_HEURE)/ (MS_PAR_HEURE *24)) + 1;
		final Date[] jours = new Date[nbJours];
		Calendar cal = Calendar.getInstance();
		cal.setTime(config.dateDebut);
		// Calendar.add moves by calendar days, so month and year ends are handled and each entry
		// is a distinct Date snapshot.
		for (int i=0; i<nbJours; i++) {
			jours[i] = cal.getTime();
			cal.add(Calendar.DATE, 1);
		}
		
		planning.setup(config.dateDebut,config.dateFin);
		
		// An anonymous class can only assign through a final reference, so this one-element array
		// carries any failure out of run to the calling method.
		final PlanningException[] ex = new PlanningException[1];
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					monitor.beginTask("Impression du planning", 5);

					monitor.subTask("Préparation");
					// The sub-monitor goes to the PDF builder so that document construction can
					// report its own progress.
					IProgressMonitor subMonitor = monitor.getSubMonitor();
					File baseDir = ((ModulePlanning) getModule()).getBaseDir();
					PrintPlanningPdf printPanning = new PrintPlanningPdf(planning, jours, config);
					monitor.worked(1);

					monitor.subTask("Construction du document");
					byte[] data = printPanning.process(subMonitor);
					subMonitor.done();
					monitor.worked(1);

					monitor.subTask("Génération du document");

					// Every print targets the same file path under the module's base directory;
					// missing folders and the file itself are created first.
					File planningFolder = new File(baseDir, "documents/planning");
					File file = new File(planningFolder, "planning.pdf");
					if (!planningFolder.exists())
						planningFolder.mkdirs();
					if (!file.exists())
						file.createNewFile();

					IOUtil.toFile(file, data);
					try {
						StringBuffer commandLine = new StringBuffer();

						// Passes the quoted absolute path to the Windows url.dll
						// FileProtocolHandler, which opens the PDF with the program registered for
						// it. The quotes keep paths that contain spaces as a single argument.
						commandLine.append("rundll32 ");
						commandLine.append("url.dll,FileProtocolHandler ");
						commandLine.append("\"").append(file.getAbsolutePath()).append("\"");

						Runtime.getRuntime().exec(commandLine.toString());
					} catch (IOException e) {
						// A failure to launch the viewer is reported with its own message,
						// separate from failures while writing the file.
						ex[0] = new PlanningException("Erreur lors de l'ouverture du document.", e);
						return;
					}
				} catch (PlanningException e) {
					ex[0] = e;
				} catch (IOException e) {
					e.printStackTrace();
					ex[0] = new PlanningException(e);
				}
			}
		};

		((IRunnableContextProvider)m_context.get(runnableContextProviderClass != null ? runnableContextProviderClass : (runnableContextProviderClass = classForName("com.telroren.logipol.core.util.IRunnableContextProvider")))).getRunnableContext().run(false, false, runnable);

		// The stored exception is rethrown on the caller's side once the runnable context's run
		// has returned.
		if (ex[0] != null)
			throw ex[0];
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original as
	 * its cause, so the lazy lookups above can be used inside expressions.
	 */
	static Class classForName(String s) { try { return Class.forName(s); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }
	
}
