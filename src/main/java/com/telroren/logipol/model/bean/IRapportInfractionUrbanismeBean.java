/*
 * Describes the RAPPORT_INFRACTION_URBANISME table with two columns, an id flagged true and a
 * 20-character string, and exposes getters and setters for both.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRapportInfractionUrbanismeBean extends IBean {

        /**
         * Unlike the id columns of the QUALITE beans, this one has a setter, setIdPv, as well as
         * setOID.
         */
        public static final Column IdPv = new Column("RAPPORT_INFRACTION_URBANISME", "ID_PV", DataType.STRING,
                        true).setTextLimit(36);

        /**
         * Values set through setDe are capped at 20 characters.
         */
        public static final Column De = new Column("RAPPORT_INFRACTION_URBANISME", "DE", DataType.STRING, false)
                        .setTextLimit(20);

        public void setOID(OID oid);

        public void setIdPv(String idPv);

        public String getIdPv();

        public void setDe(String de);

        public String getDe();

        public IRapportInfractionUrbanismeBean copy();
}
