package com.dorrivel.yhwc.util;

/**
 * Text for an offer's tax_freight code, as the requirement screens send it: 3 tax and freight,
 * 2 tax only, 1 freight only, anything else neither.
 */
public class ShowTaxFreightUtil {

    private ShowTaxFreightUtil() {
    }

    public static String showTaxFreight(int taxFreight) {
        switch (taxFreight) {
            case 3:
                return "含税含运费";
            case 2:
                return "含税不含运费";
            case 1:
                return "含运费不含税";
            default:
                return "不含税不含运费";
        }
    }
}
