/*
 * Declares no dimension resources; the private constructor prevents creating instances.
 */
package com.torvetec.cbt;

public final class R$dimen {

    private R$dimen() {
    }

}
