/*
 * Declares one permission name as a string constant for code to reference.
 */
package br.com.evvonex.sonsbrasildrum;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.evvonex.sonsbrasildrum.permission.C2D_MESSAGE";
    }
}
