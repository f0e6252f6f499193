/*
 * Program entry point: reads command-line flags, can add the lib/classes directory and the jars
 * under several lib subfolders to the class path, then starts SwingApp with the same arguments.
 * The "-verbose" flag sends launcher messages to ./launcher.log, and the writer is closed once jar
 * loading ends. Jar loading happens before SwingApp is created.
 */
package com.telroren.logipol.application;

import com.telroren.launcher.ClasspathManipulation;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;

public class Application {
    /**
     * Base directory, relative to the working directory, under which the lib folder is looked up.
     */
    private static String DIR_LIB = ".";
    private static boolean AUTOLOAD_CLASS=false;
    /**
     * While null, log() writes nothing.
     */
    private static FileWriter VERBOSE=null;
    
    public static void main(String[] args) {
    	decodeArgs(args);
        if (AUTOLOAD_CLASS) loadJars();
        (new SwingApp()).start(args);
    }
    
    private static void decodeArgs(String[] args){
    	// Unknown arguments are ignored and left in args for SwingApp.
    	if (args.length==0) return;
    	for (int i=0 ; i< args.length ; i++){
            if (args[i].equals("-autoloadJars")) AUTOLOAD_CLASS=true;
            else if (args[i].equals("-verbose")) {
                try {
					// Each "-verbose" opens a new writer, overwriting the file; if it cannot be
					// opened, logging stays off.
					VERBOSE=new FileWriter("./launcher.log");
				} catch (IOException e) {
					VERBOSE=null;
				}
            }
            else if (args[i].equals("-timezone")) {
                // Consumes the next argument as the zone value, so that value is not read again as
                // a flag.
                i++;
                String value=args[i];
                System.setProperty("user.timezone",value);
                System.out.println("Changement de tz : "+value);
            }
    	}
    }
    
    private static void loadJars() {
        log("-- Chargement des jars");
        String dir = DIR_LIB + "/lib";
        // The classes directory goes first, then the jars of ext, logipol, util and db, in that
        // order.
        addToClassPath(getCanonicalPath( dir+"/classes"));
        buildClasspathFrom( dir+"/ext");
        buildClasspathFrom( dir+"/logipol");
        buildClasspathFrom( dir+"/util");
        buildClasspathFrom( dir+"/db");
        log("-- Fin de chargement des jars");
        String cp = System.getProperty("java.class.path");
        log("CLASSPATH="+cp);
        closeLog();
    }
    
    private static String getCanonicalPath(String name) {
        File f = new File(name);
        String test = ".";
        try {
            // If the canonical path fails, "." is returned instead.
            test = f.getCanonicalPath();
        }
        catch (IOException e) { }
        return test;

        
    }

    
    
    private static void buildClasspathFrom(String path){
        File lib=new File(path);

        if (lib != null){
            if (lib.exists() && lib.isDirectory()){
                // Keeps only names ending in ".jar", ignoring case; File.listFiles gives no
                // guaranteed order.
                File[] jars=lib.listFiles(new FileFilter(){
                    public boolean accept(File pathname) {
                        return pathname.getName().toLowerCase().endsWith(".jar");
                    }
                });
                if (jars!=null){
                    for (int i=0;i<jars.length;i++){
                        File f=jars[i];
                        try {
                            String cp=f.getCanonicalPath();
                            addToClassPath(cp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        };
                    }
                }
            }else{
            	// A missing folder, or a path that is not a directory, is reported on standard
            	// output and skipped.
            	System.out.println(" Impossible d'ouvrir '"+path+"'");
            }
        }
    }
    private static void closeLog(){
    	if (VERBOSE!=null){
    		try {
				VERBOSE.flush();
				VERBOSE.close();
			} catch (IOException e) {
			}
    	}
    }
    private static void log(String txt){
    	if (VERBOSE!=null){
    		try {
				VERBOSE.write(txt+"\n");
				VERBOSE.flush();
			} catch (IOException e) { }
    	}
    }
    
    private static void addToClassPath(String cp) {
    	try {
    		// A failure is reported on standard error and does not stop the remaining entries;
    		// only successful additions are logged.
    		ClasspathManipulation.addFile(cp);
    		log(cp);
		} catch (IOException e) {
			System.err.println("Application.addToClassPath()"+cp+" : "+e.getLocalizedMessage());
		}
        
    }

}
