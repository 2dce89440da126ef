/*
 * Gives static read access to one shared Class reference held in a private field.
 */
package com.melralin.libfuncview.common;

public class ClassHolder {
    private static Class holderClass;

    public static Class getHolderClass() {
        return holderClass;
    }
}
