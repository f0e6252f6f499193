package com.telroren.logipol.module.ta.winaf;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Classe permettant de cr&eacute;er un fichier DBase partir des meta donnes
 * sp&eacute;cifiques d'une table
 *  
 */

public class DBFWriter {
    /**
     * Any value other than NO_TRUNCATE makes writeField truncate, not just TRUNCATE.
     */
    public static final int    NO_TRUNCATE = 0;
    public static final int    TRUNCATE    = 1;

    /** Le Stream en sortie */
    private RandomAccessFile   m_out;

    /** meta donnees de la table */
    private DBFMetaData        meta        = null;

    /** Le champ enregistrements qui sont en train d'etre saisies */
    private String m_astrRecord[];
    private byte               m_byteBuffer[];
    private int                iNbRecord;
    private int m_nTruncatedMode;

    /**
     * Constructeur
     * @param dossier Le repetoire qui contiendra le fichier
     * @param nomTable Le nom de la table a creer
     * @param dbm meta donnees de la table
     */
    public DBFWriter(File dossier, String nomTable, DBFMetaData dbm) throws IOException {
        this(new File(dossier, nomTable), dbm);
    }

    /**
     * Constructeur
     * @param fichier Le fichier a creer
     * @param dbm meta donnees de la table
     */
    public DBFWriter(File fichier, DBFMetaData dbm) throws IOException {
        m_byteBuffer = new byte[4];
        m_nTruncatedMode = 0;
        init(fichier, dbm);
    }

    /**
     * Initialisation du constructeur
     * @param fichier Le fichier a creer
     * @param dbm meta donnees de la table
     */
    private void init(File fichier, DBFMetaData dbm) throws IOException {
        // Mode "rw" does not empty an existing file. Shorter output leaves the old trailing bytes
        // in place.
        this.m_out = new RandomAccessFile(fichier, "rw");
        this.meta = dbm;

        writeHeader();

        // Slots start out null. clearFields or setFieldValue must fill every field before
        // writeRecord, or writeField fails on length().
        m_astrRecord = new String[meta.getNumberOfFields()];

        iNbRecord = 0;
    }

    /**
     * Fermeture du fichier 
     */
    public void close() throws IOException {
        // The count at offset 4 stays 0 until close patches it. A file that is never closed claims
        // to hold no records.
        writeNbRecords();
        // 26 is the end-of-file marker, and it follows the last record.
        writeByte(26);
        this.m_out.close();
    }

    /**
     * Ecriture dans le fichier du nouveau nombre d'enregistements de la table
     * @throws IOException
     */
    private void writeNbRecords() throws IOException {
        // The pointer is saved and restored so the end marker goes after the data, not inside the
        // header.
        long position = this.m_out.getFilePointer();
        this.m_out.seek(4L);
        writeInt(iNbRecord);

        this.m_out.seek(position);
    }

    /**
     * Precise le mode de gestion des longueurs non respectees pour ecrire/stocker
     * une valeur dans la table.<BR>
     * 
     * @param nTruncatedMode
     *                <BR>
     *                <LI>Si = 0, lance une exception<BR>
     *                <LI>Si = 1, le texte est tronque par la droite<BR>
     */
    public void setTruncatedMode(int nTruncatedMode) {
        m_nTruncatedMode = nTruncatedMode;
    }

    /**
     * Ecriture de l'enregistement courant dans le fichier et avancement du
     * pointeur d'enregistement
     */
    public void writeRecord() throws IOException, Exception {
        // The leading space flags a record as not deleted. It is the extra byte counted in the
        // record length.
        writeByte(32);

        /** write all fields */
        for (int i = 0; i < meta.getNumberOfFields(); i++) {
            writeField(i);
        }
        iNbRecord++;
    }

    /**
     * Vide les enregistements
     */
    public void clearFields() {
        for (int i = 0; i < meta.getNumberOfFields(); i++) {
            m_astrRecord[i] = "";
        }
    }

    /**
     * Stocke donnee dans l'enregistement courant pour le champ "nField". La
     * conversion du type se fait implicitement en cas de besoin : texte cible
     * au format numerique <BR>
     * 
     * @param nField
     *                Num&eacute;ro du champ (partir de 0) <BR>
     * @param dValue
     *                Valeur a ins&eacute;rer & transcoder implicitement
     */
    public void setFieldValue(int nField, double dValue) throws Exception {
        setFieldValue(nField, BigDecimal.valueOf(dValue).toPlainString());
    }

    /**
     * Stocke donn&eacute; dans l'enregistement courant pour le champ "nField".
     * Il y a transcodage implicite de la valeur pour les champs de type
     * numerique afin de respecter le nombre de decimales<BR>
     * 
     * @param nField
     *                Numero du champ (&agrave; partir de 0) <BR>
     * @param strValue
     *                Valeur a inserer & tronquer si besoin, en fonction de la
     *                gestion des depassements de longueur definie par la methode
     *                setTruncatedMode
     */
    public void setFieldValue(int nField, String strValue) throws Exception {
        if (strValue == null)
            strValue = "";

        // Null is replaced before this check, so a null value can still set a valid field to
        // empty.
        if (nField < 0 || nField >= meta.getNumberOfFields())
            throw new Exception("Invalid field number: " + nField);

        // Numeric values are cut or padded to the declared decimal count with no rounding. With 2
        // decimals, "12.3456" becomes "12.34" and "12.5" becomes "12.50". With 0 decimals, "12.9"
        // becomes "12". A value with no '.' is left as is.
        if (meta.getFieldType(nField) == 'N') {
            int nIndexDecimal = strValue.indexOf('.');

            if (nIndexDecimal >= 0) {
                if (meta.getFieldDecimals(nField) == 0)
                    strValue = strValue.substring(0, nIndexDecimal);
                else {
                    int nDecimals = (strValue.length() - nIndexDecimal) - 1;

                    //-- Si le nombre de decimales de la valeur n'est pas
                    // identique au nombre de decimales de la colonne
                    if (nDecimals > meta.getFieldDecimals(nField)) { 
                        // The end index keeps the dot plus exactly the declared decimals. For
                        // "12.3456" with 2 decimals: 7 - 4 + 2 = 5, giving "12.34".
                        strValue = strValue.substring(0,
                                (strValue.length() - nDecimals) +meta.getFieldDecimals(nField));
                    }
                    else if (nDecimals < meta.getFieldDecimals(nField)) {
                        nDecimals = meta.getFieldDecimals(nField) - nDecimals;
                        for (; nDecimals > 0; nDecimals--) {
                            strValue += "0";
                        }
                    }
                }
            }

            m_astrRecord[nField] = strValue;
        }

        // Length is not checked here. A value that is too long only fails, or is truncated, when
        // writeRecord runs.
        m_astrRecord[nField] = strValue;
    }

    /**
     * Ecriture de l'entete de la table dans le fichier
     * @throws IOException
     */
    private void writeHeader() throws IOException {
        // The header starts with version byte 3, then three date bytes. The year is stored as an
        // offset from 1900, so 2024 gives 124.
        writeByte(3);

        /** Write date */
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        writeByte(calendar.get(Calendar.YEAR) - 1900);
        // Calendar months start at 0, so 1 is added to store January as 1.
        writeByte(calendar.get(Calendar.MONTH) + 1);
        writeByte(calendar.get(Calendar.DAY_OF_MONTH));

        /** number of records included */
        writeInt(0);

        /** number of bytes in header */
        writeShort(meta.getNumberOfFields() * 32 + 32 + 1);

        /** number of bytes per record (don't forget delflag!) */
        int nBytes = 1;

        for (int i = 0; i < meta.getNumberOfFields(); i++) {
            // Record size is 1 plus the sum of field lengths. Lengths 10 and 5 give 16.
            nBytes += meta.getFieldLength(i);
        }

        writeShort(nBytes);

        /** not used */
        writeMultipleBytes(0, 20);

        // Each descriptor is 11+1+4+1+1+14 = 32 bytes. Names must fit in 11 characters and lengths
        // in one byte, or the layout computed above no longer holds.
        for (int i = 0; i < meta.getNumberOfFields(); i++) {
            /** write lrec_field_name */
            writeLeftAlignedString(meta.getFieldName(i), 11, 0);

            /** write lrec_data_type */
            writeByte(meta.getFieldType(i));

            /** not used */
            writeMultipleBytes(0, 4);

            /** field length */
            writeByte(meta.getFieldLength(i));

            /** field decimal count */
            writeByte(meta.getFieldDecimals(i));

            /** not used */
            writeMultipleBytes(0, 14);
        }

        /** header terminator */
        writeByte(13);
    }

    /**
     * Ecriture une chainde alignee a gauche dans un nombre de caracteres donne
     * dans le flux de sortie
     */
    private void writeLeftAlignedString(String s, int nLen, int nDefaultChar)
            throws IOException {
        int i = 0;

        for (; i < s.length(); i++) {
            // write(int) keeps only the low byte of each char, so characters above 255 are stored
            // incorrectly.
            m_out.write(s.charAt(i));
        }

        for (; i < nLen; i++) {
            m_out.write(nDefaultChar);
        }
    }

    /**
     * Ecriture une chaine alignee a droite dans un nombre de caracteres donne
     * dans le flux de sortie
     */
    private void writeRightAlignedString(String s, int nLen, int nDefaultChar)
            throws IOException {
        int i = 0;

        // Padding goes first to right-align. With nLen 5 and "42", three padding bytes come before
        // "42". A longer string gets no padding.
        for (i = 0; i < nLen - s.length(); i++) {
            m_out.write(nDefaultChar);
        }

        for (i = 0; i < s.length(); i++) {
            m_out.write(s.charAt(i));
        }
    }

    /**
     * Ecriture d'un octet dans le flux de sortie nBytes fois
     * @throws IOException
     */
    private void writeMultipleBytes(int nChar, int nNbBytes)
            throws IOException {
        for (int i = 0; i < nNbBytes; i++) {
            this.m_out.write(nChar);
        }
    }

    /**
     * Ecriture d'un entier dans le fichier de sortie sur un octet
     * @param one_int Le nombre a ecrire sur un octet (entier)
     */
    private void writeByte(int one_int) throws IOException {
        this.m_out.write(one_int);
    }

    /**
     * Ecriture d'un entier dans le fichier de sortie sur deux octets
     * @param two_ints Le nombre a ecrire sur deux octets (entier)
     */
    private void writeShort(int two_ints) throws IOException {
        // Little-endian order, low byte first, as the DBase header expects. 129 is written as 0x81
        // 0x00.
        m_byteBuffer[0] = (byte) two_ints;
        m_byteBuffer[1] = (byte) (two_ints >> 8);
        this.m_out.write(m_byteBuffer, 0, 2);
    }

    /**
     * Ecriture d'un entier dans le fichier de sortie sur quatre octets
     * @param four_chars Le nombre a ecrire sur quatres octets (entier)
     */
    private void writeInt(int four_chars) throws IOException {
        // Also little-endian. 300 is written as 0x2C 0x01 0x00 0x00.
        this.m_byteBuffer[0] = (byte) four_chars;
        four_chars = four_chars >> 8;
        this.m_byteBuffer[1] = (byte) four_chars;
        four_chars = four_chars >> 8;
        this.m_byteBuffer[2] = (byte) four_chars;
        four_chars = four_chars >> 8;
        this.m_byteBuffer[3] = (byte) four_chars;
        this.m_out.write(m_byteBuffer, 0, 4);
    }

    /**
     * Ecriture d'un champ de l'enregistrement courant
     * @param nField
     * @throws IOException
     */
    private void writeField(int nField) throws IOException, Exception {
        int nLen = meta.getFieldLength(nField);
        String strValue = m_astrRecord[nField];

        // In truncate mode, numbers lose their rightmost characters too, so digits are lost rather
        // than rounded.
        if (strValue.length() > nLen) {
            if (m_nTruncatedMode == NO_TRUNCATE) {
                throw new Exception("DBase field " + meta.getFieldName(nField)
                        + " is too short to store this value: " + strValue);
            }
            strValue = strValue.substring(0, nLen);
        }

        if (meta.getFieldType(nField) == 'N') {

            // Numbers are right-aligned with spaces and all other types left-aligned.
            writeRightAlignedString(strValue, nLen, ' ');
        } else {
            writeLeftAlignedString(strValue, nLen, ' ');
        }
    }

    /**
     * Lib&egrave;re les r&eacute;f&eacute;rences avant destruction
     */
    protected void finalize() {
        m_out = null;
        meta = null;
        m_astrRecord = null;
    }
}
