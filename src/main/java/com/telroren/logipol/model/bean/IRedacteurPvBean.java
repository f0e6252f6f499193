/*
 * Describes the REDACTEUR_PV table as two 36-character string columns, both flagged true, with a
 * setter and getter for each and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRedacteurPvBean extends IBean {

        /**
         * Both columns of this table pass true as the fourth argument, the only table in these
         * files with two such columns.
         */
        public static final Column IdPv = new Column("REDACTEUR_PV", "ID_PV", DataType.STRING, true).setTextLimit(36);

        public static final Column IdAgent = new Column("REDACTEUR_PV", "ID_AGENT", DataType.STRING, true)
                        .setTextLimit(36);

        public void setOID(OID oid);

        /**
         * Both ids can be set directly here, not only through setOID.
         */
        public void setIdPv(String idPv);

        public String getIdPv();

        public void setIdAgent(String idAgent);

        public String getIdAgent();

        public IRedacteurPvBean copy();
}
