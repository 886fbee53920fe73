/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.soldarix.objectremover.clothtoch.remove;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.soldarix.objectremover.clothtoch.remove.permission.C2D_MESSAGE";
    }
}
