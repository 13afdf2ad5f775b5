/* Stand-in for the tianti SDK's native library "logger": empty, so System.loadLibrary finds it. */
