/*
 * Sets the CPU affinity of processes by running an external tool. Run with "-v", its output is
 * scanned for a process name to collect pids, and each pid, or the name itself, is then passed
 * with "-a" and a mask. The tool's location comes from the processor.affinity.path property, else
 * a relative bin directory; the mere presence of processor.affinity.verbose switches to detailed
 * log messages. Failures are logged and never thrown to the caller.
 */
package com.telroren.logipol.module.impression;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessorAffinity
{
	private Logger logger = Logger.getLogger("com.telroren.logipol");

	/**
	 * With the property set to "/opt/x" the command is "/opt/x//Process"; otherwise
	 * ".//bin//Process", relative to the working directory.
	 */
	private static final String command()
	{
		String path = System.getProperty("processor.affinity.path");
		if (path != null)
			return path + "//Process";

		return ".//bin//Process";
	}
	
	private static final boolean isVerbose()
	{
		return System.getProperty("processor.affinity.verbose") != null;
	}

	private String processName;
	private String mask;
	
	public static void main(String[] arg)
	{
		new ProcessorAffinity("msdev.exe") {
		}.apply(true);
	}

	public ProcessorAffinity(String processName,String mask)
	{
		this.processName=processName;
		this.mask=mask;
	}

	public ProcessorAffinity(String processName)
	{
		// Uses the default mask "01".
		this(processName,"01");
	}

	/**************************************************************************
	 * 
	 * @param allProcesses - si vrai, applique l'affinité pour tous les processus ayant le nom définit
	 */
	public void apply(boolean allProcesses)
	{
		
		// With true, every pid found in the tool's listing gets the mask; with false, the process
		// name is passed where a pid would go.
		if (allProcesses)
		{
			List list=buildPIDs();
			for(int i=0;i<list.size();i++)
			{
				applyOn((String)list.get(i));
			}
		}
		else
		{
			applyOn(processName);
		}
	}

	protected void applyOn(String strPid)
	{
		try
		{
			if (isVerbose())
				logger.log(Level.SEVERE,"Tentative de modification de l\'affinité du processeur (#" + strPid +")");
			// The tool is started but not waited on and its output is not read, so only a failure
			// to start it is caught here.
			Runtime.getRuntime().exec(command()+" -a "+strPid+" "+mask);
		}
		catch(Throwable e) 
		{
			if (isVerbose())
				logger.log(Level.SEVERE,"Erreur lors de la Tentative de modification d\'affinité au processeur",e);
			else
				logger.log(Level.WARNING,"Analyse [E11]");

		}
	}

	/**************************************************************************
	 * Lit la sortie de l'outil externe et extrait les pids des processus
	 * portant le nom recherché
	 */
	protected List buildPIDs()
	{
		List pids=new ArrayList();
		BufferedReader br = null;
		
		try
		{
			if (isVerbose())
				logger.log(Level.CONFIG,"Récupération de la liste des pids");
			Process pro = Runtime.getRuntime().exec(command()+" -v");
			BufferedInputStream stdout= new BufferedInputStream(pro.getInputStream());
			br= new BufferedReader(new InputStreamReader(stdout));
			String line=null;
			// Matching ignores case because both the name and each line are upper-cased, but the
			// pid is cut from the original line.
			String uProcessName=processName.toUpperCase();
			while((line=br.readLine())!=null)
			{
				String uLine=line.toUpperCase();
				int i=uLine.indexOf(uProcessName);
				if(i>-1)
				{
					// For name "msdev.exe" (9 chars) found at 0 in "msdev.exe   1234  x", the text
					// after the name is "   1234  x"; its first min(8, 10) chars, "   1234 ", trim
					// to "1234". Each matching line adds one entry.
					String strPid = line.substring(i + processName.length()).substring(0,Math.min(8,line.length()-i-processName.length())).trim();
					pids.add(strPid);
				}
			}
		}
		catch(IOException e)
		{
			if (isVerbose())
				logger.log(Level.SEVERE,"Erreur lors de la récupération des pids",e);	
			else
				logger.log(Level.WARNING,"Analyse [E01]");
		}
		finally
		{
			if(br!=null)
			{
				try
				{
					br.close();
				}
				catch(IOException e2)
				{
					logger.log(Level.WARNING,"Analyse [E02]");
				}
			}
		}
		return pids;
	}

}
