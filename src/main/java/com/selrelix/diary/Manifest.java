package com.selrelix.diary;

/** Stub Manifest, provides access to permissions applicable to this project. */
public final class Manifest {
    public static final class permission {
        /**
         * The value is the app package name followed by .permission.C2D_MESSAGE.
         */
        public static final String C2D_MESSAGE="com.selrelix.diary.permission.C2D_MESSAGE";
    }
}
