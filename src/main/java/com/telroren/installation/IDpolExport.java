/*
 * Builds an XML export of the MC records modified since the previous run and mails it as a zip
 * attachment. setConnection creates the inherited logger and the database processor, and
 * setMailConfiguration fills the static mail fields; both must run before go. go logs its
 * parameters, runs check, writes a UTF-8 meta file and an ISO-8859-1 data file under ROOT, zips
 * them with doZip and sends the zip through sendMail. The data file is assembled by
 * ecritureDebutData, ecritureMC (one ecritureFait per row) and ecritureFinData, while nbFaits
 * counts the records for the transmit log appended at the end of each run.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.atthis.util.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class IDpolExport extends AbstractProcessDB {
    private static final String VERSION = "V1.0.00001";
    private static final String SEPARATION = "----------------------------------------------------------";
    private static final String SENDER = "LogipolV4";
    private static final String LOGIPOL_DTD = "logipolEvents";
    /**
     * Directory for every file the export creates or appends to; "." resolves against the process
     * working directory.
     */
    private static String ROOT = ".";
    /**
     * These mail fields are static but written by the instance method setMailConfiguration, so the
     * last call on any instance applies to all instances; while any of them is null, check stops
     * the export.
     */
    private static String MAIL_HOST;
    private static String MAIL_TO;
    private static String MAIL_FROM;
    private static final String SUBJECT = "Transmition des faits Logipol par la PM";

    /**
     * Copied as text into the cryptage attribute of both XML headers; nothing else in this class
     * reads it.
     */
    private static String CRYPTAGE = "no";

    /**
     * Assigned only by setConnection and read by ecritureMC through getProcessor.
     */
    private AbstractDB dbProcessor;

    /**
     * Reset to zero by go once check passes, and incremented once per ecritureFait, so after a
     * failure it holds the records written before the error.
     */
    private int nbFaits;
    /**
     * When true, doZip deletes the meta and data files after zipping them, and go deletes the zip
     * after sending it.
     */
    private boolean bDeleteFile = false;

    /**
     * sdf formats the log lines, the header date attributes and the transmit log; sdfDate and
     * sdfHeure split each fact date into its date and time attributes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat sdfHeure = new SimpleDateFormat("HH:mm");

    /**
     * Sets the database connection and the logger
     *
     * @param databaseType The new connection value
     * @param driver       The new connection value
     * @param connectString
     * datasource for a database server<br>format slot
     * the driver<br>for ex: jdbc:oracle:thin://@127.0.0.1:1521:TEST<br>for ex: jdbc:oracle:thin://@(DESCRIPTION=(SDU=4096)(TDU=6144)(ADDRESS=(COMMUNITY=tcp . world)(PROTOCOL=tcp)(HOST=10.1.1.1)(PORT=1521))(ADDRESS=(PROTOCOL=ipc)(KEY=EXTPROC))(CONNECT_DATA=(SID=TEST)(SERVER=DEDICATED)))<br>
     * @param user     The new connection value
     * @param password The new connection value
     */
    public void setConnection(String databaseType, String driver, String connectString, String user, String password) {
        // The same connection values go both to the Logger parameters and to getProcessor; the log
        // file is fixed at ./IDpolExchange.log whatever ROOT holds.
        ParametersCreateDB params = new ParametersCreateDB();
        params.driver = driver;
        params.connectString = connectString;
        params.user = user;
        params.password = password;
        params.dbType = typeDB(databaseType);
        params.logName = "./IDpolExchange.log";
        logger = new Logger(params, this);
        dbProcessor = getProcessor(driver, connectString, user, password, typeDB(databaseType));
    }

    /**
     * Sets the mail configuration
     *
     * @param host Parametre pour le mailer
     * @param from Parametre pour le mailer
     * @param to Parametre pour le mailer
     * @param cryptage indique si cryptage du fichier transmis
     */
    public void setMailConfiguration(String host, String from, String to, String cryptage) {
        // No value is checked here; a null cryptage would appear as the text "null" in the
        // headers, because string concatenation renders null that way.
        MAIL_HOST = host;
        MAIL_FROM = from;
        MAIL_TO = to;
        CRYPTAGE = cryptage;
    }

    /**
     * Gets the processor attribute
     *
     * @return The processor value
     */
    public AbstractDB getProcessor() {
        return dbProcessor;
    }

    /**
     * Main processing method of the export
     *
     * @return false if the configuration is incomplete or the data could not be written or sent
     */
    public boolean go(Date dateExport,long lotId, Date dateDernierExport,long lotIdAvant,
                     String poste,String idPartenaire) {
        // The parameters are logged before check runs, so a rejected run still records its dates,
        // lot ids and mail settings; dateDernierExport and dateExport must be non-null, since
        // sdf.format is called on them here.
        logger.info(SEPARATION);
        logger.info("  Export de fait Logipol vers IDpol");
        logger.info("  Version " + VERSION);
        logger.info(SEPARATION);
        logger.info("  Pr\u00e9cedente transmition...: " + sdf.format(dateDernierExport));
        logger.info("                             " + lotIdAvant);
        logger.info("  Transmition actuelle.....: " + sdf.format(dateExport));
        logger.info("                             " + lotId);
        logger.info(SEPARATION);
        logger.info("  Parametres de transmition");
        logger.info("     Host..................: " + MAIL_HOST);
        logger.info("     From..................: " + MAIL_FROM);
        logger.info("     To....................: " + MAIL_TO);
        logger.info(SEPARATION);
        logger.info("     Poste.................: " + poste);
        logger.info("     Partenaire............: " + idPartenaire);
        logger.info(SEPARATION);

        // A failed check ends the run before any file is written and before the transmit log line
        // is appended.
        if (!check(idPartenaire,poste))  return false;
        nbFaits = 0;
        boolean ok = true;

        try {
            String sDateExport = sdf.format(dateExport);

            // The same name is created on disk and written into the meta file's data element,
            // although doZip stores the file under the fixed entry name data.xml.
            String dataFile = "data.xml";
            File conf = new File(ROOT + "/IDpolDataExchange.xml");
            // UTF-8 here matches the encoding declared by ecritureMetafile.
            FileWriter fw = new FileWriter(conf, StandardCharsets.UTF_8);
            ecritureMetafile(fw,sDateExport,lotId,lotIdAvant,idPartenaire,poste,dataFile);
            fw.flush();
            fw.close();

            File data = new File(ROOT + "/" + dataFile);
            // createNewFile returns false when the file already exists; the FileWriter below then
            // truncates it, so an earlier data.xml is overwritten.
            data.createNewFile();
            // ISO-8859-1 matches the declaration written by ecritureDebutData; the encoder
            // replaces characters outside that charset with '?'.
            fw = new FileWriter(data, StandardCharsets.ISO_8859_1);
            ecritureDebutData(fw,sDateExport,lotId,lotIdAvant,idPartenaire,poste);
            // These three calls must stay in this order: the header opens IDpolLogipolDataExchange
            // and dataSet, ecritureMC adds the fait elements, and the footer closes both.
            ecritureMC(fw,dateDernierExport,dateExport);
            ecritureFinData(fw);
            fw.flush();
            fw.close();

            File zip = new File(ROOT + "/IDpolDataExchange.zip");
            // Both writers are already closed, so doZip reads the complete contents of the two
            // files.
            doZip(zip,conf,data);

            logger.info("  Envoi des donn\u00e9es au serveur IDpol.");
            // sendMail wraps a MessagingException in an IOException, so a mail failure reaches the
            // catch below and makes go return false.
            sendMail(zip);

            if (bDeleteFile) zip.delete();
        } catch (IOException e) {
            // Any IOException, including wrapped SQL or mail errors, skips the remaining steps,
            // but the run still continues to the transmit log.
            logger.error(e);
            e.printStackTrace();
            ok = false;
        }
        logger.info( "  Fin de l'envoi.");
        logger.info( "  Nombre de faits envoy\u00e9s......: " + nbFaits);
        logger.info(SEPARATION);

        try {
            // A line is appended on every run that passed check, successful or not, in the form
            // "date,lotId,nbFaits" with CRLF, for example "<date>,42,7" after seven facts in lot
            // 42; this two-argument FileWriter uses the platform default charset.
            File logTransmition = new File(ROOT + "/IDpolExchangeTransmit.log");
            FileWriter fwLogTransmition = new FileWriter(logTransmition,true);
            logger.info("  Transmition actuelle.....: " + sdf.format(dateExport));
            logger.info("                             " + lotId);
            fwLogTransmition.write(sdf.format(dateExport) + "," + lotId + "," + nbFaits + "\r\n");
            fwLogTransmition.flush();
            fwLogTransmition.close();
        } catch (IOException e) {
            logger.error(e);
            e.printStackTrace();
        }

        // A failure while writing the transmit log is only logged and does not change the result.
        return ok;
    }

    /**
     * Checks that the mail and partnership parameters are defined
     *
     * @param idPartenaire
     * @param poste
     * @return true if all parameters are defined
     */
    private boolean check(String idPartenaire,String poste) {
        boolean ok = true;
        // Both parameter groups are tested before deciding, so a single run reports every missing
        // group; only null is rejected, and empty strings pass.
        if (MAIL_HOST == null || MAIL_FROM == null || MAIL_TO == null) {
            logger.info("Les parametres de connection \u00e0 la messagerie ne sont pas d\u00e9finis.");
            ok = false;
        }
        if (idPartenaire == null || poste == null) {
            logger.info("Les parametres de partenariat ne sont pas d\u00e9finis.");
            ok = false;
        }
        if (!ok) {
            logger.info("Le transfert n'est pas lanc\u00e9.");
            logger.info("Verifier que les parametres de configurations sont bien");
            logger.info("renseign\u00e9s dans le fichier wizardLogipol.params");
            printHelp();
        }
        return ok;
    }

    /**
     * Lists the parameter keys, then calls help(), which is inherited and may be overridden.
     */
    private void printHelp() {
        logger.info("Rajouter cle=valeur dans le fichier wizardLogipol.params");
        logger.info("    (ex : idpol.mail.host=192.168.0.250)");
        logger.info("# -----");
        logger.info("  idpol.mail.host...... pour le serveur SMTP");
        logger.info("  idpol.mail.to........ pour la boite de releve IDpol");
        logger.info("  idpol.mail.from...... pour l'adresse email d'envois");
        logger.info("  idpol.poste.......... pour l'identification du poste");
        logger.info("  idpol.partenaire..... pour l'identification du partenaire");
        logger.info("# -----");
        help();
    }


    /**
     * Writes the exchange meta file
     */
    private void ecritureMetafile(FileWriter fw,String dateExport,long idLot, long idLotPrecedent,String idPartenaire,String idPoste, String dataFile) throws IOException {
        // Both lot and idLot receive idLot, and the description repeats the same date string that
        // the date attribute holds.
        fw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
        fw.write( "<!DOCTYPE IDpolDataExchange SYSTEM \"IDpolDataExchange.dtd\">\r\n" );
        fw.write( "<IDpolDataExchange sender=\"" + SENDER + "\" organisation=\"" + idPartenaire + "\"" + " poste=\"" + idPoste + "\"" + " date=\"" + dateExport + "\"" + " lot=\"" + idLot + "\"" + " description=\"Faits LogipolV4 a la date du " + dateExport + "\"" + " lotPrecedent=\"" + idLotPrecedent + "\"" + " idLot=\"" + idLot + "\"" + " cryptage=\"" + CRYPTAGE + "\"" + ">\r\n" );
        fw.write( "   <data file=\"" + dataFile + "\"/>\r\n" );
        fw.write( "</IDpolDataExchange>\r\n" );

    }

    private void ecritureDebutData(FileWriter fw,String dateExport,long idLot, long idLotPrecedent,String idPartenaire,String idPoste) throws IOException {
        // This file declares iso-8859-1, unlike the meta file, and is written in that charset.
        fw.write( "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\r\n" );
        // The DOCTYPE system id is LOGIPOL_DTD followed by ".dtd".
        fw.write( "<!DOCTYPE IDpolLogipolDataExchange SYSTEM \"" + LOGIPOL_DTD + ".dtd\">\r\n" );
        fw.write( "<IDpolLogipolDataExchange>\r\n" );
        fw.write( "<dataSet sender=\"" + SENDER + "\" organisation=\"" + idPartenaire + "\"" + " poste=\"" + idPoste + "\"" + " date=\"" + dateExport + "\"" + " lot=\"" + idLot + "\"" + " description=\"Faits LogipolV4\"" + " lotPrecedent=\"" + idLotPrecedent + "\"" + " idLot=\"" + idLot + "\"" + " cryptage=\"" + CRYPTAGE + "\"" + ">\r\n" );
    }

    /**
     * Closes the two elements opened by ecritureDebutData, in reverse order.
     */
    private void ecritureFinData(FileWriter fw) throws IOException {
        fw.write("</dataSet>\r\n");
        fw.write("</IDpolLogipolDataExchange>\r\n");
    }

    /**
     * Writes the "main courante" records modified since the last export
     */
    private void ecritureMC(FileWriter fw, Date dateDernierExport,Date dateExport) throws IOException{
        // All four are declared outside the try so that finally can close whichever of them were
        // opened.
        PreparedStatement pstmtMC = null;
        PreparedStatement pstmtLoc= null;
        ResultSet res= null;
        ResultSet resLoc= null;
        try {
            getListener().setMessage("Traitement des Mains Courantes.");
            // The >= bound includes rows whose modification time equals dateDernierExport, so such
            // a row is also sent again by the next run that starts from that instant; only
            // register '_DEFAULT_MC_' is read.
            String sql = "select * from MC where HORO_DATE_MODIFICATION>=? and ID_REGISTRE_MC='_DEFAULT_MC_'";
            String sqlLoc = "select X,Y from GEO_MC where ID_MC=?";
            pstmtMC = getProcessor().getConnection().prepareStatement(sql);
            pstmtMC.clearParameters();
            pstmtMC.setTimestamp(1,new Timestamp(dateDernierExport.getTime()));
            res = pstmtMC.executeQuery();

            Date date;String ident; String description; String suite; String code; String voie; String numVoie; String ville; String cp;
            // The location statement is prepared once and re-executed for each MC row with that
            // row's ID_MC.
            pstmtLoc = getProcessor().getConnection().prepareStatement(sqlLoc);
            while (res.next()) {
                // DATE_FAIT must not be SQL NULL, because getTimestamp returns null for it and
                // getTime is called on the result.
                date = new Date(res.getTimestamp("DATE_FAIT").getTime());
                ident = res.getString("IDENTIFIANT");
                description = res.getString("EXPOSE_FAIT");
                suite = res.getString("OBSERVATIONS");
                code = res.getString("CODE_FAIT");
                voie = res.getString("LIBELLE_VOIE");
                numVoie = res.getString("NUM_VOIE");
                ville = res.getString("VILLE");
                cp = res.getString("CODE_POSTAL");
                // ping runs once per fetched row, whether or not the row is written.
                getListener().ping();
                if (transfertMC(code)) {
                    // The defaults x = 0 and y = 0 are used when GEO_MC has no row. Because 0 is
                    // below the 0.01 threshold in ecritureFait, no geocode is written
                    // for such records.
                    double xLoc = 0; double yLoc = 0;
                    pstmtLoc.clearParameters();
                    pstmtLoc.setString(1,res.getString("ID_MC"));
                    resLoc = pstmtLoc.executeQuery();
                    // When GEO_MC has several rows for one ID_MC, only the first row returned is
                    // used.
                    if (resLoc.next()) {
                        xLoc = resLoc.getDouble("X");
                        yLoc = resLoc.getDouble("Y");
                    }
                    // Each location result is closed before the next executeQuery; finally closes
                    // whichever was opened last.
                    resLoc.close();
                    ecritureFait(fw,date,ident,description,suite,code,voie,numVoie,ville,cp,xLoc,yLoc);
                }
            }
        } catch (SQLException e2) {
            e2.printStackTrace();
            // The SQLException is wrapped so that go handles database errors through the same
            // IOException catch as file errors.
            throw new IOException(e2);
        } finally {
            // Errors while closing are ignored, so they cannot replace the exception already
            // propagating from the try block.
            try {
                if (res != null) res.close();
                if (pstmtMC != null) pstmtMC.close();
                if (resLoc != null) resLoc.close();
                if (pstmtLoc != null) pstmtLoc.close();
            } catch (SQLException ignored) {
            }
        }

    }

    /**
     * Tells whether a record with this code is transferred
     *
     * @param  code
     * @return always true
     */
    private boolean transfertMC(String code) {
        // Every code passes this filter, so every selected row is written.
        return true;
    }

    /**
     * Writes one record
     */
    private void ecritureFait(FileWriter fw, Date date, String ident, String description, String suite, String code, String voie, String numVoie, String ville, String cp, double x, double y) throws IOException{
        // The fact date is split into dd/MM/yyyy and HH:mm; the resolution values are formatted
        // from the same date, so they always equal date and heure.
        String sDate = sdfDate.format(date);
        String sHeure = sdfHeure.format(date);
        String sDateResolution = sdfDate.format(date);
        String sHeureResolution = sdfHeure.format(date);

        // description and suite pass through Tools.stringToXML, while ident and code are written
        // as read.
        fw.write("<fait id=\"" + ident + "\"\r\n");
        fw.write("      description=\"" + Tools.stringToXML(description) + "\"\r\n");
        fw.write("      code=\"" + code + "\"\r\n");
        fw.write("      date=\"" + sDate + "\"\r\n");
        fw.write("      heure=\"" + sHeure + "\"\r\n");
        fw.write("      suite=\"" + Tools.stringToXML(suite) + "\"\r\n");
        fw.write("      dateResolution=\"" + sDateResolution + "\"\r\n");
        fw.write("      heureResolution=\"" + sHeureResolution + "\"\r\n");
        fw.write("  >\r\n");
        fw.write("  <adresse>\r\n");
        // voie and ville pass through Tools.stringToXML, while numVoie and cp are written as read;
        // an SQL NULL in any of these columns appears as the text "null".
        fw.write("    <voie>" + Tools.stringToXML(voie) + "</voie>\r\n");
        fw.write("    <numeroDansVoie>" + numVoie + "</numeroDansVoie>\r\n");
        fw.write("    <ville>" + Tools.stringToXML(ville) + "</ville>\r\n");
        fw.write("    <cp>" + cp + "</cp>\r\n");
        fw.write(" </adresse>\r\n");
        // Only x is tested: x = 0 (no GEO_MC row) writes no geocode, while x = 0.5 with y = 0
        // writes x="0.5" and y="0.0".
        if (x > 0.01) {
            fw.write("  <geocode x=\"" + x + "\"\r\n");
            fw.write("           y=\"" + y + "\" />\r\n");
        }
        fw.write("</fait>\r\n");
        // The counter is incremented only after the closing tag has been written.
        nbFaits++;
    }

    /**
     * Zips the meta file and the data file
     *
     * @param zip the zip file to create
     * @param conf the meta file
     * @param data the data file
     * @exception IOException on file access error
     */
    private void doZip(File zip,File conf,File data) throws IOException {
        // The entry names are fixed whatever the names of conf and data, with the meta file stored
        // first.
        FileOutputStream fos = new FileOutputStream(zip);
        ZipOutputStream zos = new ZipOutputStream(fos);

        zos.putNextEntry(new ZipEntry("IDpolDataExchange.xml"));
        FileInputStream fis = new FileInputStream(conf);
        // Copies one byte at a time for as long as available() reports bytes left in the file.
        while( fis.available() > 0 ) {
            zos.write(fis.read());
        }
        fis.close();
        zos.closeEntry();

        zos.putNextEntry(new ZipEntry("data.xml"));
        fis = new FileInputStream(data);
        while( fis.available() > 0 ) {
            zos.write(fis.read());
        }
        fis.close();
        zos.closeEntry();

        // Closing the ZipOutputStream writes the zip's central directory and also closes fos.
        zos.close();

        // The source files are deleted only after the zip has been fully written and closed.
        if (bDeleteFile) conf.delete();
        if (bDeleteFile) data.delete();
    }


    /**
     * Sends the file as a mail attachment
     *
     * @param file the file to send
     */
    private void sendMail(File file) throws IOException {
        try {
            // Only the SMTP host is set, so all other settings use JavaMail defaults;
            // Session.getDefaultInstance returns the JVM-wide session created on the first call,
            // and properties passed on later calls are not applied to it.
            Properties props = new Properties();
            // Setup mail server
            props.put("mail.smtp.host",MAIL_HOST);

            // Get session
            Session session = Session.getDefaultInstance(props, null);

            // Define message
            Message message = new MimeMessage(session);
            // An address that InternetAddress cannot parse throws AddressException, a
            // MessagingException, which the catch below handles.
            message.setFrom(new InternetAddress(MAIL_FROM));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(MAIL_TO));
            message.setSubject(SUBJECT);

            // create the message part
            BodyPart messageBodyPart = new MimeBodyPart();
            //fill message
            messageBodyPart.setText("Lot de donnees Idpol");

            // The multipart holds the fixed text body first and the file attachment second.
            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(messageBodyPart);

            // Part two is attachment
            messageBodyPart = new MimeBodyPart();
            // FileDataSource reads the file only when the message is sent, so the file must still
            // exist at Transport.send.
            DataSource source = new FileDataSource(file.getAbsolutePath());
            messageBodyPart.setDataHandler(new DataHandler(source));
            // The attachment takes the file's own name.
            messageBodyPart.setFileName(file.getName());
            multipart.addBodyPart(messageBodyPart);

            // Put parts in message
            message.setContent(multipart);
            // Send the message
            Transport.send(message);
        } catch (MessagingException mex) {
            mex.printStackTrace();
            logger.info("*** Erreur de messagerie dans la transmition des faits");
            logger.info(mex.getMessage());
            // The exception is wrapped so that go treats a mail failure the same way as a file
            // failure.
            throw new IOException(mex);
        }
    }
}
