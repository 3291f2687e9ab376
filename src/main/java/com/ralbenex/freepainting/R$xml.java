/*
 * Holds int identifiers for three XML resources in a final, non-instantiable class.
 */
package com.ralbenex.freepainting;

public final class R$xml {
    public static int data_extraction_rules = 2132017153;

    public static int file_paths = 2132017154;

    public static int network_security_config = 2132017155;

    private R$xml() {
    }
}
