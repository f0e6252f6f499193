/*
 * Writes a run log for a database process. The constructor opens the log file, or falls back to
 * standard error, and writes a banner with the start time and connection settings. The info,
 * warning and error methods then add lines, and close writes the elapsed time and an error
 * summary. Each error call increments the public counter m_iNbError, which callers read to judge
 * success, and empty resets it. close must be called last because it closes the writer.
 */
package com.telroren.installation;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Gestion de logs
 */
public class Logger {
    /**
     * Public so that a caller can test it after a run; Rescue.go returns true only when it is
     * zero.
     */
    public int m_iNbError = 0;
    private PrintWriter m_log;
    /**
     * Start time in epoch milliseconds; close subtracts it from the current time to report the
     * duration.
     */
    private long m_tsDebutTraitement;

    /**
     * Opens the log file and writes the header. If the file cannot be opened, the error is
     * reported and the log is written to the standard error stream instead.
     */
    public Logger(ParametersDB params, AbstractProcessDB processor) {
        try {
            this.m_iNbError = 0;
            String filename = params.logName;
            // A null logName falls back to a default file in the working directory.
            if (filename == null) {
                filename = "./initBase.log";
            }
            // With bAppendLog true, earlier runs stay in the file; with false, the file is
            // truncated.
            FileWriter writer = new FileWriter(filename, params.bAppendLog);

            this.m_log = new PrintWriter(writer);

            // - banniere
            Date date = new Date();
            this.m_tsDebutTraitement = date.getTime();
            this.m_log.println("----------------------------------------------------------");
            this.m_log.println("*** " + processor.banner());
            this.m_log.println("----------------------------------------------------------");
            this.m_log.println("Debut du traitement....... : " + date.toString());
            this.m_log.println("Driver JDBC............... : " + params.driver);
            this.m_log.println("Chaine de connection...... : " + params.connectString);
            this.m_log.println("User...................... : " + params.user);
            this.m_log.println("----------------------------------------------------------");
        } catch (IOException ex) {
            System.err.println("Impossible d'ouvrir le fichier de log : " + ex.getMessage());
            // The fallback writer overrides close to only flush, so closing the log never closes
            // System.err.
            this.m_log = new PrintWriter(System.err) {
                public void close() {
                    flush();
                }
            };
            // The start time is still recorded here, so close can report a duration with the
            // fallback writer.
            this.m_tsDebutTraitement = System.currentTimeMillis();
        }
    }

    public void close() {
        Date date = new Date();
        // For example, a start of 1000 and a close at 3500 give 2500 ms.
        long tempsTraitement = date.getTime() - this.m_tsDebutTraitement;

        this.m_log.println("----------------------------------------------------------");
        this.m_log.println("Fin du traitement......... : " + date.toString());
        this.m_log.println("Temps de traitement de.... : " + tempsTraitement + " ms");
        if (this.m_iNbError != 0) {
            this.m_log.println("Traitement terminé avec " + this.m_iNbError + " erreur(s)");
        } else {
            this.m_log.println("Traitement terminé sans erreur");
        }
        this.m_log.println("----------------------------------------------------------");
        // After a run with errors, an extra blank line follows the closing rule.
        if (this.m_iNbError != 0) {
            this.m_log.println();
        }
        this.m_log.close();
    }

    public void info(String chaine) {
        // Each info line is flushed at once; warning and error lines are not flushed until later
        // output or close.
        this.m_log.println(chaine);
        this.m_log.flush();
    }

    public void warning(String chaine) {
        this.m_log.println(chaine);
    }

    public void error(String chaine) {
        // The counter rises before the line is written, and the line gets a row of asterisks in
        // front.
        this.m_iNbError++;
        this.m_log.println("******* " + chaine);
    }

    public void error(Exception ex) {
        this.error(ex.getLocalizedMessage());
    }

    /**
     * Only the counter is reset; lines already written stay in the log.
     */
    public void empty() {
        this.m_iNbError = 0;
    }
}
