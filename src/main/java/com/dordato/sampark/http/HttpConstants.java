package com.dordato.sampark.http;

/**
     *           
     * Timeouts for HTTP connections, in milliseconds.
     * 
     */
    public final class HttpConstants {

        public static final int CONNECTION_TIMEOUT = 50000;
        public static final int READ_TIMEOUT = 100000;

    }
