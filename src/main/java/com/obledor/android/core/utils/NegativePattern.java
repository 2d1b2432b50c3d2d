/*
 * Maps the server's codes for how negative amounts are written to the prefix and suffix to put
 * around them, with Undefined as the fallback.
 */
package com.obledor.android.core.utils;

public enum  NegativePattern {
    PrefixAndSuffixNeg("(", ")", "0"),
    PrefixNegWithoutSpace("-",null, "1"),
    PrefixNegWithSpace("- ",null, "2"),
    SuffixNegWithoutSpace(null,"-", "3"),
    SuffixNegWithSpace(null," -", "4"),
    Undefined(null,null, "");

    NegativePattern(String prefix, String suffix, String serverPattern){
        this.prefix = prefix;
        this.suffix = suffix;
        this.serverPattern = serverPattern;
    }

    String prefix;
    String suffix;
    String serverPattern;

    /**
     * Searches values() in order. An unknown code or null falls through to Undefined.
     */
    public static NegativePattern getNegativeValueOf(String serverPattern){
        for (NegativePattern enumDecl : NegativePattern.values()) {
            if (enumDecl.serverPattern.equals(serverPattern)) {
                return enumDecl;
            }
        }
        return Undefined;
    }

}
