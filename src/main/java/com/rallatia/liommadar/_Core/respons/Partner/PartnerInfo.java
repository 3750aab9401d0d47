/*
 * Holds name, partnerName and hamyarEshgh strings, each readable through a getter and null unless
 * assigned within the package.
 */
package com.rallatia.liommadar._Core.respons.Partner;

public class PartnerInfo {

    String name;
    String partnerName;
    String hamyarEshgh;

    public PartnerInfo() {
    }

    public String getHamyarEshgh() {
        return hamyarEshgh;
    }

    public String getName() {
        return name;
    }

    public String getPartnerName() {
        return partnerName;
    }

}
