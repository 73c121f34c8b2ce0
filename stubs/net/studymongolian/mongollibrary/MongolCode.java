/*
 * Stand-in for mongol-library's MongolCode (net.studymongolian:mongol-library, not served): the Unicode to font-code
 * converter, here the identity (the fonts draw Unicode).
 */
package net.studymongolian.mongollibrary;

public final class MongolCode {
    public static final MongolCode INSTANCE = new MongolCode();

    private MongolCode() {
    }
}
